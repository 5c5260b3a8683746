/*
 * Shows a web page below the standard toolbar. readArguments takes url and title from the launch
 * extras, and getTitleText returns that title. initViews creates a WebView with JavaScript on,
 * adds it to the container of the column_fragment_activity layout and loads the url. Back walks
 * the page history before leaving the screen, and onDestroy releases the WebView.
 */
package com.galvovex.product.home.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;

/**
 * 在标题栏下打开一个网页（url、title）
 */
public class HomeServiceWebViewActivity extends BaseActivity {

    private String url;
    private String title;
    private WebView webView;

    @Override
    protected void readArguments(Bundle extras) {
        url = extras.getString("url");
        title = extras.getString("title");
    }

    @Override
    protected int getLayoutId() {
        // Shares ColumnFragmentActivity's layout for its container frame, which here holds a
        // WebView instead of a fragment.
        return R.layout.column_fragment_activity;
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links load inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        ((FrameLayout) findViewById(R.id.container)).addView(webView);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages first; only on the first page does back close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
