/*
 * Reports whether the device is online by asking the system ConnectivityManager for its active
 * network. A missing manager or no active network counts as offline.
 */
package com.galvovex.mobile.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 设备信息工具
 */
public class InfoHelper {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean checkNetWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network can be active but not yet connected, for example while it is still attaching,
        // so both checks are needed.
        return info != null && info.isConnected();
    }
}
