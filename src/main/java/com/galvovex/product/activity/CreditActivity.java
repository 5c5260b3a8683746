/*
 * Full-screen WebView page for the points mall. It shows a title bar, optionally coloured from the
 * "navColor" and "titleColor" extras, above a WebView that fills the rest of the screen. It loads
 * the "url" extra, or the static creditUrl when that is missing. Page scripts reach the static
 * creditCallback through the duiba_app bridge. Every navigation is handled by the app: some links
 * open a new page, some close this one, some ask for login, and the rest load in place.
 */
package com.galvovex.product.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 积分商城（兑吧）的页面：打开 url（没有时为 creditUrl），页面里的登录、复制券码、刷新经 duiba_app
 * 交给 creditCallback；dbnewopen 的链接另开一页，dbback 返回
 */
public class CreditActivity extends Activity {

    /**
     * Static, so they are shared by every instance and must be set before this activity is
     * started. Each nested page opened for a dbnewopen link uses the same callback.
     */
    public static String creditUrl;
    public static CreditCallback creditCallback;

    private WebView webView;

    public interface CreditCallback {
        void onShareClick(WebView view, String url, String thumb, String title, String subtitle);

        void onLoginClick(WebView view, String url);

        void onCopyCode(WebView view, String code);

        void onLocalRefresh(WebView view, String data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setPadding(24, 24, 24, 24);
        title.setText("积分商城");
        if (intent.getStringExtra("navColor") != null) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws on text it cannot read,
            // so these extras must be valid colour strings.
            title.setBackgroundColor(Color.parseColor(intent.getStringExtra("navColor")));
        }
        if (intent.getStringExtra("titleColor") != null) {
            title.setTextColor(Color.parseColor(intent.getStringExtra("titleColor")));
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Script calls to these methods arrive on a WebView background thread, not the main
        // thread, which callback code has to allow for. Each one does nothing if no callback is
        // set.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void login() {
                if (creditCallback != null) {
                    creditCallback.onLoginClick(webView, webView.getUrl());
                }
            }

            @JavascriptInterface
            public void copyCode(String code) {
                if (creditCallback != null) {
                    creditCallback.onCopyCode(webView, code);
                }
            }

            @JavascriptInterface
            public void localRefresh(String message) {
                if (creditCallback != null) {
                    creditCallback.onLocalRefresh(webView, message);
                }
            }
        }, "duiba_app");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The marker is replaced with "none" before the new page is opened, so that page
                // does not treat the same link as a new-window request again.
                if (url.contains("dbnewopen")) {
                    Intent next = new Intent(CreditActivity.this, CreditActivity.class);
                    next.putExtra("url", url.replace("dbnewopen", "none"));
                    startActivity(next);
                } else if (url.contains("dbback")) {
                    finish();
                } else if (url.contains("/client/dblogin") && creditCallback != null) {
                    creditCallback.onLoginClick(view, view.getUrl());
                } else {
                    view.loadUrl(url);
                }
                // The method always returns true, so the WebView never follows a link itself, and
                // every navigation goes through the branches above.
                return true;
            }
        });
        root.addView(title);
        // A height of 0 with weight 1 lets the WebView take all the height left after the title
        // bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(url != null ? url : creditUrl);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources before the activity finishes being destroyed.
        webView.destroy();
        super.onDestroy();
    }
}
