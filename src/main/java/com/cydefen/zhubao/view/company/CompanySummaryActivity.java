package com.cydefen.zhubao.view.company;

import android.text.Html;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.view.base.BaseTitleActivity;

/**
 * Company profile ("about us"), opened from the settings screen and the mine tab. The server sends
 * the profile as HTML text.
 */
public class CompanySummaryActivity extends BaseTitleActivity {

    private TextView companyProfile;

    private IndexPresenter presenter;

    @Override
    protected void initView() {
        super.initView();
        companyProfile = (TextView) findViewById(R.id.companyProfile);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("公司简介");
        presenter = new IndexPresenter(this);
    }

    /**
     * The request shows the loading popup, which needs the window, so it runs on the first window
     * focus.
     */
    private boolean isFirstComing = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isFirstComing) {
            isFirstComing = false;
            presenter.getCompanyProfile(new OnRequestListener<String>() {
                @Override
                public void onRequestSuccess(String object) {
                    companyProfile.setText(Html.fromHtml(object));
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_summary;
    }
}
