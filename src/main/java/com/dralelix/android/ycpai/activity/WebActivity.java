/*
 * In-app browser for one page. initView reads the address from the "url" intent extra and wires
 * the back icon to close the screen. doBusiness then enables JavaScript, exposes this activity to
 * page scripts as "newsdetail" on API 17 and above, and loads the address. A WebViewClient keeps
 * later navigation inside the same WebView, and a link whose address contains "joinAndQQ" closes
 * the screen and hands off to the QQ app through joinQQGroup.
 */
package com.dralelix.android.ycpai.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;

/**
 * WebView类
 */
public class WebActivity extends BaseActivity {
    /**
     * Starts empty but is overwritten with the extra, which is null when the caller set no "url";
     * doBusiness loads whatever is here, so it relies on initView having run first.
     */
    private String url = "";
    private ImageView backIv;
    private ImageView rightIv;
    private TextView titleTv;
    private WebView contentWv;

    @Override
    public int bindLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(View view) {
        setImmerseLayout(findViewById(R.id.rl_web_top));
        backIv = (ImageView) findViewById(R.id.iv_left);
        rightIv = (ImageView) findViewById(R.id.iv_right);
        contentWv = (WebView) findViewById(R.id.wv_to);
        rightIv.setVisibility(View.GONE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null){
            url = getIntent().getStringExtra("url");
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void doBusiness(Context mContext, Bundle savedInstanceState) {
        WebSettings webSettings = contentWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        contentWv.setWebChromeClient(new WebChromeClient());
        webSettings.setDefaultTextEncodingName("UTF-8");
        // The interface is only registered on API 17 (JELLY_BEAN_MR1) and newer; older devices
        // load the page without the "newsdetail" object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            contentWv.addJavascriptInterface(this, "newsdetail");
        }
        contentWv.loadUrl(url);
        contentWv.setWebViewClient(new WebViewClient(){
                                              @Override
                                              public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                  // Loads the clicked address in this view and returns
                                                  // true so no other app takes the navigation; the
                                                  // joinAndQQ check runs after that load has started.
                                                  view.loadUrl(url);
                                                  //假如是有联系我们按钮的页面，则实现联系我们功能
                                                  if (url != null && url.contains("joinAndQQ")) {
                                                      finish();
                                                      joinQQGroup();
                                                  }
                                                  return true;
                                              }
                                          }
        );
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    /****************
     * 发起添加群流程
     *
     * @return 如果返回false，代表手机未安装QQ或者QQ版本不支持
     ****************/
    public boolean joinQQGroup() {
        // Fires an implicit intent on the mqqopensdkapi scheme; if no installed app handles it,
        // startActivity throws and false is returned.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DU7ciQXl_XfdR0NYqOv8ms6dUFYLRWo43"));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }
}
