/*
 * Callbacks through which ActivePresenter and ActiveListPresenter deliver activity list data and
 * paging state. The four list methods are required. Home-page content, empty, loading and message
 * callbacks have empty default bodies, so a simple per-category list page only implements what it
 * uses.
 */
package com.galvovex.product.activefaction.view;

import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.activefaction.bean.CatsResultBean;
import com.galvovex.product.activefaction.bean.HotCatActiveBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表；活动首页另有推荐、热门分类和筛选条件（热门分类的列表页不用它们）
 */
public interface ActiveListView {

    void setListData(List<ActiveListBean> list);

    void appendListData(List<ActiveListBean> list);

    /**
     * Both presenters call this, with different meanings: ActivePresenter passes the page just
     * loaded and ActiveListPresenter passes the next page to fetch.
     */
    void setPageIndex(int pageIndex);

    void setCanLoadMore(boolean canLoadMore);

    default void showTopRecommends(ArrayList<ActiveListBean> list) {
    }

    default void showHotCats(ArrayList<HotCatActiveBean> cats) {
    }

    default void setCatsResult(CatsResultBean result) {
    }

    default void onNoData() {
    }

    default void onLoadStart() {
    }

    default void onLoadFinished() {
    }

    default void onToast(String message) {
    }

    default void onError(String message) {
    }
}
