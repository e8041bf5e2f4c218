/*
 * Builds form-encoded requests for the shopping-cart endpoints and passes them to request helpers
 * inherited from BasePresenter, which carry out the call and deliver results. The delete and list
 * calls also send the current user's id, which UserUtil reads through the inherited activity
 * field.
 */
package com.cydefen.zhubao.presenter;

import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.Shoppingcar;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.view.base.IView;

import java.util.List;

import org.xutils.http.RequestParams;

public class ShoppingCarPresenter extends BasePresenter {
    public ShoppingCarPresenter(IView iView) {
        super(iView);
    }

    public void updateCarQty(int carid, int qty){
        RequestParams params=new RequestParams("https://app.shop.example/customer/updateCarQty");
        params.addParameter("carid",carid);
        params.addParameter("qty",qty);
        // No listener is passed, so the caller gets nothing back from a quantity update, success
        // or failure; the two empty strings fill the helper's remaining arguments.
        getBaseRequest(params,"","");
    }

    public void deleteShoppingCar(String ids, OnRequestListener listener){
        RequestParams params=new RequestParams("https://app.shop.example/customer/deleteAllShoppingCar");
        params.addParameter("cid", UserUtil.getUserId(activity));
        params.addParameter("ids",ids);
        // The reply type is Object, so the listener receives no typed body; ids is passed through
        // exactly as the caller formatted it.
        request(params,"删除购物车商品失败，请检查您的网络连接", Object.class,listener);
    }

    public void requestShoppingCar(int page, OnRequestListener<List<Shoppingcar>> listener){
        RequestParams params=new RequestParams("https://app.shop.example/customer/BuyUser_shopping_cart");
        params.addParameter("page",page);
        params.addParameter("cid", UserUtil.getUserId(activity));
        // The reply is parsed as a list of Shoppingcar for the requested page, and the Chinese
        // string is the failure message.
        requestList(params,"查询购物车失败，请检查您的网络连接", Shoppingcar.class,listener);
    }
}
