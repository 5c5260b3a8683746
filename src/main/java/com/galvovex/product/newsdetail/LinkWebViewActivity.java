package com.galvovex.product.newsdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.share.ShareHelper;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.ReadRecordManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 链接的WebView
 */

public class LinkWebViewActivity extends BaseActivity {
    private String title;
    private String url;
    private String fullNodeName;
    private int newsId;
    private String isHasShare, imageUrl, shareUrl, shareContent,uid;
    private boolean isShowTop,isShowShare;
    private Column column;

    /**
     * Created in initViews rather than inflated, so it stays null when initViews returns early for
     * login; initData and onDestroy check for that.
     */
    private WebView webView;
    private String TAG = "LinkWebViewActivity";

    @Bind(R.id.view_top)
    LinearLayout viewTopLayout;
    @Bind(R.id.webview_bottomLayout)
    RelativeLayout bottomLayout;
    @Bind(R.id.fl_web_view)
    FrameLayout flWebView;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.img_share)
    ImageView imgShare;

    @OnClick({R.id.img_back, R.id.img_close, R.id.img_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                if(webView.canGoBack()){
                    webView.goBack();
                }else{
                    finish();
                }
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.img_share:
                share();
                break;
        }
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Missing strings come back null and a missing theNewsID comes back as 0, which is then
        // what shareTo records as the news id.
        url = bundle.getString("URL");
        title = bundle.getString("title");
        newsId = bundle.getInt("theNewsID");
        imageUrl= bundle.getString("imageUrl");
        fullNodeName= bundle.getString("fullNodeName");
        isHasShare = bundle.getString("isHasShare");
        isShowShare = bundle.getBoolean("isShowShare");
        isShowTop = bundle.getBoolean("isShowTop");
        shareUrl = bundle.getString("shareUrl");
        uid = bundle.getString("uid");
        column = (Column) bundle.getSerializable("column");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.link_webview_activity;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        if (column != null && !StringUtils.isBlank(column.getColumnName())) {
            return column.getColumnName().contains("") ? "" : column.getColumnName();
        } else {
            return title;
        }
    }
    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        // Only vote pages get a user id, and it is concatenated with no separator, so the url must
        // already end where the id belongs, for example with uid=.
        if(!StringUtils.isBlank(url) && url.contains("vote.html?")){
            if(!StringUtils.isBlank(uid)){
                //拼接uid地址
                url += uid;
            }else{
                //uid 为空判断vType是否为 0
                String temp = "vType=";
                String temp1= "&uid";
                // vType is the text between the last vType= and the last &uid, or null when either
                // is absent or &uid comes first. For a query ending vType=0&uid= this gives 0.
                int typeStart = url.lastIndexOf(temp);
                int typeEnd = url.lastIndexOf(temp1);
                String vType = (typeStart >= 0 && typeEnd >= typeStart + temp.length())
                        ? url.substring(typeStart + temp.length(), typeEnd) : null;
                // With vType 0 a logged-out user is sent to login and this screen closes,
                // returning before the WebView exists.
                if(vType != null &&  vType.equals("0")){
                    //登录投票 未登录 需要设置为登录
                    if (!ReaderApplication.isLoggedIn){
                        Toast.makeText(context,"请登录后再进行投票",Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, NewLoginActivity.class));
                        finish();
                        return;
                    }else{
                        Account account = ReaderApplication.getInstance().getAccount();
                        // If the account or its member is missing, the url loads without an id.
                        if(account != null && account.getMember() != null){
                            uid = account.getMember().getUserid();
                            url+= uid;//修改url
                        }
                    }
                }
            }
        }
        if (isShowTop){
            viewTopLayout.setVisibility(View.VISIBLE);
        }else{
            viewTopLayout.setVisibility(View.GONE);
        }

        if (isHasShare != null && isHasShare.equals("false")) {
            imgShare.setVisibility(View.GONE);
        }else
            imgShare.setVisibility(View.VISIBLE);

        imgClose.setVisibility(View.VISIBLE);

        if (isShowShare){
            bottomLayout.setVisibility(View.VISIBLE);
        }else{
            bottomLayout.setVisibility(View.GONE);
        }

        webView = new WebView(this);
        flWebView.addView(webView);
        setupWebSettings();
    }

    @Override
    protected void initData() {
        Log.i(TAG, TAG + "-url-:" + url);
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void setupWebSettings() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // setMediaPlaybackRequiresUserGesture is only called when DensityUtil.supportsNewApi() is
        // true, because the method does not exist on older API levels; it lets page media start
        // without a tap.
        if (DensityUtil.supportsNewApi())
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new LinkWebClient());
        webView.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Share taps are enabled again each time the screen returns, and the WebView resumes what
        // onPause paused.
        imgShare.setClickable(true);
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from flWebView before destroy, since a WebView should not be
        // destroyed while still in the view hierarchy; clearCache(true) also removes its disk
        // cache.
        super.onDestroy();
        if (flWebView != null) {
            flWebView.removeAllViews();
        }
        flWebView.destroyDrawingCache();
        if (webView == null) {
            return;
        }
        webView.destroyDrawingCache();
        webView.clearCache(true);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        System.gc();
    }

    public void share() {
        shareTo(null);
    }

    public void shareTo(String tasks) {
        ActionRecorder.getInstance(context).recordShare(""+newsId, fullNodeName);
        ReadRecordManager.getInstance(context).recordShare(""+newsId, fullNodeName);
        ShareHelper.getInstance(context).share(title, shareContent, "", imageUrl, shareUrl,tasks);
    }

    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Any progress below 100 shows the bar again, so it returns for each new page and
            // hides once a load reaches 100.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    private class LinkWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Because this always returns true, the WebView never follows a link on its own: http
            // and https links are loaded again explicitly, and links with other schemes are
            // dropped.
            Log.i(TAG, TAG + "-shouldOverrideUrlLoading-url-" +url);

            if (url.contains("jihuochenggong:///")) {
                finish();
            } else if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }else if (url.contains("share://")) {
                //解析参数
                try {
                    // The url is decoded twice, so a link that was encoded twice comes out plain.
                    // url is the method parameter here, so the platform checks below see the
                    // decoded text.
                    url = URLDecoder.decode(URLDecoder.decode(url, "utf-8"), "utf-8");
                    // After splitting on &, fields are read by position: 0 title, 1 image url, 2
                    // content, 3 share url. Each piece is split at its first =, so a value may
                    // contain more = signs. With only two pieces, only title changes, because
                    // content is read before image.
                    String params[] = url.split("&");
                    String titleParams[] = params[0].split("=", 2);
                    title = titleParams[1];
                    String contentParams[] = params[2].split("=", 2);
                    shareContent = contentParams[1];
                    String imageUrlParams[] = params[1].split("=", 2);
                    imageUrl = imageUrlParams[1];
                    String shareUrlParams[] = params[3].split("=", 2);
                    shareUrl = shareUrlParams[1];

                } catch (UnsupportedEncodingException | ArrayIndexOutOfBoundsException e) {
                    // a parameter the link leaves out keeps the page's value
                    e.printStackTrace();
                }
                if(url.contains("wechatmoments")){
                    shareTo(WechatMoments.NAME);
                }else if(url.contains("wechat")){
                    shareTo(Wechat.NAME);
                }else if(url.contains("qzone")){
                    shareTo(QQ.NAME);
                }else if(url.contains("qqspace")){
                    shareTo(QZone.NAME);
                }
            } else {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    webView.loadUrl(url);
                }
            }
            return true;
        }
    }

    @Override
    public boolean onFlingRight(float moveX, float moveY) {
        return false;
    }

}
