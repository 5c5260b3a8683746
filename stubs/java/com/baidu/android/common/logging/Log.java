/*
 * Stand-in for the logging class in Baidu's SDKs (com.baidu.android.common.logging; no registry
 * serves it): hands on to android.util.Log.
 */
package com.baidu.android.common.logging;

public class Log {

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }
}
