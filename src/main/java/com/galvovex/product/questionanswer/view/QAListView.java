/*
 * Callbacks through which QAListPresenter drives the home screen: loading and error states, the
 * category strip, list pages, insert modules and paging.
 */
package com.galvovex.product.questionanswer.view;

import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.bean.SortsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答首页：分类和推荐问答、问答列表（分页）、插入模块
 */
public interface QAListView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

    void onSortsLoaded(ArrayList<SortsBean> sorts, ArrayList<QuestionAnswerListBean> tops);

    /**
     * modules is null when QAListPresenter delivers page 0 of a paged or keyword list.
     */
    void onQAListLoaded(ArrayList<QuestionAnswerListBean> list, List<InsertModuleBean> modules);

    void onMoreQAListLoaded(ArrayList<QuestionAnswerListBean> list);

    void onInsertModulesLoaded(List<InsertModuleBean> modules);

    /**
     * Receives the next page to request, not the one just shown.
     */
    void setCurrentPage(int page);

    void setLoadingMoreState(boolean hasMore);
}
