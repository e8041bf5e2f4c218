/*
 * Tests the cart both as the home screen's tab and as ShoppingcarActivity. Each test uses a new
 * customer whom customerWithTwoLines fills through the order package's Shop helpers, and line
 * finds one cart line inside a shop row's inner list. Totals, the quantity stepper, deletion in
 * edit mode, the login gate on checkout and a failed refresh are checked on screen and, where it
 * matters, against the server's cart.
 */
package com.cydefen.zhubao.cart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.order.Shop;
import com.cydefen.zhubao.view.home.activity.HomePageActivity;
import com.cydefen.zhubao.view.person.activity.LoginActivity;
import com.cydefen.zhubao.view.shoppingcar.activity.ShoppingcarActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.cydefen.zhubao.order.Shop.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The cart, as the home screen's tab and as ShoppingcarActivity. */
public class CartTest extends AppTestBase {

    /** A new customer with a ring (shop 1, ￥1000) and earrings (shop 2, ￥99) in the cart. */
    private static int customerWithTwoLines() throws Exception {
        // The cart is filled on the server before any screen is built, so each screen loads both
        // lines when it starts.
        int cid = Shop.newCustomer();
        Shop.addToCart(cid, 1, "11,14");
        Shop.addToCart(cid, 6, "61");
        return cid;
    }

    /** The cart line i of shop row s, as the shop's inner list shows it. */
    private static View line(ListView shops, int s, int i) {
        // Shop row s holds its own list under prodList, and line i is taken from that inner list.
        return row(row(shops, s).findViewById(R.id.prodList), i);
    }

    @Test
    public void tickedLinesAndTheStepperMakeTheTotal() throws Exception {
        int cid = customerWithTwoLines();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.shopcar).performClick();
        ListView shops = Shop.list(home.getWindow().getDecorView(), R.id.shopCardList);
        View ring = line(shops, 0, 0);
        assertEquals("￥1000.0", text(ring, R.id.prodPrice));
        // With only the ring ticked, the total is its price.
        ring.findViewById(R.id.checkProd).performClick();
        assertEquals("1000.00", text(home, R.id.sumPrice));
        // "+" raises the ring's quantity to 2, so the total becomes 2 × 1000.
        click(ring, "+");
        assertEquals("2000.00", text(home, R.id.sumPrice));
        // The new quantity must also reach the server's cart.
        waitFor(() -> Shop.cart(cid).getJSONObject(0).getJSONArray("cars").getJSONObject(0).getIntValue("qty") == 2);
        ((CheckBox) home.findViewById(R.id.selectAll)).setChecked(true);
        // Select all adds the earrings: 2000 + 99 = 2099.00.
        assertEquals("2099.00", text(home, R.id.sumPrice));
    }

    @Test
    public void editModeDeletesTheTickedLines() throws Exception {
        int cid = customerWithTwoLines();
        ShoppingcarActivity cart = Robolectric.buildActivity(ShoppingcarActivity.class).setup().get();
        ListView shops = Shop.list(cart.getWindow().getDecorView(), R.id.shopCardList);
        line(shops, 0, 0).findViewById(R.id.checkProd).performClick();
        // llRight switches to edit mode: its label becomes "完成" and the bottom button becomes
        // "删除".
        cart.findViewById(R.id.llRight).performClick();
        assertEquals("完成", text(cart, R.id.rightText));
        assertEquals("删除", text(cart, R.id.btnBalance));
        // In edit mode the bottom button deletes the ticked ring line, which leaves one shop row.
        cart.findViewById(R.id.btnBalance).performClick();
        waitFor(() -> rows(shops) == 1);
        assertEquals("￥99.0", text(line(shops, 0, 0), R.id.prodPrice));
        // The server's cart is down to one shop group.
        assertEquals(1, Shop.cart(cid).size());
    }

    @Test
    public void checkoutAsksForLoginThenForATickedLine() throws Exception {
        ShoppingcarActivity cart = Robolectric.buildActivity(ShoppingcarActivity.class).setup().get();
        // With no customer logged in, checkout starts LoginActivity.
        cart.findViewById(R.id.btnBalance).performClick();
        Intent toLogin = started(cart);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The cart is filled only after the gate fired, so the two rows seen next come from the
        // reload that the login result triggers.
        customerWithTwoLines();
        // A RESULT_OK from the login screen makes the cart load.
        shadowOf(cart).receiveResult(toLogin, Activity.RESULT_OK, new Intent());
        ListView shops = Shop.list(cart.getWindow().getDecorView(), R.id.shopCardList);
        waitFor(() -> rows(shops) == 2);
        cart.findViewById(R.id.btnBalance).performClick();
        // With nothing ticked, checkout is refused with a toast.
        assertEquals("请选择要操作的商品", lastToast());
    }

    @Test
    public void aPullThatFailsStillEndsTheRefresh() throws Exception {
        customerWithTwoLines();
        ShoppingcarActivity cart = Robolectric.buildActivity(ShoppingcarActivity.class).setup().get();
        PullToRefreshListView view = cart.findViewById(R.id.shopCardList);
        waitFor(() -> rows(view.getRefreshableView()) == 2);
        // With the network off, the pull's request fails.
        offline(true);
        pull(view, false);
        waitFor(() -> "查询购物车失败，请检查您的网络连接".equals(lastToast()));
        // The failure path must still end the refresh indicator.
        assertFalse(view.isRefreshing());
    }
}
