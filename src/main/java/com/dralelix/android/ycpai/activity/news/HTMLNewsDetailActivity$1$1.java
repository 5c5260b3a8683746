package com.dralelix.android.ycpai.activity.news;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HTMLNewsDetailActivity$1$1 extends WebViewClient {
    final HTMLNewsDetailActivity$1 outer;

   HTMLNewsDetailActivity$1$1(HTMLNewsDetailActivity$1 handler) {
        super();
      outer = handler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link loads inside this WebView instead of opening another app.
        view.loadUrl(url);
        return true;
    }
}
