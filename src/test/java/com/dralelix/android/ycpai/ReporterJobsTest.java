/*
 * Walks the reporter section as a new user under Robolectric, from StartYcpai.toWaitingScreen()
 * onward. One test fills the add-help form, is sent to login, and submits with two pictures. It
 * then waits until the apiserver Store holds the help and finds it on the main screen and in the
 * user centre's post list. The other test logs in from main and works through the help list's
 * paging, tags and read counts, a help's comments, favourite, like and share, and the event it
 * became. The private row and tag helpers search a ListView by building each adapter row and
 * matching its text. reset clears the location property after each test.
 */
package com.dralelix.android.ycpai;

import static com.dralelix.android.ycpai.JobSteps.pickPicture;
import static com.dralelix.android.ycpai.JobSteps.type;
import static com.dralelix.android.ycpai.StartYcpai.click;
import static com.dralelix.android.ycpai.StartYcpai.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Store;

import com.dralelix.android.ycpai.activity.common.UserCommitSuccessActivity;
import com.dralelix.android.ycpai.activity.common.WebBrowserActivity;
import com.dralelix.android.ycpai.activity.reporter.AddHelpActivity;
import com.dralelix.android.ycpai.activity.reporter.EventDetailForV030000Activity;
import com.dralelix.android.ycpai.activity.reporter.ReporterEventDetailActivity;
import com.dralelix.android.ycpai.activity.reporter.ReporterHelpDetailActivity;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The reporter's helps and events from ycpai's start, as a new user would try them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = StartYcpai.PhoneSleep.class)
public class ReporterJobsTest {

    /**
     * System properties are JVM-wide, so baidu.location, set by the submit test, is cleared here
     * or it would reach later tests.
     */
    @After
    public void reset() throws InterruptedException {
        StartYcpai.closeAll();
        System.clearProperty("baidu.location");
    }

