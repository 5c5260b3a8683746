/*
 * Plays one video from the "url" argument in a VideoView, starting and looping it once prepared
 * and hiding the loading layout at that point. readArguments must run before initViews, because
 * initViews passes videoUri to the VideoView, reports the play-video task and links a
 * MediaControllerView to it. onPause pauses and onDestroy stops the same VideoView.
 */
package com.galvovex.product.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.view.MediaControllerView;

public class VideoViewActivity extends BaseActivity{

    @Bind(R.id.show_video_view)
    VideoView showVideoView;
    @Bind(R.id.layout_loading_video)
    LinearLayout layoutLoadingVideo;
    private Uri videoUri;
    private MediaControllerView mediaController;


    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void readArguments(Bundle args) {
        // videoUri is only read in initViews, so it must be set before then.
        videoUri = Uri.parse(args.getString("url"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_view_activity;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        // The play-video task is submitted as soon as the views are built, before preparation has
        // finished or succeeded.
        app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.PLAYAVIDEO);
        //手机端，使用MediaController作为videoView的控制条
        TextView adView = new TextView(context);
        adView.setBackgroundResource(R.color.white);
        adView.setText("video");
        adView.setTextColor(getResources().getColor(R.color.gray));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        adView.setLayoutParams(params);

        // The controller and the VideoView are linked both ways: setMediaController lets the
        // VideoView show the controller, and setMediaPlayer lets the controller drive the
        // VideoView.
        mediaController = new MediaControllerView(this);

        mediaController.setAnchorView(adView);
        showVideoView.setVideoURI(videoUri); // 设置视频片路径
        showVideoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(showVideoView);
        showVideoView.requestFocus();

        //设置当视频文件准备好后触发的事件
        showVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is turned on once playback starts, so the clip repeats until the screen
                // pauses or is destroyed.
                mp.start(); //开始播放
                mp.setLooping(true);
                // The loading layout is hidden only here, so it stays visible until preparation
                // completes.
                layoutLoadingVideo.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getTitleText() {
        return "视频播放";
    }




    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is logged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i(logTag, "触摸屏幕");
        }

        // Returning false leaves every touch unconsumed.
        return false;
    }

    @Override
    public void onPause() {
        Log.d(logTag, "onPause");
        // Playback is paused before the base class handles onPause.
        showVideoView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.d(logTag, "onDestroy");
        super.onDestroy();
        // stopPlayback runs after super.onDestroy.
        showVideoView.stopPlayback();
        showVideoView.destroyDrawingCache();
    }

}
