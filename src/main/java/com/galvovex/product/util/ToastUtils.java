/*
 * Shows a short or long toast; it must be called on a thread with a Looper, normally the main
 * thread.
 */
package com.galvovex.product.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
