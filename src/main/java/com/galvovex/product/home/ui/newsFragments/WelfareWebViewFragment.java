/*
 * Shows a web page in a WebView built in code, opening it through an autologin URL that carries
 * the member's user id. The page's navigation and script calls are routed to native screens and
 * dialogs. readArguments sets the start URL, initViewsAndEvents builds and loads the WebView, and
 * onFirstUserVisible registers for login events. It also creates the callback that the script
 * bridge, handleUrl and CreditActivity share through static fields. Login and logout events
 * rebuild the URL and reload the page, and onDestroy unregisters the fragment and clears the
 * shared callback.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activity.CreditActivity;
import com.galvovex.product.base.BaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class WelfareWebViewFragment extends BaseFragment {
    /**
     * Created in initWebView rather than bound from the layout, then added to welfareFrameLayout.
     */
    protected WebView webView;
    /**
     * Autologin address for the current user. handleUrl compares every navigation against it, and
     * the login and logout events replace it.
     */
    protected String url;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar progressBar;
    @Bind(R.id.welfare_error)
    ImageView error_btn;
    @Bind(R.id.welfare_webview)
    FrameLayout welfareFrameLayout;
    /**
     * Static, so the extended user agent is computed once per process and reused by every
     * instance.
     */
    private static String userAgent;
    protected Boolean isLoading = false;
    protected Boolean isFinished = false;
    /**
     * The share fields are filled by setShareInfo from a /client/dbshare link and read when
     * shareButton is clicked.
     */
    protected String shareUrl;
    protected String shareThumb;
    protected String shareSubtitle;
    protected String shareTitle;
    protected TextView shareButton;
    private Column column;
    /**
     * Static and shared with CreditActivity.creditCallback. The script bridge and handleUrl do
     * nothing while it is null, which is the case until onFirstUserVisible runs and again after
     * onDestroy.
     */
    public static CreditActivity.CreditCallback callback;
    public static boolean needReload = false;
    public static String homePath = "/chome/index";
    /**
     * Request code for the CreditActivity opened for dbnewopen links.
     */
    private int requestCode = 100;

    @OnClick({R.id.welfare_error})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.welfare_error:
                // Retry from the error image: hide the image, show the WebView again and reload
                // the current URL.
                error_btn.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(url);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.welfare_webview_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        initWebView();
        // PageWebViewClient, set right after, drives the progress bar, the error image and the URL
        // routing in handleUrl.
        webView.loadUrl(url);
        webView.setWebViewClient(new PageWebViewClient());
        welfareFrameLayout.addView(webView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reload happens only when needReload is set and homePath appears after the first
        // character of url, so a URL ending in /chome/index matches. Otherwise the page is told
        // the user has come back by calling onDBNewOpenBack, if the page defines it.
        if (needReload && url.indexOf(homePath) > 0) {
            webView.reload();
            needReload = false;
        } else {
            // evaluateJavascript exists from API 19; older versions run the same script through a
            // javascript: URL.
            if (Build.VERSION.SDK_INT >= 19) {
                if (webView != null) {
                    webView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.d("", value);
                        }
                    });
                }
            } else if (webView != null) {
                webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
            }
        }
    }

    protected void initWebView() {
        // Built with the fragment's context, so this needs the fragment to be attached.
        webView = new WebView(getContext());
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        WebSettings webSettings = webView.getSettings();
        // Remote debugging of web contents is switched on only in debuggable builds.
        if (Build.VERSION.SDK_INT >= 19 && 0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setSupportZoom(true);
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT > 8) {
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        webSettings.setSupportMultipleWindows(true);
        webView.setLongClickable(true);
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setDrawingCacheEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Exposed to page scripts as duiba_app. Bridge calls arrive on a background thread, so
        // each method posts its work to the WebView's thread, and each does nothing when callback
        // is null.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void login() {
                if (callback != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoginClick(webView, webView.getUrl());
                        }
                    });
                }
            }

            @JavascriptInterface
            public void copyCode(final String code) {
                if (callback != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCopyCode(webView, code);
                        }
                    });
                }
            }

            @JavascriptInterface
            public void localRefresh(final String message) {
                if (callback != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLocalRefresh(webView, message);
                        }
                    });
                }
            }
        }, "duiba_app");
        // The suffix is added only once to the default string, so later WebViews do not get it a
        // second time.
        if (userAgent == null) {
            userAgent = webView.getSettings().getUserAgentString() + " Duiba/1.0.8";
        }
        webView.getSettings().setUserAgentString(userAgent);
    }

    @Override
    protected void onFirstUserVisible() {
        // Registration happens on first visibility and is undone in onDestroy. Because the logout
        // subscription is sticky, it also receives the last logout event posted before
        // registration.
        EventBus.getDefault().register(this);
        // A logged-in user with a member record gets their user id in the URL; otherwise the URL
        // from readArguments stays.
        if (ReaderApplication.isLoggedIn) {
            Account account = getAccount();
            if (account != null && account.getMember() != null)
                url = getString(R.string.app_global_address) + "amuc/api/duiba/autologin?redirect=&uid=" + account.getMember().getUserid();
        }
        // Replaces the static callback. Share shows the share details in a dialog, login opens
        // NewLoginActivity, copyCode shows the code in a dialog, and local refresh does nothing.
        callback = new CreditActivity.CreditCallback() {
            @Override
            public void onShareClick(WebView view, String url, String thumb, String title, String subtitle) {
                new AlertDialog.Builder(view.getContext()).setTitle("分享信息")
                        .setItems(new String[]{"标题：" + title,
                                        "副标题：" + subtitle,
                                        "缩略图地址：" + thumb,
                                        "链接：" + url},
                                null)
                        .setNegativeButton("确定", null)
                        .show();
            }

            @Override
            public void onLoginClick(WebView view, String url) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewLoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCopyCode(WebView view, String code) {
                new AlertDialog.Builder(view.getContext()).setTitle("复制券码")
                        .setMessage("已复制，券码为：" + code)
                        .setPositiveButton("是", null)
                        .setNegativeButton("否", null)
                        .show();
            }

            @Override
            public void onLocalRefresh(WebView view, String data) {
            }
        };
        // onDestroy removes this from CreditActivity.creditCallback only if no other instance has
        // replaced it in the meantime.
        CreditActivity.creditCallback = callback;
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onShareClick(webView, shareUrl, shareThumb, shareTitle, shareSubtitle);
                    }
                }
            });
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void readArguments(Bundle arguments) {
        app = ReaderApplication.getInstance();
        column = (Column) arguments.getSerializable("column");
        // Without a logged-in member the user id stays empty, giving an autologin URL that ends in
        // uid=. The same URL is also stored in CreditActivity.creditUrl.
        String userid = "";
        Account account = app.getAccount();
        if (account != null && account.getMember() != null) {
            userid = account.getMember().getUserid();
        }
        if (arguments != null) {
            url = getString(R.string.app_global_address) + "amuc/api/duiba/autologin?redirect=&uid=" + userid;
            CreditActivity.creditUrl = getString(R.string.app_global_address) + "amuc/api/duiba/autologin?redirect=&uid=" + userid;
        }
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView that handleUrl has dealt with the URL itself; false
            // lets the WebView load it.
            return handleUrl(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            try {
                progressBar.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.GONE);
                error_btn.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Routes a navigation by scheme and path. The current autologin URL is loaded in place, and
     * tel: opens the dialer. http and https URLs go to share, login, a new CreditActivity, an
     * external download or in-place loading. Any other scheme opens a matching app, or returns
     * false when none resolves so the WebView handles it.
     */
    protected boolean handleUrl(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (this.url.equals(url)) {
            // 当前页面，直接打开
            view.loadUrl(url);
            return true;
        }
        // tel: links open the dialer with the number filled in and are not loaded in the page.
        if (url.startsWith("tel:")) {
            // 拨号
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            if ("/client/dbshare".equals(uri.getPath())) {
                // 分享
                String content = uri.getQueryParameter("content");
                if (callback != null && content != null) {
                    // The content parameter holds url|thumb|title|subtitle. For example, a|b|c|d
                    // gives four parts, but a|b|c| gives only three because split drops trailing
                    // empty strings, and the share info is then left unchanged.
                    String[] vs = content.split("\\|");
                    if (vs.length == 4) {
                        setShareInfo(vs[0], vs[1], vs[2], vs[3]);
                        if (shareButton != null) {
                            shareButton.setVisibility(View.VISIBLE);
                            shareButton.setClickable(true);
                        }
                    }
                }
            } else if ("/client/dblogin".equals(uri.getPath())) {
                if (callback != null) {
                    // Posted, so the login callback runs after the current navigation callback
                    // returns.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoginClick(webView, webView.getUrl());
                        }
                    });
                }
            } else {
                // Links containing dbnewopen open in a new CreditActivity with that marker
                // replaced by none; for example, page?dbnewopen becomes page?none.
                if (url.contains("dbnewopen")) {
                    // 新开页面打开
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CreditActivity.class);
                    intent.putExtra("navColor", "#ffffff");//标题栏背景色
                    intent.putExtra("titleColor", "#000000");//标题栏文字颜色
                    intent.putExtra("url", url.replace("dbnewopen", "none"));
                    startActivityForResult(intent, requestCode);
                } else if (url.endsWith(".apk") || url.contains(".apk?")) {
                    // 下载apk
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } else {
                    // 当前页面内直接打开
                    view.loadUrl(url);
                }
            }
        } else {
            PackageManager packageManager = getActivity().getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            // Only activities that match the default category count. With none, returning false
            // leaves the URL to the WebView.
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                startActivity(intent);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the four parts in the order url, thumb, title, subtitle, which is the order in which
     * handleUrl splits them.
     */
    protected void setShareInfo(String shareUrl, String shareThumb, String shareTitle, String shareSubtitle) {
        this.shareUrl = shareUrl;
        this.shareThumb = shareThumb;
        this.shareSubtitle = shareSubtitle;
        this.shareTitle = shareTitle;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MemberEvent.LoginInfoEvent loginInfoEvent) {
        // A login without a member record falls back to the empty-uid URL. Both branches update
        // CreditActivity.creditUrl and reload the WebView with the new URL.
        account = loginInfoEvent.account;
        if (account != null && account.getMember() != null) {
            url = getString(R.string.app_global_address) + "amuc/api/duiba/autologin?redirect=&uid=" + account.getMember().getUserid();
            CreditActivity.creditUrl = getString(R.string.app_global_address) + "amuc/api/duiba/autologin?redirect=&uid=" + account.getMember().getUserid();
            webView.loadUrl(url);
        } else {
            url = getString(R.string.app_global_address) + "amuc/api/duiba/autologin?redirect=&uid=";
            CreditActivity.creditUrl = getString(R.string.app_global_address) + "amuc/api/duiba/autologin?redirect=&uid=";
            webView.loadUrl(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loginout(MemberEvent.LogoutEvent2 logoutEvent2) {
        // Any logout resets both URLs to the empty-uid autologin address and reloads the page.
        url = getString(R.string.app_global_address) + "amuc/api/duiba/autologin?redirect=&uid=";
        CreditActivity.creditUrl = getString(R.string.app_global_address) + "amuc/api/duiba/autologin?redirect=&uid=";
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The static slot is cleared only if it still holds this class's callback. The static
        // callback is then dropped, so the bridge and handleUrl stop calling it.
        if (CreditActivity.creditCallback == callback) {
            CreditActivity.creditCallback = null;
        }
        callback = null;
    }
}
