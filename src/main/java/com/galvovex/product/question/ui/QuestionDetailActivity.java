/*
 * Opens the question-answer detail screen for a followed question by reusing QADetailActivity and
 * handing it a minimal bean.
 */
package com.galvovex.product.question.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvovex.product.question.bean.QuestionListBean;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.ui.QADetailActivity;

/**
 * 关注的问答的详情：即这个问答的问答详情页
 */
public class QuestionDetailActivity extends QADetailActivity {

    public static void start(Context context, QuestionListBean question) {
        // Only fileId is filled; every other field keeps its default of null or 0.
        QuestionAnswerListBean bean = new QuestionAnswerListBean();
        bean.setFileId("" + question.getFileId());
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        Bundle bundle = new Bundle();
        // Any screen reading this extra has to use the same "QAListBean" key.
        bundle.putSerializable("QAListBean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
