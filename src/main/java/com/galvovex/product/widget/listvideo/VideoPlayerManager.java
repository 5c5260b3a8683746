/*
 * Lazily creates one static MediaPlayer shared by every list video. start and pause do nothing
 * while none exists. releaseAll frees it so that the next getMediaPlayer builds a fresh one.
 */
package com.galvovex.product.widget.listvideo;

import android.media.MediaPlayer;

/**
 * 列表视频共用的一个MediaPlayer：同一时间只有一个视频在播。
 */
public class VideoPlayerManager {

    private static MediaPlayer mediaPlayer;

    public static MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public static void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public static void pauseVideoPlayer() {
        // Pausing only while playing avoids calling pause in a state the player does not allow.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 释放播放器，下次getMediaPlayer()重新创建。
     */
    public static void releaseAll() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
