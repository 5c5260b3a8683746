/*
 * Robolectric end-to-end test of a live. It logs in and opens the third pinned slide of the
 * reporter list. It checks the records and the share text, then writes a new record straight into
 * the Store and waits for the screen's new-records bar. It then posts a comment on the interaction
 * tab, returns to the live tab and opens the video of the third row, expecting LivePlayActivity to
 * show that it is playing.
 */
package com.dralelix.android.ycpai;

import static com.dralelix.android.ycpai.JobSteps.shows;
import static com.dralelix.android.ycpai.JobSteps.type;
import static com.dralelix.android.ycpai.StartYcpai.click;
import static com.dralelix.android.ycpai.StartYcpai.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import apiserver.Store;

import com.dralelix.android.ycpai.activity.live.LiveDetailActivity;
import com.dralelix.android.ycpai.activity.live.LivePlayActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From ycpai's start: a live followed as it goes on, talked about and its video played. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = StartYcpai.PhoneSleep.class)
public class LiveJobsTest {

    @After
    public void closeScreens() throws InterruptedException {
        StartYcpai.closeAll();
    }

    @Test
    public void followNewRecordsTalkAndPlay() throws Exception {
        Activity main = StartYcpai.toWaitingScreen();
        JobSteps.loginFromMain(main, "13800000011");
        click(main, R.id.rl_reporter);
        // Index 2 is the third slide in the server's order, and it must open a live detail.
        Activity live = JobSteps.openSlide((ListView) main.findViewById(R.id.lv_help), 2);
        assertEquals(LiveDetailActivity.class, live.getClass());
        ListView records = live.findViewById(R.id.lv_live_list);
        assertTrue(shows(records, "排水车已到达现场。"));
        assertEquals("share WEIXIN 200: 暴雨来袭 全市防汛进行时 暴雨来袭，记者在各区现场直播防汛情况。 http://app.example/appMobile/lives/3009.html"
                + " [http://media.example/images/lives/3009_1_small.png]", JobSteps.share(live.findViewById(R.id.iv_detail_bottom_share), "微信"));

        // The record is built by hand with the fields the live list reads, an empty picture list
        // included, and added on the server side while the screen stays open.
        JsonObject record = new JsonObject();
        record.addProperty("liveId", 3009);
        record.addProperty("userId", 1);
        record.addProperty("text", "雨势减弱，预警降为黄色。");
        record.addProperty("liveTime", "2017-06-26 12:00:00");
        record.add("imgList", new JsonArray());
        Store.add("liveRecords", "recordId", record);
        View fresh = live.findViewById(R.id.tv_live_list_new);
        // poll advances the phone's time for up to 20 s until the new-records bar becomes visible.
        JobSteps.poll(fresh::isShown);
        // Tapping the bar must load the new record into the list that was captured earlier.
        click(live, R.id.tv_live_list_new);
        assertTrue(shows(records, "雨势减弱，预警降为黄色。"));

        // Switches to the interaction tab by tapping its text, where the comment box is opened,
        // filled and sent.
        StartYcpai.tap(live, "互动");
        click(live, R.id.tv_detail_bottom_addComment);
        type(live, R.id.et_addcomment, "注意安全！");
        click(live, R.id.iv_comment_sendcomment);
        StartYcpai.frame(live);
        assertTrue(texts(live).contains("注意安全！"));

        // Switches back to the live tab and lets a frame pass so that the record rows are laid out
        // again.
        StartYcpai.tap(live, "直播");
        StartYcpai.frame(live);
        // Row 2 is found relative to the first visible position, so it must be on screen. Its big
        // picture is the control that starts the player.
        records.getChildAt(2 - records.getFirstVisiblePosition()).findViewById(R.id.iv_picture_list_video_bigPic).performClick();
        Activity player = StartYcpai.next();
        assertEquals(LivePlayActivity.class, player.getClass());
        // The player screen must show 播放中 ("playing").
        assertTrue(texts(player).contains("播放中"));
    }
}
