/*
 * Requests the site's startup configuration and passes the result on. On success it parses the
 * JSON, stores the site config on ReaderApplication and caches the raw text keyed by device id. It
 * then calls the view's onDataLoaded, showSplash and onLoadComplete in that order. Parse and
 * request failures end in showError or showNetError instead, with no onLoadComplete.
 */
package com.galvovex.product.welcome.presenter;

import android.content.Context;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.welcome.api.WelcomeApi;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.galvovex.product.welcome.view.SplashView;

/**
 * 从服务器取站点的启动配置（getConfig），存进 ReaderApplication 和缓存，再交给开机页显示
 */
public class SplashPresenterImpl implements SplashPresenter {

    private Context context;
    private SplashView view;

    public SplashPresenterImpl(Context context, SplashView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadConfig() {
        final ReaderApplication app = ReaderApplication.getInstance();
        // Both values are read when loadConfig runs, not when the presenter is built.
        String url = app.serverUrl + "getConfig?siteId=" + ReaderApplication.siteId;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.onLoadStart();
            }

            @Override
            public void onSuccess(String result) {
                ConfigResponse config = JsonUtils.fromJson(result, ConfigResponse.class);
                // A null parse result skips all state changes and passes the raw response to
                // showError.
                if (config == null) {
                    view.showError(result);
                    return;
                }
                app.siteConfig = config.getSiteConfig();
                // The raw JSON is cached, not the parsed object, under a key that differs for each
                // device id.
                WelcomeApi.getInstance().cache.put("cache_config_appID_" + ReaderApplication.deviceId, result);
                view.onDataLoaded(result);
                view.showSplash(config);
                view.onLoadComplete();
            }

            @Override
            public void onFail(String error) {
                // Separates a server or data error while online from having no connection at all.
                if (InfoHelper.checkNetWork(context)) {
                    view.showError(error);
                } else {
                    view.showNetError();
                }
            }
        });
    }
}
