/*
 * Stand-in for MD360Player4Android's MDVRLibrary (com.asha.vrlib, JitPack only, not served): a
 * plain library with no GL rendering. It hands the video surface of a SurfaceView on, reports a
 * motion mode the device cannot do (no rotation sensor), and passes taps to the gesture listener.
 */
package com.asha.vrlib;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDPinchConfig;

import java.util.ArrayList;
import java.util.List;

public class MDVRLibrary {

    public static final int INTERACTIVE_MODE_MOTION = 1;
    public static final int INTERACTIVE_MODE_MOTION_WITH_TOUCH = 3;

    public interface IOnSurfaceReadyCallback {
        void onSurfaceReady(Surface surface);
    }

    public interface INotSupportCallback {
        void onNotSupport(int mode);
    }

    public interface IGestureListener {
        void onClick(MotionEvent e);
    }

    private final Builder builder;
    private final List<MD360Director> directors = new ArrayList<>();
    private View view;
    private boolean resumed;

    private MDVRLibrary(Builder builder, View view) {
        this.builder = builder;
        this.view = view;
        // One camera for the normal display mode.
        if (builder.directorFactory != null) {
            directors.add(builder.directorFactory.createDirector(0));
        }
        if (builder.surfaceReadyCallback != null && view instanceof SurfaceView) {
            ((SurfaceView) view).getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // Hands on the SurfaceView's own surface, and only when the view is a
                    // SurfaceView. The real library renders through OpenGL and hands on a surface
                    // made from its own texture.
                    MDVRLibrary.this.builder.surfaceReadyCallback.onSurfaceReady(holder.getSurface());
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                }
            });
        }
        if (builder.gestureListener != null) {
            final GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    MDVRLibrary.this.builder.gestureListener.onClick(e);
                    return true;
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }
            });
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return detector.onTouchEvent(event);
                }
            });
        }
        boolean motion = builder.interactiveMode == INTERACTIVE_MODE_MOTION
                || builder.interactiveMode == INTERACTIVE_MODE_MOTION_WITH_TOUCH;
        SensorManager sensorManager = (SensorManager) builder.activity.getSystemService(Context.SENSOR_SERVICE);
        if (motion && builder.notSupportCallback != null
                && (sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) == null)) {
            builder.notSupportCallback.onNotSupport(builder.interactiveMode);
        }
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Only a flag here. The real library also resumes its GL rendering and its sensor tracking.
     */
    public void onResume(Context context) {
        resumed = true;
    }

    public void onPause(Context context) {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        if (view != null) {
            view.setOnTouchListener(null);
            view = null;
        }
    }

    public void onOrientationChanged(Activity activity) {
        if (view != null) {
            view.requestLayout();
        }
    }

    public static class Builder {
        private final Activity activity;
        private int displayMode;
        private int interactiveMode;
        private IOnSurfaceReadyCallback surfaceReadyCallback;
        private INotSupportCallback notSupportCallback;
        private IGestureListener gestureListener;
        /**
         * displayMode, pinchEnabled, pinchConfig and barrelDistortionConfig are stored but never
         * read, so nothing here zooms or splits the view for VR. The real library applies them to
         * its rendering.
         */
        private MDPinchConfig pinchConfig;
        private boolean pinchEnabled;
        private MD360DirectorFactory directorFactory;
        private BarrelDistortionConfig barrelDistortionConfig;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder displayMode(int displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        public Builder interactiveMode(int interactiveMode) {
            this.interactiveMode = interactiveMode;
            return this;
        }

        public Builder asVideo(IOnSurfaceReadyCallback callback) {
            this.surfaceReadyCallback = callback;
            return this;
        }

        public Builder ifNotSupport(INotSupportCallback callback) {
            this.notSupportCallback = callback;
            return this;
        }

        public Builder pinchConfig(MDPinchConfig pinchConfig) {
            this.pinchConfig = pinchConfig;
            return this;
        }

        public Builder pinchEnabled(boolean pinchEnabled) {
            this.pinchEnabled = pinchEnabled;
            return this;
        }

        public Builder directorFactory(MD360DirectorFactory directorFactory) {
            this.directorFactory = directorFactory;
            return this;
        }

        public Builder listenGesture(IGestureListener listener) {
            this.gestureListener = listener;
            return this;
        }

        public Builder barrelDistortionConfig(BarrelDistortionConfig config) {
            this.barrelDistortionConfig = config;
            return this;
        }

        public MDVRLibrary build(View view) {
            return new MDVRLibrary(this, view);
        }
    }
}
