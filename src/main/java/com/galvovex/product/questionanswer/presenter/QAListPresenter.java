/*
 * Drives the question-answer home screen through a QAListView that must be attached before any
 * request. loadData fetches categories, top items, the first list page and insert modules in one
 * qaHome call and marks page 1 as next; loadMore and loadByKeyword fetch qaList pages, where page
 * 0 replaces the list and other pages append. Each success hands hasMore to the view to enable or
 * stop load-more, and each failure shows a network error.
 */
package com.galvovex.product.questionanswer.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.bean.SortsBean;
import com.galvovex.product.questionanswer.view.QAListView;
import com.galvovex.product.util.JsonUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 问答首页：分类、推荐问答和问答列表第一页一起取，之后按页取；也可按关键词（如自媒体号）取列表
 */
public class QAListPresenter {

    private ReaderApplication app;
    private Context context;
    private QAListView view;
    /**
     * Stays 0 until setColumnId is called, and every URL includes it, so set it before the first
     * load.
     */
    private int columnId;

    public QAListPresenter(ReaderApplication app, Context context) {
        this.app = app;
        this.context = context;
    }

    public void attachView(QAListView view) {
        this.view = view;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void loadData() {
        NetworkClient.getInstance().request(app.serverUrl + "qaHome?siteId=" + ReaderApplication.siteId + "&columnId=" + columnId, new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                view.hideLoading();
                QAResponse response = JsonUtils.fromJson(result, QAResponse.class);
                if (response == null || response.list == null) {
                    view.showError(result);
                    return;
                }
                // sorts and tops go to the view even when null; only a missing list is treated as
                // an error.
                view.onSortsLoaded(response.sorts, response.tops);
                view.onQAListLoaded(response.list, response.insertModules);
                view.onInsertModulesLoaded(response.insertModules);
                // The home response stands for page 0, so the next page to fetch is 1.
                view.setCurrentPage(1);
                view.setLoadingMoreState(response.hasMore);
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.showNetError();
            }
        });
    }

    public void refresh() {
        loadData();
    }

    public void loadMore(int page) {
        loadList("&page=" + page, page);
    }

    public void loadByKeyword(String keyword) {
        // Keyword search always starts a fresh list at page 0; the keyword is form-encoded, e.g.
        // "a b" becomes "a+b".
        loadList("&page=0&keyword=" + URLEncoder.encode(keyword), 0);
    }

    private void loadList(String query, final int page) {
        NetworkClient.getInstance().request(app.serverUrl + "qaList?siteId=" + ReaderApplication.siteId + "&columnId=" + columnId + query, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                view.hideLoading();
                QAResponse response = JsonUtils.fromJson(result, QAResponse.class);
                if (response == null || response.list == null) {
                    view.showError(result);
                    return;
                }
                if (page == 0) {
                    view.onQAListLoaded(response.list, null);
                } else {
                    view.onMoreQAListLoaded(response.list);
                }
                // Records the following page, e.g. after page 2 the next request asks for page 3.
                view.setCurrentPage(page + 1);
                view.setLoadingMoreState(response.hasMore);
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                // A failure switches load-more off until a later successful load turns it back on.
                view.setLoadingMoreState(false);
                view.showNetError();
            }
        });
    }

    /**
     * 问答首页和问答列表的回复
     */
    public static class QAResponse {
        /**
         * Fields absent from a response stay null, and hasMore stays false, which ends paging.
         */
        public ArrayList<SortsBean> sorts;
        public ArrayList<QuestionAnswerListBean> tops;
        public ArrayList<QuestionAnswerListBean> list;
        public ArrayList<InsertModuleBean> insertModules;
        public boolean hasMore;
    }
}
