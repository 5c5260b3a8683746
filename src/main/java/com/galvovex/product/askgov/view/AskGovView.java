/*
 * Callbacks that AskGovPresenter drives to show a paged ask-government list: progress, errors, a
 * first page versus an appended page, the next page index and whether more pages remain.
 */
package com.galvovex.product.askgov.view;

import com.galvovex.product.askgov.bean.AskGovBean;

import java.util.ArrayList;

/**
 * 问政列表（分页）
 */
public interface AskGovView {

    void showProgress();

    void hideProgress();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

    void onDataLoaded(ArrayList<AskGovBean> items);

    void onMoreDataLoaded(ArrayList<AskGovBean> items);

    void setPageIndex(int pageIndex);

    /**
     * The argument is the presenter's hasMore flag, and it is false after a failed request.
     */
    void setRefreshing(boolean hasMore);

    void updateDisplaySettings(boolean showSlide, boolean showNight);
}
