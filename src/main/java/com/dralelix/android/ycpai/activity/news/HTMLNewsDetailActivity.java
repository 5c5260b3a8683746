/*
 * Shows a news item whose body is a web page inside a WebView. initData requests the news detail
 * by content id. When NewsDetailHandler receives message 25, it stores the detail, takes the page
 * URL and the share flag, sets whether the share and refresh icons are visible, then configures
 * the WebView and loads the page. InAppWebViewClient keeps link navigation inside the WebView, and
 * TitleChromeClient records the page title. The share button needs both that title and the loaded
 * news; the back button finishes the activity and the refresh button loads webUrl again.
 */
package com.dralelix.android.ycpai.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.model.NewsDetail;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.net.NewHotNetUtil;

public class HTMLNewsDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;

    @Bind(R.id.rl_html_news_detail_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.iv_html_news_detail_back)
    ImageView ivBack;
    @Bind(R.id.iv_html_news_detail_refresh)
    ImageView ivRefresh;
    @Bind(R.id.iv_html_news_detail_share)
    ImageView ivShare;
    @Bind(R.id.wb_html_news_detail_gift)
    WebView webView;

    /**
     * Set from the loaded news when message 25 arrives; the refresh and share actions both use it.
     */
    String webUrl;
    private boolean fromJpushNeedToMain;
    /**
     * Written by TitleChromeClient whenever the page reports a title; sharing stays off while it
     * is empty.
     */
    String pageTitle;
    NewsDetail newsDetail;          //新闻详情数据
    NewsDetail.NewsEntity news;     //详情中的新闻数据，用于分享
    boolean shareEnabled = false;
    /**
     * Starts true and nothing in this class changes it, so the handler always makes the refresh
     * icon visible.
     */
    boolean reloadEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_html_news_detail;
    }


    @Override
    public void initView(View root) {
        ivBack.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        ivShare.setOnClickListener(this);

    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {

        fromJpushNeedToMain = getIntent().getBooleanExtra("From_JpushList_NeedToMainActivity", false);
        int contentId = getIntent().getIntExtra("contentId", 0);
        // The content id defaults to 0 when the intent has no such extra; the reply is delivered
        // to handler.
        NewHotNetUtil.loadNewsDetail(contentId, handler);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the activity's pause and resume on to the WebView so that its page pauses and
        // resumes along with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initOthers() {

        if (fromJpushNeedToMain) {
            startActivity(new Intent(this, MainActivity.class));
        }
        webView.destroy();

    }

    /**
     * Created when the field is initialised, so it exists by the time initData passes it to the
     * network call.
     */
    public Handler handler = new NewsDetailHandler(this);

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_html_news_detail_back:
                finish();
                break;
            //点击刷新按钮，重新加载页面
            case R.id.iv_html_news_detail_refresh:
                webView.loadUrl(webUrl);
                break;
            case R.id.iv_html_news_detail_share:

                // Does nothing until the page title has arrived and the news has loaded. The share
                // menu is anchored at the bottom bar and gets the URL, the title, the news
                // summary, an empty string and the KIT_HTML share type.
                if (CommonUtil.isNotEmpty(pageTitle) && news != null) {
                    CommonUsePopupWindow.getInstance(HTMLNewsDetailActivity.this)
                            .showShareMenu(rlBottom, webUrl, pageTitle, news.getSummary(), "", Constants.KitShareType.KIT_HTML, getWindowManager());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on what 25; every other message code falls through to default and is ignored.
     */
    static class NewsDetailHandler extends Handler {
        final HTMLNewsDetailActivity activity;

        NewsDetailHandler(HTMLNewsDetailActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //新闻详情加载成功
                case 25:
                    activity.newsDetail = (NewsDetail) msg.obj;
                    // The news entity supplies the URL, the share flag and, later, the summary
                    // used when sharing.
                    activity.news = activity.newsDetail.getNews();
                    CommonLog.logDebug(this.getClass(), "网页新闻详情：" + activity.news.toString());
                    activity.webUrl = activity.news.getWebnewsUrl();
                    activity.shareEnabled = activity.news.isEnableShare();
                    CommonLog.logDebug(this.getClass(), "当前html网页" + "\n" + "wUrl:" + activity.webUrl + "\nisShareEnable:" + activity.shareEnabled + "\nisReloadEnable:" + activity.reloadEnabled);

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
                    // JavaScript is enabled and pages that declare no encoding are decoded as
                    // UTF-8.
                    settings.setJavaScriptEnabled(true);

                    // This plain client is replaced a few lines further on by TitleChromeClient,
                    // which is the one that receives title callbacks.
                    activity.webView.setWebChromeClient(new WebChromeClient());
                    settings.setDefaultTextEncodingName("UTF-8");
                    activity.webView.loadUrl(activity.webUrl);
                    activity.webView.setWebViewClient(new InAppWebViewClient(this));

                    WebChromeClient wvcc = new TitleChromeClient(this);

                    activity.webView.setWebChromeClient(wvcc);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Handles every link inside the same WebView: it loads the URL itself and returns true, so
     * navigation stays in this activity.
     */
    static class InAppWebViewClient extends WebViewClient {
        final NewsDetailHandler outer;

       InAppWebViewClient(NewsDetailHandler handler) {
            super();
          outer = handler;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    static class TitleChromeClient extends WebChromeClient {

        final NewsDetailHandler outer;

       TitleChromeClient(NewsDetailHandler handler) {
            super();
          outer = handler;
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            outer.activity.pageTitle = title;
        }
    }
}
