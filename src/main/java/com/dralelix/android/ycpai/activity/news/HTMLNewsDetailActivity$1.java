package com.dralelix.android.ycpai.activity.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.dralelix.android.ycpai.model.NewsDetail;
import com.dralelix.android.ycpai.utils.CommonLog;

/**
 * Only code 25 (success, with a NewsDetail in obj) is handled; any other code changes nothing on
 * the page.
 */
class HTMLNewsDetailActivity$1 extends Handler {
    final HTMLNewsDetailActivity activity;

    HTMLNewsDetailActivity$1(HTMLNewsDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //新闻详情加载成功
            case 25:
                activity.newsDetail = (NewsDetail) msg.obj;
                activity.news = activity.newsDetail.getNews();
                CommonLog.logDebug(this.getClass(), "网页新闻详情：" + activity.news.toString());
                activity.webUrl = activity.news.getWebnewsUrl();
                activity.shareEnabled = activity.news.isEnableShare();
                CommonLog.logDebug(this.getClass(), "当前html网页" + "\n" + "wUrl:" + activity.webUrl + "\nisShareEnable:" + activity.shareEnabled + "\nisReloadEnable:" + activity.reloadEnabled);

                // INVISIBLE rather than GONE keeps the bottom bar layout unchanged when a button
                // is hidden.
                if (!activity.shareEnabled) {
                    //分享不可用
                    activity.ivShare.setVisibility(View.INVISIBLE);
                } else {
                    activity.ivShare.setVisibility(View.VISIBLE);
                }

                if (!activity.reloadEnabled) {
                    activity.ivRefresh.setVisibility(View.INVISIBLE);
                } else {
                    activity.ivRefresh.setVisibility(View.VISIBLE);
                }
                WebSettings settings = activity.webView.getSettings();
                // JavaScript is enabled for the news page; UTF-8 applies when a page declares no
                // encoding.
                settings.setJavaScriptEnabled(true);

                activity.webView.setWebChromeClient(new WebChromeClient());
                settings.setDefaultTextEncodingName("UTF-8");
                activity.webView.loadUrl(activity.webUrl);
                activity.webView.setWebViewClient(new HTMLNewsDetailActivity$1$1(this));

                // Replaces the plain chrome client set above and records page titles for sharing.
                WebChromeClient wvcc = new HTMLNewsDetailActivity$1$2(this);

                activity.webView.setWebChromeClient(wvcc);
                break;
            default:
                break;
        }

    }
}
