/*
 * Stand-in for the LeCloud player skin (com.lecloud.skin; no registry serves it): a plain view that
 * plays nothing. Once a data source is set it reports the state the setting
 * -Dlecloud.state (default 208, prepared) names, with the data source as the bundle, and then shows
 * which state the app drove it into.
 */
package com.lecloud.skin.videoview.vod;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;

public class UIVodVideoView extends TextView implements IMediaDataVideoView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoViewListener listener;
    private Bundle dataSource;
    private boolean started;

    public UIVodVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setDataSource(final Bundle bundle) {
        dataSource = bundle;
        setText("vuid " + bundle.getString("vuid"));
        // 与真实SDK一样异步回报状态，所以之后才设的监听器也能收到
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && dataSource == bundle) {
                    listener.onStateResult(Integer.getInteger("lecloud.state", 208), bundle);
                }
            }
        });
    }

    @Override
    public void setVideoViewListener(VideoViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        started = true;
        setText("播放中");
    }

    @Override
    public void onResume() {
        if (started) {
            setText("播放中");
        }
    }

    @Override
    public void onPause() {
        if (started) {
            setText("已暂停");
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        dataSource = null;
        started = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
