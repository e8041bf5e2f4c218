/*
 * Binds each order of a paged order list to a card showing its code, status name, total and a
 * nested list of its products, and shows only the action buttons that fit the order's numeric
 * status. Each bind builds a fresh product adapter and a fresh click listener that capture the
 * current order, so a recycled card acts on the order it now shows. Taps open the detail or
 * logistics screen directly, or pass the order's id or code to the presenter for cancel, pay,
 * confirm-receipt and delete. All of those except pay wait for a confirm dialog first.
 */
package com.cydefen.zhubao.view.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.OrderBean;
import com.cydefen.zhubao.pojo.OrderPresenter;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;
import com.cydefen.zhubao.view.order.activity.LogisticActivity;
import com.cydefen.zhubao.view.order.activity.OrderDetailActivity;

public class OrderAdapter extends InitializedBaseAdapter<OrderBean.PageInfoBean.ListBean>{
    /**
     * Carries out the order actions the user confirms. It is set once in the constructor and
     * shared by every card.
     */
    private OrderPresenter presenter;

    public OrderAdapter(Context context,OrderPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected View getView(int position, View convertView, final OrderBean.PageInfoBean.ListBean item) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Views are looked up once per inflated card and kept in the tag. A recycled card
            // reuses them and is then fully rebound below.
            convertView = inflater.inflate(R.layout.adapter_order, null, false);
            viewHolder = new ViewHolder();
            viewHolder.toRemark = convertView.findViewById(R.id.toRemark);
            viewHolder.orderWithdraw = convertView.findViewById(R.id.orderWithdraw);

            viewHolder.deleteOrder = convertView.findViewById(R.id.deleteOrder);

            viewHolder.toRecv = convertView.findViewById(R.id.toRecv);
            viewHolder.checkTranslate = convertView.findViewById(R.id.checkTranslate);

            viewHolder.remindSend = convertView.findViewById(R.id.remindSend);

            viewHolder.toRefun = convertView.findViewById(R.id.toRefun);
            viewHolder.toPay = convertView.findViewById(R.id.toPay);
            viewHolder.cancelOrder = convertView.findViewById(R.id.cancelOrder);
            viewHolder.totalMoney = (TextView) convertView.findViewById(R.id.totalMoney);
            viewHolder.parentView = convertView.findViewById(R.id.parentView);
            viewHolder.prodList = (ListView) convertView.findViewById(R.id.prodList);
            viewHolder.orderStatus = (TextView) convertView.findViewById(R.id.orderStatus);
            viewHolder.orderNumber = (TextView) convertView.findViewById(R.id.orderNumber);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        viewHolder.orderNumber.setText("订单号：" + item.getOrdercode());
        viewHolder.orderStatus.setText(item.getOrderStatusname());
        // Concatenating with an empty string turns the total into a String before it reaches
        // setText.
        viewHolder.totalMoney.setText(item.getTotalmoney() + "");

        // A new product adapter is made on every bind from this order's detail list, so the nested
        // list never keeps another order's products after recycling. The refund button shows for
        // status 5 or 3 and the remark button for status 5 only: status 3 gives refund alone,
        // status 5 gives both, and status 4 gives neither.
        OrderProdAdapter adapter = new OrderProdAdapter(context, item.getBOrderDetail());
        adapter.setShowBtnRefun(item.getOrderstatus() == 5 || item.getOrderstatus() == 3);
        adapter.setShowBtnRemark(item.getOrderstatus() == 5);
        viewHolder.prodList.setAdapter(adapter);

        // Each listed case sets all six action buttons, so a recycled card does not keep buttons
        // from the order it showed before. Statuses 1, 6 and 7 show only delete, and status 5
        // shows none.
        switch (item.getOrderstatus()) {
            case 1://显示删除订单
                viewHolder.deleteOrder.setVisibility(View.VISIBLE);

                viewHolder.checkTranslate.setVisibility(View.GONE);//查看物流

                viewHolder.remindSend.setVisibility(View.GONE);//提醒发货

                viewHolder.toPay.setVisibility(View.GONE);//立即付款
                viewHolder.toRecv.setVisibility(View.GONE);//确认收货

                viewHolder.cancelOrder.setVisibility(View.GONE);//取消订单
                break;
            case 2://显示取消订单、付款
                viewHolder.deleteOrder.setVisibility(View.GONE);

                viewHolder.checkTranslate.setVisibility(View.GONE);//查看物流

                viewHolder.remindSend.setVisibility(View.GONE);//提醒发货

                viewHolder.toRecv.setVisibility(View.GONE);//确认收货

                // Status 2 is the only case that shows pay and cancel together.
                viewHolder.toPay.setVisibility(View.VISIBLE);
                viewHolder.cancelOrder.setVisibility(View.VISIBLE);

                break;
            case 3://显示提醒发货

                viewHolder.deleteOrder.setVisibility(View.GONE);

                viewHolder.checkTranslate.setVisibility(View.GONE);//查看物流

                viewHolder.remindSend.setVisibility(View.VISIBLE);//提醒发货

                viewHolder.toRecv.setVisibility(View.GONE);//确认收货

                viewHolder.toPay.setVisibility(View.GONE);
                viewHolder.cancelOrder.setVisibility(View.GONE);
                break;
            case 4://显示查看物流、确认收货
                viewHolder.deleteOrder.setVisibility(View.GONE);

                viewHolder.checkTranslate.setVisibility(View.VISIBLE);//查看物流

                viewHolder.remindSend.setVisibility(View.GONE);//提醒发货

                viewHolder.toRecv.setVisibility(View.VISIBLE);
                viewHolder.toPay.setVisibility(View.GONE);
                viewHolder.cancelOrder.setVisibility(View.GONE);
                break;
            case 5://都不显示
                viewHolder.deleteOrder.setVisibility(View.GONE);

                viewHolder.checkTranslate.setVisibility(View.GONE);//查看物流

                viewHolder.remindSend.setVisibility(View.GONE);//提醒发货

                viewHolder.toRecv.setVisibility(View.GONE);//确认收货

                viewHolder.toPay.setVisibility(View.GONE);
                viewHolder.cancelOrder.setVisibility(View.GONE);
                break;
            case 6:
            case 7://显示删除订单
                viewHolder.deleteOrder.setVisibility(View.VISIBLE);

                viewHolder.checkTranslate.setVisibility(View.GONE);//查看物流

                viewHolder.remindSend.setVisibility(View.GONE);//提醒发货

                viewHolder.toRecv.setVisibility(View.GONE);//确认收货

                viewHolder.toPay.setVisibility(View.GONE);
                viewHolder.cancelOrder.setVisibility(View.GONE);
                break;

        }

        // Built on each bind so that item refers to the order this card shows now. One listener
        // serves all action views and tells them apart by view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Opens the detail screen with the order's id, code and pay type.
                    case R.id.parentView: //查看订单详情
                        context.startActivity(OrderDetailActivity.getStartIntent(context, item.getId(), item.getOrdercode(), item.getPaytype()));
                        break;
                    case R.id.cancelOrder://取消订单
                        // The cast requires this adapter's context to be an Activity. The
                        // presenter is called only when the user confirms.
                        PopupUtil.showComfirmDialog((Activity) context, "是否确认取消此订单？", new PopupUtil.OnComfirmClickListener() {
                            @Override
                            public void onComfirmClick() {
                                presenter.cancelOrder(item.getId());
                            }
                        });

                        break;
                    case R.id.toPay://立即付款
                        // Payment starts at once with the order code and pay type, with no confirm
                        // step.
                        presenter.handlePay(item.getOrdercode(), item.getPaytype());
                        break;
                    case R.id.remindSend://提醒发货
                        PopupUtil.showComfirmDialog((Activity) context, "是否提醒发货？", new PopupUtil.OnComfirmClickListener() {
                            @Override
                            public void onComfirmClick() {
                                // Reminding the seller only shows a toast. Nothing is passed to
                                // the presenter.
                                Toast.makeText(context, "已提醒商家发货，请耐心等候", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case R.id.checkTranslate://查看物流,跳转到物流页面
                        // The logistics screen receives the order code under the extra key
                        // ordercode.
                        Intent intent = new Intent(context, LogisticActivity.class);
                        intent.putExtra("ordercode", item.getOrdercode());

                        context.startActivity(intent);
                        break;
                    case R.id.toRecv://确认收货
                        PopupUtil.showComfirmDialog((Activity) context, "是否确认收货？", new PopupUtil.OnComfirmClickListener() {
                            @Override
                            public void onComfirmClick() {
                                // Receipt is confirmed by order id, while paying goes by order
                                // code.
                                presenter.handleReceived(item.getId());
                            }
                        });

                        break;
                    case R.id.deleteOrder://删除订单
                        PopupUtil.showComfirmDialog((Activity) context, "是否删除此订单？", new PopupUtil.OnComfirmClickListener() {
                            @Override
                            public void onComfirmClick() {
                                presenter.deleteOrder(item.getId());
                            }
                        });

                        break;

                }
            }
        };
        // A tap on any product row opens the same order detail as a tap on the card, whatever
        // position was tapped.
        viewHolder.prodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                context.startActivity(OrderDetailActivity.getStartIntent(context, item.getId(), item.getOrdercode(), item.getPaytype()));

            }
        });
        // Listeners are reattached on each bind and replace those bound for the card's previous
        // order.
        viewHolder.parentView.setOnClickListener(clickListener);
        viewHolder.deleteOrder.setOnClickListener(clickListener);
        viewHolder.checkTranslate.setOnClickListener(clickListener);
        viewHolder.remindSend.setOnClickListener(clickListener);
        viewHolder.toRecv.setOnClickListener(clickListener);
        viewHolder.toPay.setOnClickListener(clickListener);
        viewHolder.cancelOrder.setOnClickListener(clickListener);
        return convertView;
    }

    private class ViewHolder {
        View toRemark, orderWithdraw;
        //最外布局 - 查看详情
        View parentView;
        //删除订单，订单状态为1、6、7时显示
        View deleteOrder;
        //确认收货，订单状态为4时显示
        View toRecv;
        //查看物流
        View checkTranslate;
        //提醒发货，订单状态为3时显示
        View remindSend;
        View toRefun;
        //取消订单、立即付款，订单状态为2时显示
        View toPay, cancelOrder;
        //显示订单总价
        TextView totalMoney;
        TextView orderStatus, orderNumber;
        ListView prodList;
    }

}
