/*
 * Checks the orders screen against the server's own lists: each tab's rows and status text, and
 * what each button on an order row does. The order and line helpers store the OrdersActivity they
 * open in the orders field. started(orders) therefore reads the intent from the screen the tap
 * happened on, so a helper or direct assignment must come first. Tests on the sample user (id 1
 * after login()) rely on its seeded orders by code. The pay and delete tests make a new customer,
 * so their order is the only row in the tab they check.
 */
package com.cydefen.zhubao.order;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.order.activity.LogisticActivity;
import com.cydefen.zhubao.view.order.activity.OrderDetailActivity;
import com.cydefen.zhubao.view.order.activity.OrderRemarkActivity;
import com.cydefen.zhubao.view.order.activity.OrdersActivity;
import com.cydefen.zhubao.view.order.activity.RefunActivity;
import com.cydefen.zhubao.view.product.activity.ProductRemarkActivity;
import com.cydefen.zhubao.wedget.BaseRatingBar;
import com.cydefen.zhubao.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.cydefen.zhubao.order.Shop.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The orders screen and what each order's buttons do, on the sample user's orders and new unpaid ones. */
public class OrdersTest extends AppTestBase {
    /**
     * This must be the screen the tapped row belongs to, since started(orders) and line() read
     * from it.
     */
    private OrdersActivity orders;

    /** The first order row of a tab, checked to be the expected order. */
    private View order(int page, String ordercode) {
        // The activity is opened on the wanted tab, and row() waits for the first row before its
        // order number is checked.
        orders = Shop.orders(page);
        View row = row(Shop.tab(orders, page), 0);
        assertEquals("订单号：" + ordercode, text(row, R.id.orderNumber));
        return row;
    }

    /** Taps a button of the first product line of an order row and opens the screen it starts. */
    private <T extends android.app.Activity> T line(View order, int button) throws Exception {
        // Refund and review buttons sit on each product line, not on the order row, so the tap
        // goes through the first line of prodList.
        row(order.findViewById(R.id.prodList), 0).findViewById(button).performClick();
        return open(started(orders));
    }

    @Test
    public void eachTabListsTheOrdersOfItsStatus() throws Exception {
        login();
        orders = Shop.orders(0);
        // Tab index maps to the orderstatus filter. Tab 0 is all orders (status 0 sends no
        // filter), and tabs 1 to 4 are statuses 2 to 5. For example, tab 2 must list as many rows
        // as the server has at status 3, each reading 待发货.
        int[] status = {0, 2, 3, 4, 5};
        String[] names = {null, "待付款", "待发货", "待收货", "待评价"};
        for (int page = 0; page < 5; page++) {
            ListView tab = Shop.tab(orders, page);
            int count = Shop.ordersAt(1, status[page]).size();
            waitFor(() -> rows(tab) == count);
            // Tab 0 mixes statuses, so its rows' status text is left unchecked.
            for (int i = 0; page > 0 && i < count; i++) {
                assertEquals(names[page], text(row(tab, i), R.id.orderStatus));
            }
        }
    }

    @Test
    public void rowOpensTheOrderDetail() throws Exception {
        login();
        // Order 202511260003 sits in tab 2 (status 3). Its parentView is the tap target that opens
        // the detail.
        order(2, "202511260003").findViewById(R.id.parentView).performClick();
        OrderDetailActivity detail = open(started(orders));
        waitFor(() -> text(detail, R.id.orderCode).length() > 0);
        assertEquals("订单编号：202511260003", text(detail, R.id.orderCode));
        assertEquals("订单状态：待发货", text(detail, R.id.orderStatus));
        assertEquals("￥200.0", text(detail, R.id.realMoney));
        // At this status the detail offers a shipping reminder instead of payment.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.remindSend).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.toPay).getVisibility());
    }

    @Test
    public void remindShippingIsALocalToast() throws Exception {
        login();
        order(2, "202511260003").findViewById(R.id.remindSend).performClick();
        // The toast follows the confirm at once, with no waitFor, unlike the receive and delete
        // flows that wait on a server answer.
        assertEquals("是否提醒发货？", confirmDialog());
        assertEquals("已提醒商家发货，请耐心等候", lastToast());
    }

