/*
 * Stand-in for the JPush SDK (cn.jpush.android; no registry serves it). It connects to no push
 * server: JPush hands its pushes to the app as broadcasts with these actions and extras, so a test
 * or the start command delivers a push by sending such a broadcast to the app's receiver.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();

    /** Usage statistics: logged only. */
    public static void onResume(Context context) {
        Log.d("JPushInterface", "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.d("JPushInterface", "onPause " + context);
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        builders.put(builderId, builder);
    }
}
