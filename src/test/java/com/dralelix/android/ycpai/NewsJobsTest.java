/*
 * Walks the app's news screens end to end under Robolectric. Each test starts from
 * StartYcpai.toWaitingScreen() and moves between screens with the shared tap, click, next, frame
 * and settle helpers. A test reads what a screen shows through texts(...) or through the shadows
 * of its WebViews, toasts, popups and log, and checks it against the apiserver Store. logIn writes
 * a session into preferences so a test can act as a signed-in user. bridge returns the JavaScript
 * object a news detail puts on its WebView, so a test can call openImage, openVideo and openATag
 * as the page's script would.
 */
package com.dralelix.android.ycpai;

import static com.dralelix.android.ycpai.StartYcpai.click;
import static com.dralelix.android.ycpai.StartYcpai.frame;
import static com.dralelix.android.ycpai.StartYcpai.next;
import static com.dralelix.android.ycpai.StartYcpai.pullUp;
import static com.dralelix.android.ycpai.StartYcpai.settle;
import static com.dralelix.android.ycpai.StartYcpai.shown;
import static com.dralelix.android.ycpai.StartYcpai.tap;
import static com.dralelix.android.ycpai.StartYcpai.texts;
import static com.dralelix.android.ycpai.StartYcpai.toWaitingScreen;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import apiserver.Store;

import com.dralelix.android.ycpai.JsInterface.NewsJsInterface;
import com.dralelix.android.ycpai.activity.common.HtmlBrowserActivity;
import com.dralelix.android.ycpai.activity.common.ImageBrowserActivity;
import com.dralelix.android.ycpai.activity.news.AlbumNewsDetailActivity;
import com.dralelix.android.ycpai.activity.news.CommonNewsActivity;
import com.dralelix.android.ycpai.activity.news.HTMLNewsDetailActivity;
import com.dralelix.android.ycpai.activity.news.NewsVideoPlayActivity;
import com.dralelix.android.ycpai.activity.news.TopicsActivity;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The news tab, its details, likes, comments, shares and image viewers, tapped through from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = StartYcpai.PhoneSleep.class)
public class NewsJobsTest {

    /**
     * Runs after every test, whether it passed or failed, and hands the cleanup to
     * StartYcpai.closeAll.
     */
    @After
    public void closeScreens() throws InterruptedException {
        StartYcpai.closeAll();
    }

