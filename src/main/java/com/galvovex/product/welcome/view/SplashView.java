/*
 * In SplashPresenterImpl, success calls onDataLoaded, showSplash, then onLoadComplete; failures
 * call showError or showNetError instead.
 */
package com.galvovex.product.welcome.view;

import com.galvovex.product.welcome.beans.ConfigResponse;

/**
 * 开机页：配置加载的开始、结果（showSplash）、完成和出错
 */
public interface SplashView {

    void onLoadStart();

    void onDataLoaded(String data);

    void showSplash(ConfigResponse config);

    void onLoadComplete();

    void showError(String errorMsg);

    void showNetError();
}
