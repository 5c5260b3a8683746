/*
 * Callbacks a search screen implements to receive loading-mask changes, hot words, one page at a
 * time of each result kind together with a flag saying whether another page exists, load
 * completion or error, and plain messages.
 */
package com.galvovex.product.search.view;

import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索：热词和各类结果（新闻、活动、问答、记者帮），hasMore 表示还有下一页
 */
public interface SearchResultCallback {

    void showLoadingMask();

    void hideLoadingMask();

    void showHotWords(ArrayList<String> list);

    /**
     * News results arrive as raw string maps rather than a typed bean.
     */
    void showNewsList(ArrayList<HashMap<String, String>> list, boolean hasMore);

    void showActiveList(List<ActiveListBean> list, boolean hasMore);

    void showQuestionList(ArrayList<QuestionAnswerListBean> list, boolean hasMore);

    void showReporterList(ArrayList<ReporterGangListBean> list, boolean hasMore);

    void onLoadComplete();

    void onLoadError(String message);

    void showMessage(String message);
}
