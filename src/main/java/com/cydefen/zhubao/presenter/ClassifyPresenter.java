/*
 * Loads the top-level product categories: selectAllClassifyFirst sends a parameterless GET, and
 * BasePresenter.requestList parses the reply into a Classify list for the listener, reporting one
 * fixed network-failure message on error.
 */
package com.cydefen.zhubao.presenter;

import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.Classify;
import com.cydefen.zhubao.view.base.IView;

import java.util.List;

import org.xutils.http.RequestParams;

public class ClassifyPresenter extends BasePresenter {

    public ClassifyPresenter(IView iView) {
        super(iView);
    }

    public void selectAllClassifyFirst(OnRequestListener<List<Classify>> listener){
        RequestParams requestParams = new RequestParams("https://app.shop.example/selectAllClassifyFirst");
        requestList(requestParams,"查询商品分类失败，请检查您的网络连接", Classify.class,listener);
    }
}
