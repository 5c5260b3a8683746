package com.dralelix.android.ycpai.activity.news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HTMLNewsDetailActivity$1$2 extends WebChromeClient {

    final HTMLNewsDetailActivity$1 outer;

   HTMLNewsDetailActivity$1$2(HTMLNewsDetailActivity$1 handler) {
        super();
      outer = handler;
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Keeps the latest title; sharing stays unavailable until this runs with a non-empty
        // title.
        outer.activity.pageTitle = title;
    }
}
