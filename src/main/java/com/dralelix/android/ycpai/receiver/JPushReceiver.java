/*
 * Handles broadcasts from the JPush service: it logs them and, when the user opens a notification,
 * reads a JSON extra into a message type, a content type and an id, then starts the matching
 * screen. Every broadcast first registers a notification builder with a custom status-bar icon
 * under builder id 1. Screens started while CommonUtil.isAppRunning reports false get the boolean
 * extra "From_JpushList_NeedToMainActivity". An unrecognised message type opens MainActivity. A
 * "live" or "topic" message with a content type other than 1 starts nothing.
 */
package com.dralelix.android.ycpai.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.huodongpai.HuoDongPaiActivity;
import com.dralelix.android.ycpai.activity.live.LiveDetailActivity;
import com.dralelix.android.ycpai.activity.news.AlbumNewsDetailActivity;
import com.dralelix.android.ycpai.activity.news.CommonNewsActivity;
import com.dralelix.android.ycpai.activity.news.HTMLNewsDetailActivity;
import com.dralelix.android.ycpai.activity.news.TopicsActivity;
import com.dralelix.android.ycpai.activity.reporter.EventDetailForV030000Activity;
import com.dralelix.android.ycpai.activity.wentaba.WenTaBaDetailActivity;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
	/**
	 * Values of the "pushMessageType" key in the notification's JSON extra, compared with equals
	 * in the opened-notification branch.
	 */
	private static final String TYPE_CONTENT = "content";
	private static final String TYPE_ACTIVITY = "activity";
	private static final String TYPE_EVENT = "event";
	private static final String TYPE_INTERVIEW = "interview";
	private static final String TYPE_LIVE = "live";
	private static final String TYPE_TOPIC = "topic";

	/**
	 * Values of "pushContentType" for "content" messages: 1 and 3 both open CommonNewsActivity, 2
	 * opens the album detail and 4 the HTML detail; any other value opens MainActivity.
	 */
	private static final int CONTENT_TYPE_COMMON_NEWS = 1;
    private static final int CONTENT_TYPE_ALBUM = 2;
    private static final int CONTENT_TYPE_COMMON_NEWS_ALT = 3;
    private static final int CONTENT_TYPE_HTML = 4;
    /**
     * Id under which the builder is passed to JPushInterface.setPushNotificationBuilder on each
     * broadcast.
     */
    private static final int NOTIFICATION_BUILDER_ID = 1;
    /**
     * The only content type that opens a screen for "live" messages, and it is reused for "topic"
     * messages too.
     */
    private static final int LIVE_CONTENT_TYPE = 1;
    /**
     * CommonLog.TAG is not final, so its value is copied here when this class initialises and
     * later changes to it are not seen.
     */
    private static final String TAG = CommonLog.TAG;

	@Override
	public void onReceive(Context context, Intent intent) {
		//设置推送通知显示的相关配置，like icon
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
		builder.statusBarDrawable = R.drawable.jpush_notification_icon;
		JPushInterface.setPushNotificationBuilder(NOTIFICATION_BUILDER_ID, builder);
        // Every branch below and formatExtras read this bundle without a null check, so they rely
        // on the broadcast carrying extras.
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle) + ", context:"+context);
        // Branches on the action string; only the notification-opened branch does more than log.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // These defaults survive a parse failure, because the catch keeps whatever was read
            // before the exception. For example, an extra of {"pushMessageType":"content"} with no
            // "pushContentType" leaves the content type at 0, so the code falls through to
            // MainActivity.
            String pushMessageType = "";
            int pushContentType = 0;
            int pushContentId = 0;
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			try {
				JSONObject extrasJSON = new JSONObject(extra);
				pushMessageType = extrasJSON.getString("pushMessageType");
				pushContentType = extrasJSON.getInt("pushContentType");
				pushContentId = extrasJSON.getInt("pushContentId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
            Log.d(TAG, "[MyReceiver] pushMessageType: " + pushMessageType);
            Log.d(TAG, "[MyReceiver] pushContentType: " + pushContentType);
            Log.d(TAG, "[MyReceiver] pushContentId: " + pushContentId);
            Intent i;
            if (TYPE_CONTENT.equals(pushMessageType)) {
				// Content types 1 and 3 are handled the same way.
				if (pushContentType == CONTENT_TYPE_COMMON_NEWS
						|| pushContentType == CONTENT_TYPE_COMMON_NEWS_ALT) {
					Log.d(TAG, "[MyReceiver] 服务器推送了普通新闻");
					i = new Intent(context, CommonNewsActivity.class);
					// The extra is added only when CommonUtil.isAppRunning returns false; when the
					// app is running, the intent carries the id alone.
					if (!CommonUtil.isAppRunning(context)) {
						CommonLog.logDebug(getClass(), "程序没有运行");
						i.putExtra("From_JpushList_NeedToMainActivity", true);
					}
					CommonLog.logDebug(JPushReceiver.this.getClass(), "MyReceiver:pushContentId--" + pushContentId);
					i.putExtra("contentId", pushContentId);
					// FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an
					// activity. CLEAR_TOP finishes activities above an existing instance of the
					// target in its task.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				} else if (CONTENT_TYPE_ALBUM == pushContentType) {
					Log.d(TAG, "[MyReceiver] 服务器推送了图集新闻");
					// Album news opens through AlbumNewsDetailActivity.start with the id as its
					// second value; no app-running check or intent flags are applied here.
					AlbumNewsDetailActivity.start(context, 0, pushContentId, 0, true);
				} else if (CONTENT_TYPE_HTML == pushContentType) {
					i = new Intent(context, HTMLNewsDetailActivity.class);
					if (!CommonUtil.isAppRunning(context)) {
						CommonLog.logDebug(getClass(), "程序没有运行");
						i.putExtra("From_JpushList_NeedToMainActivity", true);
					}
					i.putExtra("contentId", pushContentId);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				} else {
					i = new Intent(context, MainActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
			} else if (TYPE_ACTIVITY.equals(pushMessageType)) {
				Log.d(TAG, "[MyReceiver] 服务器推送了活动派");
				i = new Intent(context, HuoDongPaiActivity.class);
				if (!CommonUtil.isAppRunning(context)) {
					CommonLog.logDebug(getClass(), "程序没有运行");
					i.putExtra("From_JpushList_NeedToMainActivity", true);
				}
				// Each message type passes the id under its own key: "activityId", EVENT_ID_KEY,
				// "interviewId", "liveId" or TopicsActivity.extraTopicId.
				i.putExtra("activityId", pushContentId);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			} else if (TYPE_EVENT.equals(pushMessageType)) {
				Log.d(TAG, "[MyReceiver] 服务器推送了跟进");
				i = new Intent(context, EventDetailForV030000Activity.class);
				if (!CommonUtil.isAppRunning(context)) {
					CommonLog.logDebug(getClass(), "程序没有运行");
					i.putExtra("From_JpushList_NeedToMainActivity", true);
				}
				i.putExtra(EventDetailForV030000Activity.EVENT_ID_KEY, pushContentId);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			} else if (TYPE_INTERVIEW.equals(pushMessageType)) {
				Log.d(TAG, "[MyReceiver] 服务器推送了问他吧");
				i = new Intent(context, WenTaBaDetailActivity.class);
				if (!CommonUtil.isAppRunning(context)) {
					CommonLog.logDebug(getClass(), "程序没有运行");
					i.putExtra("From_JpushList_NeedToMainActivity", true);
				}
				i.putExtra("interviewId", pushContentId);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			} else if (TYPE_LIVE.equals(pushMessageType)) {
				Log.d(TAG, "[MyReceiver] 服务器推送了直播");
				// With any content type other than 1, this branch starts no activity, so tapping
				// the notification opens nothing.
				if (LIVE_CONTENT_TYPE == pushContentType) {
					i = new Intent(context, LiveDetailActivity.class);
					if (!CommonUtil.isAppRunning(context)) {
						CommonLog.logDebug(getClass(), "程序没有运行");
						i.putExtra("From_JpushList_NeedToMainActivity", true);
					}
					i.putExtra("liveId", pushContentId);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
			} else if (TYPE_TOPIC.equals(pushMessageType)) {
				Log.d(TAG, "[MyReceiver] 服务器推送了专题");
				// Topics are gated by the same constant as live messages; this branch also skips
				// the debug log before adding the extra.
				if (LIVE_CONTENT_TYPE == pushContentType) {
					i = new Intent(context, TopicsActivity.class);
					if (!CommonUtil.isAppRunning(context)) {
						i.putExtra("From_JpushList_NeedToMainActivity", true);
					}
					i.putExtra(TopicsActivity.extraTopicId, pushContentId);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
			} else {
				// Also reached when pushMessageType is empty, which happens when the extra could
				// not be parsed at all.
				i = new Intent(context, MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the connection extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
	}

	// 打印所有的 intent extra 数据
    private static String formatExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty JSON extra is reported with an info log and contributes no line.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // On malformed JSON, an error is logged and this key adds nothing; the loop
                    // goes on with the other keys.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();
                    while (it.hasNext()) {
                        // Each inner JSON key becomes its own line. For example,
                        // {"pushContentId":7} gives "key:" plus the EXTRA_EXTRA name, then ",
                        // value: [pushContentId - 7]".
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key is read as a string, which yields null for non-string values.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
