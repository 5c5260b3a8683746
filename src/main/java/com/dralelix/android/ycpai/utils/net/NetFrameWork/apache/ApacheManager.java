/*
 * Sends form POST requests to the legacy *.do endpoints on a new background thread and reports the
 * result on the main thread. A lazily created singleton holds a Handler bound to the main looper.
 * request joins the fixed base with the action, passes it with params to
 * NetWorkUtil.requestServer, and posts the callback through that Handler.
 */
package com.dralelix.android.ycpai.utils.net.NetFrameWork.apache;

import android.content.Context;
import android.os.Handler;

import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.kit.netlibrary.callback.ResultCallback;

import java.util.Map;

/**
 * 旧版 *.do 接口的请求（Apache HttpClient，表单 POST）：在后台线程请求，在主线程回调
 */
public class ApacheManager {

    private static final String BASE_URL = "http://app.news.example/ycpMobile/mobile";
    private static ApacheManager instance;

    private final Handler handler;

    private ApacheManager(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    /**
     * synchronized so two threads calling together cannot create two instances.
     */
    public static synchronized ApacheManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is passed in, and the constructor uses it just to reach
            // the main looper.
            instance = new ApacheManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 回复原样交给 callback；请求失败或服务器没有返回 200 时回调 onFailure
     */
    public void request(Object tag, final String action, final Map<String, String> params, final ResultCallback<String> callback) {
        new Thread() {
            @Override
            public void run() {
                // Blocks this worker thread; a null result covers any failure, including a non-200
                // reply.
                final String result = NetWorkUtil.requestServer(BASE_URL + action, params);
                // Callbacks usually touch the UI, so they run on the main looper rather than here.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onResponse(result);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        }.start();
    }
}
