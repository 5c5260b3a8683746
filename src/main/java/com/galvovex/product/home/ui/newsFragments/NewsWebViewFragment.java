/*
 * Shows a column as a web page inside the WebView provided by WebViewBaseFragment. readArguments
 * chooses the address: the "URL" argument first, otherwise the column's link. initViewsAndEvents
 * enables JavaScript, allows mixed content from Lollipop on, installs the two clients and adds the
 * WebView to the frame. The page is loaded only on first visibility. The progress bar appears when
 * a page starts and tracks the chrome client's progress until it reaches 100.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.galvovex.product.R;
import com.galvovex.product.base.WebViewBaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.util.StringUtils2;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsWebViewFragment extends WebViewBaseFragment {
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.fl_news_webview)
    FrameLayout flNewsWebview;
    private String url;


    private Column column = null;
    private String columnName = "";
    protected int parentColumnId = 0;

    /**
     * 获取参数
     *
     * @param bundle
     */
    @Override
    protected void readArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("column");
        parentColumnId = bundle.containsKey("theParentColumnID") ? bundle.getInt("theParentColumnID") : 0;
        url = bundle.getString("URL");
        // An explicit "URL" argument wins; the column's link is used only when that argument is
        // missing or empty.
        if (column != null && StringUtils2.isEmpty(url)) {
            url = column.getLinkUrl();
        }
        // Requires a "column" entry; the null check above protects only the URL fallback.
        columnName = column.getColumnName();
    }

    /**
     * 加载的view
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.news_webview_fragment;
    }

    @Override
    public void showLoading() {
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    /**
     * 栏目不可见时的操作
     */
    @Override
    protected void onUserInvisible() {


    }

    /**
     * 栏目可见时，会进入此方法
     */
    @Override
    protected void onUserVisible() {
    }

    /**
     * 第一次可见时加载网页
     */
    @Override
    protected void onFirstUserVisible() {
        // Runs once; onUserVisible is empty, so returning to the page does not reload it.
        webView.loadUrl(url);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //处理混合内容的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS pages load passive HTTP content such as images, while insecure scripts
            // are blocked. The setting exists only from API 21, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new ContentWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        // The WebView comes from the base class and is put into the frame only after its settings
        // and clients are set.
        flNewsWebview.addView(webView);
    }

    /**
     * 显示网页加载进度
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 100 means the page has finished loading, so the bar hides; any lower value shows it,
            // and the bar is checked for null before each use.
            if (newProgress == 100) {
                if (proNewslist != null) {
                    proNewslist.setVisibility(View.GONE);
                }
            } else {
                if (proNewslist != null) {
                    proNewslist.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //网页跳转
    private class ContentWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            proNewslist.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.i(mTag, mTag + "-shouldOverrideUrlLoading-url-" + url);
            // Every navigated link is loaded in this same WebView, and returning true tells the
            // WebView the load was handled here.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of continuing.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

    }
}
