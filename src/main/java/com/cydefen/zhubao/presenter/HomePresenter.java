/*
 * Serves the home screen: home sends a parameterless GET through BasePresenter.request, which
 * parses the reply into a single HomeBean and calls dismissLoading once the reply or error
 * arrives.
 */
package com.cydefen.zhubao.presenter;

import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.HomeBean;
import com.cydefen.zhubao.view.base.IView;

import org.xutils.http.RequestParams;

public class HomePresenter extends BasePresenter {

    public HomePresenter(IView iView) {
        super(iView);
    }

    public void home(OnRequestListener<HomeBean> listener){
        RequestParams requestParams = new RequestParams("https://app.shop.example/home");
        request(requestParams,"查询首页数据失败，请检查您的网络连接", HomeBean.class,listener);
    }


}
