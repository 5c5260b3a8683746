package com.galvovex.product.util;

import android.content.Context;
import android.util.Log;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.beans.Account;

import java.util.HashMap;

/**
 * 后台统计：稿件的阅读、点赞、分享和栏目的访问报给服务器（event 接口，type 为内容类型，eventType 为行为）
 */
public class ReadRecordManager {

    /** 内容类型 */
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_COLUMN = 2;
    public static final int TYPE_QA = 3;
    public static final int TYPE_REPORT = 4;
    /** 活动 */
    public static final int SOURCE_TYPE = 6;
    /** 行为 */
    public static final int ACTION_READ = 0;
    public static final int ACTION_PRAISE = 1;
    public static final int ACTION_SHARE = 2;

    private static final String TAG = "ReadRecordManager";
    private static ReadRecordManager instance;
    private final ReaderApplication app;

    private ReadRecordManager(Context context) {
        app = (ReaderApplication) context.getApplicationContext();
    }

    public static synchronized ReadRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReadRecordManager(context);
        }
        return instance;
    }

    /**
     * 读了一篇稿件
     */
    public void addRecord(String id, String nodeName) {
        record(id, TYPE_NEWS, ACTION_READ);
    }

    public void recordShare(String id, String nodeName) {
        record(id, TYPE_NEWS, ACTION_SHARE);
    }

    public void recordColumn(int columnId) {
        record(String.valueOf(columnId), TYPE_COLUMN, ACTION_READ);
    }

    public void record(String id, int type, int action) {
        Account account = app.getAccount();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", String.valueOf(type));
        params.put("eventType", String.valueOf(action));
        params.put("userID", account != null && account.getMember() != null ? account.getMember().getUserid() : "0");
        params.put("userOtherID", app.cityName);
        params.put("siteID", String.valueOf(ReaderApplication.siteId));
        NetworkClient.getInstance().request(app.homeUrl + "event", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(String error) {
                Log.i(TAG, "record failed: " + error);
            }
        });
    }
}
