/*
 * Builds and sends the order-related HTTP requests for the view passed in. These cover refunds,
 * paying for cart or single-item orders, loading order lists and details, cancelling, deleting,
 * confirming receipt and posting reviews. Most methods fill an xUtils RequestParams, often adding
 * the logged-in customer id from UserUtil, and hand it to an inherited helper: request when a
 * typed result must reach a listener, or getBaseRequest when only success and failure messages are
 * given. The three payment methods pass the returned PayResultBean straight to PayUtil.pay with
 * the chosen pay type. getDeskey alone calls xUtils directly on a thread of its own and parses the
 * reply itself.
 */
package com.cydefen.zhubao.pojo;

import android.text.TextUtils;
import android.util.Log;

import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.presenter.BasePresenter;
import com.cydefen.zhubao.util.FastJsonTools;
import com.cydefen.zhubao.util.PayUtil;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.view.base.IView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderPresenter extends BasePresenter {

    /**
     * Hands the view to BasePresenter; iView and activity, used throughout, are inherited and not
     * declared here.
     */
    public OrderPresenter(IView iView) {
        super(iView);
    }

    public void addRefund(int orderid, String refundremark) {
        // A null or empty note stops here with a toast and sends no request, because
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(refundremark)){
            iView.showToast("请填写退货说明");
        }else {
            RequestParams params = new RequestParams("https://app.shop.example/addRefund");
            params.addParameter("orderid", orderid);
            params.addParameter("refundremark", refundremark);
            // Passes an empty success message, unlike deleteOrder and cancelOrder, which pass
            // success text; only the failure text is supplied here.
            getBaseRequest(params, "", "退货申请失败，请检查您的网络连接");
        }
    }

    /**
     * keys and remarkList are sent as given without any check here; paytype is final because the
     * success callback below reuses it to choose how PayUtil.pay proceeds.
     */
    public void handleOrderPay(String keys, final int addrid, final int paytype, String remarkList, int pickstore) {
        RequestParams requestParams=new RequestParams("https://app.shop.example/order/handleOrderpay");
        requestParams.addParameter("cid", UserUtil.getUserId(activity));
        requestParams.addParameter("keys",keys);
        requestParams.addParameter("addrid", addrid );
        requestParams.addParameter("pickstore", pickstore );
        requestParams.addParameter("paytype", paytype);
        requestParams.addParameter("remarkList", remarkList);
        request(requestParams, "订单支付失败，请检查您的网络连接", PayResultBean.class, new OnRequestListener<PayResultBean>() {
            @Override
            public void onRequestSuccess(PayResultBean object) {
                // Logs the parsed PayResultBean under the handleOrderpay tag and passes it, with
                // the same paytype, to PayUtil.pay; the pay listener has an empty body, so nothing
                // further happens here when payment ends.
                Log.i("handleOrderpay",object.toString());
                PayUtil.pay(activity, object, paytype,
                        new PayUtil.OnPayResultListener() {
                            @Override
                            public void onPayFinish(boolean isSuccess) {
                            }
                        });
            }
        });

    }

    /**
     * Pays for a single item, sending pdetailid and qty in place of cart keys, along with
     * lettering, pickstore, the address and the remark.
     */
    public void handleOrderPayOnce(int addrid , final int paytype, String remark, int pdetailid, int qty, int pickstore, String lettering) {
        RequestParams requestParams=new RequestParams("https://app.shop.example/handleOrderPayOnce");
        requestParams.addParameter("cid", UserUtil.getUserId(activity));
        requestParams.addParameter("addrid", addrid );
        requestParams.addParameter("paytype", paytype);
        requestParams.addParameter("remark", remark);
        requestParams.addParameter("pdetailid", pdetailid);
        requestParams.addParameter("pickstore", pickstore);
        requestParams.addParameter("qty", qty);
        requestParams.addParameter("lettering", lettering);
        request(requestParams, "获取支付信息失败，请检查您的网络连接", PayResultBean.class, new OnRequestListener<PayResultBean>() {
            @Override
            public void onRequestSuccess(PayResultBean object) {
                PayUtil.pay(activity, object, paytype,
                        new PayUtil.OnPayResultListener() {
                            @Override
                            public void onPayFinish(boolean isSuccess) {
                                // Finishes the host activity once payment reports it has ended,
                                // whether isSuccess is true or false.
                                activity.finish();
                            }
                        });
            }
        });

    }

    /**
     * The result does not come back as a return value; it reaches the caller's listener typed as
     * OrderDetail, and the id is sent under the name orderId.
     */
    public void getOrderDetail(int orderId,OnRequestListener<OrderDetail> listener){
        RequestParams requestParams=new RequestParams("https://app.shop.example/customer/BuyUser_order_detail");
        requestParams.addParameter("orderId",orderId);
        request(requestParams,"查询订单详情失败，请检查您的网络连接",OrderDetail.class,listener);
    }

    /**
     * Sends the same cid and keys as handleOrderPay but asks for a BalanceDetail, which is
     * delivered to the caller's listener.
     */
    public void showPay(String keys,OnRequestListener<BalanceDetail> listener){
        RequestParams requestParams=new RequestParams("https://app.shop.example/order/showPay");
        requestParams.addParameter("cid", UserUtil.getUserId(activity));
        requestParams.addParameter("keys",keys);
        request(requestParams,"获取订单详情失败，请检查您的网络连接",BalanceDetail.class,listener);
    }

    /**
     * Starts a new thread only to issue x.http().get, which is itself asynchronous, so the
     * listener and the toasts below run from the xUtils callbacks rather than from the started
     * thread's own code.
     */
    public void getDeskey(final String keys, final OnRequestListener<String> listener) {
        final RequestParams params = new RequestParams("https://app.shop.example/order/getDeskey");
        // keys goes out as a query parameter of a GET, since this call uses x.http().get instead
        // of the shared request helper.
        params.addParameter("keys", keys);
        new Thread(new Runnable() {
            @Override
            public void run() {
                x.http().get(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Parses the reply into BaseStringBean: a true status passes its data
                        // string to the listener, while a false one passes desc to the listener
                        // and also shows it as a toast.
                        BaseStringBean bean = FastJsonTools.get(result, BaseStringBean.class);
                        if (bean.isStatus()) {
                            listener.onRequestSuccess(bean.getData());
                        } else {
                            listener.onRequestFailed(bean.getDesc());
                            iView.showToast(bean.getDesc());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Every request error gives the same fixed message both to the listener
                        // and as a toast, regardless of the cause.
                        listener.onRequestFailed("购物车数据加密失败，请检查您的网络连接");
                        iView.showToast("购物车数据加密失败，请检查您的网络连接");
                    }

                    // Cancel and finish do nothing, so a cancelled request never reaches the
                    // listener at all.
                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }).start();
    }



    /**
     * An orderstatus of 0 leaves the parameter out entirely: status 0 on page 1 sends only page=1
     * and cid, while status 3 also adds orderstatus=3.
     */
    public void customerOrder(int orderstatus, int page,OnRequestListener<OrderBean> listener) {
        RequestParams requestParams=new RequestParams("https://app.shop.example/customer/BuyUser_order");
        if (orderstatus!=0){
            requestParams.addParameter("orderstatus",orderstatus);
        }
        requestParams.addParameter("page",page);
        requestParams.addParameter("cid",UserUtil.getUserId(activity));
        request(requestParams,"查询订单失败，请检查您的网络连接",OrderBean.class,listener);
    }

    public void deleteOrder(int id) {
        RequestParams requestParams=new RequestParams("https://app.shop.example/customer/deletecustomerOrder");
        requestParams.addParameter("orderId",id);
        // Passes success and failure texts to getBaseRequest, and no listener, so the caller gets
        // no result object back.
        getBaseRequest(requestParams,"删除订单成功","删除订单失败，请检查您的网络连接");
    }


    /**
     * ordercode goes into the request body through addBodyParameter, unlike the other calls here,
     * which use addParameter; payType is final so the success callback can pass it to PayUtil.pay.
     */
    public void handlePay(String ordercode, final int payType) {
        RequestParams requestParams=new RequestParams("https://app.shop.example/order/handlePay");
        requestParams.addBodyParameter("ordercode",ordercode);
        request(requestParams,"订单支付失败，请检查您的网络连接",PayResultBean.class,new OnRequestListener<PayResultBean>(){

            @Override
            public void onRequestSuccess(PayResultBean object) {
                PayUtil.pay(activity, object, payType,
                        new PayUtil.OnPayResultListener() {
                            @Override
                            public void onPayFinish(boolean isSuccess) {
                            }
                        });
            }
        });
    }

    /**
     * Sends the order id together with the current customer's cid, then relies on getBaseRequest
     * with fixed success and failure texts.
     */
    public void cancelOrder(int id) {
        RequestParams params = new RequestParams("https://app.shop.example/order/cancelOrder");
        params.addParameter("id", id);
        params.addParameter("cid",UserUtil.getUserId(activity));
        getBaseRequest(params, "取消订单成功", "取消订单失败，请检查您的网络连接");
    }

    /**
     * 订单评论
     */
    public void addEvaluate(String contents,int productgrade,int odetailid,OnRequestListener listener){
        if (TextUtils.isEmpty(contents)){
            iView.showToast("请输入评价内容");
        }else {
            // showLoading runs only after the content check passes, so empty review text gives a
            // toast without starting the loading display.
            showLoading();
            RequestParams requestParams=new RequestParams("https://app.shop.example/customer/addEvaluate");
            requestParams.addParameter("cid", UserUtil.getUserId(activity));
            requestParams.addParameter("contents",contents);
            requestParams.addParameter("productgrade",productgrade);
            requestParams.addParameter("odetailid",odetailid);
            // Object.class is the result type and the listener is a raw OnRequestListener, so the
            // caller receives no specific bean for the review.
            request(requestParams,"添加评论失败，请检查您的网络连接",Object.class,listener);
        }

    }

    /**
     * 确认收货
     */
    public void handleReceived(int id) {
        RequestParams requestParams=new RequestParams("https://app.shop.example/order/handleReceived");
        requestParams.addParameter("id",id);
        requestParams.addParameter("cid", UserUtil.getUserId(activity));
        // Has the same shape as cancelOrder: the order id plus cid, with fixed success and failure
        // texts passed to getBaseRequest.
        getBaseRequest(requestParams,"确认收货成功","确认收货失败，请检查您的网络连接");
    }


}
