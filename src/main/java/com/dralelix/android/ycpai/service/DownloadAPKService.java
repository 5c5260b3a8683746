/*
 * Runs as a started service that downloads an update APK described by an UpdateInfo.AndroidUpdate
 * extra. While downloading it shows a progress notification, and DownloadNetUtil reports back
 * through the three callback methods. Notification updates are limited to whole percentages
 * divisible by 5. On success the file is opened through FileHelper and the service stops itself;
 * on failure it shows a toast and stops. Stopping leads to onDestroy, which cancels the
 * notification.
 */
package com.dralelix.android.ycpai.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dralelix.android.ycpai.model.UpdateInfo;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.NotificationUtil;
import com.dralelix.android.ycpai.utils.file.FileHelper;
import com.dralelix.android.ycpai.utils.net.DownloadNetUtil;

import java.io.File;

public class DownloadAPKService extends Service implements DownloadNetUtil.DownloadResultCallback {

	public static final String SERVICE_NAME = "com.dralelix.android.ycpai.service.DownloadAPKService";
	/**
	 * Intent extra key under which callers put the serializable update description.
	 */
	public static final String UPDATE_INFO_KEY = "update_info";

	/**
	 * Because this field is static, it survives between service instances in the same process. A
	 * new download that starts at the percentage where the last one ended will not update the
	 * notification until that value changes.
	 */
	static int progress = 0;

	private NotificationUtil notificationUtil;

	public DownloadAPKService() {
		CommonLog.logDebug(getClass(), "DownloadAPKService");
	}

	@Override
	public IBinder onBind(Intent intent) {
		CommonLog.logDebug(getClass(), "onBind");
		// Binding is not supported, so the service can only be used through startService.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		CommonLog.logDebug(getClass(), "开启了service onStartCommand");
		if (intent != null) {
			// The order matters: the manager and builder must exist before
			// showProgressNotification posts anything, and onProgress relies on this
			// notificationUtil.
			notificationUtil = new NotificationUtil(this);
			final UpdateInfo.AndroidUpdate updateInfo = (UpdateInfo.AndroidUpdate) intent.getExtras().getSerializable(UPDATE_INFO_KEY);
			notificationUtil.initManager();
			notificationUtil.buildNotification();
			notificationUtil.showProgressNotification();
			DownloadNetUtil.download(updateInfo, this);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CommonLog.logDebug(getClass(), "onDestroy");
		// notificationUtil is only created when the service was started with an intent
		if (notificationUtil != null) {
			notificationUtil.cancelNotification();
		}
	}

	@Override
	public void onProgress(float progressPercents, long totalSize) {
		// The fraction is scaled to a truncated whole percentage, for example 0.437f becomes 43.
		// Only a change in that whole number goes further.
		if (progress != (int) (progressPercents * 100)) {
			progress = (int) (progressPercents * 100);
			// The test passes only for multiples of 5: 43 is skipped and 45 is posted, which
			// limits how often the notification is rebuilt.
			if (progress % 5 == 0 || progress % 10 == 0) {
				notificationUtil.updateProgress(progress);
			}
		}

	}

	@Override
	public void onDownloadFailed() {
		AlertUtil.showShortToast("下载发生错误");
		stopSelf();
	}

	@Override
	public void onDownloaded(File file) {
		// The file is opened before stopSelf. stopSelf triggers onDestroy, which removes the
		// progress notification.
		FileHelper.openFile(this, file.getPath());
		stopSelf();
	}
}
