/*
 * Callbacks for a paged list of questions. onDataLoaded carries the first page and
 * onNextDataLoaded each later one. setHasMore reports whether another page exists together with
 * the current page index.
 */
package com.galvovex.product.memberCenter.view;

import com.galvovex.product.memberCenter.beans.MyQuestion;

import java.util.List;

/**
 * 我的提问列表（MyQuestionPresenter）
 */
public interface LoadingListView {

    void showLoading();

    void hideLoading();

    /**
     * Tells the view whether this load is a pull-to-refresh, a load-more, or neither.
     */
    void onLoadStart(boolean isRefresh, boolean isLoadMore);

    void onDataLoaded(List<MyQuestion> questions);

    void onNextDataLoaded(List<MyQuestion> questions);

    void setHasMore(boolean hasMore, int pageIndex);

    void showError(String message);

    void showNetworkError();

    void showToast(String message);
}
