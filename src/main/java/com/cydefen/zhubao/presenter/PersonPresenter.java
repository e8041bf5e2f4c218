/*
 * Sends the signed-in user's account requests: withdrawal, payment password, wealth details,
 * balance, password reset, registration, login, team, nickname, avatar, personal centre and order
 * counts. Most methods fill xUtils RequestParams, usually adding the user id from UserUtil as cid,
 * and pass them to inherited helpers (getBaseRequest, request, requestList) with a failure message
 * and sometimes a listener. The balance and avatar methods instead start their own thread, call
 * x.http() directly, parse the reply with FastJsonTools and report to both the listener and iView.
 * The form-style methods check input first; when a check fails, they show one toast through iView
 * and send nothing.
 */
package com.cydefen.zhubao.presenter;

import android.text.TextUtils;

import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.BaseDoubleBean;
import com.cydefen.zhubao.pojo.CashDetail;
import com.cydefen.zhubao.pojo.OrderCountBean;
import com.cydefen.zhubao.pojo.Partner;
import com.cydefen.zhubao.pojo.Response;
import com.cydefen.zhubao.pojo.User;
import com.cydefen.zhubao.util.FastJsonTools;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.util.ValidationUtil;
import com.cydefen.zhubao.view.base.IView;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PersonPresenter extends BasePresenter {


    public PersonPresenter(IView iView) {
        super(iView);
    }


    /**
     * 提现
     */
    public void handleCash(int bankid, String money) {
        // The money amount is sent as the caller's string, unparsed. The empty success text and
        // the lack of a listener mean the caller gets no callback from this method.
        RequestParams params = new RequestParams("https://app.shop.example/handleCash");
        params.addParameter("bankid", bankid);
        params.addParameter("money", money);
        params.addParameter("cid", UserUtil.getUserId(activity));
        getBaseRequest(params, "", "提现失败，请检查您的网络连接");
    }

    /**
     * 修改支付密码
     */
    public void editPsword(String psword) {
        // Only the length is checked here: a 5-character entry stops with the toast and sends no
        // request, and any 6-character entry is sent.
        if (psword.length() != 6) {
            iView.showToast("支付密码只允许是6位数字");
        } else {
            RequestParams params = new RequestParams("https://app.shop.example/editPsword");
            params.addParameter("psword", psword);
            params.addParameter("cid", UserUtil.getUserId(activity));
            getBaseRequest(params, "", "修改支付密码失败，请检查您的网络连接");
        }
    }

    /**
     * 验证支付密码
     */
    public void validPsword(String password, OnRequestListener listener) {
        RequestParams params = new RequestParams("https://app.shop.example/validPsword");
        params.addParameter("cid", UserUtil.getUserId(activity));
        params.addParameter("password", password);
        // Unlike editPsword, this overload takes the listener, so the caller learns whether the
        // password matched.
        getBaseRequest(params, "", "验证支付密码失败，请检查您的网络连接", listener);
    }

    /**
     * 我的财富明细列表查询
     *
     * @param page     页码
     * @param isout    类型，为-1时不按类型筛选
     * @param listener
     */
    public void customerMoneyDetail(int page, int isout, OnRequestListener<List<CashDetail>> listener) {
        RequestParams params = new RequestParams("https://app.shop.example/customerMoneyDetail");
        params.addParameter("page", page);
        // With isout 0, the request carries isout=0. With -1, only page and cid are sent.
        if (isout != -1) {
            params.addParameter("isout", isout);
        }
        params.addParameter("cid", UserUtil.getUserId(activity));
        requestList(params, "查询明细失败，请检查您的网络连接", CashDetail.class, listener);
    }

    /**
     * 查询用户的帐户金额数据
     */
    public void getMoneyInfo(final OnRequestListener<Double> listener) {
        // This is final because the anonymous Runnable below reads it. It is built, including the
        // cid lookup, on the caller's thread before the new thread starts.
        final RequestParams params = new RequestParams("https://app.shop.example/getMoneyInfo");
        params.addParameter("cid", UserUtil.getUserId(activity));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The GET is issued from a newly started thread, and its outcome is delivered
                // through the CommonCallback below.
                x.http().get(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Loading is dismissed before parsing, so the indicator clears whatever
                        // status the reply carries.
                        dismissLoading();
                        BaseDoubleBean result = FastJsonTools.get(s, BaseDoubleBean.class);
                        // The desc text is reused twice on failure: once for the listener and once
                        // as the toast.
                        if (result.isStatus()) {
                            listener.onRequestSuccess(result.getData());
                        } else {
                            listener.onRequestFailed(result.getDesc());
                            iView.showToast(result.getDesc());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        throwable.printStackTrace();
                        // The same fixed message goes to the listener and to the toast.
                        final String msg = "查询用户资金失败，请检查您的网络连接";
                        listener.onRequestFailed(msg);
                        if (!msg.isEmpty()) {
                            iView.showToast(msg);
                        }
                        dismissLoading();
                    }

                    // A cancelled request calls neither the listener nor dismissLoading.
                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
        thread.start();
    }

    /**
     * 忘记密码
     */
    public void forgetPwd(String phone, String password, String validcode, String comfirmPwd, OnRequestListener listener) {
        // The checks run in this order, and only the first failing one shows its toast.
        if (!ValidationUtil.isPhone(phone)) {
            iView.showToast("请输入正确的手机号");
        } else if (password.length() > 18 || password.length() < 6) {
            iView.showToast("密码为6~18位字母、数字、下划线");
        } else if (TextUtils.isEmpty(validcode)) {
            iView.showToast("请输入验证码");
        } else if (!password.equals(comfirmPwd)) {
            iView.showToast("两次输入密码不相等");
        } else {
            RequestParams params = new RequestParams("https://app.shop.example/forgetPwd");
            params.addParameter("phone", phone);
            params.addParameter("password", password);
            params.addParameter("validcode", validcode);
            // comfirmPwd is only compared above and is never sent. Only phone, password and
            // validcode go to the server.
            getBaseRequest(params, "", "验证码发送失败，请检查您的网络连接", listener);
        }
    }

    /**
     * 注册
     *
     * @param tjphone    邀请人手机号，可为空
     */
    public void register(String phone, String password, String validcode, String tjphone, String psword, String comfirmPwd, OnRequestListener listener) {
        if (!ValidationUtil.isPhone(phone)) {
            iView.showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(password)) {
            iView.showToast("请输入密码");
        } else if (TextUtils.isEmpty(validcode)) {
            iView.showToast("请输入验证码");
        } else if (!ValidationUtil.isPhone(tjphone) && !TextUtils.isEmpty(tjphone)) {
            iView.showToast("请输入正确的邀请人手机号");
        } else if (!password.equals(comfirmPwd)) {
            iView.showToast("两次输入密码不相等");
        } else {
            RequestParams params = new RequestParams("https://app.shop.example/register");
            params.addParameter("phone", phone);
            params.addParameter("password", password);
            params.addParameter("validcode", validcode);
            params.addParameter("tjphone", tjphone);
            params.addParameter("psword", psword);
            getBaseRequest(params, "", "注册失败，请检查您的网络连接", listener);
        }
    }


    /**
     * 登录
     */
    public void login(String phone, String password, OnRequestListener<User> listener) {
        // Password emptiness is checked before the phone, so a form with both wrong shows the
        // password toast.
        if (TextUtils.isEmpty(password)) {
            iView.showToast("请输入密码");
        } else if (!ValidationUtil.isPhone(phone)) {
            iView.showToast("请输入正确的手机号码");
        } else {
            RequestParams params = new RequestParams("https://app.shop.example/login");
            params.addParameter("password", password);
            params.addParameter("phone", phone);
            // The request helper is given User.class, so the listener receives the parsed user
            // object.
            request(params, "登录失败，请检查您的网络连接", User.class, listener);
        }
    }

    /**
     * 查询我的团队
     */
    public void mypartner(OnRequestListener<List<Partner>> listener) {
        RequestParams params = new RequestParams("https://app.shop.example/mypartner");
        params.addParameter("cid", UserUtil.getUserId(activity));
        // type is always 1 here.
        params.addParameter("type", 1);
        requestList(params, "查询我的团队失败，请检查您的网络连接", Partner.class, listener);
    }

    /**
     * 更改昵称
     */
    public void editCustomerInfo(String nickname) {
        RequestParams params = new RequestParams("https://app.shop.example/editCustomerInfo");
        params.addParameter("nickname", nickname);
        params.addParameter("cid", UserUtil.getUserId(activity));
        // This is the only call in this class that passes a non-empty success text to
        // getBaseRequest.
        getBaseRequest(params, "修改昵称成功", "修改昵称失败，请检查您的网络连接");
    }

    /**
     * 修改头像
     */
    public void editHeadurl(File headImg, OnRequestListener listener) {
        // Loading is shown before the thread starts. Both onSuccess and onError dismiss it.
        showLoading();
        final RequestParams params = new RequestParams("https://app.shop.example/editHeadurl");
        params.addParameter("cid", UserUtil.getUserId(activity));
        // The file goes in the body, and setMultipart makes the POST a multipart upload alongside
        // the cid parameter.
        params.addBodyParameter("headImg", headImg);
        params.setMultipart(true);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String s) {
                        // The raw Response is handed to the inherited getResult together with the
                        // listener, which decides the success or failure callback. Loading is
                        // dismissed afterwards.
                        Response resp = FastJsonTools.get(s, Response.class);
                        getResult(resp, listener);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        throwable.printStackTrace();
                        final String msg = "上传头像失败，请检查您的网络连接";
                        // The listener is notified before the toast and before loading is
                        // dismissed.
                        listener.onRequestFailed(msg);
                        iView.showToast(msg);
                        dismissLoading();
                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    // onCancelled and onFinished are left empty, so cancellation reaches neither
                    // the listener nor dismissLoading.
                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
        thread.start();
    }

    /**
     * 个人中心
     */
    public void personalcenter(OnRequestListener<User> listener) {
        RequestParams params = new RequestParams("https://app.shop.example/personalcenter");
        params.addParameter("cid", UserUtil.getUserId(activity));
        // The same cid-only pattern as getOrderNumByType below, parsed into User instead.
        request(params, "获取用户个人数据失败，请检查您的网络连接", User.class, listener);
    }

    public void getOrderNumByType(OnRequestListener<OrderCountBean> listener) {
        RequestParams params = new RequestParams("https://app.shop.example/getOrderNumByType");
        params.addParameter("cid", UserUtil.getUserId(activity));
        // The counts arrive as one OrderCountBean object rather than a list.
        request(params, "获取订单数量失败，请检查您的网络连接", OrderCountBean.class, listener);
    }
}
