/*
 * Fetches one report topic from reporterTopicDetail, optionally pinning one reply with topFileId,
 * and passes the parsed detail or null to the attached view. The view must be attached and
 * setTopFileId called before loadDetail, because the URL is built and the callbacks run from those
 * fields.
 */
package com.galvovex.product.reportergang.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.reportergang.bean.ReportDetailBean;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.view.ReporterTopicDetailView;
import com.galvovex.product.util.JsonUtils;

/**
 * 报料话题详情和它的回答；topFileId 为要置顶的回答（没有传入话题时，如推送打开，它就是话题本身）
 */
public class ReporterTopicDetailPresenter {

    private Context context;
    private ReaderApplication app;
    private ReporterGangListBean report;
    private ReporterTopicDetailView view;
    /**
     * -1 until set; it is sent as topFileId in every request.
     */
    private int topFileId = -1;

    public ReporterTopicDetailPresenter(Context context, ReaderApplication app, ReporterGangListBean report) {
        this.context = context;
        this.app = app;
        this.report = report;
    }

    public void attachView(ReporterTopicDetailView view) {
        this.view = view;
    }

    public void setTopFileId(int topFileId) {
        this.topFileId = topFileId;
    }

    public void loadDetail() {
        // Without a report the topic id is topFileId itself: report null and topFileId 57 give
        // fileId=57&topFileId=57, while a report with fileId 12 and no pin gives
        // fileId=12&topFileId=-1.
        String url = app.serverUrl + "reporterTopicDetail?siteId=" + ReaderApplication.siteId + "&fileId=" + (report == null ? topFileId : report.getFileId())
                + "&topFileId=" + topFileId;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                // The view is used without a null check, so attachView must come before
                // loadDetail.
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                // The parsed bean is passed as is; the view handles a null result.
                view.showReportDetail(JsonUtils.fromJson(result, ReportDetailBean.class));
            }

            @Override
            public void onFail(String error) {
                view.showNetError();
                // After the network error screen the view also gets a null detail.
                view.showReportDetail(null);
            }
        });
    }
}
