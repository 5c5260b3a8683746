/*
 * Loads the paged list of activities for one hot category. setCatId must come before loading, or
 * category 0 is requested. loadData fetches page 0 and loadMore fetches any later page. The view
 * gets the first page as replacement data and later pages as appended data, and is then told the
 * next page number and whether more pages exist. An empty or failed response turns further loading
 * off.
 */
package com.galvovex.product.activefaction.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activefaction.view.ActiveListView;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.util.JsonUtils;

/**
 * 一个热门分类的活动列表（分页）；setPageIndex 给出下一次要取的页
 */
public class ActiveListPresenter {

    private Context context;
    private ReaderApplication app;
    private ActiveListView view;
    private int catId;

    public ActiveListPresenter(Context context, ReaderApplication app, ActiveListView view) {
        this.context = context;
        this.app = app;
        this.view = view;
    }

    /**
     * Read when each URL is built, so changing it affects only later loads.
     */
    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void loadData() {
        load(0);
    }

    public void loadMore(int page) {
        load(page);
    }

    private void load(final int page) {
        // Example: catId 12, page 2 gives "<server>activeList?siteId=<site>&catID=12&page=2".
        String url = app.serverUrl + "activeList?siteId=" + ReaderApplication.siteId + "&catID=" + catId + "&page=" + page;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                ActivePresenter.ActiveListResponse response = JsonUtils.fromJson(result, ActivePresenter.ActiveListResponse.class);
                // A body that cannot be parsed, or has no list, ends paging without changing the
                // current rows. Any other list, even an empty one, is shown.
                if (response == null || response.list == null) {
                    view.setCanLoadMore(false);
                    return;
                }
                if (page == 0) {
                    view.setListData(response.list);
                } else {
                    view.appendListData(response.list);
                }
                // Stores the next page to fetch, not the one just loaded. After loadData (page 0)
                // the index becomes 1, so the view's next loadMore call asks for page 1.
                view.setPageIndex(page + 1);
                view.setCanLoadMore(response.hasMore);
            }

            @Override
            public void onFail(String error) {
                view.setCanLoadMore(false);
                view.onToast(error);
            }
        });
    }
}
