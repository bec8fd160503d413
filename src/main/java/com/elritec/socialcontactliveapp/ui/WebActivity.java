package com.elritec.socialcontactliveapp.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.elritec.socialcontactliveapp.R;
import com.bradanix.gxqlibrary.base.BaseActivity;

/**
 * Shows a web page: extras "title" for the title bar and "url" for the page.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        setTitle(getIntent().getStringExtra("title"));
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
