/*
 * Sets up the phone-change screen. It binds the code field, the new-phone field and the send
 * button, titles the page, and creates a PersonPresenter in loadView. The class itself only wires
 * these views and the presenter to the layout given by getLayoutId.
 */
package com.cydefen.zhubao.view.person.activity;

import android.widget.Button;
import android.widget.EditText;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.presenter.PersonPresenter;
import com.cydefen.zhubao.view.base.BaseTitleActivity;

public class ResetPhoneActivity extends BaseTitleActivity{
    private PersonPresenter presenter;
    private EditText validCode;
    private EditText newPhone;
    private Button sendVerifyCode;

    @Override
    protected void initView() {
        super.initView();
        this.validCode = (EditText) findViewById(R.id.validCode);
        this.newPhone = (EditText) findViewById(R.id.newPhone);
        this.sendVerifyCode = (Button) findViewById(R.id.sendVerifyCode);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("修改手机号");
        this.presenter = new PersonPresenter(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_phone;
    }
}
