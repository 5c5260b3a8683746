/*
 * Loads one category's question-answer list from qaList in pages and pushes results to
 * QASortsListView. setCategory must be called first, since catId and columnId stay 0 until then;
 * page 0 replaces the list and later pages append, and after each success the view learns the next
 * page and whether more exist.
 */
package com.galvovex.product.questionanswer.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.questionanswer.view.QASortsListView;
import com.galvovex.product.util.JsonUtils;

/**
 * 一个分类的问答列表（分页）；setPageNum 给出下一次要取的页
 */
public class QASortsListPresenter {

    private ReaderApplication app;
    private Context context;
    private QASortsListView view;
    private int catId;
    private int columnId;

    public QASortsListPresenter(ReaderApplication app, Context context, QASortsListView view) {
        this.app = app;
        this.context = context;
        this.view = view;
    }

    public void setCategory(int catId, int columnId) {
        this.catId = catId;
        this.columnId = columnId;
    }

    public void loadData() {
        load(0);
    }

    public void loadMore(int page) {
        load(page);
    }

    private void load(final int page) {
        String url = app.serverUrl + "qaList?siteId=" + ReaderApplication.siteId + "&columnId=" + columnId + "&catID=" + catId + "&page=" + page;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                // The loading indicator appears only for the first page, so fetching more pages
                // does not cover the list.
                if (page == 0) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                view.hideLoading();
                QAListPresenter.QAResponse response = JsonUtils.fromJson(result, QAListPresenter.QAResponse.class);
                // A body that does not parse or lacks list shows the raw body as the error and
                // leaves paging unchanged.
                if (response == null || response.list == null) {
                    view.showError(result);
                    return;
                }
                if (page == 0) {
                    view.onDataLoaded(response.list);
                } else {
                    view.onMoreDataLoaded(response.list);
                }
                // Example: after page 0 the view's next page becomes 1.
                view.setPageNum(page + 1);
                view.setLoading(response.hasMore);
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                // Failure turns paging off until the next successful load.
                view.setLoading(false);
                view.showNetError();
            }
        });
    }
}
