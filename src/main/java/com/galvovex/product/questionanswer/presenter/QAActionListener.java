/*
 * Loads the detail of one question-answer and submits new questions to it, reporting through two
 * views: QADetailView for loaded data and CommentCommitView for submission results. loadDetail
 * stores the fileId and fetches page 0, which delivers the main bean and the first answers;
 * loadMore reuses that fileId for later pages, which only append answers. A question is built with
 * getQuestionParams and sent with commitQuestion.
 */
package com.galvovex.product.questionanswer.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.comment.view.CommentCommitView;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.questionanswer.bean.QADetailListBean;
import com.galvovex.product.questionanswer.view.QADetailView;
import com.galvovex.product.util.JsonUtils;

import java.util.HashMap;

/**
 * 问答详情：问答和它的问题、回答（分页）；向问答提问
 */
public class QAActionListener {

    private ReaderApplication app;
    private QADetailView view;
    private CommentCommitView commitView;
    private Context context;
    /**
     * Set only by loadDetail; calling loadMore first puts the text "null" into the URL.
     */
    private String fileId;

    public QAActionListener(ReaderApplication app, QADetailView view, CommentCommitView commitView, Context context) {
        this.app = app;
        this.view = view;
        this.commitView = commitView;
        this.context = context;
    }

    public void loadDetail(String fileId) {
        this.fileId = fileId;
        load(0);
    }

    public void loadMore(int page) {
        load(page);
    }

    private void load(final int page) {
        // Example: fileId "88", page 1 gives ...qaDetail?siteId=<site>&fileId=88&page=1.
        String url = app.serverUrl + "qaDetail?siteId=" + ReaderApplication.siteId + "&fileId=" + fileId + "&page=" + page;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                QADetailListBean detail = JsonUtils.fromJson(result, QADetailListBean.class);
                // A body that parses to null only ends the loading state; the view receives no
                // data.
                if (detail == null) {
                    view.hideLoading();
                    return;
                }
                // Page 0 fills the screen with the main bean and first answers; any other page
                // goes to onMoreAnswersLoaded to be appended.
                if (page == 0) {
                    view.onMainBeanLoaded(detail.getMain());
                    view.onAnswersLoaded(detail.getList());
                } else {
                    view.onMoreAnswersLoaded(detail.getList());
                }
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                // 问答已撤回（不公开）时服务端回 404
                view.showNoPublic(error.startsWith("404"));
            }
        });
    }

    /**
     * 提问的参数：所属问答 rootID 和提问人
     */
    public HashMap<String, String> getQuestionParams(String content, String rootId) {
        Account account = app.getAccount();
        HashMap<String, String> params = new HashMap<>();
        params.put("rootID", rootId);
        params.put("content", content);
        params.put("siteID", String.valueOf(ReaderApplication.siteId));
        // The device parameter carries the app's cityName as it stands.
        params.put("device", app.cityName);
        // Without a signed-in member the question is sent as user "0" with an empty name.
        params.put("userID", account != null && account.getMember() != null ? account.getMember().getUserid() : "0");
        params.put("userName", account != null && account.getMember() != null ? account.getMember().getNickname() : "");
        return params;
    }

    /**
     * 提交提问；回复正文 true 表示已提交（等待审核）
     */
    public void commitQuestion(HashMap<String, String> params) {
        NetworkClient.getInstance().request(app.serverUrl + "qaAsk", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // Only a body equal to true after trimming counts as submitted, so "true\n" passes
                // and anything else, such as an error text, reports failure.
                commitView.onCommitResult("true".equals(result.trim()), null);
            }

            @Override
            public void onFail(String error) {
                commitView.onCommitResult(false, null);
            }
        });
    }
}
