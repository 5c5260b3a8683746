/*
 * Starts a file download through the application's downloadFile method and relays the outcome to a
 * DownloadResultCallback. The FileCallBack saves into the app's Download directory, naming the
 * file after the package name in the update info. Its error, completion and progress events map to
 * onDownloadFailed, onDownloaded and onProgress.
 */
package com.dralelix.android.ycpai.utils.net;

import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.UpdateInfo;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.file.FileManager;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 下载网络请求工具类
 */
public class DownloadNetUtil {
    public static void download(UpdateInfo.AndroidUpdate currentUpdate, final DownloadResultCallback callback) {
        // When external storage is not mounted, getAppFilePath returns an empty string, and that
        // empty string is what is passed here as the target directory.
        MApplication.getInstance().downloadFile("download", currentUpdate.getDownloadUrl(), new FileCallBack(FileManager.getAppFilePath(FileManager.downloadDirName), currentUpdate.getPackageName()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                CommonLog.logDebug(this.getClass(), "下载失败:" + e.getMessage());
                callback.onDownloadFailed();
            }

            @Override
            public void onResponse(File response, int id) {
                CommonLog.logDebug(this.getClass(), "下载完毕：文件路径:" + response.getPath());
                callback.onDownloaded(response);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                callback.onProgress(progress, total);
            }
        });
    }

    /**
     * 下载结果回调接口
     */
    public interface DownloadResultCallback {
        void onDownloaded(File file);

        void onProgress(float progress, long total);

        void onDownloadFailed();
    }
}
