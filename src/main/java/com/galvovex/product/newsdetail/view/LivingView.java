/*
 * Callbacks that LivingDataLoader uses for one live page: progress, the loaded feed, errors and a
 * hint that newer data exists.
 */
package com.galvovex.product.newsdetail.view;

import com.galvovex.product.newsdetail.bean.LivingResponse;

/**
 * 直播：直播信息和内容列表
 */
public interface LivingView {

    void showProgress();

    void hideProgress();

    /**
     * May receive null when the request or the parsing failed.
     */
    void showLiving(LivingResponse living);

    /**
     * 接口返回了错误
     */
    void showError(String msg);

    /**
     * 返回的数据读不出来
     */
    void showException(String msg);

    /**
     * Called on a network failure before showLiving(null); does nothing by default.
     */
    default void showNetError() {
    }

    void onLoadFinished();

    /**
     * 轮询发现有更新的直播内容
     */
    default void showNewDataButton() {
    }
}
