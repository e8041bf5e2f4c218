/*
 * Registers a new user with the sample user's phone as inviter, logs in as the sample user, and
 * waits until the team list shows the invitee's masked name.
 */
package com.cydefen.zhubao.person;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.mineteam.activity.MineTeamActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A user registered with the sample user as inviter shows in the sample user's team. */
public class MineTeamTest extends AppTestBase {

    @Test
    public void invitedUserShowsInTheTeam() throws Exception {
        String invitee = Screens.newUser(PHONE);
        // The name is expected masked: the first three digits, four stars, then everything from
        // index 7. For an 11-digit phone, that keeps digits 1–3 and 8–11.
        String nickname = invitee.substring(0, 3) + "****" + invitee.substring(7);
        login();
        MineTeamActivity team = Robolectric.buildActivity(MineTeamActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) team.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> {
            // The list is wrapped with a header, so rows are read from the wrapped adapter, whose
            // position 0 is the first member.
            ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                if (nickname.equals(text(rows.getView(i, null, list), R.id.userName))) {
                    return true;
                }
            }
            return false;
        });
    }
}
