/*
 * Plays a video from the URL-encoded "URL" intent extra through a MediaPlayer whose output Surface
 * comes from an MDVRLibrary renderer built on the gl_view view. The activity implements
 * MediaPlayerControl by forwarding to mediaPlayer, so a stock MediaController drives the player,
 * and a tap in the VR view shows that controller. Preparation is asynchronous: onPrepared starts
 * playback at once while isActive is true and otherwise sets startPending for onResume to act on.
 * Lifecycle and orientation callbacks are forwarded to vrLibrary, and onDestroy releases the
 * player.
 */
package com.galvovex.product.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;

import com.asha.vrlib.MD360Director;
import com.asha.vrlib.MD360DirectorFactory;
import com.asha.vrlib.MDVRLibrary;
import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDPinchConfig;
import com.galvovex.product.R;

import java.io.IOException;
import java.net.URLDecoder;

public class VrActivity extends Activity implements MediaController.MediaPlayerControl {

    private MDVRLibrary vrLibrary;
    private String logTag = "VrActivity";
    /**
     * Created in onCreate and released in onDestroy; every MediaPlayerControl method below
     * forwards to it.
     */
    private MediaPlayer mediaPlayer;
    private MediaController mediaController;
    /**
     * Starts true and is set true in onResume and false in onPause, so a preparation that finishes
     * before the first onResume still starts at once.
     */
    private boolean isActive = true;
    /** Set when preparation finishes while the screen is in the background. */
    private boolean startPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置这个Activity全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window feature and fullscreen flags come before setContentView, as
        // requestWindowFeature must be called before any content is set.
        setContentView(R.layout.activity_vr);

        String url = getIntent().getStringExtra("URL");
        mediaPlayer = new MediaPlayer();
        mediaController = new MediaController(this);
        // The activity itself is the controller's player, so controller buttons call start, pause
        // and seekTo below.
        mediaController.setMediaPlayer(this);
        // The controller is anchored to gl_view, the same view the VR library renders into.
        mediaController.setAnchorView(findViewById(R.id.gl_view));
        mediaController.setEnabled(true);

