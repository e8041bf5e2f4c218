/*
 * Tests ProductDetailActivity with the intent extras the product grids send. open builds the
 * screen and waits until prodName is filled, which the other helpers take as the sign that the
 * detail data has loaded. spec opens the spec popup, and pick chooses options in it, waiting for a
 * new price only when told the selection is complete. The tests cover the loaded fields, actions
 * refused before data arrives, adding to cart, buying now, the collect toggle, and links to dial,
 * reviews and the shop.
 */
package com.cydefen.zhubao.product;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.ShoppingCarProd;
import com.cydefen.zhubao.pojo.Shoppingcar;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.order.activity.OrderBalanceActivity;
import com.cydefen.zhubao.view.person.activity.LoginActivity;
import com.cydefen.zhubao.view.product.activity.ProductDetailActivity;
import com.cydefen.zhubao.view.product.activity.ProductRemarkActivity;
import com.cydefen.zhubao.view.shoppingcar.activity.ShoppingcarActivity;
import com.cydefen.zhubao.view.shop.activity.ShopDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product detail page as the product grids open it. */
public class ProductDetailTest extends AppTestBase {

    static ProductDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", "商品");
        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TextView name = a.findViewById(R.id.prodName);
        // The displayed name comes from the loaded data, not from the title extra, so a non-empty
        // prodName marks the load as finished.
        waitFor(() -> name.length() > 0);
        return a;
    }

    static Intent next(ProductDetailActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Opens the spec popup with the given button and returns its view. */
    static View spec(ProductDetailActivity a, int button) {
        a.findViewById(button).performClick();
        // Idling the main looper lets the popup show, so PopupUtil's current popup is the one the
        // button opened.
        shadowOf(Looper.getMainLooper()).idle();
        return PopupUtil.getCurrentPopup().getContentView();
    }

    /** Taps option `option` of spec row `row`; once every row has a choice, waits for /pspace to price it. */
    static void pick(View pop, int row, int option, boolean complete) {
        ListView list = pop.findViewById(R.id.spec);
        TextView price = pop.findViewById(R.id.specOldPrice);
        // The price text is kept before the tap so the wait can detect a change. The tap hits
        // option option of the TagFlowLayout in row row. Only when complete is true does the
        // helper wait for the price text to differ.
        String before = price.getText().toString();
        ((TagFlowLayout) list.getChildAt(row).findViewById(R.id.tagLayout)).getChildAt(option).performClick();
        if (complete) {
            waitFor(() -> !price.getText().toString().equals(before));
        }
    }

    @Test
    public void showsDetail() {
        ProductDetailActivity a = open(1);
        assertEquals("款号：ZJ1001", ((TextView) a.findViewById(R.id.prodNumber)).getText().toString());
        assertEquals("总价：¥6999.0", ((TextView) a.findViewById(R.id.deliveryMoney)).getText().toString());
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("钻石迷", ((TextView) a.findViewById(R.id.userName)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.toTry).getVisibility());
        assertEquals("http://app.shop.example/views/share/goods_detail.html?pid=1",
                shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void actionsWaitForTheData() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("id", 999);
        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // Id 999 has no product, so the load ends in this toast and the data stays missing.
        waitFor(() -> "商品不存在".equals(lastToast()));
        for (int id : new int[]{R.id.buyNow, R.id.showAllRemark, R.id.addressDetail}) {
            // Toasts are reset before each click, so lastToast reflects only that click.
            ShadowToast.reset();
            // addressDetail is clicked through its parent, the same view linksOutOfTheDetail uses
            // to reach the shop.
            View v = a.findViewById(id);
            (id == R.id.addressDetail ? (View) v.getParent() : v).performClick();
            assertEquals("数据加载中，请稍候", lastToast());
        }
        // None of the three refused clicks may start an activity.
        assertEquals(null, next(a));
    }

    @Test
    public void addToCartShowsInCart() throws Exception {
        login("13800000002", PASSWORD);
        ProductDetailActivity a = open(7);
        ((TextView) a.findViewById(R.id.letter)).setText("A&B");
        View pop = spec(a, R.id.addToShoppingCar);
        // A single pick passes complete=true, so one choice in row 0 completes product 7's
        // selection and triggers the new deposit and total shown below.
        pick(pop, 0, 1, true);
        assertEquals("定金：￥400.0", ((TextView) pop.findViewById(R.id.prodPrice)).getText().toString());
        assertEquals("总价：¥3499.0", ((TextView) pop.findViewById(R.id.specOldPrice)).getText().toString());
        pop.findViewById(R.id.btnSure).performClick();
        waitFor(() -> "添加购物车成功".equals(lastToast()));

        a.findViewById(R.id.shoppingCar).performClick();
        Intent cart = next(a);
        assertEquals(ShoppingcarActivity.class.getName(), cart.getComponent().getClassName());
        ShoppingcarActivity c = Robolectric.buildActivity(ShoppingcarActivity.class, cart).setup().get();
        ListAdapter rows = ((HeaderViewListAdapter) ((PullToRefreshListView) c.findViewById(R.id.shopCardList))
                .getRefreshableView().getAdapter()).getWrappedAdapter();
        waitFor(() -> rows.getCount() > 0);
        boolean found = false;
        for (int i = 0; i < rows.getCount(); i++) {
            // Each cart row holds a list of products. The added item is recognised by its name and
            // by a spec name containing the chosen option.
            for (ShoppingCarProd p : ((Shoppingcar) rows.getItem(i)).getCars()) {
                found |= p.getPname().equals("钻石流苏耳坠") && p.getSpecname().contains("18K黄金");
            }
        }
        assertTrue(found);
    }

    @Test
    public void specChecks() throws Exception {
        ProductDetailActivity a = open(1);
        View pop = spec(a, R.id.addToShoppingCar);
        pop.findViewById(R.id.btnSure).performClick();
        // Logged out, confirming the popup starts LoginActivity instead of adding to the cart.
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());

        // The test logs in while the same popup stays open. Picking only in row 0 of product 1
        // leaves the selection incomplete, so confirming must toast and keep the popup showing.
        login();
        pick(pop, 0, 0, false);
        pop.findViewById(R.id.btnSure).performClick();
        assertEquals("请先选择规格", lastToast());
        assertTrue(PopupUtil.getCurrentPopup().isShowing());
    }

    @Test
    public void buyNowOpensOrderBalance() throws Exception {
        login();
        ProductDetailActivity a = open(1);
        ((TextView) a.findViewById(R.id.letter)).setText("LOVE");
        View pop = spec(a, R.id.buyNow);
        // Product 1 has two spec rows. Row 1 is picked without waiting and row 0 last with the
        // wait, since only the second pick completes the selection.
        pick(pop, 1, 1, false);
        pick(pop, 0, 1, true);
        pop.findViewById(R.id.btnSure).performClick();
        Intent order = next(a);
        assertEquals(OrderBalanceActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("id", 0));
        // detailid and specid must be the ids for exactly this selection, and letter carries the
        // text set before opening the popup.
        assertEquals("12,14", order.getStringExtra("detailid"));
        assertEquals(1014, order.getIntExtra("specid", 0));
        assertEquals("LOVE", order.getStringExtra("letter"));
    }

    @Test
    public void collectToggles() throws Exception {
        login("13800000001", PASSWORD);
        ProductDetailActivity a = open(9);
        TextView collect = a.findViewById(R.id.collect);
        // Index 1 of getCompoundDrawables is the top drawable. States are told apart by the
        // resource each drawable was created from.
        Drawable normal = collect.getCompoundDrawables()[1];
        assertEquals(R.mipmap.collect_normal, shadowOf(normal).getCreatedFromResId());
        collect.performClick();
        // The collect request is asynchronous, so the test waits for a different drawable instance
        // before checking the toast.
        waitFor(() -> collect.getCompoundDrawables()[1] != normal);
        assertEquals("收藏成功", lastToast());
        assertEquals(R.mipmap.collect_checked, shadowOf(collect.getCompoundDrawables()[1]).getCreatedFromResId());
        collect.performClick();
        waitFor(() -> "已取消收藏".equals(lastToast()));
        assertEquals(R.mipmap.collect_normal, shadowOf(collect.getCompoundDrawables()[1]).getCreatedFromResId());
    }

    @Test
    public void linksOutOfTheDetail() {
        ProductDetailActivity a = open(1);
        a.findViewById(R.id.customService).performClick();
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-88880001", dial.getDataString());

        a.findViewById(R.id.showAllRemark).performClick();
        Intent remarks = next(a);
        assertEquals(ProductRemarkActivity.class.getName(), remarks.getComponent().getClassName());
        // The review list is opened by product code rather than by numeric id.
        assertEquals("ZJ1001", remarks.getStringExtra("pcode"));

        ((View) a.findViewById(R.id.addressDetail).getParent()).performClick();
        Intent shop = next(a);
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The shop link passes the shop id as bid.
        assertEquals(1, shop.getIntExtra("bid", 0));
    }
}
