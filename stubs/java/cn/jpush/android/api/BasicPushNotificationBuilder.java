/*
 * Stand-in for the JPush SDK (cn.jpush.android; no registry serves it): the look of push
 * notifications (their status bar icon).
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;

    public BasicPushNotificationBuilder(Context context) {
        statusBarDrawable = context.getApplicationInfo().icon;
    }
}
