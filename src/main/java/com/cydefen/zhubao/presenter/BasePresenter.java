/*
 * Shared base for presenters that fetch JSON over xUtils GET requests and route the parsed reply
 * to a view or a listener. The constructor derives activity from the view, and that activity later
 * anchors the loading popup and, in getBaseRequest, UI-thread posting. requestList and request
 * parse the body into a typed Response and leave the outcome to getResult, while both
 * getBaseRequest variants parse an untyped Response on the UI thread. Transport errors report the
 * caller's failure text through the listener, where there is one, and usually also as a toast.
 */
package com.cydefen.zhubao.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.Response;
import com.cydefen.zhubao.util.FastJsonTools;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.IView;

import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BasePresenter {
    public IView iView;
    /**
     * Stays null when the view is neither an Activity nor a support Fragment. For a Fragment it is
     * read only once, here, so a fragment that is not yet attached leaves it null. showLoading
     * tolerates that, but getBaseRequest needs it to be non-null.
     */
    public Activity activity;


    public BasePresenter(IView iView) {
        this.iView = iView;
        if (iView instanceof Activity) {
            activity = (Activity) this.iView;

        }
        if (iView instanceof Fragment) {
            activity = ((Fragment) this.iView).getActivity();

        }
    }

    /**
     * Fetches a list: FastJsonTools.getResponseList builds a Response<List<T>> with clazz as the
     * element type, and getResult settles success or failure. On a transport error the listener
     * gets failToast, and it is toasted even when empty. Unlike request, nothing here calls
     * dismissLoading.
     */
    protected   <T> void requestList(final RequestParams requestParams, final String failToast, final Class<T> clazz, final OnRequestListener<List<T>> listener) {
        // Each call creates a new cached thread pool, used only to start the xUtils request off
        // the caller's thread.
        Executors.newCachedThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                x.http().get(requestParams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("requestResult", result);
                        Response<List<T>> resp = FastJsonTools.getResponseList(result, clazz);
                        getResult(resp, listener);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                        listener.onRequestFailed(failToast);
                        iView.showToast(failToast);

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * Single-object counterpart of requestList, parsing with FastJsonTools.getResponse. It calls
     * dismissLoading on both success and error, which matches callers that call showLoading first.
     * On error it skips the toast when failToast is empty but still passes that text to the
     * listener.
     */
    protected   <T> void request(final RequestParams requestParams, final String failToast, final Class<T> clazz, final OnRequestListener<T> listener) {
        Executors.newCachedThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                x.http().get(requestParams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The popup is dismissed before parsing, so it closes even if parsing or
                        // the listener throws.
                        dismissLoading();
                        Response<T> resp = FastJsonTools.getResponse(result, clazz);
                        getResult(resp, listener);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                        listener.onRequestFailed(failToast);
                        if(!TextUtils.isEmpty(failToast))
                        iView.showToast(failToast);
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
        });
    }

    /**
     * A true status passes getData to onRequestSuccess. A false one passes getDesc to
     * onRequestFailed and toasts the same text. resp must be non-null, since it is dereferenced
     * directly.
     */
    protected <T> void getResult(Response<T> resp, OnRequestListener<T> listener) {
        if (resp.isStatus()) {
            listener.onRequestSuccess(resp.getData());
        } else {
            listener.onRequestFailed(resp.getDesc());
            iView.showToast(resp.getDesc());
        }
    }

    /**
     * Centres the loading layout over the view with id parentView. Any exception, such as one from
     * a null activity, is printed and swallowed, so the caller's request still goes out.
     */
    public void showLoading() {
        try {

            PopupUtil.showInCenter(activity, R.layout.layout_loading, activity.findViewById(R.id.parentView));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void dismissLoading() {
        PopupUtil.dismissPop();
    }

    /**
     * For replies that matter only by their status. Parsing runs inside activity.runOnUiThread, so
     * activity must be non-null. On true it toasts a non-empty successDesc and hands the whole
     * Response, not its data, to onRequestSuccess. On false it toasts a non-empty server desc and
     * does not notify the listener. Transport errors notify the listener with failDesc and toast
     * it.
     */
    protected   void getBaseRequest(final RequestParams requestParams, final String successDesc, final String failDesc, final OnRequestListener listener ){
        new Thread(new Runnable() {
            @Override
            public void run() {
                x.http().get(requestParams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(final String result) {
                        // Posting keeps dismissal, toasts and the listener call on the activity's
                        // main thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                Response<Object> baseBean = FastJsonTools.get(result, Response.class);
                                if (baseBean.isStatus()) {
                                    if(!TextUtils.isEmpty(successDesc))
                                    iView.showToast(successDesc);
                                    listener.onRequestSuccess(baseBean);
                                } else {
                                    if(!TextUtils.isEmpty(baseBean.getDesc()))
                                    iView.showToast(baseBean.getDesc());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        listener.onRequestFailed(failDesc);
                        iView.showToast(failDesc);
                        dismissLoading();
                        ex.printStackTrace();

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

    /**
     * Listener-free variant. On success it toasts a non-empty successDesc and then calls
     * iView.onFinish(null); a false status only toasts the server desc. On error, failDesc is
     * toasted even when empty and the popup is dismissed.
     */
    protected    void getBaseRequest(final RequestParams requestParams, final String successDesc, final String failDesc){
        new Thread(new Runnable() {
            @Override
            public void run() {
                x.http().get(requestParams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(final String result) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                Response<Object> baseBean = FastJsonTools.get(result, Response.class);
                                if (baseBean.isStatus()) {
                                    if(!TextUtils.isEmpty(successDesc))
                                    iView.showToast(successDesc);
                                    iView.onFinish(null);
                                } else {
                                    if(!TextUtils.isEmpty(baseBean.getDesc()))
                                    iView.showToast(baseBean.getDesc());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        iView.showToast(failDesc);
                        dismissLoading();
                        ex.printStackTrace();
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

}
