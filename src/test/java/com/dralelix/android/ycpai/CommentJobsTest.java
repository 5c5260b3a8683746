/*
 * Robolectric end-to-end test that logs in as a seeded user and posts a text-and-picture comment
 * through AddCommentWithPictureActivity in four places: on a help item, on the follow-up screen
 * opened from it, as an interaction on an event, and on a HuoDongPai activity. The private compose
 * helper does the shared part of each post and returns to the calling screen. Each post is then
 * looked for in that screen's list, and the first is also checked in the Store for one attached
 * picture.
 */
package com.dralelix.android.ycpai;

import static com.dralelix.android.ycpai.JobSteps.openRow;
import static com.dralelix.android.ycpai.JobSteps.pickPicture;
import static com.dralelix.android.ycpai.JobSteps.shows;
import static com.dralelix.android.ycpai.JobSteps.type;
import static com.dralelix.android.ycpai.StartYcpai.back;
import static com.dralelix.android.ycpai.StartYcpai.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListView;

import apiserver.Store;

import com.dralelix.android.ycpai.activity.common.AddCommentWithPictureActivity;
import com.dralelix.android.ycpai.app.MApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From ycpai's start: a comment or an interaction with a picture for each comment type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = StartYcpai.PhoneSleep.class)
public class CommentJobsTest {

    @After
    public void closeScreens() throws InterruptedException {
        StartYcpai.closeAll();
    }

    /** Writes the text, adds a picture and sends it from the compose screen, which then closes. */
    private static void compose(Activity screen, Activity add, String text) throws Exception {
        // Confirms that the click which opened this screen really led to the compose screen before
        // anything is typed into it.
        assertEquals(AddCommentWithPictureActivity.class, add.getClass());
        type(add, R.id.et_add_comment_withpicture, text);
        pickPicture(add, (AdapterView<?>) add.findViewById(R.id.gv_add_comment_withpicture));
        add.findViewById(R.id.iv_right).performClick();
        // Sending completes asynchronously, so the helper waits until the compose screen is
        // finishing before going back.
        StartYcpai.await(add::isFinishing);
        // Returns to the screen that opened the compose screen, so the caller can check that
        // screen's list.
        back(add, screen);
    }

    @Test
    public void commentOnHelpsAndEventsAndFollowUpWithPictures() throws Exception {
        Activity main = StartYcpai.toWaitingScreen();
        // The user centre that opens after login is left behind, so main is again the screen the
        // steps act on.
        JobSteps.loginFromMain(main, "13800000001");
        click(main, R.id.rl_reporter);
        ListView list = main.findViewById(R.id.lv_help);

        Activity help = openRow(list, "地铁站出口施工围挡占道");
        compose(help, click(help, R.id.iv_comment), "围挡今天拆了一半。");
        assertTrue(shows(help.findViewById(R.id.lv_help_detail_comment_list), "围挡今天拆了一半。"));
        // The stored comment is found by its text, and exactly one picture shows that
        // pickPicture's file reached the server.
        assertEquals(1, Store.where("helpComments", "commentText", "围挡今天拆了一半。").get(0).getAsJsonArray("mobileHelpCommentBigPicture").size());

        // The follow-up screen is opened from the help detail, and its own comment button leads to
        // the same compose screen.
        Activity followUp = click(help, R.id.tv_help_become_event);
        compose(followUp, click(followUp, R.id.iv_comment), "通道标识很清楚。");
        assertTrue(shows(followUp.findViewById(R.id.lv_event_detail_comment_list), "通道标识很清楚。"));

        // The reporter list kept from main is reused, and a different row opens an event detail.
        Activity event = openRow(list, "地铁新线施工影响出行");
        compose(event, click(event, R.id.iv_interaction_add), "围挡已全部拆除。");
        // The interaction list is refreshed by a pull from the top before the new interaction is
        // looked for.
        JobSteps.pullDown((ListView) event.findViewById(R.id.lv_interaction_list));
        assertTrue(shows(event.findViewById(R.id.lv_interaction_list), "围挡已全部拆除。"));

        // Switches main to the HuoDongPai tab, whose list holds the activity rows.
        click(main, R.id.rl_huodongpai);
        Activity activity = openRow((ListView) main.findViewById(R.id.lv_huoDongPai), "亲子绘本阅读会");
        compose(activity, click(activity, R.id.tv_huoDongPai_detail_bottom_addComment), "带孩子来过，推荐！");
        assertTrue(shows(activity.findViewById(R.id.lv_huoDongPai_comment_list), "带孩子来过，推荐！"));
    }
}
