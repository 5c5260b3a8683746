/*
 * Loads pages of ask-government items for a group and pushes them into an AskGovView. start,
 * loadData, refresh and loadMore all end in load, which builds the request URL from siteId,
 * groupId, start=offset and count=PAGE_SIZE. Offset 0 replaces the view's list and any other
 * offset appends to it. The view is then told the next page index and whether more pages exist.
 */
package com.galvovex.product.askgov.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.askgov.bean.AskGovBean;
import com.galvovex.product.askgov.view.AskGovView;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.welcome.presenter.NewsPresenter;

import java.util.ArrayList;

/**
 * 一个问政分组的问题列表，从 offset 起每次取一页
 */
public class AskGovPresenter implements NewsPresenter {

    /**
     * Number of items asked for per request, sent as count.
     */
    public static final int PAGE_SIZE = 20;

    private Context context;
    private AskGovView view;
    private ReaderApplication app;
    /**
     * The group fixed at construction, used by start and loadData. refresh and loadMore take a
     * group id from their caller instead.
     */
    private int groupId;

    public AskGovPresenter(Context context, AskGovView view, ReaderApplication app, int groupId) {
        this.context = context;
        this.view = view;
        this.app = app;
        this.groupId = groupId;
    }

    @Override
    public void start() {
        // Only start shows the progress indicator, and both the success and the failure path hide
        // it again.
        view.showProgress();
        load(0, groupId, 0);
    }

    @Override
    public void loadData() {
        load(0, groupId, 0);
    }

    public void refresh(int groupId) {
        load(0, groupId, 0);
    }

    public void loadMore(int offset, int groupId, int pageIndex) {
        load(offset, groupId, pageIndex);
    }

    private void load(final int offset, int groupId, final int pageIndex) {
        String url = app.serverUrl + "askGovList?siteId=" + ReaderApplication.siteId + "&groupId=" + groupId
                + "&start=" + offset + "&count=" + PAGE_SIZE;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                AskGovResponse response = JsonUtils.fromJson(result, AskGovResponse.class);
                // A null parse result or a body without a list is reported through showError with
                // the raw body, and page index and hasMore are left unchanged.
                if (response == null || response.list == null) {
                    view.showError(result);
                    return;
                }
                // Offset 0 means the first page and replaces the list. Any other offset appends,
                // e.g. loadMore(20, g, 1) adds to the existing rows.
                if (offset == 0) {
                    view.onDataLoaded(response.list);
                } else {
                    view.onMoreDataLoaded(response.list);
                }
                // The next page index is one past the requested one, e.g. loadMore with pageIndex
                // 2 sets the view's index to 3.
                view.setPageIndex(pageIndex + 1);
                // The server's hasMore flag goes to setRefreshing, so a response that lacks the
                // flag leaves the boolean at its default false.
                view.setRefreshing(response.hasMore);
            }

            @Override
            public void onFail(String error) {
                view.hideProgress();
                // On a failed request, the view is told there are no more pages.
                view.setRefreshing(false);
                view.showNetError();
            }
        });
    }

    /**
     * 问政列表的回复
     */
    static class AskGovResponse {
        /**
         * Filled from the response body: the items of this page and whether more follow.
         */
        ArrayList<AskGovBean> list;
        boolean hasMore;
    }
}
