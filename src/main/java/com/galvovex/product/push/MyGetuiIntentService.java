/*
 * Implements the push SDK's intent-service callbacks, each of which receives the calling Context.
 * Pid, client id, online state and command results are only written to the error log under the
 * GTIntentService tag, and the two notification callbacks have empty bodies. Message data is
 * decoded to a String and passed on to ReceiveGeTuiData.
 */
package com.galvovex.product.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Push SDK callback service. A transparent message's payload goes to ReceiveGeTuiData, which opens
 * its screen; the other handlers only log.
 */
public class MyGetuiIntentService extends GTIntentService {

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		Log.e("GTIntentService", "onReceiveServicePid -> pid = " + pid);
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		Log.e("GTIntentService",
				"onReceiveMessageData -> msg = " + msg.getMessageId() + " " + msg.getPayloadId() + " "
						+ msg.getTaskId());
		Intent intent = new Intent(context, ReceiveGeTuiData.class);
		// The payload bytes are decoded with the platform default charset, which is UTF-8 on
		// Android, and stored under "getuiData", the key that ReceiveGeTuiData reads.
		intent.putExtra("getuiData", new String(msg.getPayload()));
		intent.putExtra("isFromGeTui", true);
		// ReceiveGeTuiData decides, from the app's foreground state, which screen opens.
		context.startService(intent);
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		Log.e("GTIntentService", "onReceiveOnlineState -> online = " + online);
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		Log.e("GTIntentService", "onReceiveCommandResult -> cmdMessage = " + cmdMessage.getAction());
	}

	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {

	}

	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {

	}

}
