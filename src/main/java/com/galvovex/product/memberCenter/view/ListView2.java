/*
 * Callbacks for a paged list that can replace or append raw items, show an empty view, and report
 * loading, messages and errors.
 */
package com.galvovex.product.memberCenter.view;

import java.util.List;

/**
 * 分页列表（ListPresenter）：每页 20 条
 */
public interface ListView2 {

    void setData(List data);

    void appendData(List data);

    void showEmptyView();

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void onError(String error);

    void onReload();
}
