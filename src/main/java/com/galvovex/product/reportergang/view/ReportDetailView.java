package com.galvovex.product.reportergang.view;

import com.galvovex.product.reportergang.bean.ReportDetailBean;

/**
 * 用户报料的详情
 */
public interface ReportDetailView {

    void showReportDetail(ReportDetailBean detail);
}
