/*
 * Drives the reporter-gang home screen: loadReporterList fills the header with top reports, and
 * load fetches pages of the report list filtered by column, reporter, status and keyword. The
 * filters are fields set before loading and are read into the URL on every request, so changing
 * one takes effect from the next load. Page 0 replaces the list and its insert modules, while
 * later pages are appended, and each success tells the list which page comes next. The two views
 * are set separately: listView is needed by every list load, gangView by loadReporterList, and it
 * is optional for list loads.
 */
package com.galvovex.product.reportergang.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.view.ReporterGangListView;
import com.galvovex.product.reportergang.view.ReporterGangView;
import com.galvovex.product.util.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 记者帮：头部推荐的报料和话题，和报料列表（按栏目、记者、处理状态或关键词，分页，带插入模块）
 */
public class ReporterGangPresenter {

    private Context context;
    private ReaderApplication app;
    private ReporterGangView gangView;
    private ReporterGangListView listView;
    /**
     * Sent as -1 until set, as is reporterId.
     */
    private int columnId = -1;
    private int reporterId = -1;
    private int markStatus;
    /**
     * Overwritten by every load, so a value from setPage lasts only until the next request.
     */
    private int page;
    /**
     * Never null: search maps null to an empty string, and loadFirstPage clears it.
     */
    private String keyword = "";

    public ReporterGangPresenter(Context context, ReaderApplication app) {
        this.context = context;
        this.app = app;
    }

    public void setView(ReporterGangView view) {
        this.gangView = view;
    }

    public void setView(ReporterGangListView view) {
        this.listView = view;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setReporterId(int reporterId) {
        this.reporterId = reporterId;
    }

    /**
     * 只取这个处理状态的报料，0 为全部
     */
    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Reads columnId at call time and needs setView(ReporterGangView) first, since both callbacks
     * use gangView without a null check.
     */
    public void loadReporterList() {
        NetworkClient.getInstance().request(app.serverUrl + "reporterTops?siteId=" + ReaderApplication.siteId + "&columnId=" + columnId, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                ArrayList<ReporterGangListBean> reporters = JsonUtils.fromJson(result, new TypeToken<ArrayList<ReporterGangListBean>>() {
                }.getType());
                gangView.setReporterList(reporters);
            }

            @Override
            public void onFail(String error) {
                gangView.onLoadError(error);
            }
        });
    }

    public void loadFirstPage() {
        // Clears the search text so the first page is the unfiltered list again; the other filters
        // are kept.
        keyword = "";
        load(0);
    }

    public void loadNextPage(int page) {
        load(page);
    }

    public void search(String keyword) {
        // A null keyword is turned into an empty string and the list restarts at page 0.
        this.keyword = keyword == null ? "" : keyword;
        load(0);
    }

    private void load(final int page) {
        // page is final so the callbacks below see the page this request was made for, even if
        // another load starts meanwhile.
        this.page = page;
        // For columnId 5, reporterId -1, markStatus 0, keyword "" and page 2 the query is
        // columnId=5&reporterId=-1&markStatus=0&keyword=&page=2; URLEncoder.encode without a
        // charset uses the platform default.
        String url = app.serverUrl + "reporterReports?siteId=" + ReaderApplication.siteId + "&columnId=" + columnId + "&reporterId=" + reporterId
                + "&markStatus=" + markStatus + "&keyword=" + URLEncoder.encode(keyword) + "&page=" + page;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                // Only a first-page load shows the refresh state; later pages load without it.
                if (gangView != null && page == 0) {
                    gangView.onRefreshStarted();
                }
            }

            @Override
            public void onSuccess(String result) {
                ReportsResponse response = JsonUtils.fromJson(result, ReportsResponse.class);
                // A response with no list counts as a failure, the same as a network error.
                if (response == null || response.list == null) {
                    failed("加载失败");
                    return;
                }
                if (page == 0) {
                    // The first page replaces the list and sets the insert modules; the map
                    // argument is always null here.
                    listView.setPageData(response.list, null, response.insertModules);
                    listView.setInsertModules(response.insertModules);
                } else {
                    // Later pages only append reports and leave the insert modules as they were.
                    listView.appendReporterList(response.list);
                }
                // The list is told the next page to ask for: after page 0 it is 1, after page 3 it
                // is 4.
                listView.setCurrentPage(page + 1);
                // hasMore defaults to false when missing, which stops further paging.
                listView.setLoading(response.hasMore);
                if (gangView != null) {
                    gangView.onLoadComplete();
                }
            }

            @Override
            public void onFail(String error) {
                failed(error);
            }
        });
    }

    /**
     * Stops paging on the list, then hides progress and reports the error only when a gangView is
     * set.
     */
    private void failed(String error) {
        listView.setLoading(false);
        if (gangView != null) {
            gangView.hideProgress();
            gangView.onLoadError(error);
        }
    }

    /**
     * 报料列表的回复
     */
    static class ReportsResponse {
        /**
         * Filled by field name from the reporterReports response.
         */
        ArrayList<ReporterGangListBean> list;
        ArrayList<InsertModuleBean> insertModules;
        boolean hasMore;
    }
}
