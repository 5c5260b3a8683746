/*
 * Screen callbacks for a web-based activity detail: loading start and finish, visibility of
 * progress, error and web content, the loaded detail, and toast messages.
 */
package com.galvovex.product.newsdetail.view;

/**
 * 网页详情（活动）：加载中、出错、正文，数据到达后交给 onDetailLoaded
 */
public interface DetailView {

    void onDataStart();

    void onDataFinish();

    void showProgress(boolean isShow);

    void showError(boolean isShow, Throwable tr);

    void showWebContent(boolean isShow);

    void onDetailLoaded(Object detail);

    void showToast(String msg);
}
