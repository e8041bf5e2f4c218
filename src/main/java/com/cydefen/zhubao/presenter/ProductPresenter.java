/*
 * Sends product requests: search, collection, reviews, listings, cart, direct purchase,
 * specifications, detail and classification. Most methods fill xUtils RequestParams and hand them
 * to the inherited request or requestList helper with a failure message, a result class and a
 * listener. addToCollect and pspace instead submit a task to a newly created cached thread pool.
 * That task issues the GET itself and parses the reply with FastJsonTools.getResponse. Only some
 * calls attach the user id from UserUtil as cid; search, reviews, listings, specifications and
 * classification send none.
 */
package com.cydefen.zhubao.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.ClassifyProduct;
import com.cydefen.zhubao.pojo.CollectBean;
import com.cydefen.zhubao.pojo.EvluateBean;
import com.cydefen.zhubao.pojo.OrderBalanceBean;
import com.cydefen.zhubao.pojo.ProdSearchResult;
import com.cydefen.zhubao.pojo.Product;
import com.cydefen.zhubao.pojo.ProductDetail;
import com.cydefen.zhubao.pojo.Response;
import com.cydefen.zhubao.pojo.SpecDetail;
import com.cydefen.zhubao.util.FastJsonTools;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.view.base.IView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProductPresenter extends BasePresenter {
    public ProductPresenter(IView iView) {
        super(iView);
    }

    /**
     * All four parameters are always sent. The reply is parsed into one ProdSearchResult object,
     * not a list.
     */
    public void showSearch(int page, String keywords, int sorttype, int isup, OnRequestListener<ProdSearchResult> listener){
        RequestParams params = new RequestParams("https://app.shop.example/showSearch");
        params.addParameter("page", page);
        params.addParameter("keywords", keywords);
        params.addParameter("sorttype", sorttype);
        params.addParameter("isup", isup);
        request(params,"搜索商品失败，请检查您的网络连接",ProdSearchResult.class,listener);
    }

    /**
     * 收藏商品
     *
     * @param pid 商品iD
     */
    public void addToCollect(int pid, final OnRequestListener listener) {
        // params is final because the submitted Runnable reads it. The cid lookup happens on the
        // caller's thread.
        final RequestParams params = new RequestParams("https://app.shop.example/customer/addcollectproduct");
        params.addParameter("cid", UserUtil.getUserId(activity));
        params.addParameter("pid", pid);
        // Each call builds its own cached pool and submits one task to it.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                x.http().get(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Loading is dismissed before parsing, even though this method never calls
                        // showLoading.
                        dismissLoading();
                        // The payload is parsed as Object, and that value is passed on unchanged
                        // on success.
                        Response<Object> resp = FastJsonTools.getResponse(result, Object.class);
                        // The server's desc is shown as a toast whatever the status, before the
                        // listener is called.
                        iView.showToast(resp.getDesc());
                        if (resp.isStatus()) {
                            listener.onRequestSuccess(resp.getData());
                        } else {
                            listener.onRequestFailed(resp.getDesc());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                        String msg = "收藏处理失败，请检查您的网络连接";
                        // The fixed message goes to both the listener and the toast. Loading is
                        // dismissed last.
                        listener.onRequestFailed(msg);
                        iView.showToast(msg);

                        dismissLoading();
                    }

                    // Cancellation calls neither the listener nor dismissLoading.
                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });

    }

    /**
     * 用户收藏商品查询
     *
     * @param page
     */
    public void queryCollectProduct(int page, final OnRequestListener<CollectBean> listener) {
        final RequestParams params = new RequestParams("https://app.shop.example/customer/BuyUser_Collection");
        params.addParameter("cid", UserUtil.getUserId(activity));
        params.addParameter("page", page);
        // Although a page is sent, the result is parsed as a single CollectBean via request, not
        // requestList.
        request(params, "查询收藏商品失败,请检查您的网络连接", CollectBean.class, listener);
    }

    public void queryEvaluate(int page, String pcode, OnRequestListener<EvluateBean> listener) {
        final RequestParams params = new RequestParams("https://app.shop.example/queryEvaluate");
        params.addParameter("page", page);
        // For a null or empty pcode, no pcode parameter is sent at all. For example, page 2 with
        // an empty pcode sends only page=2.
        if(!TextUtils.isEmpty(pcode)) {
            params.addParameter("pcode", pcode);
        }
        request(params, "查询评论失败，请检查您的网络连接", EvluateBean.class, listener);
    }

    /**
     * 白钻查询
     *
     * @param sdetailid
     * @param wid
     * @param page
     * @param listener
     */
    public void selectWhiteDiamondsResult(String sdetailid, int wid, int page, OnRequestListener<List<Product>> listener) {
        RequestParams params = new RequestParams("https://app.shop.example/selectWhiteDiamondsResult");
        // sdetailid is passed through as the caller's string.
        params.addParameter("sdetailid", sdetailid);
        params.addParameter("wid", wid);
        params.addParameter("page", page);
        requestList(params, "查询白钻失败，请检查您的网络连接", Product.class, listener);
    }

    /**
     * 商品查询
     *
     * @param bigclassify
     * @param page
     * @param typeId
     * @param listener
     */
    public void bhomeProduct(int bigclassify, int page, int typeId, OnRequestListener<List<Product>> listener) {
        RequestParams params = new RequestParams("https://app.shop.example/bhomeProduct");
        params.addParameter("bigclassify", bigclassify);
        params.addParameter("page", page);
        params.addParameter("typeId", typeId);
        // The reply is parsed by requestList into a List of Product, the same element type as
        // selectWhiteDiamondsResult.
        requestList(params, "查询商品失败，请检查您的网络连接", Product.class, listener);
    }

    /**
     * 加入购物车
     *
     * @param sname
     * @param pid
     * @param qty
     * @param lettering
     */
    public void addToShoppingCar(String sname, int pid, int qty, String lettering) {
        // No listener is taken. The outcome is handled only inside getBaseRequest using the two
        // texts passed below.
        RequestParams params = new RequestParams("https://app.shop.example/addShoppingCat");
        params.addParameter("cid", UserUtil.getUserId(activity));
        params.addParameter("pid", pid);
        params.addParameter("sname", sname);
        params.addParameter("qty", qty);
        params.addParameter("lettering", lettering);
        getBaseRequest(params, "添加购物车成功", "添加购物车失败，请检查您的网络连接");
    }

    /**
     * 商品直接购买
     *
     * @param pid
     * @param pdetailid
     * @param lettering       刻字
     */
    public void bProductPay(int pid, String pdetailid, String lettering, OnRequestListener<OrderBalanceBean> listener) {
        RequestParams params = new RequestParams("https://app.shop.example/customer/addShoppingPay");
        params.addParameter("cid", UserUtil.getUserId(activity));
        params.addParameter("pid", pid);
        params.addParameter("pdetailid", pdetailid);
        // The quantity is fixed at 1 for a direct purchase. The caller cannot change it.
        params.addParameter("qty", 1);
        params.addParameter("lettering", lettering);
        // The built parameters are logged under the tag bProductPay before the request is sent.
        Log.i("bProductPay", params.toString());
        request(params, "获取订单信息失败，请检查您的网络连接", OrderBalanceBean.class, listener);
    }

    /**
     * Unlike addToCollect, this path never touches loading or the toast. Every outcome reaches the
     * caller only through the listener.
     */
    public void pspace(String sname, int pid, final OnRequestListener<SpecDetail> listener) {
        final RequestParams params = new RequestParams("https://app.shop.example/pspace");
        params.addParameter("sname", sname);
        params.addParameter("pid", pid);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                x.http().get(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The reply is parsed into Response<SpecDetail>. On success its data is
                        // passed on, and on failure its desc is passed on.
                        Response<SpecDetail> resp = FastJsonTools.getResponse(result, SpecDetail.class);
                        if (resp.isStatus()) {
                            listener.onRequestSuccess(resp.getData());
                        } else {
                            listener.onRequestFailed(resp.getDesc());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                        // The fixed failure text goes only to the listener. No toast is shown.
                        listener.onRequestFailed("获取规格信息失败，请检查您的网络连接");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    // Cancellation leaves the listener uncalled.
                    @Override
                    public void onFinished() {

                    }
                });
            }
        });

    }

    /**
     * 商品详情页
     *
     * @param pid
     * @param listener
     */
    public void showProductDetail(int pid, OnRequestListener<ProductDetail> listener) {
        RequestParams params = new RequestParams("https://app.shop.example/product/product_detail");
        params.addParameter("pid", pid);
        // cid is sent alongside pid, so the detail request carries the current user.
        params.addParameter("cid", UserUtil.getUserId(activity));
        request(params, "查询商品详情失败，请检查您的网络连接", ProductDetail.class, listener);
    }

    /**
     * 查询大分类product
     *
     * @param page
     * @param typeId
     * @param listener
     */
    public void getClassifyFirsts(int page, int typeId, OnRequestListener<List<ClassifyProduct>> listener) {
        RequestParams params = new RequestParams("https://app.shop.example/getClassifyFirsts");
        params.addParameter("page", page);
        params.addParameter("typeId", typeId);
        // The reply is parsed by requestList into a List of ClassifyProduct, paged by page and
        // filtered by typeId.
        requestList(params, "查询商品失败，请检查您的网络连接", ClassifyProduct.class, listener);
    }
}
