/*
 * Plays a video through an SDK video view. initView creates the view and puts it in a 16:9 area of
 * the container. initData reads a VideoEntity from the launching intent and hands its two ids to
 * the view as the data source, and a state listener starts playback when the view reports one
 * given state. Lifecycle and configuration callbacks are forwarded to the video view, the close
 * button hides in landscape and shows in portrait, and tapping it finishes the activity.
 */
package com.dralelix.android.ycpai.activity.live;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.skin.videoview.vod.UIVodVideoView;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.model.VideoEntity;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.letv.VideoLayoutParams;

/**
 * 直播界面
 */
public class LivePlayActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra key: initData reads the value under it as a VideoEntity and calls toString on
     * it, so the launching intent must carry that extra.
     */
    public static String EXTRA_VIDEO_ENTITY = "videoEntity";
    @Bind(R.id.activity_live_play)
    RelativeLayout livePlayLayout;
    @Bind(R.id.rl_live_play_videoContainer)
    RelativeLayout videoContainer;
    @Bind(R.id.iv_live_play_close)
    ImageView closeButton;

    /**
     * Set once in initView; every other method reaches the player only through this interface.
     */
    private IMediaDataVideoView videoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_play;
    }

    @Override
    public void initView(View view) {
        // 半透明窗口格式，播放时保持屏幕常亮
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        UIVodVideoView uiVodVideoView = new UIVodVideoView(this);
        videoView = uiVodVideoView;
        // Sizes the player from a 16 by 9 aspect ratio through VideoLayoutParams.
        videoContainer.addView((View) videoView, VideoLayoutParams.createAspectLayoutParams(this, 16, 9));
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        VideoEntity videoEntity = (VideoEntity) this.getIntent().getSerializableExtra(EXTRA_VIDEO_ENTITY);
        CommonLog.logDebug(getClass(), "videoEntity:" + videoEntity.toString());
        Bundle bundle = new Bundle();
        // setDataSource reads this bundle, with the entity's uu and vu stored under uuid and vuid.
        bundle.putInt("playMode", 10000);
        bundle.putString("uuid", videoEntity.getUu());
        bundle.putString("vuid", videoEntity.getVu());

        videoView.setDataSource(bundle);
        // After this call, every state the view reports goes through handleStateResult.
        videoView.setVideoViewListener(videoViewListener);
    }

    /**
     * Only one state code triggers an action; every other code is ignored, and the bundle is never
     * read.
     */
    private void handleStateResult(int state, Bundle bundle) {
        switch (state) {
            // 状态码 208 时开始播放
            case 208:
                if (videoView != null)
                    videoView.onStart();
                break;
            default:
                break;
        }
    }

    // 视频状态监听器
    VideoViewListener videoViewListener = new VideoViewListener() {
        @Override
        public void onStateResult(int state, Bundle bundle) {
            handleStateResult(state, bundle);
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoView != null)
            videoView.onConfigurationChanged(newConfig);
        // Orientations other than landscape or portrait leave the button's visibility unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            closeButton.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        videoView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null)
            videoView.onResume();
    }

    @Override
    public void initListeners() {
        videoView.onResume();

    }

    @Override
    public void initOthers() {
        if (videoView != null)
            videoView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the close button's id is handled; clicks on other views get nothing beyond the base
        // class call.
        switch (v.getId()) {
            case R.id.iv_live_play_close:
                finish();
                break;
            default:
                break;
        }

    }
}
