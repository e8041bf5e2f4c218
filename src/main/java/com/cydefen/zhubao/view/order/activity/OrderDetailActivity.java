/*
 * Shows one order and offers the actions its status allows. The start intent carries order id,
 * order code and payment type; loadView reads them and binds one shared click listener that routes
 * each button to OrderPresenter, mostly behind a confirm dialog. initData fetches the detail by
 * order id, fills prices, receiver and product list, and shows or hides the action buttons by
 * status code. onFinish calls initData again, so the page is rebuilt whenever the base class
 * reports a finished operation.
 */
package com.cydefen.zhubao.view.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.OrderDetail;
import com.cydefen.zhubao.pojo.OrderPresenter;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.order.adapter.OrderProdAdapter;

import java.text.SimpleDateFormat;

public class OrderDetailActivity extends BaseTitleActivity {

    private TextView orderStatus, orderCode, createTime, prodMoney, delipverMoney, realMoney;
    private TextView recvName, recvPhone, locationDetail;
    private View remindSend, checkTranslate, toRecv, toPay, cancelOrder, toRefun, toRemark;
    private ListView prodList;
    private TextView shopFavoable;
    private View deleteOrder, orderWithdraw;
    private View llRecvUser;
    private OrderProdAdapter adapter;
    /**
     * Read from the start intent in loadView; orderId keys the delete, receive, cancel and detail
     * requests, while ordercode and paytype drive payment and the logistics screen.
     */
    private int orderId, paytype;
    private String ordercode;
    private OrderPresenter presenter;

