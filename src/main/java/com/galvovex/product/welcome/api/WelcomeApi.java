/*
 * Lazily created singleton that holds the application's CacheManager and sends the column-list
 * request through the shared NetworkClient. getInstance refreshes the cache reference on every
 * call, so callers reaching cache through getInstance get the current application's cache.
 */
package com.galvovex.product.welcome.api;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;

/**
 * 启动时要用的接口：栏目列表；cache 存栏目等启动数据
 */
public class WelcomeApi {

    private static WelcomeApi instance;
    public CacheManager cache;

    private WelcomeApi() {
        cache = CacheManager.getInstance(ReaderApplication.getInstance());
    }

    public static synchronized WelcomeApi getInstance() {
        if (instance == null) {
            instance = new WelcomeApi();
        }
        // the cache of the application now running (a test creates one per test)
        instance.cache = CacheManager.getInstance(ReaderApplication.getInstance());
        return instance;
    }

    /**
     * 站点的栏目列表（ColumnsResponse 的 JSON）
     */
    public void getColumns(String siteId, String lastUpdateId, String lastUpdateTime, RequestCallback<String> callback) {
        // siteId, lastUpdateId and lastUpdateTime are concatenated into the query as given, and
        // the raw response goes to the callback.
        String url = ReaderApplication.getInstance().serverUrl + "getColumns?siteId=" + siteId
                + "&lastUpdateId=" + lastUpdateId + "&lastUpdateTime=" + lastUpdateTime;
        NetworkClient.getInstance().request(url, callback);
    }
}
