/*
 * Sends address requests for the current user. Each method builds an xUtils RequestParams for one
 * endpoint, adds cid from UserUtil.getUserId(activity), and passes it with an error message to a
 * request helper inherited from BasePresenter. queryMyReceivedAddr reports its result as a list
 * through a listener. The other methods take no listener, so their outcome is handled only by
 * getBaseRequest.
 */
package com.cydefen.zhubao.presenter;

import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.ReceiveAddress;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.view.base.IView;

import java.util.List;

import org.xutils.http.RequestParams;

public class AddressPresenter extends BasePresenter {

    public AddressPresenter(IView iView) {
        super(iView);
    }

    public void queryMyReceivedAddr(final OnRequestListener<List<ReceiveAddress>> listener) {
        RequestParams params = new RequestParams("https://api.example/queryMyReceivedAddr");
        params.addParameter("cid", UserUtil.getUserId(activity));
        // requestList receives both ReceiveAddress.class and a listener typed
        // List<ReceiveAddress>, so the element class and the listener type must agree.
        requestList(params,"查询我的收货地址失败，请检查我的网络连接", ReceiveAddress.class,listener);
    }

    public void addReceivedAddr(String name, String phone, int proid, int cityid, int areaid, String address) {
        RequestParams params = new RequestParams("https://api.example/addReceivedAddr");
        params.addParameter("cid", UserUtil.getUserId(activity));
        params.addParameter("name", name);
        params.addParameter("phone", phone);
        params.addParameter("proid", proid);
        params.addParameter("cityid", cityid);
        params.addParameter("areaid", areaid);
        params.addParameter("address", address);
        // The second argument is an empty string here and in setDefault, while deleteRecceived
        // passes a message in the same position.
        getBaseRequest(params,"","添加收货地址失败，请检查您的网络连接");

    }

    public void setDefault(int addrid) {
        RequestParams params = new RequestParams("https://api.example/setDefault");
        params.addParameter("cid", UserUtil.getUserId(activity));
        params.addParameter("addrid", addrid);
        getBaseRequest(params,"","设置默认地址失败，请检查您的网络连接");
    }

    /**
     * ids is sent as a single string parameter, and cid is added after it.
     */
    public void deleteRecceived(String ids) {
        RequestParams params = new RequestParams("https://api.example/setDefault");
        params.addParameter("ids", ids);
        params.addParameter("cid", UserUtil.getUserId(activity));
        getBaseRequest(params,"删除地址成功","删除收货地址失败，请检查您的网络连接");
    }
}
