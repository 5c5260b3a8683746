/*
 * Shows an advertisement image for four seconds, then opens the main screen. initData sets a
 * default picture, loads the ad image over it and schedules countdownRunnable. When the runnable
 * fires, it posts MSG_AD_TIMEOUT to messageHandler, which opens MainActivity. If a link URL is
 * present, tapping the image cancels the countdown and opens the link in the web browser instead.
 * Tapping the time text cancels the countdown and skips straight to the main screen.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.WebBrowserActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.utils.CommonUtil;

public class AdActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_ad_pic)
    ImageView adPicView;
    @Bind(R.id.tv_ad_time)
    TextView adTimeView;
    /**
     * Delay in seconds, multiplied by 1000 for postDelayed, so 4 gives 4000 ms.
     */
    private int countdownSeconds = 4;// 4秒后跳转到主界面
    public static final int MSG_AD_TIMEOUT = 1;// 倒计时结束
    private String adImageUrl;//广告图片地址
    private String adLinkUrl;//广告链接地址
    /**
     * Only schedules and cancels countdownRunnable; the timeout itself is delivered through
     * messageHandler.
     */
    Handler countdownHandler = new Handler();
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AD_TIMEOUT:// 超时，跳转到主界面
                    countdownHandler.removeCallbacks(countdownRunnable);
                    startMainActivity();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Turns the delayed tick into an MSG_AD_TIMEOUT message, so the timeout is handled in
     * messageHandler's switch.
     */
    Runnable countdownRunnable = new Runnable() {

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = MSG_AD_TIMEOUT;
            messageHandler.sendMessage(msg);

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    public void initView(View view) {
        setImmerseLayoutNoPadding(adPicView);
    }

    @Override
    public void initData(Context mContext, Bundle savedInstanceState) {
        Intent intent = getIntent();
        adImageUrl = intent.getStringExtra("advertisementImgUrl");
        adLinkUrl = intent.getStringExtra("advertisementLinkUrl");
        // The bundled start picture stays visible until the image loader replaces it with the ad
        // image.
        adPicView.setImageResource(R.mipmap.pic_start);
        MApplication.getImageLoader().displayImage(adImageUrl, adPicView);
        countdownHandler.postDelayed(countdownRunnable, countdownSeconds * 1000);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initOthers() {
        // Drops any countdown still queued on countdownHandler.
        countdownHandler.removeCallbacks(countdownRunnable);
    }

    /**
     * 广告界面点击click事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_ad_pic:
                // With no link URL the tap does nothing and the countdown keeps running.
                if (CommonUtil.isNotEmpty(adLinkUrl)) {
                    // Cancelled before leaving, so the timeout does not also open MainActivity.
                    countdownHandler.removeCallbacks(countdownRunnable);
                    Intent intent = new Intent(AdActivity.this, WebBrowserActivity.class);
                    intent.putExtra("url", adLinkUrl);
                    intent.putExtra("webbrowserType", "advertisement");
                    startActivity(intent);
                    // Finishing removes the ad from the back stack, so going back from the browser
                    // does not return here.
                    AdActivity.this.finish();
                }
                break;
            case R.id.tv_ad_time:
                countdownHandler.removeCallbacks(countdownRunnable);
                startMainActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Opens MainActivity and finishes this activity so it is not left in the back stack.
     */
    final void startMainActivity() {
        startActivity(new Intent(AdActivity.this, MainActivity.class));
        finish();
    }


    /**
     * Returns true for every key, so Activity's default back handling in onKeyUp never runs and
     * the back key cannot dismiss the ad.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }

}
