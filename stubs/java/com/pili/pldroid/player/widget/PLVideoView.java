/*
 * Stand-in for PLDroidPlayer's PLVideoView (vendor jar, not served): a plain player view with no
 * decoder. start() on a set path "plays" a live stream: the buffering indicator and the cover go
 * away and the prepared and rendering-start callbacks come. With the system property
 * "stub.pldroid" set to "error" the stream fails instead, with the SDK's I/O error (-3).
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;

/**
 * Unlike the real view, the completion and video-frame listeners are stored but never called here,
 * so end-of-stream and frame handlers get no calls.
 */
public class PLVideoView extends FrameLayout {

    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final int ERROR_CODE_IO_ERROR = -3;

    private String videoPath;
    private boolean playing;
    private View bufferingIndicator;
    private View coverView;
    private PLOnPreparedListener onPreparedListener;
    private PLOnInfoListener onInfoListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;
    private PLOnVideoFrameListener onVideoFrameListener;

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        videoPath = path;
        playing = false;
        show(bufferingIndicator, true);
    }

    public void start() {
        if (videoPath == null || playing) {
            return;
        }
        playing = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (!playing) {
                    return;
                }
                show(bufferingIndicator, false);
                if ("error".equals(System.getProperty("stub.pldroid"))) {
                    playing = false;
                    if (onErrorListener != null) {
                        onErrorListener.onError(ERROR_CODE_IO_ERROR);
                    }
                    return;
                }
                show(coverView, false);
                if (onPreparedListener != null) {
                    // Always reports a prepared time of 0, whereas the real player passes how long
                    // preparing took.
                    onPreparedListener.onPrepared(0);
                }
                if (onInfoListener != null) {
                    onInfoListener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stopPlayback() {
        playing = false;
        videoPath = null;
        show(coverView, true);
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
        onVideoFrameListener = listener;
    }
}
