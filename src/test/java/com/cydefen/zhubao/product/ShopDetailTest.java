/*
 * Checks the shop page and the review list. showsShopAndLinksOut opens shop 1 and waits for its
 * name. It checks the rating, image grid and review summary, then follows the dial, map and
 * reviews links in turn. reviews() starts ProductRemarkActivity with a given intent and waits for
 * its first page. The paging test fails one pull-up while offline, then checks that the next pull
 * asks for page 2 again.
 */
package com.cydefen.zhubao.product;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.product.activity.ProductRemarkActivity;
import com.cydefen.zhubao.view.shop.activity.ShopDetailActivity;
import com.cydefen.zhubao.wedget.BaseRatingBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop page as the detail page opens it, and the review list it and the detail page open. */
public class ShopDetailTest extends AppTestBase {

    @Test
    public void showsShopAndLinksOut() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class);
        intent.putExtra("bid", 1);
        ShopDetailActivity a = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        TextView name = a.findViewById(R.id.shopName);
        // The shop loads asynchronously, and a non-empty name marks it as loaded.
        waitFor(() -> name.length() > 0);
        assertEquals("金缘珠宝(天河店)", name.getText().toString());
        assertTrue(((BaseRatingBar) a.findViewById(R.id.ratingBar)).getRating() > 0);
        assertEquals(3, ((GridView) a.findViewById(R.id.imgGrid)).getAdapter().getCount());
        assertTrue(((TextView) a.findViewById(R.id.evaluateNum)).getText().toString().startsWith("用户评价（"));
        // noRemark is hidden, which is consistent with the review summary showing reviews.
        assertEquals(View.GONE, a.findViewById(R.id.noRemark).getVisibility());

        a.findViewById(R.id.shopPhone2).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());

        ((View) a.findViewById(R.id.shopAddress).getParent()).performClick();
        // The map link is clicked through shopAddress's parent; only the geo prefix and
        // coordinates are compared, so anything after them is ignored.
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString().startsWith("geo:23.1372,113.3245"));

        ((View) a.findViewById(R.id.evaluateNum).getParent()).performClick();
        // The reviews link is clicked through evaluateNum's parent. The started intent is run
        // unchanged, so the list shows whatever the shop page asked for, and at least two rows are
        // expected.
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductRemarkActivity.class.getName(), more.getComponent().getClassName());
        ListView all = reviews(more);
        assertTrue(((HeaderViewListAdapter) all.getAdapter()).getWrappedAdapter().getCount() >= 2);
    }

    @Test
    public void listsProductReviews() {
        ListView list = reviews(ProductRemarkActivity.getStartIntent(RuntimeEnvironment.getApplication(), "ZJ1001"));
        // Row 0 is built directly by the adapter's getView, not read from an on-screen child, so
        // layout does not matter.
        View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
        assertEquals("钻石迷", ((TextView) row.findViewById(R.id.userName)).getText().toString());
        assertEquals("钻石很闪，做工精细，女朋友很喜欢！", ((TextView) row.findViewById(R.id.remarkContent)).getText().toString());
    }

    @Test
    public void aPullUpAfterAFailedOneLoadsThePageThatFailed() throws Exception {
        ProductRemarkActivity a = Robolectric.buildActivity(ProductRemarkActivity.class,
                ProductRemarkActivity.getStartIntent(RuntimeEnvironment.getApplication(), "ZJ1001")).setup().get();
        PullToRefreshListView view = a.findViewById(R.id.listView);
        // The first page has loaded, so the next successful pull-up should ask for page 2.
        waitFor(() -> rows(view.getRefreshableView()) > 0);
        // The pull-up made while offline must fail with the network toast without counting its
        // page as loaded. Back online, the next pull must request page=2 again instead of skipping
        // to page 3.
        offline(true);
        pull(view, true);
        waitFor(() -> "查询评论失败，请检查您的网络连接".equals(lastToast()));
        offline(false);
        pull(view, true);
        // settle lets the retried request run before the log is read.
        settle();
        assertEquals("page=2&pcode=ZJ1001", lastLogged("GET https://app.shop.example/queryEvaluate "));
    }

    /** Starts the review list with the given intent and waits for its first page. */
    static ListView reviews(Intent intent) {
        // Shared by both link tests, this waits until the wrapped adapter holds at least one
        // review before returning the ListView.
        ProductRemarkActivity a = Robolectric.buildActivity(ProductRemarkActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        return list;
    }
}
