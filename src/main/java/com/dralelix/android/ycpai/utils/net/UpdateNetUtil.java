/*
 * Checks for an app update by sending the version string, under the key version, to the update
 * endpoint. Each outcome is passed straight to a caller-supplied UpdateResultCallback: the whole
 * response on success, nothing on failure, and the exception and message on error. Unlike the
 * Handler-based helpers, this code checks no status and posts no Message.
 */
package com.dralelix.android.ycpai.utils.net;

import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.model.KitResponseBean;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.UpdateInfo;

import java.util.HashMap;
import java.util.Map;

public class UpdateNetUtil {
    /**
     * 检查更新
     */
    public static void checkUpdate(final String versionCode,final UpdateNetUtil.UpdateResultCallback callback) {
        // 新建参数集合
        Map<String, String> params = new HashMap<>();
        // 填充参数
        params.put("version", versionCode);
        // 调用获取更新的接口
        MApplication.getInstance().request("local", "https://api.news.example/appupdate/mobile/android/androidUpdate.do",
                params, new ResultCallback<KitResponseBean<UpdateInfo>>() {
                    @Override
                    public void onSuccess(KitResponseBean<UpdateInfo> KitResponseBean) {
                        // The response is forwarded without a status check, so the callback must
                        // test the status code and the data itself.
                        callback.OnUpdateResultCallback(KitResponseBean);
                    }

                    @Override
                    public void onFailure() {
                        callback.OnNetWorkUnable();
                    }

                    @Override
                    public void onError(Exception e, String serverError) {
                        callback.onErrorResponse(e, serverError);
                    }
                });
    }

    public interface UpdateResultCallback {
        void OnUpdateResultCallback(KitResponseBean<UpdateInfo> KitResponseBean);
        void onErrorResponse(Exception e, String serverError);
        void OnNetWorkUnable();
    }
}
