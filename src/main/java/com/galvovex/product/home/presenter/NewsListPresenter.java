/*
 * Loads a column's articles by offset for a NewsListView; the caller supplies pageIndex and offset
 * for each page. Success reports the list, hasMore and the next page index. The first page, offset
 * 0, also delivers topList as column news. detach nulls the view, so replies that arrive
 * afterwards are dropped.
 */
package com.galvovex.product.home.presenter;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.home.bean.ArticleListResponse;
import com.galvovex.product.home.view.NewsListView;
import com.galvovex.product.util.JsonUtils;

/**
 * 栏目稿件列表，按偏移翻页（getArticles?start）；第一页同时给出焦点图稿件
 */
public class NewsListPresenter {

    public static final int PAGE_SIZE = 20;

    private NewsListView view;

    public NewsListPresenter(NewsListView view) {
        this.view = view;
    }

    public void loadNews(int columnId, final int pageIndex, final int offset) {
        ReaderApplication app = ReaderApplication.getInstance();
        // For example, pageIndex 2 with offset 40 sends start=40&count=20.
        String url = app.serverUrl + "getArticles?siteId=" + ReaderApplication.siteId + "&columnId=" + columnId
                + "&start=" + offset + "&count=" + PAGE_SIZE;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                // Checked before any view call because detach may run while the request is in
                // flight.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                ArticleListResponse response = JsonUtils.fromJson(result, ArticleListResponse.class);
                if (response == null || response.list == null) {
                    view.onLoadError(result);
                    return;
                }
                // Only offset 0 delivers topList, so later pages never replace the focus items.
                if (offset == 0 && response.topList != null) {
                    view.onColumnNewsLoaded(response.topList);
                }
                view.onNewsListLoaded(response.list);
                // Returns the next page index for the caller's following request, e.g. page 0
                // reports 1.
                view.onPageStateChanged(response.hasMore, pageIndex + 1);
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.onLoadFailed();
                }
            }
        });
    }

    /**
     * 界面关闭后不再回调
     */
    public void detach() {
        view = null;
    }
}
