/*
 * Callbacks for ReporterTopicDetailPresenter's detail screen, which uses showLoading, showNetError
 * and showReportDetail.
 */
package com.galvovex.product.reportergang.view;

import com.galvovex.product.reportergang.bean.ReportDetailBean;

import java.util.List;

/**
 * 报料话题详情；取不到时 detail 为 null
 */
public interface ReporterTopicDetailView {

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showException(String message);

    void showNetError();

    void setListData(List list);

    void addListData(List list);

    void showNoData();

    void showReportDetail(ReportDetailBean detail);
}