    /**
     * Writes the three extras that loadView reads back; the int values default to 0 there when
     * absent.
     */
    public static Intent getStartIntent(Context context, int orderId, String ordercode, int paytype){
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("paytype", paytype);
        intent.putExtra("orderId",orderId);
        intent.putExtra("ordercode",ordercode);
        return intent;
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("订单详情");
        presenter = new OrderPresenter(this);
        orderId = getIntent().getIntExtra("orderId",0);
        ordercode = getIntent().getStringExtra("ordercode");
        paytype = getIntent().getIntExtra("paytype",0);
        // One listener handles all six buttons by switching on the view id, so a new button needs
        // both a case here and a setOnClickListener call below.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.deleteOrder:
                        // The delete request is sent from the confirm callback, not on the tap
                        // itself.
                        PopupUtil.showComfirmDialog(getActivity(), "是否删除此订单？", new PopupUtil.OnComfirmClickListener() {
                            @Override
                            public void onComfirmClick() {
                                presenter.deleteOrder(orderId);
                            }
                        });
                        break;
                    case R.id.checkTranslate:
                        // Passes the order code under "ordercode", the extra LogisticActivity
                        // reads to fetch tracking.
                        Intent intent = new Intent(getActivity(), LogisticActivity.class);
                        intent.putExtra("ordercode", ordercode);
                        startActivity(intent);
                        break;
                    case R.id.remindSend:
                        PopupUtil.showComfirmDialog(getActivity(), "是否提醒发货？", new PopupUtil.OnComfirmClickListener() {
                            @Override
                            public void onComfirmClick() {
                                // Confirming only shows a local toast; no presenter request is
                                // made for this action.
                                Toast.makeText(getActivity(), "已提醒商家发货，请耐心等候", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case R.id.toRecv:
                        PopupUtil.showComfirmDialog(getActivity(), "是否确认收货？", new PopupUtil.OnComfirmClickListener() {
                            @Override
                            public void onComfirmClick() {
                                // Receipt confirmation sends only the order id to handleReceived.
                                presenter.handleReceived(orderId);
                            }
                        });
                        break;
                    case R.id.toPay:
                        // Payment starts at once, without a confirm dialog, using the code and
                        // payment type from the intent.
                        presenter.handlePay(ordercode, paytype);
                        break;
                    case R.id.cancelOrder:
                        PopupUtil.showComfirmDialog(getActivity(), "是否确认取消此订单？", new PopupUtil.OnComfirmClickListener() {
                            @Override
                            public void onComfirmClick() {
                                presenter.cancelOrder(orderId);
                            }
                        });
                        break;
                }
            }
        };
        // Requires initView to have looked up these views before loadView runs, otherwise these
        // calls hit null references.
        deleteOrder.setOnClickListener(onClickListener);
        checkTranslate.setOnClickListener(onClickListener);
        remindSend.setOnClickListener(onClickListener);
        toRecv.setOnClickListener(onClickListener);
        toPay.setOnClickListener(onClickListener);
        cancelOrder.setOnClickListener(onClickListener);
    }

    @Override
    public void onFinish(Object object) {
        super.onFinish(object);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getOrderDetail(orderId, new OnRequestListener<OrderDetail>() {
            @Override
            public void onRequestSuccess(OrderDetail object) {
                // A new adapter is built from the order's product list on every load, so a reload
                // replaces the rows instead of appending to them.
                adapter = new OrderProdAdapter(getActivity(), object.getBOrderDetail());
                prodList.setAdapter(adapter);
                orderStatus.setText("订单状态：" + object.getOrderStatusname());
                orderCode.setText("订单编号：" + object.getOrdercode());
                // The yyyy-MM-dd pattern shows only the day and drops the time of day.
                createTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(object.getCreatetime()));
                prodMoney.setText("￥" + object.getGoodsmoney());
                // A delivery fee of exactly 0 shows the free-shipping label instead of an amount;
                // any other value gets the ￥ prefix.
                delipverMoney.setText(object.getExpmoney() == 0 ? "包邮" :"￥" + object.getExpmoney());
                realMoney.setText( "￥" + object.getRealmoney());
                recvName.setText("收货人：" + object.getReceiver());
                recvPhone.setText(object.getReceivedphone());
                locationDetail.setText(object.getAddressdetail());
                // Each status code sets all six action buttons explicitly, so a reload fully
                // overrides the previous state, while codes outside 1 to 7 leave the buttons as
                // they were. For example, status 4 shows only checkTranslate and toRecv, and
                // status 2 shows only toPay and cancelOrder.
                switch (object.getOrderstatus()){
                    case 1:
                        deleteOrder.setVisibility(View.VISIBLE);
                        checkTranslate.setVisibility(View.GONE);
                        remindSend.setVisibility(View.GONE);
                        toPay.setVisibility(View.GONE);
                        toRecv.setVisibility(View.GONE);
                        cancelOrder.setVisibility(View.GONE);
                        break;
                    case 2:
                        deleteOrder.setVisibility(View.GONE);
                        checkTranslate.setVisibility(View.GONE);
                        remindSend.setVisibility(View.GONE);
                        toRecv.setVisibility(View.GONE);
                        toPay.setVisibility(View.VISIBLE);
                        cancelOrder.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        deleteOrder.setVisibility(View.GONE);
                        checkTranslate.setVisibility(View.GONE);
                        remindSend.setVisibility(View.VISIBLE);
                        toRecv.setVisibility(View.GONE);
                        toPay.setVisibility(View.GONE);
                        cancelOrder.setVisibility(View.GONE);
                        break;
                    case 4:
                        deleteOrder.setVisibility(View.GONE);
                        checkTranslate.setVisibility(View.VISIBLE);
                        remindSend.setVisibility(View.GONE);
                        toRecv.setVisibility(View.VISIBLE);
                        toPay.setVisibility(View.GONE);
                        cancelOrder.setVisibility(View.GONE);
                        break;
                    // Status 5 hides every action button.
                    case 5:
                        deleteOrder.setVisibility(View.GONE);
                        checkTranslate.setVisibility(View.GONE);
                        remindSend.setVisibility(View.GONE);
                        toRecv.setVisibility(View.GONE);
                        toPay.setVisibility(View.GONE);
                        cancelOrder.setVisibility(View.GONE);
                        break;
                    // Statuses 6 and 7 share the same layout as status 1, where only deleteOrder
                    // stays visible.
                    case 6:
                    case 7:
                        deleteOrder.setVisibility(View.VISIBLE);
                        checkTranslate.setVisibility(View.GONE);
                        remindSend.setVisibility(View.GONE);
                        toRecv.setVisibility(View.GONE);
                        toPay.setVisibility(View.GONE);
                        cancelOrder.setVisibility(View.GONE);
                        break;
                }

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        orderWithdraw = findViewById(R.id.orderWithdraw);
        toRemark = findViewById(R.id.toRemark);
        llRecvUser = findViewById(R.id.llRecvUser);
        orderCode = (TextView) findViewById(R.id.orderCode);
        orderStatus = (TextView) findViewById(R.id.orderStatus);
        cancelOrder = findViewById(R.id.cancelOrder);
        toPay = findViewById(R.id.toPay);
        toRefun = findViewById(R.id.toRefun);
        remindSend = findViewById(R.id.remindSend);
        checkTranslate = findViewById(R.id.checkTranslate);
        toRecv = findViewById(R.id.toRecv);
        deleteOrder = findViewById(R.id.deleteOrder);
        realMoney = (TextView) findViewById(R.id.realMoney);
        createTime = (TextView) findViewById(R.id.createTime);
        shopFavoable = (TextView) findViewById(R.id.shopFavoable);
        delipverMoney = (TextView) findViewById(R.id.delipverMoney);
        prodMoney = (TextView) findViewById(R.id.prodMoney);
        prodList = (ListView) findViewById(R.id.prodList);
        locationDetail = (TextView) findViewById(R.id.locationDetail);
        recvPhone = (TextView) findViewById(R.id.recvPhone);
        recvName = (TextView) findViewById(R.id.recvName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }


    public void toChooseAddress(View view) {
    }
}
