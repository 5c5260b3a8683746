/*
 * Sets the status bar color on API 21 and later, optionally darkened by a black overlay whose
 * strength is given as an alpha.
 */
package com.galvovex.product.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class ScreenUtil {

    /**
     * 状态栏设为 color（5.0 以下系统不支持，忽略）
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The window must draw its system bar backgrounds for setStatusBarColor to take
            // effect; below API 21 the call does nothing.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 状态栏设为 color 叠加 alpha（0~255）的黑色遮罩
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        // Each channel is scaled by 1 - alpha/255 and rounded: red 200 with alpha 51 gives a =
        // 0.8, so 160.5 becomes 160. Alpha 0 keeps the color and alpha 255 gives black.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        // The result is always fully opaque; any alpha in the input color is dropped.
        setStatusBarColor(activity, Color.argb(255, red, green, blue));
    }
}
