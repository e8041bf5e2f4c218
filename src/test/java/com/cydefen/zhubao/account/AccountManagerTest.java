/*
 * Logs the sample user in, opens the account screen and checks it against replies fetched straight
 * from the shop server. It compares the balance text, the three tab titles and each fragment's
 * cash-detail list, keyed by the fragment's isout argument. It then taps the third tab and expects
 * the pager to follow.
 */
package com.cydefen.zhubao.account;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.account.activity.AccountManagerActivity;
import com.cydefen.zhubao.view.account.adapter.CashDetailAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The balance and the three cash-detail tabs, opened from the Mine tab's "我的账户" (withdrawing: WithdrawTest). */
public class AccountManagerTest extends AppTestBase {

    @Test
    public void balanceAndTabsShowTheLedger() throws Exception {
        login();
        AccountManagerActivity account = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        // Compared as Double.toString text, e.g. 12.5 becomes "12.5", so the screen must format
        // the balance the same way.
        String balance = "" + JSON.parseObject(get("/getMoneyInfo?cid=1")).getDouble("data");
        waitFor(() -> balance.equals(text(account, R.id.restMoney)));

        ViewGroup tabs = (ViewGroup) account.findViewById(R.id.viewPagerIndicator);
        assertEquals("全部", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("收入", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("支出", ((TextView) tabs.getChildAt(2)).getText().toString());

        Map<Integer, ListView> lists = new HashMap<>();
        for (Fragment fragment : account.getSupportFragmentManager().getFragments()) {
            // Keys -1, 1 and 0 are used below for the all, income and expense lists. Every
            // fragment must already have its view, or getView returns null here.
            lists.put(fragment.getArguments().getInt("isout"),
                    ((PullToRefreshListView) fragment.getView().findViewById(R.id.listView)).getRefreshableView());
        }
        waitFor(() -> adapter(lists.get(1)).getCount() > 0 && adapter(lists.get(0)).getCount() > 0);
        // The all list must hold exactly the income rows plus the expense rows.
        assertEquals(adapter(lists.get(-1)).getCount(), adapter(lists.get(1)).getCount() + adapter(lists.get(0)).getCount());
        // Checked on the first row of each list: income amounts carry a plus sign and expense
        // amounts a minus.
        assertTrue(money(lists.get(1)).startsWith("+"));
        assertTrue(money(lists.get(0)).startsWith("-"));

        tabs.getChildAt(2).performClick();
        // The tap goes through ViewPagerIndicator's click listener to setCurrentItem, which
        // updates the current item at once, so no waiting is needed.
        assertEquals(2, ((ViewPager) account.findViewById(R.id.viewPager)).getCurrentItem());
    }

    private static CashDetailAdapter adapter(ListView list) {
        // The cast requires the list to wrap its adapter with header and footer support;
        // unwrapping it reaches the CashDetailAdapter.
        return (CashDetailAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String money(ListView list) {
        // Builds row 0 afresh with no recycled view, so the check does not depend on the list
        // having laid out its children.
        View row = adapter(list).getView(0, null, list);
        return ((TextView) row.findViewById(R.id.money)).getText().toString();
    }
}
