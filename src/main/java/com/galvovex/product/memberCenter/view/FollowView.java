/*
 * Callbacks for a paged list of users. The list calls are replace or append, plus page, has-more,
 * empty and network-error signals. Follow actions report through the inherited CollectView
 * callbacks.
 */
package com.galvovex.product.memberCenter.view;

import com.galvovex.product.memberCenter.beans.UserBean;
import com.galvovex.product.newsdetail.view.CollectView;

import java.util.ArrayList;

/**
 * 关注、粉丝列表（UserListPresenter）；关注操作的结果见 CollectView
 */
public interface FollowView extends CollectView {

    void onMessage(String message);

    void onWarning(String message);

    /**
     * Every list callback has an empty default, so an implementer overrides only the ones its
     * screen uses; onMessage and onWarning stay abstract.
     */
    default void showUsers(ArrayList<UserBean> users) {
    }

    default void appendUsers(ArrayList<UserBean> users) {
    }

    default void setPage(int page) {
    }

    /** true：还有下一页 */
    default void setRefreshing(boolean hasMore) {
    }

    default void onDataLoaded() {
    }

    default void onEmptyShown() {
    }

    default void onNetworkError() {
    }

    default void onRefreshStart() {
    }

    default void onLoadMoreStart() {
    }
}
