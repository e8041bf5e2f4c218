/*
 * Registration screen: the user asks for a verification code for the entered phone, fills in the
 * passwords and inviter, and submits. loadView creates the two presenters that sendVerifyCode and
 * toRegist call, so both handlers assume it has run. A successful registration hands the phone and
 * password back to the caller as the activity result.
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

public class RegistActivity extends BaseTitleActivity {
    private EditText comfirmPwd;
    private EditText userPhone;
    private EditText validCode;
    private Button sendVerifyCode;
    private EditText inputPwd;
    private EditText payPwd;
    private EditText inviter;
    private PersonPresenter presenter;
    private IndexPresenter indexPresenter;

    @Override
    protected void initView() {
        super.initView();
        this.comfirmPwd = (EditText) findViewById(R.id.comfirmPwd);
        this.userPhone = (EditText) findViewById(R.id.userPhone);
        this.validCode = (EditText) findViewById(R.id.validCode);
        this.sendVerifyCode = (Button) findViewById(R.id.sendVerifyCode);
        this.inputPwd = (EditText) findViewById(R.id.inputPwd);
        this.payPwd = (EditText) findViewById(R.id.payPwd);
        this.inviter = (EditText) findViewById(R.id.inviter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    public void sendVerifyCode(View view) {
        // The phone text is passed exactly as typed. The button countdown starts only after the
        // request succeeds, so a failed send leaves the button as it was.
        this.indexPresenter.sendValid(this.userPhone.getText().toString(), new OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                CountDownTimerUtil.startCountDown(sendVerifyCode);
            }
        });
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("注册");
        this.presenter = new PersonPresenter(this);
        this.indexPresenter = new IndexPresenter(this);
    }

    public void toRegist(View view) {
        // The argument order is phone, login password, code, inviter, pay password, confirmation.
        // If it stopped matching register's parameters, values would be swapped silently.
        this.presenter.register(this.userPhone.getText().toString(), this.inputPwd.getText().toString(),
                this.validCode.getText().toString(), this.inviter.getText().toString(), this.payPwd.getText().toString(),
                this.comfirmPwd.getText().toString(), new OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object object) {
                        PopupUtil.showMsgDialog(getActivity(), "注册成功！", new PopupUtil.OnComfirmClickListener() {
                            @Override
                            public void onComfirmClick() {
                                // The fields are read again when the dialog is confirmed, so the
                                // caller gets whatever the inputs hold at that moment, under the
                                // keys phone and password.
                                Intent intent = new Intent();
                                intent.putExtra("phone",userPhone.getText().toString());
                                intent.putExtra("password",inputPwd.getText().toString());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });

                    }
                });
    }

    public void toLogin(View view) {
        // Returns without setting a result, so the caller sees Android's default cancelled result.
        finish();
    }
}
