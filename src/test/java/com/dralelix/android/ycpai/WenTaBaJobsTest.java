package com.dralelix.android.ycpai;

import static com.dralelix.android.ycpai.JobSteps.shows;
import static com.dralelix.android.ycpai.JobSteps.type;
import static com.dralelix.android.ycpai.StartYcpai.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import apiserver.Store;

import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.activity.wentaba.WenTaBaDetailActivity;
import com.dralelix.android.ycpai.app.MApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** From ycpai's start: WenTaBa's interviews and a question, as a new user would try them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = StartYcpai.PhoneSleep.class)
public class WenTaBaJobsTest {

    @After
    public void closeScreens() throws InterruptedException {
        // Closes the screens built in the test, last first, so that their timers end before the
        // next test.
        StartYcpai.closeAll();
    }

    @Test
    public void browseInterviewsReadTheAnswersAndAsk() throws Exception {
        Activity main = StartYcpai.toWaitingScreen();
        // The tab shows a guide over the list until it is clicked away.
        click(main, R.id.rl_wentaba);
        View guide = main.findViewById(R.id.rl_main_guide_wentaba);
        guide.performClick();
        assertFalse(guide.isShown());
        ListView list = main.findViewById(R.id.lv_wentabalist);
        int rows = list.getCount();
        StartYcpai.pullUp(list);
        // A pull past the end here adds exactly one row.
        assertEquals(rows + 1, list.getCount());

        Activity detail = JobSteps.openRow(list, "夏季儿童发烧怎么办？");
        assertEquals(WenTaBaDetailActivity.class, detail.getClass());
        ListView qa = detail.findViewById(R.id.lv_wenTaBa_answer_list);
        assertTrue(shows(qa, "清淡易消化的食物。"));
        assertEquals("share WEIXIN 200: 发烧期间吃什么好？ 清淡易消化的食物。 http://mobile.example/ycpMobile/interviews/4001.html?ai=12"
                + " [http://media.example/images/interviews/4001_head.png]", JobSteps.share(qa.findViewById(R.id.iv_wenTaBa_qa_share), "微信"));
        // One drawn frame ends any scroll whose time has run out, so the answer count before the
        // pull is stable; the pull then adds two rows.
        StartYcpai.frame(detail);
        rows = qa.getCount();
        StartYcpai.pullUp(qa);
        assertEquals(rows + 2, qa.getCount());
        assertEquals("share QQ 200: 本期邀请林医生，市第一人民医院儿科主任，欢迎网友提问。 从医二十年，专注儿童常见病防治。"
                + " http://mobile.example/ycpMobile/interviews/4001.html [http://media.example/images/interviews/4001_head.png]", JobSteps.share(detail.findViewById(R.id.iv_detail_bottom_share), "QQ"));

        click(detail, R.id.tv_detail_bottom_addComment);
        type(detail, R.id.et_addcomment, "孩子发烧能吃冰淇淋吗？");
        // Without a login, sending opens LoginActivity instead of posting; after the login the
        // same button posts the question.
        Activity login = click(detail, R.id.iv_comment_sendcomment);
        assertEquals(LoginActivity.class, login.getClass());
        JobSteps.login(login, "13800000011");
        click(detail, R.id.iv_comment_sendcomment);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Store.where("interviewQuestions", "askText", "孩子发烧能吃冰淇淋吗？").size());
    }
}
