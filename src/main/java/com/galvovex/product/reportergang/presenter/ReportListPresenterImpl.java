/*
 * Serves a report topic in two ways: as a paged reply list through the ListPresenter base, whose
 * load builds each page's URL, and as a single detail fetch in loadReportDetail. Both use the
 * reporterTopicDetail endpoint, the first with a page number and the report's fileId, the second
 * with a fileId passed in. Detail results go to detailView, and a parsed topic with a body is also
 * posted on the default EventBus, so screens that only subscribe still get it.
 */
package com.galvovex.product.reportergang.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.view.ListView2;
import com.galvovex.product.reportergang.bean.ReportDetailBean;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.view.ReportDetailView;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.widget.ListViewOfNews;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 一条报料：它的详情（loadReportDetail，也作为事件发出），以及作为分页列表的回答（列表界面用 start/refresh/loadMore）
 */
public class ReportListPresenterImpl extends ListPresenter {

    /**
     * Stored but not read by any method here.
     */
    private Context context;
    private ReportDetailView detailView;
    private ReporterGangListBean report;

    /**
     * 回答列表：view 同时是分页列表
     */
    public ReportListPresenterImpl(Context context, ReportDetailView view, ListViewOfNews listView, ReporterGangListBean report) {
        // The same object is cast to ListView2 for the base class, so the view passed in must
        // implement both interfaces or the cast throws ClassCastException.
        super((ListView2) view);
        this.context = context;
        this.detailView = view;
        this.report = report;
    }

    /**
     * 只取详情
     */
    public ReportListPresenterImpl(Context context, ReportDetailView view, ReaderApplication app, ReporterGangListBean report) {
        // The base class gets null instead of a list view; this instance passes detail results
        // only to detailView.
        super(null);
        this.context = context;
        this.detailView = view;
        this.report = report;
    }

    /**
     * The callbacks in loadReportDetail read this field when they run, so a view attached after
     * the request starts still gets the result.
     */
    public void attachView(ReportDetailView view) {
        this.detailView = view;
    }

    @Override
    protected void load(int pageIndex) {
        // With no report the topic id is sent as -1; for fileId 123 and page 2 the query ends with
        // fileId=123&page=2, and the type token parses the page as a list of replies.
        request(ReaderApplication.getInstance().serverUrl + "reporterTopicDetail?siteId=" + ReaderApplication.siteId
                        + "&fileId=" + (report == null ? -1 : report.getFileId()) + "&page=" + pageIndex,
                new TypeToken<ArrayList<ReportDetailBean.ListBean>>() {
                }.getType(), pageIndex);
    }

    /**
     * Takes its fileId as an argument and does not use report, so it can load any topic; no page
     * parameter is sent.
     */
    public void loadReportDetail(int fileId) {
        String url = ReaderApplication.getInstance().serverUrl + "reporterTopicDetail?siteId=" + ReaderApplication.siteId + "&fileId=" + fileId;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                detailView.onLoadStart();
            }

            @Override
            public void onSuccess(String result) {
                detailView.hideLoading();
                // The bean is shown even when JsonUtils gives back null, so showReportDetail must
                // accept null.
                ReportDetailBean bean = JsonUtils.fromJson(result, ReportDetailBean.class);
                detailView.showReportDetail(bean);
                // 详情页的题图与底部按钮（UserReportDetailActivity.refreashHeadAndButton）由事件带去
                if (bean != null && bean.getMain() != null) {
                    // The event is the bean itself, so subscribers must listen for
                    // ReportDetailBean.
                    EventBus.getDefault().post(bean);
                }
            }

            @Override
            public void onFail(String error) {
                detailView.hideLoading();
                detailView.onLoadError(error);
                // After an error the view is also told there is no detail, so it can clear what it
                // shows.
                detailView.showReportDetail(null);
            }
        });
    }
}
