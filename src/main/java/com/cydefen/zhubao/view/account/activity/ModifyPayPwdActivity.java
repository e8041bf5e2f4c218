/*
 * Changes the payment password after checking a verification code sent to the stored phone number.
 * The send button starts a countdown once the code request succeeds. Submit checks the entered
 * code against that phone first and only then sends the new password. When onFinish is called, a
 * success dialog appears, and confirming it closes the screen with RESULT_OK.
 */
package com.cydefen.zhubao.view.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.presenter.PersonPresenter;
import com.cydefen.zhubao.util.CountDownTimerUtil;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;

public class ModifyPayPwdActivity extends BaseTitleActivity {

    private Button sendValidCode;

    private TextView  payPwd, validCode, phoneNumber;

    private IndexPresenter indexPresenter;

    private PersonPresenter  personPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pay_pwd;
    }


    public void toSendValidCode(View view) {
        indexPresenter.sendValid(UserUtil.getPhone(this), new OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                new CountDownTimerUtil();
                // The countdown runs on the send button only after the server accepts the request.
                CountDownTimerUtil.startCountDown(sendValidCode);
            }
        });
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("修改支付密码");
        indexPresenter = new IndexPresenter(this);
        // phoneNumber is bound in initView, so initView must run before this. The number shown is
        // the same one used to send and check the code.
        phoneNumber.setText(UserUtil.getPhone(this));
        personPresenter = new PersonPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        sendValidCode = (Button) findViewById(R.id.sendValidCode);
        payPwd = (TextView) findViewById(R.id.payPwd);
        validCode = (TextView) findViewById(R.id.validCode);
        phoneNumber = (TextView) findViewById(R.id.phoneNumber);
    }

    public void toSubmit(View view) {
        indexPresenter.validCode(UserUtil.getPhone(this), validCode.getText().toString(), new OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                // The new password is read when the code check succeeds, not when submit was
                // tapped.
                personPresenter.editPsword(payPwd.getText().toString());
            }
        });
    }


    @Override
    public void onFinish(Object object) {
        super.onFinish(object);

        PopupUtil.showMsgDialog(this, "修改支付密码成功！", new PopupUtil.OnComfirmClickListener() {
            @Override
            public void onComfirmClick() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
