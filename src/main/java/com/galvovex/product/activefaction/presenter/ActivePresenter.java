/*
 * Drives the activity home page. It fetches top recommendations, hot categories and the filter
 * options, then the filtered activity list. loadCats always starts the first unfiltered list load,
 * whether or not the filter options arrived. loadActiveList turns selected filter beans into ids
 * for loadActiveListByIds, which builds the query and replaces or appends rows depending on the
 * page. setView must be called before any load, because every callback reports to the view.
 */
package com.galvovex.product.activefaction.presenter;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.activefaction.bean.CatsResultBean;
import com.galvovex.product.activefaction.bean.HotCatActiveBean;
import com.galvovex.product.activefaction.view.ActiveListView;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.widget.ListViewOfNews;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 活动首页：推荐活动、热门分类、筛选条件，以及按分类、费用、地区、日期和状态筛选的活动列表（分页）
 */
public class ActivePresenter {

    private ReaderApplication app;
    private Context context;
    private ActiveListView view;

    public ActivePresenter(ReaderApplication app, Context context, ListViewOfNews listView, NestedScrollView scrollView) {
        this.app = app;
        this.context = context;
    }

    public void setView(ActiveListView view) {
        this.view = view;
    }

    public void loadTopActives() {
        NetworkClient.getInstance().request(app.serverUrl + "activeTop?siteId=" + ReaderApplication.siteId, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The TypeToken makes Gson build a typed ArrayList of ActiveListBean. A body that
                // cannot be parsed is passed on as null.
                ArrayList<ActiveListBean> list = JsonUtils.fromJson(result, new TypeToken<ArrayList<ActiveListBean>>() {
                }.getType());
                view.showTopRecommends(list);
            }

            @Override
            public void onFail(String error) {
                view.onToast(error);
            }
        });
    }

    public void loadHotCats() {
        NetworkClient.getInstance().request(app.serverUrl + "activeHotCats?siteId=" + ReaderApplication.siteId, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                ArrayList<HotCatActiveBean> cats = JsonUtils.fromJson(result, new TypeToken<ArrayList<HotCatActiveBean>>() {
                }.getType());
                view.showHotCats(cats);
            }

            @Override
            public void onFail(String error) {
                view.onToast(error);
            }
        });
    }

    /**
     * 筛选条件；取到后列表从第一页（不筛选）加载
     */
    public void loadCats() {
        NetworkClient.getInstance().request(app.serverUrl + "activeCats?siteId=" + ReaderApplication.siteId, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                view.setCatsResult(JsonUtils.fromJson(result, CatsResultBean.class));
                // The page-0 list with no filters is requested only once the options have arrived,
                // so the filter bar and the first list come in that order.
                loadActiveListByIds(0, 0, null, null, null, 0, 0);
            }

            @Override
            public void onFail(String error) {
                view.onToast(error);
                // Even when the options fail, the unfiltered list is still loaded, so the page is
                // not left empty.
                loadActiveListByIds(0, 0, null, null, null, 0, 0);
            }
        });
    }

    public void loadActiveList(CatsResultBean.CatBean cat, CatsResultBean.CotsBean cost, CatsResultBean.RegionBean region,
                               String endDate, String startDate, int page, int timeRange) {
        // A missing selection becomes the "no filter" value: 0 for category and cost, and null for
        // region. A region with id 35 is sent as the string "35".
        loadActiveListByIds(cat == null ? 0 : cat.getId(), cost == null ? 0 : cost.getId(),
                region == null ? null : String.valueOf(region.getId()), endDate, startDate, page, timeRange);
    }

    /**
     * 分类、费用、地区为 0 或空时不按它筛选；timeRange：0 全部，1 进行中，2 未开始，3 已结束
     */
    public void loadActiveListByIds(int catId, int costId, String regionId, String endDate, String startDate, final int page, int timeRange) {
        // Null strings are sent as empty parameters, not as the text "null". Example: catId 3,
        // costId 0, region null, no dates, page 0 and timeRange 1 give
        // "...&catID=3&costID=0&regionID=&startDate=&endDate=&timeRange=1&page=0".
        String url = app.serverUrl + "activeList?siteId=" + ReaderApplication.siteId + "&catID=" + catId + "&costID=" + costId
                + "&regionID=" + (regionId == null ? "" : regionId) + "&startDate=" + (startDate == null ? "" : startDate)
                + "&endDate=" + (endDate == null ? "" : endDate) + "&timeRange=" + timeRange + "&page=" + page;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.onLoadStart();
            }

            @Override
            public void onSuccess(String result) {
                view.onLoadFinished();
                ActiveListResponse response = JsonUtils.fromJson(result, ActiveListResponse.class);
                if (response == null || response.list == null) {
                    // When the body cannot be parsed into a list, the raw body is shown as the
                    // toast text, and the page index and paging state stay as they were.
                    view.onToast(result);
                    return;
                }
                // Records the page just loaded. ActiveListPresenter instead stores the next page,
                // so views using both must read the index differently.
                view.setPageIndex(page);
                if (page == 0) {
                    view.setListData(response.list);
                    // The empty state is checked only on page 0. An empty later page just appends
                    // nothing, and hasMore decides whether paging continues.
                    if (response.list.isEmpty()) {
                        view.onNoData();
                    }
                } else {
                    view.appendListData(response.list);
                }
                view.setCanLoadMore(response.hasMore);
            }

            @Override
            public void onFail(String error) {
                view.onLoadFinished();
                // After a failure paging is off, and only a new page-0 load turns it back on.
                view.setCanLoadMore(false);
                view.onToast(error);
            }
        });
    }

    /**
     * 活动列表的回复
     */
    public static class ActiveListResponse {
        /**
         * Filled from the JSON. list being null counts as a failed response in both presenters.
         */
        public ArrayList<ActiveListBean> list;
        public boolean hasMore;
    }
}
