/*
 * Holds a single ImageView that toggles the shared player. A tap in PLAY pauses it, and any other
 * tap starts it. setPlayState keeps the stored state and the icon in step, and other classes call
 * it to mirror changes they make to the player.
 */
package com.galvovex.product.widget.listvideo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 列表视频底部的播放/暂停按钮，控制VideoPlayerManager的播放器。
 */
public class VideoMediaController extends LinearLayout {

    public enum PlayState {
        PLAY, PAUSE
    }

    private final ImageView playButton;
    private PlayState playState = PlayState.PAUSE;

    public VideoMediaController(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        playButton = new ImageView(context);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice rests only on the stored state, and the state is updated after the
                // manager call.
                if (playState == PlayState.PLAY) {
                    VideoPlayerManager.pauseVideoPlayer();
                    setPlayState(PlayState.PAUSE);
                } else {
                    VideoPlayerManager.start();
                    setPlayState(PlayState.PLAY);
                }
            }
        });
        // The field already defaults to PAUSE, but the button has no image until this call sets
        // the play icon.
        setPlayState(PlayState.PAUSE);
    }

    public void setPlayState(PlayState state) {
        playState = state;
        // The icon shows what a tap will do: a pause icon while playing and a play icon while
        // paused.
        playButton.setImageResource(state == PlayState.PLAY
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
