/*
 * Callbacks through which QASortsListPresenter fills one category's list page by page.
 */
package com.galvovex.product.questionanswer.view;

import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;

import java.util.ArrayList;

/**
 * 一个分类的问答列表（分页）
 */
public interface QASortsListView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

    void onDataLoaded(ArrayList<QuestionAnswerListBean> list);

    void onMoreDataLoaded(ArrayList<QuestionAnswerListBean> list);

    /**
     * Gets the next page number to request, e.g. 1 after page 0.
     */
    void setPageNum(int page);

    void setLoading(boolean hasMore);
}
