/*
 * Asks the server whether a newer app version exists and, when one is offered, shows a dialog and
 * hands the APK download to the system DownloadManager. update() sends the installed versionName
 * to UpdateNetUtil.checkUpdate with this object as the callback. OnUpdateResultCallback then
 * branches on the status code, the network type and the force-update flag. The two static switches
 * are shared by every instance, so set them before update(); stop() clears the context, after
 * which a result offering a new version returns before any dialog is built.
 */
package com.dralelix.android.ycpai.model.helper;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.kit.netlibrary.model.KitResponseBean;
import com.kit.netlibrary.utils.NetworkUtil;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.model.UpdateInfo;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.file.FileHelper;
import com.dralelix.android.ycpai.utils.file.FileManager;
import com.dralelix.android.ycpai.utils.net.UpdateNetUtil;

import java.io.File;

public class UpdateHelper implements UpdateNetUtil.UpdateResultCallback {

    /**
     * Must be an Activity whenever a new version is found, because the dialog layout is inflated
     * through a cast to Activity.
     */
    private Context context;
    /**
     * Static, so a value set through any instance applies to all of them. By default the
     * networkType 0 case stops, and both no-update cases stay silent.
     */
    private static boolean isUpdateOnlyForWIFI = true;
    private static boolean isNeedUserMsgForNoUpdate = false;

    public UpdateHelper(Context context) {
        this.context = context;
    }

    /**
     * 检查更新时，是否只允许在WIFI下更新。
     */
    public void setIsUpdateOnlyForWifi(boolean updateOnlyForWIFI) {
        isUpdateOnlyForWIFI = updateOnlyForWIFI;
    }

    /**
     * 检测更新时，无新更新时是否提示用户。
     */
    public void setIsNeedUserMsgForNoUpdate(boolean isNeedUserMsgForNoUpdate) {
        UpdateHelper.isNeedUserMsgForNoUpdate = isNeedUserMsgForNoUpdate;
    }

    /**
     * 更新接口，检查是否有新版本
     */
    public void update() {
        // Only versionName is sent; versionCode plays no part in the check.
        String versionName = CommonUtil.getPackageInfo(context).versionName;
        UpdateNetUtil.checkUpdate(versionName, this);
    }

