/*
 * Callbacks for the sign-up form screen: load start, finish and error, status text, retry, the
 * submit result and the loaded string items.
 */
package com.galvovex.product.home.view;

import java.util.ArrayList;

/**
 * 活动报名表的提交
 */
public interface ActiveJoinView {

    void onLoadStart();

    void onLoadFinish();

    void onLoadError(String msg);

    void onStatusChange(String msg);

    void onRetry();

    void onSubmitResult(String result);

    void onDataLoaded(ArrayList<String> beans);
}