    @Test
    public void shippedOrderShowsItsLogisticsThenIsReceived() throws Exception {
        login();
        View shipped = order(3, "202511270004");
        shipped.findViewById(R.id.checkTranslate).performClick();
        LogisticActivity logistic = open(started(orders));
        waitFor(() -> text(logistic, R.id.companyName).length() > 0);
        assertEquals("顺丰速运", text(logistic, R.id.companyName));
        assertEquals("SF1234567890", text(logistic, R.id.deliveryCode));
        assertEquals("快件已到达【深圳南山集散中心】", text(row(logistic.findViewById(R.id.logisticList), 0), R.id.itemDesc));

        // The same row is reused after the logistics screen, and confirming receipt goes to the
        // server.
        shipped.findViewById(R.id.toRecv).performClick();
        assertEquals("是否确认收货？", confirmDialog());
        waitFor(() -> "确认收货成功".equals(lastToast()));
        // The received order moves to status 5, the 待评价 tab's status.
        waitFor(() -> Shop.ordersAt(1, 5).toJSONString().contains("202511270004"));
    }

    @Test
    public void refundNeedsADescription() throws Exception {
        login();
        // The refund screen shows the product of the tapped line.
        RefunActivity refund = line(order(2, "202511260003"), R.id.orderWithdraw);
        assertEquals("足金转运珠手链", text(refund, R.id.prodTitle));
        // An empty description is refused before any request.
        click(refund, "提交");
        assertEquals("请填写退货说明", lastToast());
        type(refund, R.id.refunDescription, "尺寸不合适");
        click(refund, "提交");
        assertEquals("退货申请成功，请耐心等待平台审核", confirmDialog());
        assertTrue(refund.isFinishing());
    }

    @Test
    public void reviewNeedsTextThenShowsInTheProductsReviews() throws Exception {
        login();
        OrderRemarkActivity remark = line(order(4, "202511280005"), R.id.toRemark);
        click(remark, "提交评价");
        assertEquals("请输入评价内容", lastToast());
        // nanoTime makes the text unique. The reviews check can then only pass on this run's
        // review, not one left on the same product earlier.
        String text = "做工精致 " + System.nanoTime();
        type(remark, R.id.remarkContent, text);
        ((BaseRatingBar) remark.findViewById(R.id.ratingBar)).setRating(4);
        click(remark, "提交评价");
        assertEquals("评论成功", confirmDialog());
        assertTrue(remark.isFinishing());

        // The reviewed product's review list must show this text in its first row.
        ProductRemarkActivity reviews = open(ProductRemarkActivity.getStartIntent(RuntimeEnvironment.getApplication(), "DJ2001"));
        assertEquals(text, text(row(Shop.list(reviews.getWindow().getDecorView(), R.id.listView), 0), R.id.remarkContent));
    }

    @Test
    public void payingAnUnpaidOrderShowsTheUnpaidResult() throws Exception {
        int cid = Shop.newCustomer();
        Shop.addToCart(cid, 6, "61");
        // Paytype 1 leaves one unpaid order at status 2, the only row of tab 1 for this new
        // customer.
        Shop.order(cid, 1);
        orders = Shop.orders(1);
        row(Shop.tab(orders, 1), 0).findViewById(R.id.toPay).performClick();
        WXPayEntryActivity result = open(started(orders));
        assertEquals("支付失败", text(result, R.id.payResult));
        // The failed payment leaves the order unpaid, still at status 2.
        assertEquals(1, Shop.ordersAt(cid, 2).size());
    }

    @Test
    public void cancelledOrderCanBeDeleted() throws Exception {
        int cid = Shop.newCustomer();
        Shop.addToCart(cid, 6, "61");
        Shop.order(cid, 1);
        get("/order/cancelOrder?cid=" + cid + "&id=" + Shop.ordersAt(cid, 2).getJSONObject(0).getIntValue("id"));
        orders = Shop.orders(0);
        ListView all = Shop.tab(orders, 0);
        View cancelled = row(all, 0);
        assertEquals("已取消", text(cancelled, R.id.orderStatus));
        cancelled.findViewById(R.id.deleteOrder).performClick();
        assertEquals("是否删除此订单？", confirmDialog());
        // Both conditions are awaited: the list only empties after the delete answer arrives.
        waitFor(() -> "删除订单成功".equals(lastToast()) && rows(all) == 0);
    }
}
