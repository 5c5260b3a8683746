/*
 * Runs HTTP requests asynchronously through ApiClient's client and hands each outcome back on the
 * main thread. Each public method builds an OkHttp request (a GET, a form POST or a multipart
 * upload) and passes it to enqueue. enqueue calls onStart at once on the caller's thread, then
 * turns the network reply into a success or failure string. deliver posts that string to the main
 * looper. One lazily created instance is shared by all callers.
 */
package com.galvovex.product.core.network.client;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.net.ApiClient;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 异步的 HTTP 请求，结果在主线程交给 RequestCallback（成功时为响应正文，失败时为错误信息）
 */
public class NetworkClient {

    private static NetworkClient instance;
    /**
     * This handler is bound to the main looper, and deliver posts through it so onSuccess and
     * onFail run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    /**
     * GET，参数已在 url 里
     */
    public void request(String url, RequestCallback<String> callback) {
        enqueue(new Request.Builder().url(url).build(), callback);
    }

    /**
     * 表单 POST
     */
    public void request(String url, Map<String, String> params, RequestCallback<String> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty field instead of being handed to the form builder.
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    public void uploadFile(String url, String path, RequestCallback<String> callback) {
        uploadFiles(url, Collections.singletonList(path), callback);
    }

    /**
     * 多个文件以 multipart 上传，每个文件的字段名都是 file
     */
    public void uploadFiles(String url, List<String> paths, RequestCallback<String> callback) {
        // Each path becomes a part named "file" carrying its own file name. An empty path list
        // makes build throw, because a multipart body needs at least one part.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            File file = new File(path);
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private void enqueue(Request request, final RequestCallback<String> callback) {
        // onStart runs synchronously on whatever thread called request, before the call is queued.
        callback.onStart();
        ApiClient.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An exception without a message arrives at onFail as the text "null".
                deliver(callback, false, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read even for error statuses and then closed in finally. On
                    // failure the caller gets the status line instead, for example "404 Not
                    // Found".
                    String body = response.body().string();
                    deliver(callback, response.isSuccessful(), response.isSuccessful() ? body : response.code() + " " + response.message());
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * success picks which callback method runs, and result is either the body or the error text
     * built in enqueue.
     */
    private void deliver(final RequestCallback<String> callback, final boolean success, final String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(result);
                } else {
                    callback.onFail(result);
                }
            }
        });
    }
}
