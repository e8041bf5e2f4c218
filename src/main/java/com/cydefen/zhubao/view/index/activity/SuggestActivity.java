/*
 * Feedback form: initData loads opinion types into SuggessAdapter, and submitSuggess sends the
 * checked type, the detail text and the phone number through IndexPresenter. The onFinish override
 * shows a thank-you dialog and closes the screen after the user confirms it. The presenter and
 * adapter come from loadView, so the request in initData and the submit handler depend on loadView
 * having run.
 */
package com.cydefen.zhubao.view.index.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.SuggestBean;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.index.adapter.SuggessAdapter;

import java.util.List;

public class SuggestActivity extends BaseTitleActivity {


    private ListView suggestList;

    private EditText suggessDetail;
    private EditText phoneNumber;

    private IndexPresenter presenter;
    private SuggessAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        phoneNumber = (EditText) findViewById(R.id.phoneNumber);
        suggessDetail = (EditText) findViewById(R.id.suggessDetail);
        suggestList = (ListView) findViewById(R.id.suggestList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("意见反馈");
        presenter = new IndexPresenter(this);
        adapter = new SuggessAdapter(getActivity());
        suggestList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getOpinionType(new OnRequestListener<List<SuggestBean>>() {
            @Override
            public void onRequestSuccess(List<SuggestBean> object) {
                // The fetched types fill the list the user picks one from before submitting.
                adapter.setData(object);
            }
        });
    }

    @Override
    public void onFinish(Object obj) {
        // Base handling runs first, then the dialog; finish waits for the confirm button.
        super.onFinish(obj);
        PopupUtil.showMsgDialog(this, "您的意见反馈已提交，谢谢您的支持", new PopupUtil.OnComfirmClickListener() {
            @Override
            public void onComfirmClick() {
                finish();
            }
        });
    }

    public void submitSuggess(View view){
        // No field is checked here; the current selection and text are passed as they are.
        presenter.addUserOpinion(adapter.getCurrentChecked(),suggessDetail.getText().toString(),phoneNumber.getText().toString());
    }
}
