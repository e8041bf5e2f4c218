/*
 * Lets the user enter a new nickname and sends it through PersonPresenter.editCustomerInfo. No
 * listener is passed, so the outcome comes in through the onFinish override. That override
 * confirms with a dialog and returns the text to the caller.
 */
package com.cydefen.zhubao.view.person.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.presenter.PersonPresenter;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;

public class ResetNicknameActivity extends BaseTitleActivity{
    private PersonPresenter presenter;
    private EditText newNickname;

    @Override
    protected void initView() {
        super.initView();
        this.newNickname = (EditText) findViewById(R.id.newNickname);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("修改昵称");
        this.presenter = new PersonPresenter(this);
    }

    @Override
    public void onFinish(Object object) {
        super.onFinish(object);
        // PersonDataActivity reads the nickName extra with RESULT_OK for its request 584.
        PopupUtil.showMsgDialog(this, "昵称修改成功", new PopupUtil.OnComfirmClickListener() {
            @Override
            public void onComfirmClick() {
                Intent intent = new Intent();
                intent.putExtra("nickName", newNickname.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_nickname;
    }

    public void modifyNickname(View view) {
        // Empty input shows a toast and sends nothing. TextUtils.isEmpty does not treat
        // whitespace-only text as empty, so such text is sent.
        if (TextUtils.isEmpty(this.newNickname.getText().toString())) {
            showToast("请输入新昵称");
        } else {
            this.presenter.editCustomerInfo(this.newNickname.getText().toString());
        }
    }
}
