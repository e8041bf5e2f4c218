/*
 * Screen that fetches one help-center answer by the id in its intent and shows its title and
 * content. The presenter is built in loadView, the request is sent from initData, and the reply
 * fills the two text views found in initView.
 */
package com.cydefen.zhubao.view.index.activity;

import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.Problem;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.view.base.BaseTitleActivity;

/**
 * Answer to one help-center question, opened from ProblemActivity with the problem's "id".
 */
public class HelpDetailActivity extends BaseTitleActivity {

    private TextView problemTitle;
    private TextView problemAnswer;

    private IndexPresenter presenter;

    @Override
    protected void initView() {
        super.initView();
        problemTitle = (TextView) findViewById(R.id.problemTitle);
        problemAnswer = (TextView) findViewById(R.id.problemAnswer);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("帮助详情");
        presenter = new IndexPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // With no "id" extra the request is sent with 0. This call needs the presenter made in
        // loadView, so initData must run after loadView.
        presenter.getHelpAnswerById(getIntent().getIntExtra("id", 0), new OnRequestListener<Problem>() {
            @Override
            public void onRequestSuccess(Problem object) {
                problemTitle.setText(object.getTitle());
                problemAnswer.setText(object.getContent());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_detail;
    }
}