    /** An empty title is refused first. */
    @Test
    public void submitAHelpWithTwoPicturesThenFindItInTheList() throws Exception {
        // The last comma-separated field of this value is what the stored help's location must
        // equal further down.
        System.setProperty("baidu.location", "23.1291,113.2644,广东省,广州市,越秀区,广东省广州市越秀区北京路");
        Activity main = StartYcpai.toWaitingScreen();
        Activity add = click(main, R.id.iv_toggle);
        assertEquals(AddHelpActivity.class, add.getClass());
        add.findViewById(R.id.rl_add_help_guide).performClick();
        // The release link below the form opens WebBrowserActivity.
        assertEquals(WebBrowserActivity.class, click(add, R.id.tv_add_help_release).getClass());
        // A null result means the submit click opened no screen. The only effect is the toast
        // asking for a title.
        assertNull(click(add, R.id.iv_right));
        assertEquals("请输入求助标题", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_add_help_title, "路口井盖缺失");
        type(add, R.id.et_add_help_content, "北京路路口井盖缺失两天了，晚上很危险。");
        type(add, R.id.et_add_help_realName, "李明");
        type(add, R.id.et_add_help_phone, "13800000012");
        ((CheckBox) add.findViewById(R.id.cb_add_help_release)).setChecked(true);
        AdapterView<?> grid = add.findViewById(R.id.gv_add_help_pic);
        // Two picks go into the picture grid, which matches the imgList size of 2 checked below.
        pickPicture(add, grid);
        pickPicture(add, grid);

        // Submitting while logged out opens LoginActivity. After JobSteps.login the same button is
        // clicked again.
        Activity login = click(add, R.id.iv_right);
        assertEquals(LoginActivity.class, login.getClass());
        JobSteps.login(login, "13800000012");
        add.findViewById(R.id.iv_right).performClick();
        // The test waits on the Store rather than on a screen, so the success screen is only
        // fetched once the help exists.
        StartYcpai.await(() -> !Store.where("helps", "title", "路口井盖缺失").isEmpty());
        Activity success = StartYcpai.next();
        assertEquals(UserCommitSuccessActivity.class, success.getClass());
        assertTrue(texts(success).containsAll(Arrays.asList("提交成功", "路口井盖缺失", "李明", "13800000012")));
        JsonObject help = Store.where("helps", "title", "路口井盖缺失").get(0);
        assertEquals("广东省广州市越秀区北京路", help.get("location").getAsString());
        assertEquals(2, help.getAsJsonArray("imgList").size());

        click(success, R.id.iv_left);
        // Leaving the success screen finishes the add form, and going back from there shows the
        // new help on main.
        StartYcpai.back(success, add);
        assertTrue(add.isFinishing());
        StartYcpai.back(add, main);
        assertTrue(texts(main).contains("路口井盖缺失"));
        // In my posts the new help shows no tag and opens as a help; help 2013 opens its event
        Activity centre = click(main, R.id.iv_right);
        // The post list is taken from the third fragment of the user centre, at index 2 of
        // getFragments().
        ListView myPosts = ((FragmentActivity) centre).getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.lv_help);
        StartYcpai.await(() -> myPosts.getAdapter() != null && myPosts.getCount() > 1);
        // The row at position 1 is rebuilt from the adapter and must hide its tag view.
        assertEquals(View.GONE, myPosts.getAdapter().getView(1, null, myPosts).findViewById(R.id.tv_help_list_item_tag).getVisibility());
        // a post shows its reads beside its comments
        String reads = null;
        // The loop has no break, so reads ends up as the last matching row's text, or stays null
        // if no row matches.
        for (int i = 0; i < myPosts.getCount(); i++) {
            View row = myPosts.getAdapter().getView(i, null, myPosts);
            if (JobSteps.shows(row, "地铁站出口施工围挡占道")) {
                reads = ((TextView) row.findViewById(R.id.tv_help_list_item_reads)).getText().toString();
            }
        }
        // The read count shown must equal the "views" field of help 2013 in the Store.
        assertEquals(Store.find("helps", "helpId", "2013").get("views").getAsString(), reads);
        assertEquals(ReporterHelpDetailActivity.class, JobSteps.openRow(myPosts, "路口井盖缺失").getClass());
        assertTrue(texts(JobSteps.openRow(myPosts, "地铁站出口施工围挡占道")).contains("临时通道已开放，出行恢复顺畅。"));
    }

    @Test
    public void browseHelpsAndEventsLikeAndCollect() throws Exception {
        Activity main = StartYcpai.toWaitingScreen();
        // The user logs in from main before the reporter tab is opened.
        JobSteps.loginFromMain(main, "13800000012");
        click(main, R.id.rl_reporter);
        ListView list = main.findViewById(R.id.lv_help);
        assertTrue(texts(main).contains("小区门口路灯坏了一个月"));
        // The index header must hold four child views.
        assertEquals(4, ((ViewGroup) list.findViewById(R.id.ll_index_container)).getChildCount());
        int shown = list.getAdapter().getCount();
        StartYcpai.pullUp(list);
        // The adapter's count includes header rows, so only the difference is checked: one pull-up
        // adds 10.
        assertEquals(shown + 10, list.getAdapter().getCount());
        // a help's row tells its state: no tag while new, 跟进中 once followed
        assertNull(tag(list, "小区门口路灯坏了一个月"));
        assertEquals("跟进中", tag(list, "地铁站出口施工围挡占道"));
        // a user's and an official row count their reads, not their comments
        assertEquals("137", row(list, "楼下餐馆油烟扰民", R.id.tv_help_list_item_reads).getText().toString());
        assertEquals("211", row(list, "学校门口交通拥堵", R.id.tv_help_list_item_reads).getText().toString());

        Activity help = JobSteps.openRow(list, "地铁站出口施工围挡占道");
        assertEquals(ReporterHelpDetailActivity.class, help.getClass());
        ListView comments = help.findViewById(R.id.lv_help_detail_comment_list);
        StartYcpai.frame(help);
        int rows = comments.getCount();
        StartYcpai.pullUp(comments);
        StartYcpai.await(() -> comments.getCount() > rows);
        assertEquals(rows + 2, comments.getCount());
        // The favourite button toggles: the first click adds the help to favourites, and the
        // second click removes it.
        click(help, R.id.iv_favorite);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        click(help, R.id.iv_favorite);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        click(help, R.id.iv_reporter_detail_bottom_zan);
        // A single like must show a count of "1".
        assertEquals("1", ((TextView) help.findViewById(R.id.tv_reporter_detail_bottom_zans)).getText().toString());
        assertEquals("share WEIXIN 200: 地铁站出口施工围挡占道 地铁站出口施工围挡占了一半人行道，早晚高峰很拥挤，希望记者关注。 http://news.example/helps/2013.html"
                + " [http://media.example/images/helps/2013_1_small.png]", JobSteps.share(help.findViewById(R.id.iv_share), "微信"));
        // The help's "become event" link opens its event, ReporterEventDetailActivity.
        Activity followUp = click(help, R.id.tv_help_become_event);
        assertEquals(ReporterEventDetailActivity.class, followUp.getClass());
        assertTrue(texts(followUp).containsAll(Arrays.asList("地铁新线施工影响出行", "临时通道已开放，出行恢复顺畅。")));
        String shared = JobSteps.share(followUp.findViewById(R.id.iv_share), "QQ");
        assertEquals("share QQ 200: 地铁新线施工影响出行 地铁新线施工影响出行：记者将持续跟进报道。 http://news.example/events/3002.html"
                + " [http://media.example/images/events/3002_1_small.png]", shared);

        Activity event = JobSteps.openRow(list, "地铁新线施工影响出行");
        assertEquals(EventDetailForV030000Activity.class, event.getClass());
        assertTrue(texts(event).contains("临时通道已开放，出行恢复顺畅。"));
        // String.replace swaps every "QQ", and neither the title, the text nor the links contain
        // "QQ". So the event list's detail must share exactly the same content, with only the
        // platform changed.
        assertEquals(shared.replace("QQ", "SINA"), JobSteps.share(event.findViewById(R.id.iv_detail_bottom_share), "新浪微博"));
        // Switching between the 互动 and 简介 tabs must show a comment and then the summary.
        StartYcpai.tap(event, "互动");
        StartYcpai.frame(event);
        assertTrue(texts(event).contains("记者辛苦了！"));
        StartYcpai.tap(event, "简介");
        StartYcpai.frame(event);
        assertTrue(texts(event).contains("地铁新线施工影响出行：记者将持续跟进报道。"));
    }

    /** The state tag on the list's row that shows text, or null where it shows none. */
    private static String tag(ListView list, String text) {
        // A tag that is INVISIBLE or GONE counts as no tag.
        TextView tag = row(list, text, R.id.tv_help_list_item_tag);
        return tag.getVisibility() == View.VISIBLE ? tag.getText().toString() : null;
    }

    /** The text view id on the list's row that shows text. */
    private static TextView row(ListView list, String text, int id) {
        // Each row is built fresh with getView(position, null, list). Positions below
        // getHeaderViewsCount() are skipped so header views are never matched, and an
        // AssertionError is thrown if no row shows the text.
        for (int position = list.getHeaderViewsCount(); position < list.getAdapter().getCount(); position++) {
            View row = list.getAdapter().getView(position, null, list);
            if (JobSteps.shows(row, text)) {
                return row.findViewById(id);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