    @Override
    public void OnUpdateResultCallback(KitResponseBean<UpdateInfo> task) {
        int statusCode = task.getStatusCode();
        String statusMsg = task.getStatusMsg();
        String userMsg = task.getUserMsg();
        // Only 200 and 204 are handled; any other status code falls through with no log and no
        // message.
        if (200 == statusCode) {
            UpdateInfo updateInfo = task.getData();
            final UpdateInfo.AndroidUpdate androidUpdate = updateInfo.getAndroidUpdate();
            CommonLog.logDebug(getClass(), "androidUpdate:" + androidUpdate);
            // A 200 reply without Android update data is treated like a 204 and only shows a toast
            // when isNeedUserMsgForNoUpdate is set.
            if (androidUpdate == null) {
                /**
                 * 服务器没有最新版本信息
                 */
                if (isNeedUserMsgForNoUpdate) {
                    AlertUtil.showShortToast("\u5df2\u7ecf\u662f\u6700\u65b0\u7248");
                }
            } else {
                final boolean isForceUpdate = androidUpdate.isIsForceUpdate();
                /**
                 * 有新版本的更新处理
                 */
                if (context == null) {
                    return;
                }
                int networkType = NetworkUtil.getNetworkType(context);
                // networkType 0 stops here when isUpdateOnlyForWIFI is true; otherwise it shows a
                // warning toast and continues. networkType 2 shows the no_network toast and stops.
                // Every other value, including 1, goes straight on to the dialog.
                if (networkType == 0) {
                    /**
                     * 移动网络下
                     * 是否允许在移动网络下更新
                     */
                    if (isUpdateOnlyForWIFI) {
                        return;
                    }
                    CommonLog.logDebug(UpdateHelper.class, "\u79fb\u52a8\u7f51\u7edc\u4e0b\u66f4\u65b0");
                    AlertUtil.showShortToast("\u79fb\u52a8\u7f51\u7edc\u4e0b\u66f4\u65b0\u4f1a\u6d88\u8017\u79fb\u52a8\u6d41\u91cf");
                } else if (networkType == 1) {
                    /**
                     * WIFI环境下
                     */
                } else if (networkType == 2) {
                    AlertUtil.showShortToast(context.getString(R.string.no_network));
                    return;
                }
                /**
                 * 显示更新对话框给用户
                 */
                final Dialog dialog = new Dialog(context, R.style.dialog);
                View view = ((Activity)context).getLayoutInflater().inflate(R.layout.layout_update, null);
                TextView tvUpdateTitle = (TextView) view.findViewById(R.id.tv_update_title);
                TextView tvUpdateContent = (TextView) view.findViewById(R.id.tv_update_content);
                TextView tvUpdateCancel = (TextView) view.findViewById(R.id.tv_update_cancel);
                final TextView tvUpdateOk = (TextView) view.findViewById(R.id.tv_update_ok);
                // Prepends the version to the title text set by the layout: version "2.3" with
                // layout text "T" gives "2.3T".
                tvUpdateTitle.setText(androidUpdate.getVersion()+tvUpdateTitle.getText());
                tvUpdateContent.setText(androidUpdate.getUpdateInfo());
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                dialog.setContentView(view, params);
                dialog.show();
                // For a forced update the cancel button is hidden, and setCancelable(false) below
                // stops the back key and outside taps from closing the dialog, so the user cannot
                // leave it.
                if (!isForceUpdate) {
                    tvUpdateCancel.setVisibility(View.VISIBLE);
                    tvUpdateCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    tvUpdateCancel.setVisibility(View.GONE);
                }
                tvUpdateOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isForceUpdate) {
                            dialog.dismiss();
                        }else {
                            // In a forced update the dialog stays open, and the OK button is made
                            // unclickable so a second tap cannot queue a second download.
                            tvUpdateOk.setClickable(false);
                        }
                        // Before the new download is queued, the files under the path FileManager
                        // returns for Download are deleted.
                        String path = FileManager.getAppFilePath("Download");
                        FileHelper.deleteFiles(path);
                        startSystemDownloadManager(androidUpdate);
                    }
                });
                // Applied after show(), but it still governs later back presses and outside taps.
                dialog.setCancelable(!isForceUpdate);
            }
        } else if (204 == statusCode) {
            // 没有新版本
            CommonLog.logDebug(getClass(), "statusMsg:" + statusMsg);
            if (isNeedUserMsgForNoUpdate) {
                AlertUtil.showShortToast(userMsg);
            }
        }
    }

    final void startSystemDownloadManager(UpdateInfo.AndroidUpdate androidUpdate) {
        // Reads the enabled state of the system downloads provider package. Any of the three
        // disabled states leads to a toast instead of a download; default and enabled states
        // proceed.
        int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        if (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
            // The file name is the update's packageName value and must pass apkFileName; otherwise
            // that value is logged and nothing is downloaded.
            String fileName = apkFileName(androidUpdate.getPackageName());
            if (fileName == null) {
                CommonLog.logDebug(getClass(), "packageName:" + androidUpdate.getPackageName());
                return;
            }
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(androidUpdate.getDownloadUrl());
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String downloadPath = "Yangchengpai/Download";
            FileHelper.createDirs(downloadPath);
            // The file lands under the external public directory, with downloadPath as the
            // directory type and the checked bare name as the file name.
            request.setDestinationInExternalPublicDir(downloadPath, fileName);
            request.setTitle(context.getString(R.string.app_name));
            request.setDescription("\u6b63\u5728\u4e0b\u8f7d");
            //下载进行中和下载完成时通知栏都要显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType("application/vnd.android.package-archive");
            // 在系统下载列表中显示
            request.setVisibleInDownloadsUi(true);
            // enqueue returns the id that DownloadManager assigns. It is stored in the
            // downLoadManager preferences under referenceId, so it outlives this helper.
            long reference = manager.enqueue(request);
            SharedPreferencesUtils.putLong(context, "downLoadManager", "referenceId", reference);
            return;
        } else {
            AlertUtil.showShortToast("\u8bf7\u542f\u52a8\u7cfb\u7edf\u4e0b\u8f7d\u5668");
        }
    }

    /**
     * Accepts only a bare file name. "update.apk" passes unchanged, but "a/update.apk" fails
     * because File.getName gives "update.apk", which differs from the input. null, empty, "." and
     * ".." also return null.
     */
    private static String apkFileName(String packageName) {
        if (packageName == null) {
            return null;
        }
        String name = new File(packageName).getName();
        if (name.isEmpty() || !name.equals(packageName) || ".".equals(name) || "..".equals(name)) {
            return null;
        }
        return name;
    }

    /**
     * Starts a service by action string, limited to this app's package through setPackage, and
     * passes the update data as a serializable extra under update_info. Recent Android versions
     * reject implicit service intents that name no package.
     */
    private void startDownloadAPKService(UpdateInfo.AndroidUpdate androidUpdate) {
        Intent intent = new Intent();
        intent.setAction("com.dralelix.android.ycpai.service.DownloadAPKService");
        intent.setPackage(context.getPackageName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("update_info", androidUpdate);
        intent.putExtras(bundle);
        context.startService(intent);

    }

    /**
     * Only logs; the user sees no message when the network is unavailable.
     */
    @Override
    public void OnNetWorkUnable() {
        CommonLog.logDebug(getClass(), "\u8bf7\u6c42\u68c0\u6d4b\u66f4\u65b0\uff1a\u7f51\u7edc\u4e0d\u53ef\u7528");
    }

    /**
     * Only logs the exception message and raw response; the user is not told the check failed.
     */
    @Override
    public void onErrorResponse(Exception error, String strResponse) {
        CommonLog.logDebug(getClass(), "\u8bf7\u6c42\u68c0\u6d4b\u66f4\u65b0\uff1a\u53d1\u751f\u9519\u8bef " + error.getMessage() + "  " + strResponse);
    }

    /**
     * Drops the context reference, but the static switches keep their values for later instances.
     */
    public void stop(){
        if (context!=null){
            context = null;
        }
    }
}
