package com.cydefen.zhubao.view.home.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.base.BaseTitleActivity;

/**
 * The page a home banner links to, opened with the banner's "url".
 */
public class SlideshowDetial extends BaseTitleActivity {

    private WebView webView;

    @Override
    protected void initView() {
        super.initView();
        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("详情");
        webView.getSettings().setJavaScriptEnabled(true);
        // Links of the page open here too, not in another browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slideshow_detial;
    }
}
