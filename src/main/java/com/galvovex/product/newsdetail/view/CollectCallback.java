/*
 * Receives favourite results and favourite state from DetailPresenter, which calls
 * disableCollectButtons when a state query starts.
 */
package com.galvovex.product.newsdetail.view;

/**
 * 收藏、取消收藏和收藏状态
 */
public interface CollectCallback {

    /**
     * 请求发出，收藏按钮暂不可点
     */
    void disableCollectButtons();

    /**
     * 收藏或取消收藏的结果，"true" 为成功
     */
    void onCollectResult(String result);

    /**
     * True only when the server answered exactly "true"; a failed query also gives false.
     */
    void updateCollectState(boolean isCollected);
}
