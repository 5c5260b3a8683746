/*
 * Callbacks for the report detail screen; only showReportDetail and hideLoading must be
 * implemented, and the defaults ignore the rest.
 */
package com.galvovex.product.reportergang.view;

import com.galvovex.product.reportergang.bean.ReportDetailBean;

import java.util.List;

/**
 * 用户报料的详情，和它的回答、评论列表的加载状态
 */
public interface ReportDetailView {

    /**
     * Called with null when loading fails or nothing could be parsed.
     */
    void showReportDetail(ReportDetailBean detail);

    void hideLoading();

    default void onLoadStart() {
    }

    default void onLoadError(String msg) {
    }

    default void onSubmitSuccess(String message) {
    }

    default void onLoadComplete() {
    }

    default void showComments(List comments) {
    }

    default void appendComments(List comments) {
    }

    default void onRefreshComplete() {
    }
}
