/*
 * Sets up process-wide networking and image loading when the app starts, and hands them out
 * through static getters. onCreate stores the instance and builds an HTTP disk cache, one
 * OkHttpClient using it, a NetClient given that client, and the ImageLoader with memory and disk
 * caching on by default. Plain requests go through NetClient. Uploads and downloads build OkHttp
 * requests here and run them through execute, which parses off the main thread and reports on it.
 * Only onCreate fills the static fields, so every getter and request method depends on it having
 * run first.
 */
package com.dralelix.android.ycpai.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kit.netlibrary.NetClient;
import com.kit.netlibrary.cache.DataCache;
import com.kit.netlibrary.callback.ResultCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The ycpai program's application: the one instance and its context for code that has none,
 * the network client and the image loader.
 */
public class MApplication extends Application {

    /**
     * Set in onCreate and never cleared; static so that code without a Context can reach the
     * application.
     */
    private static MApplication instance;
    private static NetClient netClient;
    private static DataCache dataCache;
    private static OkHttpClient okHttpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 10 * 1024 * 1024 = 10,485,760 bytes, kept in the net folder of the app's cache
        // directory.
        dataCache = new DataCache(new Cache(new File(getCacheDir(), "net"), 10 * 1024 * 1024));
        okHttpClient = new OkHttpClient.Builder().cache(dataCache.getCache()).build();
        // NetClient is given this same client instance that execute uses for uploads and
        // downloads.
        netClient = new NetClient(okHttpClient);
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
        // ImageLoader is a singleton that must be initialised before it can display images, so
        // this runs at start-up.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).build());
    }

    public static MApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Dereferences instance, so calling this before onCreate has run throws
        // NullPointerException.
        return instance.getApplicationContext();
    }

    public static NetClient getNetClient() {
        return netClient;
    }

    public static DataCache getDataCache() {
        return dataCache;
    }

    public static ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    public void request(Object tag, String url, Map<String, String> params, ResultCallback callback) {
        netClient.request(tag, url, params, callback);
    }

    public void post(Object tag, String url, Map<String, String> params, ResultCallback callback) {
        netClient.post(tag, url, params, callback);
    }

    public void uploadFile(Object tag, String url, File file, Map<String, String> params, Callback callback) {
        // Wraps the file in an immutable one-element list, which is enough because uploadFiles
        // only iterates it.
        uploadFiles(tag, url, Collections.singletonList(file), params, callback);
    }

    /** 表单上传，每个文件一个 "file" 部分 */
    public void uploadFiles(Object tag, String url, List<File> files, Map<String, String> params, Callback callback) {
        // FORM sends multipart/form-data. Text parameters go first, in the map's iteration order,
        // then each file as a part named file with its own file name and the octet-stream type.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null map only means there are no text parts.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        // files must not be null. If params and files are both empty, MultipartBody.Builder.build
        // throws IllegalStateException on the caller's thread before any request starts.
        for (File file : files) {
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        execute(new Request.Builder().url(url).tag(tag).post(body.build()).build(), callback);
    }

    public void downloadFile(Object tag, String url, Callback<File> callback) {
        // No method is set, so this is a GET; the callback's parseNetworkResponse turns the body
        // into the File it reports.
        execute(new Request.Builder().url(url).tag(tag).build(), callback);
    }

    /** 在 okhttp 的线程上解析回复，在主线程回调 */
    @SuppressWarnings("unchecked")
    private void execute(Request request, final Callback callback) {
        // Posting through this handler moves every callback of this call onto the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Network errors and cancelled calls arrive here; the id given to the callback is
                // always 0.
                mainHandler.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A non-2xx code such as 404 becomes IOException("HTTP 404") and reaches
                    // onError the same way a network failure does.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Parsing runs on OkHttp's background thread, so it may read the whole body
                    // without blocking the UI; any exception it throws is also sent to onError.
                    final Object result = callback.parseNetworkResponse(response, 0);
                    mainHandler.post(() -> callback.onResponse(result, 0));
                } catch (final Exception e) {
                    mainHandler.post(() -> callback.onError(call, e, 0));
                } finally {
                    // Closes the response on every path, releasing the connection. This runs
                    // before the posted main-thread callback, so the parsed result must not need
                    // the body any more.
                    response.close();
                }
            }
        });
    }

    public void cancelPendingRequests(Object tag) {
        netClient.cancel(tag);
    }

    public void clearMemoryCache() {
        getImageLoader().clearMemoryCache();
    }

    public void clearDiskCache() {
        getImageLoader().clearDiscCache();
    }

    /** 退出应用：取消未完成的请求，停止图片加载 */
    public void exitApp() {
        netClient.cancelAll();
        getImageLoader().stop();
    }
}
