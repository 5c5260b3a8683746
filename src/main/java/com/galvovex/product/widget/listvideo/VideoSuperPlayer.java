/*
 * Stacks a full-size TextureView under a bottom-aligned VideoMediaController. It keeps a Surface
 * for the texture in a public field for as long as the texture exists. Playback runs through
 * VideoPlayerManager's single shared player: resumePlay points that player at this view's surface
 * and starts it, and close pauses it. Each of them sets the controller's icon to match. resumePlay
 * needs the texture to be available first, because surface is null before that and again after the
 * texture is destroyed.
 */
package com.galvovex.product.widget.listvideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 列表里的视频播放器：画面（TextureView，surface是它的Surface）和底部的播放控制条，
 * 播放用VideoPlayerManager共用的播放器。
 */
public class VideoSuperPlayer extends RelativeLayout {

    public Surface surface;
    public VideoMediaController mediaController;
    private final TextureView superVideoView;

    public VideoSuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        superVideoView = new TextureView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(superVideoView, videoParams);
        superVideoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // This is the only place surface gets a value, so any code that reads it depends
                // on this callback having run.
                surface = new Surface(texture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                surface = null;
                // Returning true lets TextureView release the SurfaceTexture itself once this
                // callback returns.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        mediaController = new VideoMediaController(context);
        LayoutParams controllerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        controllerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mediaController, controllerParams);
    }

    public View getSuperVideoView() {
        return superVideoView;
    }

    public int getCurrentPosition() {
        // This goes through getMediaPlayer, so it creates the shared player if none exists. It
        // reports the position of whatever that player is playing, which need not be this view's
        // video.
        return VideoPlayerManager.getMediaPlayer().getCurrentPosition();
    }

    /**
     * 从全屏回来后在这个画面上接着播。
     */
    public void resumePlay() {
        // The shared player's output is moved to this view's surface before it starts, so playback
        // that was drawing elsewhere continues here.
        VideoPlayerManager.getMediaPlayer().setSurface(surface);
        VideoPlayerManager.start();
        mediaController.setPlayState(VideoMediaController.PlayState.PLAY);
    }

    /**
     * 停止播放，控制条回到暂停状态。
     */
    public void close() {
        // pauseVideoPlayer acts only while playing, but the icon is set to PAUSE in either case.
        VideoPlayerManager.pauseVideoPlayer();
        mediaController.setPlayState(VideoMediaController.PlayState.PAUSE);
    }

    public interface VideoPlayerListener {
        void onClose();

        void onVideoSizeChanged(int width, int height);

        void onFullScreen();

        void onComplete();
    }
}
