/*
 * Shows a web page in a WebView with back, refresh and share buttons below it. The page address
 * and two switches arrive as intent extras, which initData reads before it hides the share or
 * refresh button when its switch is off and starts loading the page. A chrome client keeps the
 * latest page title in pageTitle, and onClick needs that title before it will open the share menu.
 * Refresh reloads the address from the intent rather than the current page. onPause and onResume
 * pass the activity lifecycle on to the WebView.
 */
package com.dralelix.android.ycpai.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;

public class HtmlBrowserActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the page address to load; the same address is also passed as the share
     * link.
     */
    public static final String EXTRA_URL = "Html_Browser_Url";

    /**
     * Boolean extra that defaults to false, so share stays hidden unless the caller turns it on.
     */
    public static final String EXTRA_ENABLE_SHARE = "isEnableShare";

    /**
     * Boolean extra that defaults to true, so refresh is shown unless the caller turns it off.
     */
    public static final String EXTRA_ENABLE_RELOAD = "isEnableReload";

    private String url;

    private boolean shareEnabled;
    private boolean reloadEnabled;
    @Bind(R.id.iv_register_back)
    ImageView backButton;
    @Bind(R.id.iv_register_refresh)
    ImageView refreshButton;
    @Bind(R.id.iv_register_share)
    ImageView shareButton;
    @Bind(R.id.rl_html_bottom)
    RelativeLayout bottomLayout;
    @Bind(R.id.wb_register_gift)
    WebView webView;

    /**
     * Last title reported by the page; it stays null until the page sends one, and until then the
     * share button does nothing.
     */
    String pageTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_html_browser;
    }

    ;

    @Override
    public void initView(View parentView) {
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    ;

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        url = getIntent().getStringExtra(EXTRA_URL);
        shareEnabled = getIntent().getBooleanExtra(EXTRA_ENABLE_SHARE, false);
        reloadEnabled = getIntent().getBooleanExtra(EXTRA_ENABLE_RELOAD, true);
        CommonLog.logDebug(getClass(), "当前html网页\nwUrl:" + url + "\nisShareEnable:" + shareEnabled + "\nisReloadEnable:" + reloadEnabled);
        // INVISIBLE rather than GONE keeps the hidden button's space in the bottom bar.
        if (!shareEnabled) {
            shareButton.setVisibility(View.INVISIBLE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }
        if (!reloadEnabled) {
            refreshButton.setVisibility(View.INVISIBLE);
        } else {
            refreshButton.setVisibility(View.VISIBLE);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        settings.setDefaultTextEncodingName("UTF-8");
        webView.loadUrl(url);
        // Each link the page follows is loaded in this same WebView, and returning true marks the
        // request as handled here.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // This client replaces the plain one set a few lines above; only the last client set is in
        // effect.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                pageTitle = title;
            }
        });
    }

    ;

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();/// 调用onPause()挂起WebView
    }

    ;

    @Override
    protected void onResume() {
        super.onResume();
        // 调用其onResume()激活WebView
        webView.onResume();
    }

    @Override
    public void initListeners() {
    }

    ;

    @Override
    public void initOthers() {

    }

    ;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_register_back:
                finish();
                break;
            case R.id.iv_register_refresh:
                // Reloads the starting address from the intent, so after following links this goes
                // back to the first page.
                webView.loadUrl(url);
                break;
            case R.id.iv_register_share:
                // With no title received yet, the tap is ignored.
                if (CommonUtil.isNotEmpty(pageTitle))
                    CommonUsePopupWindow.getInstance(this)
                            .showShareMenu(bottomLayout, url, pageTitle, "", "", Constants.KitShareType.KIT_HTML, getWindowManager());
                break;
        }

    }
}
