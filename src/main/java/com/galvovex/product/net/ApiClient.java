/*
 * Blocking HTTP helper over one shared OkHttp client. post and get both build a request and pass
 * it to execute. execute runs the request on the calling thread and turns it into a body string or
 * null. Callers must run it off the UI thread, because execute blocks until the response arrives
 * or a timeout fires.
 */
package com.galvovex.product.net;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 同步的 HTTP 客户端（在后台线程里用）
 */
public class ApiClient {

    /**
     * One static client serves every ApiClient instance and getClient caller. It therefore shares
     * one connection pool, with a 15 s connect timeout and a 30 s read timeout.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public static OkHttpClient getClient() {
        return client;
    }

    /**
     * 表单方式 POST，返回响应正文；网络错误或非 2xx 时为 null
     */
    public String post(String url, List<NameValuePair> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (NameValuePair pair : params) {
            // Pairs with a null value are left out of the form instead of being sent as empty
            // fields.
            if (pair.getValue() != null) {
                form.add(pair.getName(), pair.getValue());
            }
        }
        return execute(new Request.Builder().url(url).post(form.build()).build());
    }

    /**
     * GET，返回响应正文；网络错误或非 2xx 时为 null
     */
    public String get(String url) {
        return execute(new Request.Builder().url(url).build());
    }

    private String execute(Request request) {
        try {
            Response response = client.newCall(request).execute();
            try {
                // Any non-2xx status yields null without reading the body. A 2xx response reads
                // the whole body into memory.
                return response.isSuccessful() ? response.body().string() : null;
            } finally {
                // Closing in finally releases the connection even when reading the body throws.
                response.close();
            }
        } catch (IOException e) {
            // An IOException from the call or from reading the body is printed and mapped to the
            // same null as an HTTP error, so callers cannot tell the two apart.
            e.printStackTrace();
            return null;
        }
    }
}
