/*
 * Shows a web page in a WebView whose title bar text follows the page title. initView reads the
 * URL and a type flag from the launching intent, and initData then loads that URL, so initView
 * must run first or pageUrl is still empty. For the advertisement type, a refresh button reloads
 * the same URL. Leaving by the back key or the left button opens the main or introduction screen
 * depending on a stored first-start flag. Other types just finish with RESULT_OK.
 */
package com.dralelix.android.ycpai.activity.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.IntroduceActivity;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;

/**
 * 公用浏览器的activity
 */
public class WebBrowserActivity extends BaseActivity {
    //广告webBrowser类型
    public static final String ADVERTISEMENT_TYPE = "advertisement";

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.pb_left)
    ProgressBar pbLeft;
    @Bind(R.id.tv_main_title)
    TextView tvMainTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.rl_web_browser_top)
    RelativeLayout rlWebBrowserTop;
    @Bind(R.id.wv_web_browser)
    WebView wvWebBrowser;
    @Bind(R.id.rl_web_browser_root)
    RelativeLayout rlWebBrowserRoot;


    /**
     * Set only in initView from the "url" extra; initData loads it and the refresh button reloads
     * it, so it keeps the first page's address and not later links.
     */
    private String pageUrl = "";// 加载的网址
    /**
     * Only the exact value ADVERTISEMENT_TYPE changes behaviour; null or any other value gets the
     * plain browser with the right button hidden.
     */
    private String browserType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    @Override
    public void initView(View view) {
        //状态栏沉浸
        setImmerseLayout(rlWebBrowserTop);
        Intent intent = getIntent();
        if (intent != null) {
            pageUrl = intent.getStringExtra("url");
            browserType = intent.getStringExtra("webbrowserType");
            if (CommonUtil.isNotEmpty(browserType) && ADVERTISEMENT_TYPE.equals(browserType)) {
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(R.mipmap.btn_refresh_white);
            } else {
                ivRight.setVisibility(View.GONE);
            }
        }
    }


    @SuppressLint("JavascriptInterface")
    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        WebSettings ws = wvWebBrowser.getSettings();
        ws.setJavaScriptEnabled(true);
        wvWebBrowser.setWebChromeClient(new WebChromeClient());
        ws.setDefaultTextEncodingName("UTF-8");
        wvWebBrowser.loadUrl(pageUrl);
        // Each link click is loaded in this same WebView, and returning true tells the WebView
        // that the override has handled it.
        wvWebBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // The load has already started before this check, so a matching link begins
                // loading, then the activity finishes and hands off to openQqGroup.
                if(url != null && url.contains("joinAndQQ")) {
                    finish();
                    openQqGroup();
                }
                return true;
            }
        });
        // This client replaces the plain one set earlier and copies each received page title into
        // the title bar.
        wvWebBrowser.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvMainTitle.setText(title);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity, so its page processing
        // stops while the screen is hidden.
        wvWebBrowser.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wvWebBrowser.onResume();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initOthers() {

    }

    /**
     * 发起添加QQ群流程
     *
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     */
    public boolean openQqGroup() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DQQ_GROUP_KEY"));
        // startActivity throws when no installed app handles the URI, and the catch turns that
        // into false instead of a crash.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 强制重写返回键功能
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. For an advertisement page the stored "isFirstStart"
        // flag defaults to true, so a missing value opens IntroduceActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            //如果是广告类型，则判断传递退出参数
            if (CommonUtil.isNotEmpty(browserType) && ADVERTISEMENT_TYPE.equals(browserType)) {
                if (!SharedPreferencesUtils.getBoolean2(this, "guide", "isFirstStart", true)) {
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    startActivity(new Intent(this, IntroduceActivity.class));
                }
            }
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }


    @OnClick({R.id.iv_left, R.id.iv_right})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // This is the same exit path as the back key, so the two must be changed together.
            case R.id.iv_left://左返回按钮
                setResult(RESULT_OK);
                //如果是广告类型，则判断传递退出参数
                if (CommonUtil.isNotEmpty(browserType) && ADVERTISEMENT_TYPE.equals(browserType)) {
                    if (!SharedPreferencesUtils.getBoolean2(this, "guide", "isFirstStart", true)) {
                        startActivity(new Intent(this, MainActivity.class));
                    } else {
                        startActivity(new Intent(this, IntroduceActivity.class));
                    }
                }
                finish();
                break;
            case R.id.iv_right://重新加载
                // This reloads the original pageUrl rather than the current page, because link
                // clicks never update that field.
                wvWebBrowser.loadUrl(pageUrl);
                break;
            default:
                break;
        }
    }
}
