/*
 * Callbacks that NewsDetailPresenter drives while loading an article or topic: start and end of
 * loading, error and empty states, and the loaded data.
 */
package com.galvovex.product.newsdetail.view;

/**
 * 网页新闻详情：加载中、出错、正文，数据到达后交给 onDataLoaded
 */
public interface NewsDetailView {

    void setLoadingVisible(boolean isVisible);

    /**
     * tr is null for empty content, and is an IOException carrying the error text when a request
     * failed.
     */
    void setErrorVisible(boolean isVisible, Throwable tr);

    void setContentVisible(boolean isVisible);

    void onLoadStart();

    void onLoadEnd();

    void onLoadError(String msg);

    void onLoadEmpty(String msg);

    void onRefreshEnd();

    /**
     * 新闻为 NewsDetailResponse，话题（报料、问答）为接口返回的 JSON 字符串
     */
    void onDataLoaded(Object object);

    void showToast(String msg);
}
