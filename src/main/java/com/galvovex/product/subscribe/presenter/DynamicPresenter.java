/*
 * Loads one self-media account's header details and its paged dynamics list, and pushes them into
 * two separately attached views. loadDetail reports to the DetailView. loadPage reports to the
 * DynamicView: page 0 replaces the list, later pages append, and each success then stores the next
 * page index and whether more pages remain. setColumnId must be called before any page load,
 * because the page URL reads columnId.
 */
package com.galvovex.product.subscribe.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.subscribe.bean.SelfMediaDetailBean;
import com.galvovex.product.subscribe.view.DetailView;
import com.galvovex.product.subscribe.view.DynamicView;
import com.galvovex.product.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自媒体号的详情（头部）和动态列表（分页）
 */
public class DynamicPresenter {

    private Context context;
    private ReaderApplication app;
    private DynamicView dynamicView;
    private DetailView detailView;
    /**
     * Account id used in the dynamics URL; loadDetail takes its id as an argument instead.
     */
    private String columnId;

    public DynamicPresenter(Context context, ReaderApplication app) {
        this.context = context;
        this.app = app;
    }

    public void attachView(DynamicView view) {
        this.dynamicView = view;
    }

    public void attachView(DetailView view) {
        this.detailView = view;
    }

    /**
     * 自媒体号 id
     */
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void start() {
        // Only signals the view that loading is starting; no request is sent.
        dynamicView.onLoadStart();
    }

    public void loadDetail(String xyId) {
        NetworkClient.getInstance().request(app.serverUrl + "xyDetail?siteId=" + ReaderApplication.siteId + "&xyID=" + xyId, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                detailView.bindDetail(JsonUtils.fromJson(result, SelfMediaDetailBean.class));
            }

            @Override
            public void onFail(String error) {
                // bindDetail receives null on failure and has to handle it.
                detailView.bindDetail(null);
            }
        });
    }

    public void loadFirstPage() {
        loadPage(0);
    }

    public void loadMore(int pageIndex) {
        loadPage(pageIndex);
    }

    private void loadPage(final int page) {
        // Pages are zero-based: loadFirstPage asks for page 0, and after success the view is told
        // page 1 is next.
        String url = app.serverUrl + "xyDynamics?siteId=" + ReaderApplication.siteId + "&xyID=" + columnId + "&page=" + page;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // Called first so the view stops loading even when the body cannot be parsed.
                dynamicView.onLoadFinish();
                DynamicResponse response = JsonUtils.fromJson(result, DynamicResponse.class);
                if (response == null || response.list == null) {
                    dynamicView.showError(result);
                    return;
                }
                // For example, page 0 with an empty list shows no items and then the empty state,
                // while page 2 appends and sets the next index to 3.
                if (page == 0) {
                    dynamicView.showItems(response.list);
                    if (response.list.isEmpty()) {
                        dynamicView.onLoadEmpty();
                    }
                } else {
                    dynamicView.appendItems(response.list);
                }
                dynamicView.setPageIndex(page + 1);
                dynamicView.setRefreshState(response.hasMore);
            }

            @Override
            public void onFail(String error) {
                dynamicView.onLoadFinish();
                // A failed page marks that no more pages exist and leaves the page index
                // unchanged.
                dynamicView.setRefreshState(false);
                dynamicView.showError(error);
            }
        });
    }

    /**
     * 动态列表的回复
     */
    static class DynamicResponse {
        /**
         * Each item is a raw string map handed straight to the view.
         */
        ArrayList<HashMap<String, String>> list;
        boolean hasMore;
    }
}
