/*
 * The reporter-gang home screen's header list and load state, driven by ReporterGangPresenter.
 */
package com.galvovex.product.reportergang.view;

import com.galvovex.product.reportergang.bean.ReporterGangListBean;

import java.util.ArrayList;

/**
 * 记者帮首页：记者列表和加载状态
 */
public interface ReporterGangView {

    void setReporterList(ArrayList<ReporterGangListBean> reporters);

    void hideProgress();

    void onShowMessage(String message);

    void onLoadComplete();

    void onLoadError(String message);

    void onRefreshStarted();
}
