/*
 * Layout that owns one MediaPlayer, created along with the view. release frees it, after which
 * that MediaPlayer object can no longer play.
 */
package com.galvovex.product.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 文章详情里的音频播放条，player是它的播放器。
 */
public class MyAudioPlayerView extends LinearLayout {

    public MediaPlayer player = new MediaPlayer();

    public MyAudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 释放播放器，页面销毁时调用。
     */
    public void release() {
        player.release();
    }
}
