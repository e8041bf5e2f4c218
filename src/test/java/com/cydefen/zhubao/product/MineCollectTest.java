/*
 * Logs in, opens the collect list and taps the row whose product id is 4. ProductDetailActivity
 * must then start with that id and its title. Rows are read from the adapter wrapped inside the
 * pull-to-refresh list's HeaderViewListAdapter, while the click goes to the ListView itself.
 */
package com.cydefen.zhubao.product;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.CollectItem;
import com.cydefen.zhubao.view.collect.activity.MineCollectActivity;
import com.cydefen.zhubao.view.product.activity.ProductDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My collected products, as the Mine tab opens them for a logged-in user; a row opens the detail. */
public class MineCollectTest extends AppTestBase {

    @Test
    public void rowOpensDetail() throws Exception {
        login();
        MineCollectActivity a = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
        ListAdapter items = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> items.getCount() > 0);
        int row = -1;
        for (int i = 0; i < items.getCount(); i++) {
            // Every row is scanned; the last one matching pid 4 wins, and if none matches, row
            // stays -1 and the click lands on position 0.
            if (((CollectItem) items.getItem(i)).getPid() == 4) {
                row = i;
            }
        }
        // The list's positions count one header ahead of the wrapped adapter, so row i is clicked
        // at i + 1.
        list.performItemClick(null, row + 1, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("id", 0));
        assertEquals("足金心形项链", detail.getStringExtra("title"));
    }
}
