/*
 * Manages a single download-progress notification. initManager and then buildNotification must run
 * before showProgressNotification, updateProgress or cancelNotification, because those calls use
 * the manager and builder. Every notify and cancel uses the same id, so each call replaces or
 * removes that one notification.
 */
package com.dralelix.android.ycpai.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dralelix.android.ycpai.R;

/**
 * ================================================
 * Description: Notification管理
 * <p/>
 * ================================================
 */
public class NotificationUtil {
	private Context context;
	private NotificationCompat.Builder builder;
	public NotificationManager notificationManager;
	/**
	 * Used only by showProgressNotification. updateProgress takes its value as a parameter, so
	 * this field stays 0.
	 */
	private int progress = 0;
	/**
	 * Fixed at 0 for every post and cancel.
	 */
	private int notificationId = 0;

	public NotificationUtil(Context context) {
		this.context = context;
	}

	public void initManager() {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void buildNotification() {
		builder = new NotificationCompat.Builder(context);
		builder.setWhen(System.currentTimeMillis())   //设置时间
				.setContentIntent(createPendingIntent(context, 0))    //设置跳转的intent
				.setPriority(NotificationCompat.PRIORITY_DEFAULT);
		// Ongoing keeps the user from swiping the notification away, and only-alert-once stops
		// each progress repost from vibrating again.
		builder.setOngoing(true)
				.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
				.setOnlyAlertOnce(true)
				.setSmallIcon(R.mipmap.logo);
	}


	/**
	 * 显示进度条Notification
	 */
	public void showProgressNotification() {
		builder.setContentTitle("正在下载").setTicker("开始下载");
		// Maximum 100 with a determinate bar, so values passed to updateProgress are percentages
		// from 0 to 100.
		builder.setProgress(100, progress, false);   //设置进度条
		notificationManager.notify(notificationId, builder.build());
	}

	/**
	 * 更新进度条
	 *
	 * @param progress 当前进度
	 */
	public void updateProgress(int progress) {
		builder.setProgress(100, progress, false);
		notificationManager.notify(notificationId, builder.build());
	}

	/**
	 * 取消通知
	 */
	public void cancelNotification() {
		notificationManager.cancel(notificationId);
	}

	/**
	 * 创建PendingIntent
	 */
	public PendingIntent createPendingIntent(Context context, int type) {
		PendingIntent pd = null;
		Intent intent = new Intent();
		// type becomes the PendingIntent flags argument; buildNotification passes 0. The request
		// code is fixed at 1, and the Intent has no target set.
		pd = PendingIntent.getActivity(context, 1, intent, type);
		return pd;
	}
}
