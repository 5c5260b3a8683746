/*
 * Stand-in for Umeng's update SDK (com.umeng.update; discontinued, no registry serves it): it asks
 * no update server. A check answers, on the main thread, the status the setting -Dumeng.update
 * gives (default 1, no update; 0 reports a version "-Dumeng.update.version", default 9.9.9).
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void forceUpdate(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            int status = Integer.getInteger("umeng.update", 1);
            UpdateResponse response = status == 0
                    ? new UpdateResponse(System.getProperty("umeng.update.version", "9.9.9"), "新版本") : null;
            if (listener != null) {
                listener.onUpdateReturned(status, response);
            }
        });
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context).setTitle("发现新版本 " + response.version)
                .setMessage(response.updateLog).setPositiveButton(android.R.string.ok, null).show();
    }
}
