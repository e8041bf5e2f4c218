/*
 * Starts a payment through one of two SDKs chosen by payType: 2 sends the bean's WeChat PayReq
 * through the shared Dict.msgApi, and any other value runs Alipay's PayTask with the bean's order
 * info. Only the Alipay branch calls the listener here; it also opens WXPayEntryActivity with the
 * success flag.
 */
package com.cydefen.zhubao.util;

import android.app.Activity;
import android.text.TextUtils;

import com.cydefen.zhubao.base.Dict;
import com.cydefen.zhubao.pojo.PayResult;
import com.cydefen.zhubao.pojo.PayResultBean;
import com.cydefen.zhubao.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

public class PayUtil {
    public interface OnPayResultListener{
        void onPayFinish(boolean isSuccess);
    }
    public static void pay(final Activity activity, final PayResultBean bean, int payType, final OnPayResultListener listener){
        // For WeChat this method only sends the request, and no listener call is made in this
        // branch.
        if(payType==2){
            PayReq payReq=bean.getPayReq();
            Dict.msgApi.sendReq(payReq);
        }else {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(bean.getInfo(), true);
                    final PayResult payResult = new PayResult(result);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only resultStatus "9000" counts as success; any other status,
                            // including a cancelled payment, is reported as failure.
                            if (TextUtils.equals("9000", payResult.getResultStatus())) {
                                activity.startActivity(WXPayEntryActivity.getStartIntent(activity, true));
                                listener.onPayFinish(true);
                            } else {
                                activity.startActivity(WXPayEntryActivity.getStartIntent(activity, false));
                                listener.onPayFinish(false);
                            }
                        }
                    });
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
}
