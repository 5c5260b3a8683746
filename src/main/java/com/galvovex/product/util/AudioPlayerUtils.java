/*
 * Holds one shared static MediaPlayer. play releases any current player, then prepares the new URL
 * asynchronously and starts it once preparation finishes. pause, resume and stop do nothing when
 * no player exists.
 */
package com.galvovex.product.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 音频播放：同一时间只放一个，新的播放先停掉旧的
 */
public class AudioPlayerUtils {

    private static MediaPlayer player;

    public static void play(String url, MediaPlayer.OnCompletionListener listener) {
        // Stopping first frees the previous player's native resources before the static reference
        // is overwritten.
        stop();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(listener);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // If the data source cannot be set or preparing fails to start, the new player is
            // released and the reference cleared, so later pause and resume calls do nothing.
            stop();
        }
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public static void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    /**
     * release makes the player unusable, so the reference is nulled to stop pause and resume from
     * touching it.
     */
    public static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
