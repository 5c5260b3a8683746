/*
 * Single-method contract the splash screen uses to trigger its configuration request.
 */
package com.galvovex.product.welcome.presenter;

/**
 * 开机页：加载启动配置
 */
public interface SplashPresenter {

    void loadConfig();
}
