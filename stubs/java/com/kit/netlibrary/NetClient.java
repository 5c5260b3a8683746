/*
 * Stand-in for the in-house com.kit.netlibrary module (no registry serves it): its network client,
 * over okhttp. request() is a GET with the params in the query, post() a form POST (a null value
 * leaves its param out). Replies are read on okhttp's threads and handed to the callback on the
 * main thread; a request cancelled by its tag gets no callback.
 */
package com.kit.netlibrary;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParseException;
import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.utils.NetworkUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetClient {

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetClient(OkHttpClient client) {
        this.client = client;
    }

    public void request(Object tag, String url, Map<String, String> params, ResultCallback callback) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).tag(tag).build(), callback);
    }

    public void post(Object tag, String url, Map<String, String> params, ResultCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                body.add(param.getKey(), param.getValue());
            }
        }
        send(new Request.Builder().url(url).tag(tag).post(body.build()).build(), callback);
    }

    /** Cancels the queued and running requests made with this tag. */
    public void cancel(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAll() {
        client.dispatcher().cancelAll();
    }

    @SuppressWarnings("unchecked")
    private void send(Request request, final ResultCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                deliver(call, callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                final Object result;
                try {
                    result = callback.type == String.class ? body : NetworkUtil.getGson().fromJson(body, callback.type);
                    if (result == null) {
                        throw new JsonParseException("empty reply");
                    }
                } catch (final RuntimeException e) {
                    deliver(call, () -> callback.onError(e, "HTTP " + response.code() + ": " + e.getMessage()));
                    return;
                }
                deliver(call, () -> callback.onResponse(result));
            }
        });
    }

    private void deliver(final Call call, final Runnable runnable) {
        mainHandler.post(() -> {
            if (!call.isCanceled()) {
                runnable.run();
            }
        });
    }
}
