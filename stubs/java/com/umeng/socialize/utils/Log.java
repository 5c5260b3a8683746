/*
 * Stand-in for Umeng's social SDK 4.x (com.umeng.socialize; no registry serves it): its logger,
 * handing on to android.util.Log.
 */
package com.umeng.socialize.utils;

public class Log {

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }
}
