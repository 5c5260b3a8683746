/*
 * Drives two screens: paged articles of a subscription column for a SubscribeView, and keyword
 * search of self-media accounts for a ColumnView. Each flow needs its view set first (setView for
 * articles, attachView for search), since the callbacks call it without null checks. Article pages
 * are zero-based. Page 0 shows the loading state, replaces the list and delivers the insert
 * modules, later pages append, and every success tells the view the next page index.
 */
package com.galvovex.product.subscribe.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.home.view.SubscribeView;
import com.galvovex.product.home.view.ColumnView;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.subscribe.bean.SelfMediaDetailBean;
import com.galvovex.product.util.JsonUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订阅栏目的文章（所关注的自媒体号的文章，分页，带插入模块），以及按关键词搜索自媒体号
 */
public class SearchPresenter {

    private Context context;
    private ReaderApplication app;
    private SubscribeView subscribeView;
    private ColumnView columnView;

    public SearchPresenter(Context context, ReaderApplication app) {
        this.context = context;
        this.app = app;
    }

    public void setView(SubscribeView view) {
        this.subscribeView = view;
    }

    public void attachView(ColumnView view) {
        this.columnView = view;
    }

    public void loadArticles(int columnId) {
        loadArticles(columnId, 0);
    }

    public void loadMoreArticles(int columnId, int pageIndex) {
        loadArticles(columnId, pageIndex);
    }

    private void loadArticles(int columnId, final int page) {
        Account account = app.getAccount();
        // Without a logged-in account or member, the uid sent is "0".
        String uid = account != null && account.getMember() != null ? account.getMember().getUserid() : "0";
        String url = app.serverUrl + "subscribeArticles?siteId=" + ReaderApplication.siteId + "&columnId=" + columnId
                + "&uid=" + uid + "&device=" + app.cityName + "&page=" + page;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                // Only the first page shows the loading state; later pages load without it.
                if (page == 0) {
                    subscribeView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                ArticlesResponse response = JsonUtils.fromJson(result, ArticlesResponse.class);
                // A missing or unparsable body hides loading and passes the raw body to showError,
                // leaving the page index unchanged.
                if (response == null || response.list == null) {
                    subscribeView.hideLoading();
                    subscribeView.showError(result);
                    return;
                }
                // The index advances before delivery: when page 0 succeeds, the view is told page
                // 1 is next.
                subscribeView.setPageIndex(page + 1);
                if (page == 0) {
                    subscribeView.onArticlesLoaded(response.list);
                    // insertModules may be null when absent, and only the first page delivers it.
                    subscribeView.onInsertModulesLoaded(response.insertModules);
                } else {
                    subscribeView.onMoreArticlesLoaded(response.list);
                }
            }

            @Override
            public void onFail(String error) {
                subscribeView.hideLoading();
                subscribeView.showNetError();
            }
        });
    }

    /**
     * 按名称或简介搜索自媒体号
     */
    public void search(String uid, String deviceId, String keyword) {
        String url = app.serverUrl + "xySearch?siteId=" + ReaderApplication.siteId + "&uid=" + uid + "&device=" + deviceId
                + "&keyword=" + URLEncoder.encode(keyword);
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                columnView.onLoadStart();
            }

            @Override
            public void onSuccess(String result) {
                columnView.onLoadFinish();
                ArrayList<SelfMediaDetailBean> results = JsonUtils.fromJson(result, new com.google.gson.reflect.TypeToken<ArrayList<SelfMediaDetailBean>>() {
                }.getType());
                // The view gets the results first, possibly null, and then the empty state when
                // there are none.
                columnView.showSearchResults(results);
                if (results == null || results.isEmpty()) {
                    columnView.onLoadEmpty();
                }
            }

            @Override
            public void onFail(String error) {
                columnView.onLoadFinish();
                columnView.showError(error);
                // After the error, the view is also given null results.
                columnView.showSearchResults(null);
            }
        });
    }

    /**
     * 文章列表的回复：list 为文章，insertModules 为插入的模块
     */
    static class ArticlesResponse {
        /**
         * Either list is null when absent from the body; only list is checked.
         */
        ArrayList<HashMap<String, String>> list;
        ArrayList<InsertModuleBean> insertModules;
    }
}
