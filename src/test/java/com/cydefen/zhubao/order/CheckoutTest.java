/*
 * Drives the two checkout screens under Robolectric. The first is a buy-now checkout built
 * directly for product 6 with option "62". The second is a cart checkout over one cart line added
 * through Shop. The buy-now test first submits with no address and gets refused. It then adds an
 * address at the server, picks it through AddressActivity and hands that screen's result back by
 * receiveResult. After that it pays with payByZfb checked and lands on WXPayEntryActivity showing
 * the unpaid result. The WeChat test checks only the server's new order and that no screen is
 * started.
 */
package com.cydefen.zhubao.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.person.Screens;
import com.cydefen.zhubao.view.order.activity.OrderBalanceActivity;
import com.cydefen.zhubao.view.order.activity.ShoppingcarBalanceActivity;
import com.cydefen.zhubao.view.person.activity.AddressActivity;
import com.cydefen.zhubao.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.cydefen.zhubao.order.Shop.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy-now and cart checkouts through to payment: unpaid through the PayTask stand-in, paid only by a test shadow. */
public class CheckoutTest extends AppTestBase {

    /** The cart checkout over a new customer's cart, started as the cart's 去结算 starts it. */
    private static ShoppingcarBalanceActivity cartCheckout(int cid) throws Exception {
        // The caller passes a fresh customer, so this is the only cart line. That makes the first
        // shop's first line the one just added, and its id is what getStartIntent takes.
        Shop.addToCart(cid, 6, "61");
        String ids = Shop.cart(cid).getJSONObject(0).getJSONArray("cars").getJSONObject(0).getString("id");
        ShoppingcarBalanceActivity balance = Robolectric.buildActivity(ShoppingcarBalanceActivity.class,
                ShoppingcarBalanceActivity.getStartIntent(RuntimeEnvironment.getApplication(), ids)).setup().get();
        // Waiting until the receiver name shows means the default address has loaded before the
        // caller submits.
        waitFor(() -> text(balance, R.id.recvName).length() > 0);
        return balance;
    }

    @Test
    public void buyNowAsksForAnAddressThenPaysUnpaid() throws Exception {
        int cid = login(Screens.newUser(""), "123456").getId();
        OrderBalanceActivity balance = Robolectric.buildActivity(OrderBalanceActivity.class, OrderBalanceActivity
                .getStartIntent(RuntimeEnvironment.getApplication(), 6, "62", "", 1062)).setup().get();
        // The product total shows once the buy-now data arrives. The logged request must carry
        // this customer's id.
        waitFor(() -> "￥129.0".equals(text(balance, R.id.prodsPrice)));
        assertTrue(lastLogged("GET https://app.shop.example/customer/addShoppingPay ").contains("cid=" + cid));
        click(balance, "提交订单");
        // A new user has no address yet, so submitting stops at this toast and never reaches
        // payment.
        assertEquals("请选择收货地址", lastToast());

        // The address is added straight at the server, so the picker's list has a row 0 to choose.
        read("http://api.example/addReceivedAddr?cid=" + cid + "&name=Wang&phone=13900000001&proid=110000"
                + "&cityid=110100&areaid=110101&address=2");
        click(balance, "请选择收货地址");
        Intent choose = started(balance);
        AddressActivity addresses = open(choose);
        row(addresses.findViewById(R.id.listView), 0).performClick();
        // The picker was built separately, so its result intent is handed to the checkout by hand;
        // the receiver name then shows it.
        shadowOf(balance).receiveResult(choose, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("收货人：Wang", text(balance, R.id.recvName));
        ((RadioButton) balance.findViewById(R.id.payByZfb)).setChecked(true);
        click(balance, "提交订单");
        WXPayEntryActivity result = open(started(balance));
        assertEquals("支付失败", text(result, R.id.payResult));
        // The checkout finishes once the result screen starts, even when payment fails.
        assertTrue(balance.isFinishing());
    }

    @Test
    public void weChatPayGoesToTheSdkWhichSendsNothingHere() throws Exception {
        int cid = Shop.newCustomer();
        ShoppingcarBalanceActivity balance = cartCheckout(cid);
        click(balance, "提交订单");
        // No pay option is checked, so the order is made with paytype 2, the path the test name
        // calls WeChat. It appears at status 2.
        waitFor(() -> Shop.ordersAt(cid, 2).size() == 1);
        assertEquals(2, Shop.ordersAt(cid, 2).getJSONObject(0).getIntValue("paytype"));
        // After settle no activity has been started, because here the result screen never comes
        // from the SDK.
        settle();
        assertNull(shadowOf(balance).getNextStartedActivity());
    }
}
