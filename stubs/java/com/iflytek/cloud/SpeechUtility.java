/*
 * Stand-in for iFlytek's speech SDK (com.iflytek.cloud, vendor Msc.jar, not served): the SDK
 * entry that takes the app id ("appid=..."); there is no service to log in to here.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
