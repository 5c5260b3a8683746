/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.GTIntentService: the SDK hands the app's
 * subclass its events by starting it. Here the host does that: an Intent with the extra "clientid"
 * gives onReceiveClientId, one with "payload" (and optional "taskid", "messageid") gives
 * onReceiveMessageData, while PushManager's push switch is on.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && PushManager.getInstance().isPushTurnedOn(this)) {
            if (intent.hasExtra("clientid")) {
                onReceiveClientId(this, intent.getStringExtra("clientid"));
            }
            if (intent.hasExtra("payload")) {
                String taskId = intent.getStringExtra("taskid");
                String messageId = intent.getStringExtra("messageid");
                onReceiveMessageData(this, new GTTransmitMessage(taskId, messageId, taskId + ":" + messageId,
                        intent.getStringExtra("payload").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
