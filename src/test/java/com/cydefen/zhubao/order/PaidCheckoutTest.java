/*
 * Runs the cart checkout with PaidPayTask shadowing PayTask, so payV2 answers paid and the success
 * path of the result screen can be checked. instrumentedPackages names com.alipay.sdk because
 * Robolectric applies shadows only to instrumented classes.
 */
package com.cydefen.zhubao.order;

import android.content.Intent;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.order.activity.ShoppingcarBalanceActivity;
import com.cydefen.zhubao.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The paid path of a payment, which only this test's shadow of the PayTask stand-in can give. */
@Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
public class PaidCheckoutTest extends AppTestBase {

    @Test
    public void paidResultClosesTheCartCheckout() throws Exception {
        int cid = login().getId();
        Shop.addToCart(cid, 8, "82");
        String ids = null;
        // The sample user's cart may already hold other lines, so the line is found by product
        // name instead of by position. If several lines match, the last one wins.
        for (Object shop : Shop.cart(cid)) {
            for (Object line : ((JSONObject) shop).getJSONArray("cars")) {
                if ("足金转运珠手链".equals(((JSONObject) line).getString("pname"))) {
                    ids = ((JSONObject) line).getString("id");
                }
            }
        }
        ShoppingcarBalanceActivity balance = Robolectric.buildActivity(ShoppingcarBalanceActivity.class,
                ShoppingcarBalanceActivity.getStartIntent(RuntimeEnvironment.getApplication(), ids)).setup().get();
        waitFor(() -> text(balance, R.id.recvName).length() > 0);
        ((RadioButton) balance.findViewById(R.id.payByZfb)).setChecked(true);
        click(balance, "提交订单");
        Intent paid = started(balance);
        // The result intent carries isSuccess true, taken from the shadow's paid answer.
        assertTrue(paid.getBooleanExtra("isSuccess", false));
        WXPayEntryActivity result = open(paid);
        assertEquals("支付成功", text(result, R.id.payResult));
        // The checkout's finishing is awaited rather than asserted at once.
        waitFor(balance::isFinishing);
    }
}
