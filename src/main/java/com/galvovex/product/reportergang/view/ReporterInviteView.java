/*
 * Receives invite lists and invite results from ReporterInvitePresenter.
 */
package com.galvovex.product.reportergang.view;

import com.galvovex.product.reportergang.bean.ReporterInviteBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 邀请记者：可邀请的记者（或搜索结果）和邀请的结果（code 为 1 时成功）
 */
public interface ReporterInviteView {

    /**
     * Gets null when the list could not be loaded.
     */
    void setInviteList(ArrayList<ReporterInviteBean> reporters);

    void onInviteResult(HashMap<String, String> result);
}
