/*
 * Shows a live camera preview on the layout's SurfaceView. The activity registers as the holder's
 * callback, opens the camera and starts preview when the surface is created, and stops and
 * releases it when the surface is destroyed.
 */
package com.galvovex.product.zxing;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.util.ToastUtils;

/**
 * 扫描二维码：相机取景
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback {

    private Camera camera;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected String getTitleText() {
        return "扫一扫";
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // if there is none. The next call then throws and lands in the catch.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // Releases a camera that opened but failed to preview. The field is cleared either
            // way, so surfaceDestroyed skips it.
            if (camera != null) {
                camera.release();
            }
            camera = null;
            ToastUtils.show(context, "无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Nulling the field after release lets a later surfaceCreated open the camera again
        // without touching a released object.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
