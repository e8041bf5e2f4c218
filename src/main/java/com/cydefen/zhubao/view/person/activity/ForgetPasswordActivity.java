/*
 * Resets a forgotten password in two steps. toSendValidCode asks IndexPresenter to send a
 * verification code to the entered phone, and toSubmit passes the phone, new password, code and
 * confirmation to PersonPresenter.forgetPwd. When the code request succeeds, the code button
 * starts its countdown. After a successful reset a dialog is shown, and confirming it closes the
 * screen with RESULT_OK, carrying the phone and new password as extras that LoginActivity copies
 * into its login fields.
 */
package com.cydefen.zhubao.view.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.presenter.PersonPresenter;
import com.cydefen.zhubao.util.CountDownTimerUtil;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;

public class ForgetPasswordActivity extends BaseTitleActivity {

    /**
     * Used only to send the verification code; the reset itself goes through personPresenter.
     */
    private IndexPresenter indexPresenter;
    private EditText ensurePwd;
    private PersonPresenter personPresenter;
    private EditText password;
    private EditText phoneNumber;
    /**
     * Passed to CountDownTimerUtil once a code has been sent.
     */
    private Button getVerifyCode;
    private EditText verifyCode;

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("忘记密码");
        indexPresenter = new IndexPresenter(this);
        personPresenter = new PersonPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ensurePwd = (EditText) findViewById(R.id.ensurePwd);
        password = (EditText) findViewById(R.id.password);
        phoneNumber = (EditText) findViewById(R.id.phoneNumber);
        getVerifyCode = (Button) findViewById(R.id.getVerifyCode);
        verifyCode = (EditText) findViewById(R.id.verifyCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    public void toSubmit(View view){
        // Only phone, password and code are sent to the server; the confirmation is only compared.
        personPresenter.forgetPwd(
                phoneNumber.getText().toString(),
                password.getText().toString(),
                verifyCode.getText().toString(),
                ensurePwd.getText().toString(),
                new OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object object) {
                       PopupUtil.showMsgDialog(getActivity(), "密码重置成功！", new PopupUtil.OnComfirmClickListener() {
                           @Override
                           public void onComfirmClick() {
                               // The values are read again from the fields when the dialog is
                               // confirmed, not taken from the request.
                               Intent intent = new Intent();
                               // The keys "phone" and "password" match what
                               // LoginActivity.onActivityResult reads.
                               intent.putExtra("phone",phoneNumber.getText().toString());
                               intent.putExtra("password",password.getText().toString());
                               setResult(RESULT_OK,intent);
                               finish();
                           }
                       });
                    }
                }
        );
    }

    public void toSendValidCode(View view){
        indexPresenter.sendValid(phoneNumber.getText().toString(), new OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                // Runs only on success, so the countdown starts only after a code was sent.
                CountDownTimerUtil.startCountDown(getVerifyCode);
            }
        });
    }
}
