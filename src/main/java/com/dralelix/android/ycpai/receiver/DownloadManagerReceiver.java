/*
 * Receives the system download manager's completion broadcast, reads the finished download's row
 * by its id, and acts on the final status. A successful download whose id equals the one saved
 * under the DOWNLOAD_MANAGER file and REFERENCE_ID key is handed to a view intent with the APK
 * MIME type, so the system can offer to install it. A failed download shows a short toast. Any
 * other status only writes the progress log line.
 */
package com.dralelix.android.ycpai.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;

/**
 * @ClassName: DownloadManagerReceiver
 * @Description: 广播监听下载管理器
 */
public class DownloadManagerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// Only the download-complete action is handled; any other action delivered to this
		// receiver is ignored.
		if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			CommonLog.logDebug(getClass(), "onReceive：下载完成");
			// -1 is the value used when the broadcast carries no download id extra.
			long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			checkDownloadStatus(context, downloadId);
		}
	}

	/**
	 * @Description: 根据下载返回的downloadId查询下载管理器，判断下载状态
	 */
	private void checkDownloadStatus(Context context, long downloadId) {

		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downloadId);
		Cursor c = downloadManager.query(query);
		// If no row matches the id there is nothing to inspect, so the cursor is closed before
		// returning early.
		if (!c.moveToFirst()) {
			c.close();
			return;
		}
		//下载状态信息
		long reference = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
		int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
		String filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
		long downloadContinueByteCounts = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
		long fileTotalByteCounts = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
		// The cursor is closed as soon as the columns are copied out, so the branches below work
		// only on these local values.
		c.close();
		CommonLog.logDebug(getClass(), "下载进度: " + downloadContinueByteCounts + "/" + fileTotalByteCounts);

		// Only the SUCCESSFUL and FAILED statuses lead to an action; for example, a PAUSED or
		// RUNNING row falls through after logging.
		if (status == DownloadManager.STATUS_SUCCESSFUL) {
			//下载成功
			CommonLog.logDebug(getClass(), "下载成功, 打开文件, 文件路径: " + filePath);
			//获取下载保存的referenceId
			Long saveReferenceId = SharedPreferencesUtils.getLong2(context, SharedPreferencesUtils.DOWNLOAD_MANAGER, SharedPreferencesUtils.REFERENCE_ID, 0L);
			// This comparison keeps unrelated downloads from being opened: with 42 stored and 43
			// broadcast, nothing happens. If nothing was saved, the 0L default is compared
			// instead.
			if (saveReferenceId.longValue() == downloadId) {
				DownloadManager downloadManager_uri = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
				Intent install = new Intent(Intent.ACTION_VIEW);
				// The download manager supplies a content URI for the finished file, and the
				// package-archive MIME type routes it to an installer.
				install.setDataAndType(downloadManager_uri.getUriForDownloadedFile(downloadId), "application/vnd.android.package-archive");
				// NEW_TASK is required because the activity is started from a receiver's Context,
				// not from an Activity.
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(install);
			}
		} else if (status == DownloadManager.STATUS_FAILED) {
			//下载失败
			AlertUtil.showShortToast("下载出错...");
		}
	}
}
