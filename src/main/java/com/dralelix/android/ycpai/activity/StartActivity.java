/*
 * Shows the splash screen for three seconds and then decides where to go. After the delay,
 * messageHandler checks the guide preference. On a first launch it opens IntroduceActivity;
 * otherwise it requests an advertisement through CommonNetUtil, passing messageHandler so the
 * reply comes back as a message. Message 53 carries an Advertisement whose image and link URLs go
 * to AdActivity, and 54 leads straight to MainActivity. Each of these routes finishes this
 * activity.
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

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.model.Advertisement;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.net.CommonNetUtil;

public class StartActivity extends BaseActivity {

    @Bind(R.id.iv_start_pic)
    ImageView startPicView;
    /**
     * Delay in seconds, multiplied by 1000 for postDelayed, so 3 gives 3000 ms.
     */
    private int countdownSeconds = 3;// 3秒倒计时
    Advertisement advertisement;

    public static final int MSG_START_COUNTDOWN_END = 1;

    private Handler countdownHandler = new Handler();

    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_COUNTDOWN_END:
                    // The default of true treats a device with no stored value as a first launch.
                    // IntroduceActivity writes false when its guide ends.
                    if (SharedPreferencesUtils.getBoolean2(StartActivity.this, "guide", "isFirstStart", true)) {
                        startActivity(new Intent(StartActivity.this, IntroduceActivity.class));
                        finish();
                    } else {

                        CommonLog.logDebug(getClass(), "倒计时结束，不是第一次打开应用，开启广告请求");
                        // The handler is passed so the network code can post its result here,
                        // where the cases below handle it.
                        CommonNetUtil.getAdvertisement(messageHandler);
                    }
                    break;
                case 53://获取广告数据成功
                    // msg.obj is cast to Advertisement, and the ad screen receives only its image
                    // and link URLs.
                    advertisement = (Advertisement) msg.obj;
                    CommonLog.logDebug(getClass(), "获取广告数据成功，开启广告页");
                    Intent intent = new Intent(StartActivity.this, AdActivity.class);
                    intent.putExtra("advertisementImgUrl", advertisement.getAdvertisementImgUrl());
                    intent.putExtra("advertisementLinkUrl", advertisement.getAdvertisementLinkUrl());
                    startActivity(intent);
                    finish();
                    break;
                case 54:
                    startMainActivity();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Scheduled by initData. It only posts MSG_START_COUNTDOWN_END, so the routing decision runs
     * in messageHandler.
     */
    private Runnable countdownRunnable = new Runnable() {

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = MSG_START_COUNTDOWN_END;
            messageHandler.sendMessage(msg);

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initView(View view) {
        setImmerseLayoutNoPadding(startPicView);
    }

    @Override
    public void initData(Context mContext, Bundle savedInstanceState) {
        // 设置倒计时
        countdownHandler.postDelayed(countdownRunnable, countdownSeconds * 1000); // 延迟3秒发送Message
    }

    @Override
    public void initListeners() {

        // Reports the resume to the JPush SDK, paired with JPushInterface.onPause in onPause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void initOthers() {
        // Drops any countdown still queued on countdownHandler.
        countdownHandler.removeCallbacks(countdownRunnable);
    }

    final void startMainActivity() {
        startActivity(new Intent(StartActivity.this, MainActivity.class));
        finish();
    }

    /*
     * 屏蔽物理返回按钮
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes every key-up, not only back, so none reaches Activity's default handling.
        return true;
    }

}
