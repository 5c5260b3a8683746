/*
 * Callbacks through which the presenter hands a screen the category list, one page or a further
 * page of accounts, the has-more flag, loading state and three kinds of failure.
 */
package com.galvovex.product.subscribe.view;

import com.galvovex.product.subscribe.bean.CatBean;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;

import java.util.ArrayList;

/**
 * 自媒体分类及分类下的自媒体号列表
 */
public interface CatView {

    void onCatsLoaded(ArrayList<CatBean> cats);

    void onMediaListLoaded(XYSelfMediaBean bean);

    void onMoreMediaLoaded(XYSelfMediaBean bean);

    void setHasMore(boolean hasMore);

    void showLoading();

    void hideLoading();

    void showError(String error);

    void showException(String error);

    void showNetError();
}
