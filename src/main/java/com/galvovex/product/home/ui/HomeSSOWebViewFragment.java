/*
 * Hosts a WebView whose pages are opened through an SSO simple-login URL that wraps the target URL
 * with the user's token and uid. The first time the fragment becomes visible it registers with
 * EventBus and loads that wrapped URL; sticky logout and login events later rebuild it without or
 * with the account. SsoWebViewClient intercepts navigation: .apk links go to the system, links
 * containing "redirect.app" keep their query in loginParams and lead to the SSO login URL (at once
 * if logged in, otherwise after NewLoginActivity and a login event), and other http or https links
 * load in the same view. The back button walks WebView history and hides when there is none.
 */
package com.galvovex.product.home.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.WebViewBaseFragment;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSSOWebViewFragment extends WebViewBaseFragment {
    private String baseUrl;

    private int attId = 0;
    private String currentUrl;
    private final String logTag = HomeSSOWebViewFragment.class.getSimpleName();
    /**
     * Query string, from the '?' on, of the last intercepted redirect.app link; while it is
     * non-blank a login event loads the SSO login URL instead of the simple-login URL.
     */
    String loginParams = "";

    @Bind(R.id.url)
    TextView urlText;
    @Bind(R.id.fl_home_webview)
    FrameLayout flHomeWebview;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.imgbtn_webview_back)
    ImageButton imgbtnWebviewBack;

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        baseUrl = savedInstanceState.getString("url");
        attId = savedInstanceState.containsKey("thisAttID")?savedInstanceState.getInt("thisAttID"):0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_webview_fragment;
    }

    @Override
    public void showLoading() {
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showException(String message) {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        // Registering before currentUrl is set means a sticky login event delivered during
        // registration finds currentUrl blank and loads nothing; the load below then uses the
        // current account.
        EventBus.getDefault().register(this);

        Account account = getAccount();
        currentUrl = buildSsoUrl(baseUrl, account);
        webView.loadUrl(currentUrl);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        webView.setWebViewClient(new SsoWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        flHomeWebview.addView(webView);
    }

    @OnClick({R.id.imgbtn_webview_back})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgbtn_webview_back:
                // When there is no history left the tap only hides the button.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar stays visible for every progress value below 100.
            if (newProgress == 100) {
                proNewslist.setVisibility(View.GONE);
            } else {
                proNewslist.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loginout(MemberEvent.LogoutEvent2 loginInfo) {
        // Clearing history first keeps the back button from returning to pages loaded under the
        // previous login.
        webView.clearHistory();
        currentUrl = buildSsoUrl(baseUrl, null);
        webView.loadUrl(currentUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(MemberEvent.LoginInfoEvent loginInfoEvent) {

        // Without pending redirect parameters the simple-login URL is rebuilt with the new
        // account, but only once a page has been loaded.
        if(StringUtils.isBlank(loginParams)){
            if(!StringUtils.isBlank(currentUrl)){
                currentUrl = buildSsoUrl(baseUrl, loginInfoEvent.account);
                webView.loadUrl(currentUrl);
            }
        }else{
            loadLoginUrl(loginInfoEvent.account);
        }

    }

    private void loadLoginUrl(Account account) {

        if(! StringUtils.isBlank(loginParams)){

            // loginParams already starts with '?', so the token, devid and uid follow as extra
            // query parameters; account and its member must be non-null here.
            String loginUrl = "http://203.0.113.10:8080/sso/login"+loginParams+"&token="+account.getMember().getToken()+
                    "&devid="+app.cityName+"&uid="+account.getMember().getUid();
            currentUrl = loginUrl;
            webView.loadUrl(currentUrl);
        }
        // Cleared after every call, so the next login event takes the simple-login path.
        loginParams = null;
    }

    private class SsoWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every intercepted URL is recorded and shown in urlText before deciding how to handle
            // it.
            currentUrl = url;
            urlText.setText(currentUrl);

            Log.i(logTag, logTag + "-shouldOverrideUrlLoading-url-" + currentUrl);
            if (currentUrl.endsWith(".apk")) {
                Uri uri = Uri.parse(currentUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if(currentUrl.contains("redirect.app")){
                // Keeps everything from the '?' on, including the '?', for loadLoginUrl to append.
                loginParams = currentUrl.substring(currentUrl.indexOf("?"));

                if(ReaderApplication.isLoggedIn){
                    loadLoginUrl(getAccount());
                }else{
                    Intent loginIntent = new Intent(getActivity(), NewLoginActivity.class);
                    startActivity(loginIntent);
                }
            } else if (currentUrl.startsWith("http://") || currentUrl.startsWith("https://")) {
                webView.loadUrl(currentUrl);
            }
            // Returning true stops the WebView from loading the URL itself; URLs with other
            // schemes are therefore dropped.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after each page load, so the back button appears as soon as there is history.
            imgbtnWebviewBack.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Wraps the target url in the SSO simple-login url, passing the user's token and uid when logged in.
    private String buildSsoUrl(String url,  Account account) {

        String token = "";
        String uid = "";
        // A null account, as on logout, leaves token and uid as empty strings in the URL.
        if(account!=null){
            token = account.getMember().getToken();
            uid = account.getMember().getUid();
        }

        // Uri.encode keeps the target URL's own '?', '&' and '=' inside the redirectUrl value
        // instead of splitting the outer query.
        String ssoUrl = "http://203.0.113.10:8080/sso/simpleLogin?code=wz" +
                "&devid=" + app.cityName +
                "&token=" + token +
                "&uid=" + uid +
                "&redirectUrl=" + Uri.encode(url);
        Log.i(logTag, "simpleLogin redirectUrl=" + url);
        return ssoUrl;
    }

}
