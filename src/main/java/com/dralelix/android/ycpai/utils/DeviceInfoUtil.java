/*
 * Static reads of screen density, screen width and the device's ANDROID_ID setting.
 */
package com.dralelix.android.ycpai.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceInfoUtil {

    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel, e.g. 3dp at
        // density 1.5 is 4.5, giving 5.
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
