/*
 * Asks the server whether a newer client version exists and reacts to the answer. A newer version
 * shows a dialog offering the download. When there is nothing new, or the request fails, a toast
 * appears only if the check was run as a manual one. refresh always runs the quiet variant, while
 * check uses whatever setManualCheck last stored, so callers set the flag before calling check.
 * Both callbacks clear the static SettingActivity.isChecking flag, which lets the settings screen
 * start another check.
 */
package com.galvovex.product.home.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.ui.SettingActivity;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.util.ToastUtils;

/**
 * 检查客户端新版本（checkVersion）：有新版本时提示下载；手动检查时没有新版本或检查失败也提示；检查结束后设置页可再次检查
 */
public class MineCheckPresenter {

    private Context context;
    private ReaderApplication app;
    /**
     * Read only by check, and refresh ignores it. It starts as false, so check stays silent until
     * setManualCheck(true) has been called.
     */
    private boolean manualCheck = false;

    public MineCheckPresenter(Context context, ReaderApplication app) {
        this.context = context;
        this.app = app;
    }

    public void setManualCheck(boolean manualCheck) {
        this.manualCheck = manualCheck;
    }

    /**
     * 自动检查：只在有新版本时提示
     */
    public void refresh() {
        request(false);
    }

    public void check() {
        request(manualCheck);
    }

    private void request(final boolean manual) {
        // The query carries the site id and the running versionName; whether something newer
        // exists is decided from the reply's hasNew.
        String url = app.serverUrl + "checkVersion?siteId=" + ReaderApplication.siteId + "&version=" + app.versionName;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // Cleared before parsing, so an unparseable reply still ends the checking state.
                SettingActivity.isChecking = false;
                VersionInfo info = JsonUtils.fromJson(result, VersionInfo.class);
                // A reply that parses to null is handled like "no new version": a toast only when
                // manual, otherwise nothing.
                if (info != null && info.hasNew) {
                    showUpdate(info);
                } else if (manual) {
                    ToastUtils.show(context, "已是最新版本");
                }
            }

            @Override
            public void onFail(String error) {
                SettingActivity.isChecking = false;
                if (manual) {
                    ToastUtils.show(context, "检查失败，请稍后重试");
                }
            }
        });
    }

    private void showUpdate(final VersionInfo info) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + info.version)
                .setMessage(info.description)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The system picks the app that handles ACTION_VIEW for the downloadUrl
                        // URI; this screen does not download anything itself.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 版本检查的应答
     */
    static class VersionInfo {
        /**
         * Filled by JsonUtils from the checkVersion reply; a field the parser leaves unset keeps
         * Java's default, so hasNew stays false.
         */
        boolean hasNew;
        String version;
        String description;
        String downloadUrl;
    }
}
