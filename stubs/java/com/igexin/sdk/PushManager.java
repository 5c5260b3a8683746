/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (no registry serves Getui): starts
 * and stops the app's push service and keeps the push on/off switch. Messages reach the app through
 * GTIntentService (see there); nothing is received from a network.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public class PushManager {

    private static PushManager instance;
    private Class<? extends Service> serviceClass;
    private boolean pushOn = true;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /** Starts the app's push service (its PushService subclass). */
    public void initialize(Context context, Class<? extends Service> serviceClass) {
        this.serviceClass = serviceClass;
        context.startService(new Intent(context, serviceClass));
    }

    public void stopService(Context context) {
        if (serviceClass != null) {
            context.stopService(new Intent(context, serviceClass));
        }
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    /** Whether messages are delivered (GTIntentService drops them while push is off). */
    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }
}
