/*
 * Walks one purchase through the real screens in order. The product detail's spec popup adds a
 * line, and the cart selects it and opens the cart checkout. The checkout submits with payByZfb
 * and returns unpaid, then the orders screen cancels the new order. Each screen is built from the
 * intent the one before it started, and the checkout's result is handed back to the cart by
 * receiveResult. Shop.newCustomer gives a user with one address and an empty cart, so every list
 * checked here holds only this run's line and order.
 */
package com.cydefen.zhubao.order;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.order.activity.OrdersActivity;
import com.cydefen.zhubao.view.order.activity.ShoppingcarBalanceActivity;
import com.cydefen.zhubao.view.product.activity.ProductDetailActivity;
import com.cydefen.zhubao.view.shoppingcar.activity.ShoppingcarActivity;
import com.cydefen.zhubao.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.cydefen.zhubao.order.Shop.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The purchase as a user makes it: add to the cart, check out with an address, unpaid, the order at 2, cancel. */
public class PurchaseFlowTest extends AppTestBase {

    @Test
    public void addToCartCheckOutUnpaidThenCancelTheOrder() throws Exception {
        // Logs in a new user whose single address is the one the checkout later shows.
        Shop.newCustomer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("id", 6);
        intent.putExtra("title", "淡水珍珠耳钉");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.prodName)).length() > 0);
        detail.findViewById(R.id.addToShoppingCar).performClick();
        ListView spec = popup().findViewById(R.id.spec);
        ((ViewGroup) spec.getAdapter().getView(0, null, spec).findViewById(R.id.tagLayout)).getChildAt(1).performClick();
        settle();
        popup().findViewById(R.id.btnSure).performClick();
        waitFor(() -> "添加购物车成功".equals(lastToast()));

        detail.findViewById(R.id.shoppingCar).performClick();
        ShoppingcarActivity cart = open(started(detail));
        ListView lines = Shop.list(cart.getWindow().getDecorView(), R.id.shopCardList);
        // row() waits for the cart line to exist before selectAll is checked, so the total
        // includes it.
        row(lines, 0);
        ((CheckBox) cart.findViewById(R.id.selectAll)).setChecked(true);
        assertEquals("129.00", text(cart, R.id.sumPrice));
        cart.findViewById(R.id.btnBalance).performClick();
        Intent checkout = started(cart);
        ShoppingcarBalanceActivity balance = open(checkout);
        waitFor(() -> text(balance, R.id.totalMoney2).length() > 0);
        assertEquals("收货人：Li", text(balance, R.id.recvName));
        // The checkout total is 10.0 above the cart's 129.00, so the checkout adds to the goods
        // total.
        assertEquals("￥139.0", text(balance, R.id.totalMoney2));
        ((RadioButton) balance.findViewById(R.id.payByZfb)).setChecked(true);
        click(balance, "提交订单");
        WXPayEntryActivity result = open(started(balance));
        assertEquals("支付失败", text(result, R.id.payResult));
        // The checkout's result code goes to the cart by hand, and the cart then reloads. The
        // ordered line has left the cart, so the list empties.
        shadowOf(cart).receiveResult(checkout, shadowOf(balance).getResultCode(), null);
        waitFor(() -> rows(lines) == 0);

        // The new order sits at status 2 in tab 1. Cancelling it, the only order there, empties
        // that tab.
        OrdersActivity orders = Shop.orders(1);
        ListView unpaid = Shop.tab(orders, 1);
        View order = row(unpaid, 0);
        assertEquals("待付款", text(order, R.id.orderStatus));
        order.findViewById(R.id.cancelOrder).performClick();
        assertEquals("是否确认取消此订单？", confirmDialog());
        waitFor(() -> "取消订单成功".equals(lastToast()));
        waitFor(() -> rows(unpaid) == 0);
    }
}
