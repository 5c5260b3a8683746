/*
 * Callbacks through which the detail screen receives the question-answer, its answer pages and its
 * collect, share and loading states.
 */
package com.galvovex.product.questionanswer.view;

import com.galvovex.product.questionanswer.bean.QADetailListBean;

import java.util.ArrayList;

/**
 * 问答详情：问答本身、问题和回答（分页）；不公开（已撤回）的问答只显示空页
 */
public interface QADetailView {

    void onMainBeanLoaded(QADetailListBean.MainBean mainBean);

    void onAnswersLoaded(ArrayList<QADetailListBean.ListBean> answers);

    void onMoreAnswersLoaded(ArrayList<QADetailListBean.ListBean> answers);

    void hideLoading();

    /**
     * QAActionListener passes true when the failure text starts with "404", false for other
     * failures.
     */
    void showNoPublic(boolean noPublic);

    void showCollectState();

    void onCollectResult(String result);

    void onCancelCollectResult();

    void onShareResult(String result);

    void onNewUserOpen();
}
