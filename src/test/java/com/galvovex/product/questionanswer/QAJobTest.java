/*
 * Drives the question-and-answer screens end to end under Robolectric against the local API
 * server, reading answers from the detail ListView's adapter. The first test opens
 * QADetailActivity directly for topic 7004 and asks a question by voice in the bottom-sheet
 * dialog, with the stub.iflytek.speech property supplying the recognised text. The second goes
 * from the home tab through a category list to a topic, pages its answers, toggles follow, likes
 * an answer and reopens the topic from the browsing history. Both depend on a login cached in
 * CacheManager, and on Recorder.until polling while the server's replies reach the views
 * asynchronously.
 */
package com.galvovex.product.questionanswer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.StartProduct;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.memberCenter.FromStart;
import com.galvovex.product.questionanswer.bean.QADetailListBean;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.ui.QADetailActivity;
import com.galvovex.product.questionanswer.ui.QASortsListActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

/** Q&A: a topic's detail with its answers, then a question asked by voice through the bottom sheet; from the tab, a category's topic with paged answers, a video answer, follow and like. */
@RunWith(RobolectricTestRunner.class)
public class QAJobTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void newUser() {
        EventBus.getDefault().removeAllStickyEvents();
        ReaderApplication.isLoggedIn = false;
    }

    @Test
    public void detailShowsAnswersThenAVoiceQuestionIsSubmitted() throws Exception {
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"7\",\"nickname\":\"读者\"}}");
        QuestionAnswerListBean topic = new QuestionAnswerListBean();
        // Only the file id is set; the detail screen loads the rest of the topic by that id.
        topic.setFileId("7004");
        Bundle extras = new Bundle();
        extras.putSerializable("QAListBean", topic);
        // visible attaches the window so the list can lay out and build rows.
        QADetailActivity detail = Robolectric.buildActivity(QADetailActivity.class, new Intent().putExtras(extras)).setup().visible().get();
        final ListView list = (ListView) detail.findViewById(R.id.active_listview);
        // The adapter is set asynchronously, so until polls for both the adapter and the expected
        // answer.
        Recorder.until(() -> list.getAdapter() != null && answers(list).contains("首班车早上6点。"));
        // The row view built for that answer must show the same text in its answer field.
        assertEquals("首班车早上6点。", ((TextView) row(list, "首班车早上6点。").findViewById(R.id.tv_content_answer)).getText().toString());

        detail.findViewById(R.id.ask_bottom_questionanswer_detail).performClick();
        // Idling the main looper lets the click's work run and show the bottom sheet before it is
        // taken as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The property gives the speech text returned when the speak button is pressed, and it is
        // cleared once the question is sent.
        System.setProperty("stub.iflytek.speech", "末班车几点");
        sheet.findViewById(R.id.commit_speak).performClick();
        final TextView input = (TextView) sheet.findViewById(R.id.comment_init_edit);
        // until polls until the recognised text appears in the input.
        Recorder.until(() -> input.getText().toString().contains("末班车几点"));
        shadowOf(Looper.getMainLooper()).idle();
        // The right button submits the question; success is reported only by a toast, which until
        // polls for.
        sheet.findViewById(R.id.comment_btn_right).performClick();
        Recorder.until(() -> "您的提问已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        System.clearProperty("stub.iflytek.speech");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSortsTopicPagesItsAnswersWithAVideoAndIsFollowedAndLiked() throws Exception {
        Activity home = StartProduct.toWaitingScreen();
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"1001\",\"uid\":\"1001\",\"nickname\":\"晨光读者\"}}");
        // The login is cached and flagged after home is up, so the tab loads as member 1001, whose
        // follow state is toggled below.
        ReaderApplication.isLoggedIn = true;
        GridView tabs = (GridView) home.findViewById(R.id.gv_home_bottom);
        // Clicking grid position 2 must bring up the tab whose category names are awaited next.
        tabs.performItemClick(tabs.getChildAt(2), 2, 2);
        View root = home.getWindow().getDecorView();
        Recorder.until(() -> StartProduct.visibleTexts(root, new ArrayList<String>()).containsAll(Arrays.asList("民生", "教育", "健康", "出行", "更多分类")));
        StartProduct.tap(root, "教育");
        QASortsListActivity sort = StartProduct.opened(QASortsListActivity.class);
        Recorder.until(() -> StartProduct.visibleTexts(sort.getWindow().getDecorView(), new ArrayList<String>()).contains("小升初政策解读"));
        StartProduct.tap(sort.getWindow().getDecorView(), "小升初政策解读");
        QADetailActivity detail = StartProduct.opened(QADetailActivity.class);
        ListView list = (ListView) detail.findViewById(R.id.active_listview);
        // The first page holds exactly these two answers, in this order.
        Recorder.until(() -> list.getAdapter() != null && answers(list).equals(Arrays.asList("户口本和房产证明。", "请看政策讲解视频。")));
        // Selecting the last row moves the list to its end, after which a third answer must be
        // loaded.
        list.setSelection(list.getAdapter().getCount() - 1);
        Recorder.until(() -> answers(list).size() == 3);
        // A freshly built row for the video answer must show its video view.
        View video = row(list, "请看政策讲解视频。").findViewById(R.id.item_video_view);
        assertEquals(View.VISIBLE, video.getVisibility());

        // The view at position 2 is built anew for each check and click, so it reflects the
        // adapter's current state; it starts as followed, so the first click cancels and the
        // second follows again.
        Recorder.until(() -> "已关注".equals(((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tv_attention)).getText().toString()));
        list.getAdapter().getView(2, null, list).findViewById(R.id.tv_attention).performClick();
        Recorder.until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        list.getAdapter().getView(2, null, list).findViewById(R.id.tv_attention).performClick();
        Recorder.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        // Liking the first answer must raise its count to 1 in a freshly built row.
        row(list, "户口本和房产证明。").findViewById(R.id.a_prise_content).performClick();
        Recorder.until(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", ((TextView) row(list, "户口本和房产证明。").findViewById(R.id.a_prise_count)).getText().toString());
        // Tapping the title in the still-open category list opens a new detail screen, whose count
        // is loaded again.
        StartProduct.tap(sort.getWindow().getDecorView(), "小升初政策解读");   // reopened, the like is counted
        ListView again = (ListView) StartProduct.opened(QADetailActivity.class).findViewById(R.id.active_listview);
        Recorder.until(() -> again.getAdapter() != null && answers(again).contains("户口本和房产证明。"));
        assertEquals("1", ((TextView) row(again, "户口本和房产证明。").findViewById(R.id.a_prise_count)).getText().toString());

        // The question read is in the member centre's 问答浏览记录, and opens again from there
        FromStart.row(home, R.id.gv_home_bottom, "我的");
        // The history entry is reached in membercenter_group5 of the member tab opened just above,
        // and its window is searched for the topic title.
        View history = FromStart.row(home, R.id.membercenter_group5, "问答浏览记录").getWindow().getDecorView();
        Recorder.until(() -> StartProduct.visibleTexts(history, new ArrayList<String>()).contains("小升初政策解读"));
        StartProduct.tap(history, "小升初政策解读");
        ListView reopened = (ListView) StartProduct.opened(QADetailActivity.class).findViewById(R.id.active_listview);
        Recorder.until(() -> reopened.getAdapter() != null && answers(reopened).contains("户口本和房产证明。"));
    }

    /**
     * Collects the answer text of each adapter item that is an answer bean, skipping other item
     * types, so the result holds only answers in adapter order.
     */
    private static List<String> answers(ListView list) {
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof QADetailListBean.ListBean) {
                answers.add(((QADetailListBean.ListBean) item).getAnswer());
            }
        }
        return answers;
    }

    /**
     * Builds a fresh row view for the first answer with this text; the loop has no upper bound, so
     * callers first wait for the answer to be listed, since a missing one takes getItem past the
     * adapter's end.
     */
    private static View row(ListView list, String answer) {
        for (int i = 0; ; i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof QADetailListBean.ListBean && answer.equals(((QADetailListBean.ListBean) item).getAnswer())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
    }
}
