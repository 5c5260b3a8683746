/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.PushService: the long-running service the app
 * subclasses and declares; here it only runs, the network side of the SDK has no counterpart.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
