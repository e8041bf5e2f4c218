package com.cydefen.zhubao.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.base.Dict;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Pay result screen. WeChat starts it with its pay response (onResp, errCode 0 is success); the
 * Alipay flow starts it through getStartIntent. On success it sends the "PAYSUCCESS" broadcast,
 * which closes the checkout screens.
 */
public class WXPayEntryActivity extends BaseTitleActivity implements IWXAPIEventHandler {
    private TextView payResult;
    private TextView payTip;

    public static Intent getStartIntent(Context context, boolean isSuccess) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Shows the result passed by getStartIntent. A WeChat start has no such extra; its response
     * then reaches onResp, which shows the real result.
     */
    private void handleIntent(Intent intent) {
        showResult(intent.getBooleanExtra("isSuccess", false));
        Dict.msgApi.handleIntent(intent, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        super.initView();
        payResult = (TextView) findViewById(R.id.payResult);
        payTip = (TextView) findViewById(R.id.payTip);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("支付结果");
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        showResult(baseResp.errCode == 0);
    }

    private void showResult(boolean isSuccess) {
        if (isSuccess) {
            payResult.setText("支付成功");
            payTip.setText("订单已支付，可在我的订单中查看");
            sendBroadcast(new Intent("PAYSUCCESS").setPackage(getPackageName()));
        } else {
            payResult.setText("支付失败");
            payTip.setText("订单未支付，可在我的订单中重新支付");
        }
    }
}