    /** A user in the "login" preferences, as a login leaves one, whose token the server knows. */
    static void logIn(String userId, String nickName) {
        // Both values go to the "login" preferences of the test application. "userUid" holds the
        // token Store.issueToken returns for a user object carrying only userId and nickName, and
        // "isLogin" is set to true. Callers use it either before opening a screen or partway
        // through a test, as likeCommentAndReply does after the same send click first led to
        // login.
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("nickName", nickName);
        SharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), "login", "userUid", Store.issueToken(user));
        SharedPreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "login", "isLogin", true);
    }

    static WebView page(Activity screen, int id) {
        // The cast throws ClassCastException if id names a view that is not a WebView; callers
        // pass only the content WebView ids of the detail and browser screens.
        return (WebView) screen.findViewById(id);
    }

    static NewsJsInterface bridge(Activity detail) {
        // Reads, from the WebView's shadow, the object the detail screen added under the name
        // "imagelistner" and casts it to NewsJsInterface. Calling its methods stands in for the
        // page's script.
        return (NewsJsInterface) shadowOf(page(detail, R.id.wv_common_news_detail_content)).getJavascriptInterface("imagelistner");
    }

    /** Channel tabs from the server, paging on pull-up, the slideshow, the cached lists when the server is gone. */
    @Test
    public void channelListsPageOnPullUpAndComeFromTheCacheOffline() throws Exception {
        // The first screen must show the four channel names and the first headline together.
        Activity main = toWaitingScreen();
        assertTrue(texts(main).containsAll(asList("推荐", "本地", "民生", "视频", "城市迎来新变化")));
        frame(main);
        // The first ListView shown in the window is the current channel's list; the slideshow's
        // title is read from inside it before the slide is clicked.
        ListView list = StartYcpai.<ListView>shown(main.getWindow().getDecorView(), ListView.class).get(0);
        String slideTitle = ((TextView) list.findViewById(R.id.tv_ad_title)).getText().toString();
        // Clicks the first ImageView shown in the slideshow pager. The screen that opens must
        // carry the same title, and the failure message prints both for comparison.
        StartYcpai.<ImageView>shown(list.findViewById(R.id.vp_ad), ImageView.class).get(0).performClick();
        List<String> slideTexts = texts(next());
        assertTrue(slideTitle + slideTexts, slideTexts.contains(slideTitle));

        tap(main, "本地");
        frame(main);
        // The list is looked up again after the switch because the first shown ListView now
        // belongs to the 本地 channel.
        list = StartYcpai.<ListView>shown(main.getWindow().getDecorView(), ListView.class).get(0);
        assertTrue(texts(main).contains("老城区市民关注"));
        // ListView.getCount includes header and footer views, so only the differences are checked.
        // The first pull-up adds a page of 10 and the second adds only 5 (rows + 15). The third
        // finds nothing more and shows the "暂无更多内容" toast.
        int rows = list.getCount();
        pullUp(list);
        assertEquals(rows + 10, list.getCount());
        pullUp(list);
        assertEquals(rows + 15, list.getCount());
        pullUp(list);
        assertEquals("暂无更多内容", ShadowToast.getTextOfLatestToast());

        // The apiserver.down system property is set only around the second launch and cleared in
        // finally, so a failed assert cannot leave it set for later tests in the same JVM.
        System.setProperty("apiserver.down", "true");
        try {
            Activity offline = toWaitingScreen();
            assertTrue(texts(offline).containsAll(asList("推荐", "民生", "城市迎来新变化", "交通：市民关注")));
        } finally {
            System.clearProperty("apiserver.down");
        }
    }

    /** Each kind of item opens its detail: common (template and JS bridge), album, HTML, video, topic. */
    @Test
    public void eachKindOfItemOpensItsDetail() throws Exception {
        Activity main = toWaitingScreen();
        // The common detail shows its title, time, source and summary as plain text views, while
        // its body goes to the WebView as HTML.
        Activity common = tap(main, "城市迎来新变化");
        assertTrue(texts(common).containsAll(asList("城市迎来新变化", "2017-06-30 17:00", "示例日报", "城市建设带来新面貌。")));
        // getLastLoadDataWithBaseURL().data is the HTML string handed to the WebView. Its image
        // tags must point at the _big variant of the picture.
        String html = shadowOf(page(common, R.id.wv_common_news_detail_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("新的公园和道路陆续开放") && html.contains("<img class='img' src='http://media.example/images/news/1001_2_big.png'"));
        // Finishing the detail returns the test to main for the next tap.
        common.finish();

        ListView list = StartYcpai.<ListView>shown(main.getWindow().getDecorView(), ListView.class).get(0);
        // setSelection(6) and settle scroll the list so that rows from position 6 get views,
        // bringing the album item within reach of the tap below.
        list.setSelection(6);
        settle();
        Activity album = tap(main, "文化调查报道");
        assertEquals(AlbumNewsDetailActivity.class, album.getClass());
        ((ViewPager) album.findViewById(R.id.vp_album_news)).setCurrentItem(1);
        settle();
        assertTrue(texts(album).toString(), texts(album).containsAll(asList("2", "/3")));
        album.finish();

        tap(main, "民生");
        frame(main);
        Activity web = tap(main, "网页：社区服务指南");
        assertEquals(HTMLNewsDetailActivity.class, web.getClass());
        // The HTML item's detail loads its URL straight into the WebView, so getLastLoadedUrl is
        // checked rather than loaded data.
        assertEquals("http://app.example/appMobile/web/news/3101.html", shadowOf(page(web, R.id.wb_html_news_detail_gift)).getLastLoadedUrl());
        web.finish();

        Activity topic = tap(main, "专题：老城换新颜");
        assertTrue(texts(topic).containsAll(asList("老城换新颜", "最新动态", "城市迎来新变化", "深度解读")));
        // Inside the topic, the 深度解读 section is tapped and then 查看更多, which must bring in two
        // further headlines.
        tap(topic, "深度解读");
        frame(topic);
        tap(topic, "查看更多");
        assertTrue(texts(topic).containsAll(asList("体育：一周回顾", "科技专家解读")));
        topic.finish();

        tap(main, "视频");
        frame(main);
        Activity video = tap(main, "航拍现场直击");
        // The video detail's bridge is called as its page would call it; the screen next() returns
        // must be the player, showing the title and a "来源:" source line.
        bridge(video).openVideo("http://media.example/images/news/4001_big.png");
        Activity player = next();
        assertEquals(NewsVideoPlayActivity.class, player.getClass());
        assertTrue(texts(player).containsAll(asList("航拍城市", "来源:示例视频")));
    }

    /** Comment pages, a logged-out user sent to login, then like, comment and reply as a logged-in user. */
    @Test
    public void likeCommentAndReply() throws Exception {
        Activity main = toWaitingScreen();
        Activity first = tap(main, "城市迎来新变化");
        // The bottom-bar comment icon switches the detail to its comment list.
        first.findViewById(R.id.iv_detail_bottom_toComment).performClick();
        frame(first);
        ListView comments = (ListView) first.findViewById(R.id.lv_news_comment_list);
        int rows = comments.getCount();
        pullUp(comments);
        // A pull-up on the comment list adds exactly two rows.
        assertEquals(rows + 2, comments.getCount());
        // the screen is left while its next page is asked for; the late answer finds no screen
        ActivityController<? extends Activity> leaving = StartYcpai.screens.remove(StartYcpai.screens.size() - 1);
        assertEquals(first, leaving.get());
        // This targets the last data row. For example, 22 items with one footer gives position 20.
        comments.setSelection(comments.getCount() - 1 - comments.getFooterViewsCount());
        settle();
        // A 400-pixel upward drag at x 50, from y 500 to y 100, with all times at 0, is the
        // pull-up gesture that asks for the next page.
        comments.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 500, 0));
        comments.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 100, 0));
        comments.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 100, 0));
        // The lifecycle runs in the required pause, stop, destroy order before settle lets the
        // late answer come in.
        leaving.pause().stop().destroy();
        settle();

        Activity detail = tap(main, "交通：市民关注");
        tap(detail, "写评论...");
        ((EditText) detail.findViewById(R.id.et_addcomment)).setText("周末再去看看");
        // Sending while logged out must open LoginActivity instead of posting.
        assertEquals(LoginActivity.class, click(detail, R.id.iv_comment_sendcomment).getClass());

        logIn("9001", "新用户");
        // Once logIn has run, the same send button posts, and the like is clicked afterwards as
        // the same user.
        click(detail, R.id.iv_comment_sendcomment);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.iv_detail_bottom_like);
        detail.findViewById(R.id.iv_detail_bottom_toComment).performClick();
        frame(detail);
        // The list must now show the new user's name and comment next to an older comment.
        assertTrue(texts(detail).containsAll(asList("新用户", "周末再去看看", "早高峰确实堵。")));

        tap(detail, "早高峰确实堵。");
        // Tapping a comment opens a popup menu. It is fetched as the application's latest
        // PopupWindow, and its "回复" item is tapped.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView(), "回复");
        EditText reply = ((CommonNewsActivity) detail).commentFragment.getCommentEditText();
        // The reply box is in the comment fragment, and its hint names the author being answered.
        assertEquals("回复阿明:", reply.getHint().toString());
        reply.setText("上班提早出门");
        ((CommonNewsActivity) detail).commentFragment.getView().findViewById(R.id.iv_comment_sendcomment).performClick();
        settle();
        // A posted reply is shown as its own text, then " || ", then the author and the quoted
        // comment.
        assertTrue(texts(detail).contains("上班提早出门 || 阿明:早高峰确实堵。"));

        detail.finish();
        Activity again = tap(main, "交通：市民关注");
        // After the detail is closed and opened again, the like icon must be built from
        // icon_zan_highlight, so the like outlives the screen.
        assertEquals(R.mipmap.icon_zan_highlight, shadowOf(((ImageView) again.findViewById(R.id.iv_detail_bottom_like)).getDrawable()).getCreatedFromResId());
    }

    /** The harmless mistake the code checks: an empty comment is refused and nothing is posted. */
    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        logIn("9002", "空评论");
        Activity detail = tap(toWaitingScreen(), "城市迎来新变化");
        tap(detail, "写评论...");
        ((EditText) detail.findViewById(R.id.et_addcomment)).setText("   ");
        click(detail, R.id.iv_comment_sendcomment);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // No comment exists in the Store under this user's nickname, so nothing reached the
        // server.
        assertTrue(Store.where("newsComments", "commentUserNickName", "空评论").isEmpty());
    }

    /** The share popup hands the item's title, text, link and image to the share SDK. */
    @Test
    public void sharePopupSharesTheItem() throws Exception {
        Activity main = toWaitingScreen();
        Activity detail = tap(main, "城市迎来新变化");
        click(detail, R.id.iv_detail_bottom_share);
        // The share popup is the application's latest PopupWindow; tapping "微信" makes the first
        // share.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "微信");
        tap(main, "民生");
        frame(main);
        Activity web = tap(main, "网页：社区服务指南");
        WebView webPage = page(web, R.id.wb_html_news_detail_gift);
        // The WebChromeClient's onReceivedTitle is called by hand so the HTML detail has a title
        // to share.
        shadowOf(webPage).getWebChromeClient().onReceivedTitle(webPage, "社区服务指南");   // the page's title arrives
        click(web, R.id.iv_html_news_detail_share);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "QQ");

        // The entries are in share order: WEIXIN first, with the small image in brackets, then QQ,
        // whose expected line has no image part.
        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("UMSocialService");
        assertEquals("share WEIXIN 200: 城市迎来新变化 城市建设带来新面貌。 http://app.example/appMobile/share/news/1001.html"
                + " [http://media.example/images/news/1001_small.png]", shares.get(0).msg);
        assertEquals("share QQ 200: 社区服务指南 社区服务一览。 http://app.example/appMobile/web/news/3101.html", shares.get(1).msg);
    }

    /** The article's images page and save on a long press; its links open in the in-app browser, which shares them. */
    @Test
    public void imageViewerPagesAndSavesAndLinksOpenInTheBrowser() throws Exception {
        // External storage is reported as mounted so the viewer has somewhere to save the picture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity detail = tap(toWaitingScreen(), "城市迎来新变化");
        // Opening the article's second image starts the viewer on it, shown as "2/2". Paging back
        // to 0 must show "1/2".
        bridge(detail).openImage("http://media.example/images/news/1001_2_big.png");
        Activity images = next();
        assertEquals(ImageBrowserActivity.class, images.getClass());
        assertTrue(texts(images).contains("2/2"));
        ((ViewPager) images.findViewById(R.id.vp_image_browser)).setCurrentItem(0);
        frame(images);
        assertTrue(texts(images).contains("1/2"));
        View photo = StartYcpai.<View>shown(images.getWindow().getDecorView(), uk.co.senab.photoview.PhotoView.class).get(0);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with the current uptime as both its down time and its event
        // time, so the press stays held and no UP ends it.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        settle();
        Thread.sleep(500);   // the download runs on a thread of its own
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("图片保存在"));

        // The link opened through the bridge must open HtmlBrowserActivity with that same URL
        // loaded.
        bridge(detail).openATag("http://app.example/appMobile/link/park.html", true);
        Activity browser = next();
        assertEquals(HtmlBrowserActivity.class, browser.getClass());
        assertEquals("http://app.example/appMobile/link/park.html", shadowOf(page(browser, R.id.wb_register_gift)).getLastLoadedUrl());
        WebView linked = page(browser, R.id.wb_register_gift);
        shadowOf(linked).getWebChromeClient().onReceivedTitle(linked, "公园开放时间");   // the page's title arrives
        click(browser, R.id.iv_register_share);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "新浪微博");
        // This is the only share in the test, so it is log entry 0. Its line has the title and the
        // link but no body text or image.
        assertEquals("share SINA 200: 公园开放时间 http://app.example/appMobile/link/park.html", ShadowLog.getLogsForTag("UMSocialService").get(0).msg);
    }
}
