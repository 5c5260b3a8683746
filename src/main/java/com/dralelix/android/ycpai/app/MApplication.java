package com.dralelix.android.ycpai.app;

import android.app.Application;
import android.content.Context;

import com.kit.netlibrary.NetClient;
import com.kit.netlibrary.cache.DataCache;
import com.kit.netlibrary.callback.ResultCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * The ycpai program's application: the one instance and its context for code that has none,
 * the network client and the image loader.
 */
public class MApplication extends Application {

    private static MApplication instance;
    private static NetClient netClient;
    private static DataCache dataCache;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        dataCache = new DataCache(new Cache(new File(getCacheDir(), "net"), 10 * 1024 * 1024));
        netClient = new NetClient(new OkHttpClient.Builder().cache(dataCache.getCache()).build());
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).build());
    }

    public static MApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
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
