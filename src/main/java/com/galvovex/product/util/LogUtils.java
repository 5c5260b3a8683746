/*
 * Thin wrapper over Log.d, plus a lookup of the current process's name by matching its pid among
 * ActivityManager's running processes.
 */
package com.galvovex.product.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * 当前进程名，取不到时为 null
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or process list returns null, the same as when no entry
        // matches.
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = Process.myPid();
        // The first entry whose pid equals Process.myPid() gives the name.
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
