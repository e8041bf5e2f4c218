/*
 * Backs many unrelated screens. Each method builds RequestParams for one endpoint and hands them
 * to a BasePresenter helper: requestList for list payloads, request for single objects, and
 * getBaseRequest for submissions that matter only by status. Several methods validate input first
 * and toast a prompt instead of sending anything. Some methods call showLoading, and the popup is
 * closed by request, by getBaseRequest or by getCompanyProfile's own callbacks. getLastVersion and
 * getCompanyProfile make their own xUtils calls because they filter or parse the reply
 * differently.
 */
package com.cydefen.zhubao.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.BaseStringBean;
import com.cydefen.zhubao.pojo.CustomizationBean;
import com.cydefen.zhubao.pojo.LogisticBean;
import com.cydefen.zhubao.pojo.Problem;
import com.cydefen.zhubao.pojo.Response;
import com.cydefen.zhubao.pojo.ShopDetail;
import com.cydefen.zhubao.pojo.SuggestBean;
import com.cydefen.zhubao.pojo.SysNews;
import com.cydefen.zhubao.pojo.SysRemark;
import com.cydefen.zhubao.pojo.TryBean;
import com.cydefen.zhubao.pojo.Version;
import com.cydefen.zhubao.pojo.WhiteDiamondBean;
import com.cydefen.zhubao.util.FastJsonTools;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.util.ValidationUtil;
import com.cydefen.zhubao.view.base.IView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class IndexPresenter extends BasePresenter {


    public IndexPresenter(IView iView) {
        super(iView);
    }

    public void tryitonUrl(int pid,OnRequestListener<List<TryBean>>listener){
        RequestParams requestParams = new RequestParams("https://app.shop.example/tryitonUrl");
        requestParams.addParameter("pid",pid);
        requestList(requestParams,"查询试戴图片失败，请检查您的网络连接",TryBean.class,listener);
    }

    /**
     * Checks for an update on its own thread without the loading popup. A false status only toasts
     * desc. On true, the listener is called only when the returned version exceeds 9; otherwise
     * neither onRequestSuccess nor onRequestFailed fires. On a transport error the listener is
     * notified and the same message is toasted.
     */
    public void getLastVersion(final OnRequestListener<Version>listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestParams requestParams = new RequestParams("https://app.shop.example/getLastVersion");
                x.http().get(requestParams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Response<Version> resp = FastJsonTools.getResponse(result, Version.class);
                        if (!resp.isStatus()) {
                            iView.showToast(resp.getDesc());
                        } else {
                            // For example, a reply with version 12 reaches the listener, while one
                            // with version 9 is dropped silently.
                            if(resp.getData().getVersion() > 9){
                                listener.onRequestSuccess(resp.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                        listener.onRequestFailed("检查更新失败，请检查您的网络连");
                        iView.showToast("检查更新失败，请检查您的网络连");
                    }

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

    public void bussinessDetail(int id,OnRequestListener<ShopDetail>listener) {
        RequestParams requestParams = new RequestParams("https://app.shop.example/bussinessDetail");
        requestParams.addParameter("id", id);
        request(requestParams, "查询商铺详情失败，请检查您的网络连接", ShopDetail.class, listener);
    }

    public void getHelpAnswerById(int id,OnRequestListener<Problem>listener){
        RequestParams requestParams = new RequestParams("https://app.shop.example/getHelpAnswerById");
        requestParams.addParameter("id",id);
        request(requestParams,"查询问题详情失败，请检查您的网络连接",Problem.class,listener);
    }

    /**
     * showLoading runs before the request so the popup covers the wait; request dismisses it on
     * success or error.
     */
    public void getWhiteDiamondQuery(OnRequestListener<WhiteDiamondBean> listener){
        RequestParams requestParams = new RequestParams("https://app.shop.example/getWhiteDiamondQuery");
        showLoading();
        request(requestParams,"查询数据失败，请检查您的网络连接",WhiteDiamondBean.class,listener);
    }

    public void cCustomization(OnRequestListener<List<CustomizationBean>> listener) {
        RequestParams requestParams = new RequestParams("https://app.shop.example/cCustomization");
        requestList(requestParams, "查询信息失败，请检查您的网络连接", CustomizationBean.class, listener);
    }

    /**
     * ordercode is sent unchanged. No popup is shown here, though request still calls
     * dismissLoading when the reply arrives.
     */
    public void getLogistic(String ordercode,OnRequestListener<LogisticBean> listener){
        RequestParams requestParams = new RequestParams("https://app.shop.example/customer/BuyUser_logistics");
        requestParams.addParameter("ordercode",ordercode);
        request(requestParams,"查询物流详情失败，请检查您的网络连接", LogisticBean.class,listener);
    }

    /**
     * Posts a comment. Empty content only toasts a prompt. Otherwise the user id from UserUtil is
     * sent as cid, and content goes as a body parameter. On success the three-argument
     * getBaseRequest toasts a confirmation and calls iView.onFinish(null).
     */
    public void addSysNewsEvaluates(int newid, String content) {
        if (TextUtils.isEmpty(content)) {
            iView.showToast("请输入评论内容");

        } else {
            RequestParams requestParams = new RequestParams("https://app.shop.example/addSysNewsEvaluates");
            requestParams.addParameter("cid", UserUtil.getUserId(activity));
            requestParams.addBodyParameter("content", content);
            requestParams.addParameter("newid",newid);
            getBaseRequest(requestParams, "评论发表成功", "评论发表失败，请检查您的网络连接");
        }
    }

    /**
     * Pages through the comments on one news item. id is sent as newid together with page, and the
     * full params are logged before sending.
     */
    public void sysNewsEvaluates(int  page,int id, OnRequestListener<List<SysRemark>>listener) {
        RequestParams requestParams = new RequestParams("https://app.shop.example/sysNewsEvaluates");
        requestParams.addParameter("newid",id);
        requestParams.addParameter("page",page);
        Log.i("sysNewsEvaluates",requestParams.toString());
        requestList(requestParams,"查询评论列表失败，请检查您的网络连接",SysRemark.class,listener);
    }

    public void sysNewDetail(int id,OnRequestListener<SysNews>listener){
        RequestParams requestParams = new RequestParams("https://app.shop.example/sysNewDetail");
        requestParams.addParameter("id",id);
        showLoading();
        request(requestParams,"查询资讯详情失败，请检查您的网络连接", SysNews.class,listener);
    }

    public void sysNews(int page,OnRequestListener<List<SysNews>>listener){
        RequestParams requestParams = new RequestParams("https://app.shop.example/sysNews");
        requestParams.addParameter("page",page);
        requestList(requestParams,"查询资讯失败，请检查您的网络连接", SysNews.class,listener);

    }

    /**
     * Submits a customization order. A sex value of 0 is treated as unselected: it only toasts a
     * prompt, and nothing is sent. Any other value shows the popup and sends every field plus the
     * current user id as cid. The listener is raw-typed, and the reply's data is parsed with
     * Object.class.
     */
    public void addcCustomization(String sid,String sdetailid,String name,int sex,String phone,String budget,String describes,String lettering,String remark,OnRequestListener listener) {
        if (sex == 0) {
            iView.showToast("请先选择性别");
        }else {
            showLoading();
            RequestParams requestParams = new RequestParams("https://app.shop.example/addcCustomization");
            requestParams.addParameter("sid", sid);
            requestParams.addParameter("sdetailid", sdetailid);
            requestParams.addParameter("name", name);
            requestParams.addParameter("sex", sex);
            requestParams.addParameter("phone",phone);
            requestParams.addParameter("budget",budget);
            requestParams.addParameter("describes", describes);
            requestParams.addParameter("cid", UserUtil.getUserId(activity));
            requestParams.addParameter("lettering", lettering);
            requestParams.addParameter("remark", remark);
            request(requestParams, "定制珠宝失败，请检查您的网络连接", Object.class, listener);
        }
    }

    /**
     * Validates in order and stops at the first failure: type 0 means no type was chosen, then
     * empty content, then a phone rejected by ValidationUtil.isPhone, each with its own prompt.
     * Only when all checks pass is the popup shown and the opinion sent. The empty successDesc
     * means success shows no toast but still calls iView.onFinish(null).
     */
    public void addUserOpinion(int type, String content, String phone) {
        if (type == 0) {
            iView.showToast("请选择吐槽类型");
        } else if (TextUtils.isEmpty(content)) {
            iView.showToast("请输入问题描述");

        } else if (!ValidationUtil.isPhone(phone)) {
            iView.showToast("请输入正确的手机号码");
        } else {
            showLoading();
            RequestParams requestParams = new RequestParams("https://app.shop.example/addUserOpinion");
            requestParams.addParameter("type", type);
            requestParams.addParameter("content", content);
            requestParams.addParameter("phone", phone);
            requestParams.addParameter("cid", UserUtil.getUserId(activity));
            getBaseRequest(requestParams, "", "提交意见反馈失败，请检查您的网络连接");
        }
    }

    public void getHelpProblem(OnRequestListener<List<Problem>> listener) {
            RequestParams requestParams = new RequestParams("https://app.shop.example/getHelpProblem");
        requestList(requestParams,"获取问题列表失败，请检查您的网络连接",Problem.class,listener);
    }

    /**
     * An invalid phone only toasts a prompt. On a true status a confirmation is toasted and the
     * listener receives the whole Response.
     */
    public void sendValid(String phone,OnRequestListener listener) {
        if (!ValidationUtil.isPhone(phone)) {
            iView.showToast("请输入正确的手机号");
        } else {
            RequestParams requestParams = new RequestParams("https://app.shop.example/sendValid");
            requestParams.addParameter("phone", phone);
            getBaseRequest(requestParams, "验证码已发送至您的手机", "验证码发送失败，请检查您的网络连接",listener);
        }
    }

    /**
     * Neither phone nor code is checked locally. The empty successDesc keeps success silent, so
     * only the listener reacts to a valid code. A rejected code shows the server's desc without
     * notifying the listener.
     */
    public void validCode(String phone, String code,OnRequestListener listener) {
        RequestParams requestParams = new RequestParams("https://app.shop.example/validCode");
        requestParams.addParameter("phone",phone);
        requestParams.addParameter("code",code);
        getBaseRequest(requestParams, "", "校验验证码失败，请检查您的网络连接",listener);
    }
    /**
     * The payload is a plain string, so the body is parsed into BaseStringBean instead of the
     * generic Response. The popup is shown on the calling thread before the worker starts, and it
     * is dismissed in both callbacks. A true status passes the string data to the listener; a
     * false one reports desc and toasts it.
     */
    public void getCompanyProfile(final OnRequestListener<String> listener){
        final RequestParams requestParams = new RequestParams("https://app.shop.example/getCompanyProfile");
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                x.http().get(requestParams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoading();
                        BaseStringBean bean = FastJsonTools.get(result,BaseStringBean.class);
                        if (bean.isStatus()){
                            listener.onRequestSuccess(bean.getData());

                        }else {
                            listener.onRequestFailed(bean.getDesc());
                            iView.showToast(bean.getDesc());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                        listener.onRequestFailed("查询公司简介失败，请检查您的网络连接");
                        iView.showToast("查询公司简介失败，请检查您的网络连接");
                        dismissLoading();
                    }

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

    public void getOpinionType(OnRequestListener<List<SuggestBean>>listener){
        RequestParams requestParam = new RequestParams("https://app.shop.example/getOpinionType");
        requestList(requestParam,"查询意见列表失败，请检查您的网络连接",SuggestBean.class,listener);
    }
}
