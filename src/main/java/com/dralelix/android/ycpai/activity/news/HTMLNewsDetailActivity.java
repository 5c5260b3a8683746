package com.dralelix.android.ycpai.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.model.NewsDetail;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.net.NewHotNetUtil;

/**
 * Loads the news detail first, then opens its web URL in the WebView.
 */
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

    String webUrl;
    private boolean fromJpushNeedToMain;
    String pageTitle;
    NewsDetail newsDetail;          //新闻详情数据
    NewsDetail.NewsEntity news;     //详情中的新闻数据，用于分享
    /**
     * Share stays off until the detail enables it. reloadEnabled is never reassigned, so refresh
     * is always shown.
     */
    boolean shareEnabled = false;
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
        // A missing id falls back to 0, which is still requested.
        int contentId = getIntent().getIntExtra("contentId", 0);
        NewHotNetUtil.loadNewsDetail(contentId, handler);

    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with webView.onPause in onPause.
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

    public Handler handler = new HTMLNewsDetailActivity$1(this);

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_html_news_detail_back:
                finish();
                break;
            //点击刷新按钮，重新加载页面
            case R.id.iv_html_news_detail_refresh:
                // webUrl stays null until the detail has loaded.
                webView.loadUrl(webUrl);
                break;
            case R.id.iv_html_news_detail_share:

                // Share needs a page title from the WebView and the loaded news entity. Until both
                // exist, a tap does nothing.
                if (CommonUtil.isNotEmpty(pageTitle) && news != null) {
                    CommonUsePopupWindow.getInstance(HTMLNewsDetailActivity.this)
                            .showShareMenu(rlBottom, webUrl, pageTitle, news.getSummary(), "", Constants.KitShareType.KIT_HTML, getWindowManager());
                }
                break;
            default:
                break;
        }
    }
}
