package com.galvovex.product.questionanswer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.ui.QADetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Q&A (P19): a topic's detail with its answers, then a question asked by voice through the bottom sheet. */
@RunWith(RobolectricTestRunner.class)
public class QAJobTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void detailShowsAnswersThenAVoiceQuestionIsSubmitted() throws Exception {
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"7\",\"nickname\":\"读者\"}}");
        QuestionAnswerListBean topic = new QuestionAnswerListBean();
        topic.setFileId("7004");
        Bundle extras = new Bundle();
        extras.putSerializable("QAListBean", topic);
        QADetailActivity detail = Robolectric.buildActivity(QADetailActivity.class, new Intent().putExtras(extras)).setup().visible().get();
        final ListView list = (ListView) detail.findViewById(R.id.active_listview);
        Recorder.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        android.view.View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("首班车早上6点。", ((TextView) row.findViewById(R.id.tv_content_answer)).getText().toString());

        detail.findViewById(R.id.ask_bottom_questionanswer_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        System.setProperty("stub.iflytek.speech", "末班车几点");
        sheet.findViewById(R.id.commit_speak).performClick();
        final TextView input = (TextView) sheet.findViewById(R.id.comment_init_edit);
        Recorder.until(() -> input.getText().toString().contains("末班车几点"));
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.comment_btn_right).performClick();
        Recorder.until(() -> "您的提问已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        System.clearProperty("stub.iflytek.speech");
    }
}
