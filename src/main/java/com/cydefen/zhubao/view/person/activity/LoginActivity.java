/*
 * Logs in with phone and password through PersonPresenter. On success the returned user is handed
 * to UserUtil.login and the screen closes with RESULT_OK. The registration and forgot-password
 * screens are started for a result, and when either returns RESULT_OK its "phone" and "password"
 * extras are copied into the login fields.
 */
package com.cydefen.zhubao.view.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.User;
import com.cydefen.zhubao.presenter.PersonPresenter;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;

public class LoginActivity extends BaseTitleActivity {
    private PersonPresenter presenter;
    private EditText password;
    private EditText userPhone;

    @Override
    protected void initView() {
        super.initView();
        userPhone = (EditText) findViewById(R.id.userPhone);
        password = (EditText) findViewById(R.id.password);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("登录");
        presenter = new PersonPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    public void toLogin(View view){
        presenter.login(
                userPhone.getText().toString(),
                password.getText().toString(),
                new OnRequestListener<User>() {
                    @Override
                    public void onRequestSuccess(User object) {
                        // The user is passed on before the screen closes, so the caller sees
                        // RESULT_OK only after UserUtil.login has run.
                        UserUtil.login(getActivity(),object);
                        setResult(RESULT_OK);
                        finish();
                    }
                }
        );

    }

    public void toRegist(View view){
        // Both this and toForgetPassword use request code 565, and onActivityResult does not tell
        // them apart.
        startActivityForResult(new Intent(getActivity(),RegistActivity.class),565);
    }

    public void toForgetPassword(View view){
        startActivityForResult(new Intent(getActivity(), ForgetPasswordActivity.class),565);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result must carry an Intent with "phone" and "password", since data is read
        // directly.
        if (resultCode == RESULT_OK) {
             userPhone.setText(data.getStringExtra("phone"));
            password.setText(data.getStringExtra("password"));
        }
    }
}