        // The library's surface callback writes to mediaPlayer, so the player is created before
        // the library is built.
        vrLibrary = createVrLibrary();

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Both codes are logged raw first, and each switch below adds a named log line
                // only for the values it lists.
                Log.d(logTag, "OnError - Error code: " + what
                        + " Extra code: " + extra);
                switch (what) {
                    case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                        Log.d(logTag, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                        break;
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        Log.d(logTag, "MEDIA_ERROR_SERVER_DIED");
                        break;
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        Log.d(logTag, "MEDIA_ERROR_UNKNOWN");
                        break;
                    case -110:
                        Log.d(logTag, "MEDIA_ERROR_TIMED_OUT");
                        break;
                    case MediaPlayer.MEDIA_ERROR_IO:
                        Log.d(logTag, "MEDIA_ERROR_IO");
                        break;
                    case MediaPlayer.MEDIA_ERROR_MALFORMED:
                        Log.d(logTag, "MEDIA_ERROR_MALFORMED");
                        break;
                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                        Log.d(logTag, "MEDIA_ERROR_UNSUPPORTED");
                        break;
                }
                // The extra code is compared against MediaPlayer MEDIA_INFO constants; a value
                // that matches none adds no further log line.
                switch (extra) {
                    case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                        Log.d(logTag, "MEDIA_INFO_BAD_INTERLEAVING");
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        Log.d(logTag, "MEDIA_INFO_BUFFERING_END");
                        break;
                    case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                        Log.d(logTag, "MEDIA_INFO_NOT_SEEKABLE");
                        break;
                    case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                        Log.d(logTag, "MEDIA_INFO_METADATA_UPDATE");
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        Log.d(logTag, "MEDIA_INFO_METADATA_UPDATE");
                        break;
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        Log.d(logTag, "MEDIA_INFO_VIDEO_RENDERING_START");
                        break;
                    case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                        Log.d(logTag, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                        break;
                    case MediaPlayer.MEDIA_INFO_UNKNOWN:
                        Log.d(logTag, "MEDIA_INFO_UNKNOWN");
                        break;
                }
                // Returning false tells MediaPlayer the error was not handled.
                return false;
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The progress view is hidden whether playback starts now or is deferred.
                hideProgress();
                if (isActive) {
                    mp.start();
                    mediaController.show();
                } else {
                    // Example: the user leaves during loading, onPause sets isActive to false, and
                    // preparation then finishes; start is deferred to the next onResume.
                    startPending = true;
                }
            }
        });

        try {
            // The "URL" extra is URL-encoded and is decoded before use. An
            // UnsupportedEncodingException is an IOException, so it is caught below; then playback
            // never starts, the progress view is hidden and an error is toasted.
            url = URLDecoder.decode(url, "UTF-8");
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once, and onPrepared or onError is called later.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            hideProgress();
            Toast.makeText(this, "视频无法播放", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the VR renderer on gl_view with pinch zoom, a director pitched by 90 degrees and
     * barrel distortion off by default. Its surface callback hands the renderer's Surface to
     * mediaPlayer, which is how decoded frames reach the VR view.
     */
    protected MDVRLibrary createVrLibrary() {
        return MDVRLibrary.with(this)
                .displayMode(101)
                .interactiveMode(1)
                .asVideo(new MDVRLibrary.IOnSurfaceReadyCallback() {
                    @Override
                    public void onSurfaceReady(Surface surface) {
                        mediaPlayer.setSurface(surface);
                    }
                })
                .ifNotSupport(new MDVRLibrary.INotSupportCallback() {
                    @Override
                    public void onNotSupport(int errorCode) {
                        // Example: errorCode 1 toasts "onNotSupport:MOTION", and errorCode 2
                        // toasts "onNotSupport:2".
                        String errorText = errorCode == 1 ? "onNotSupport:MOTION" : "onNotSupport:" + String.valueOf(errorCode);
                        Toast.makeText(VrActivity.this, errorText, Toast.LENGTH_SHORT).show();
                    }
                })
                .pinchConfig(new MDPinchConfig().setMin(1.0F).setMax(8.0F).setDefaultValue(0.1f))
                .pinchEnabled(true)
                .interactiveMode(3)
                .directorFactory(new MD360DirectorFactory() {
                    @Override
                    public MD360Director createDirector(int index) {
                        return MD360Director.builder()
                                .setPitch(90.0F)
                                .build();
                    }
                })
                .listenGesture(new MDVRLibrary.IGestureListener() {
                    @Override
                    public void onClick(MotionEvent event) {
                        // A tap anywhere in the VR view re-shows the playback controller.
                        mediaController.show();
                    }
                })
                .barrelDistortionConfig(new BarrelDistortionConfig().setDefaultEnabled(false).setScale(0.95f))
                .build(findViewById(R.id.gl_view));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // The activity lifecycle is forwarded to vrLibrary.
        vrLibrary.onResume(this);
        // The flag is cleared before start, so later resumes do not restart playback that the user
        // paused.
        if (startPending) {
            startPending = false;
            mediaPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        // Pauses on leaving the foreground. onResume calls start only for a preparation that
        // finished in the background, so paused playback resumes only through the controller.
        mediaPlayer.pause();
        // The renderer is paused after the player.
        vrLibrary.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order is stop, vrLibrary.onDestroy(), then release last. The player must not be used
        // after release.
        mediaPlayer.stop();
        vrLibrary.onDestroy();
        mediaPlayer.release();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are forwarded so the renderer can follow the new orientation.
        vrLibrary.onOrientationChanged(this);
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        mediaPlayer.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Always 0, so the controller shows no buffered progress.
        return 0;
    }

    @Override
    public boolean canPause() {
        // Pause, backward and forward seeking are always reported as available, so the controller
        // enables every button.
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    public void hideProgress() {
        // Called both from onPrepared and from the failure path in onCreate.
        findViewById(R.id.progress).setVisibility(View.GONE);
    }
}
