/*
 * Robolectric tests that walk the app as a reader does: each starts fresh at the news home, logs
 * member 1001 in through the cached login record and switches the news pager to page 1. Each then
 * taps an article by title and checks the screens, toasts, dialogs and server records that follow.
 * article finds the matching row in any list of the pager and taps a fresh view of it, and click
 * idles the main looper, taps and returns the screen started. page waits until the WebView has
 * loaded the filled template and fires the load-finished callbacks by hand, and link hands a URL
 * to the page's WebViewClient the way a tapped link would. Server-side effects are read back
 * through Store, and closeScreens ends the screens after each test.
 */
package com.galvovex.product.newsdetail;

import static com.galvovex.product.Recorder.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activity.ImageGalleryActivity;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.ui.CommentActivity;
import com.galvovex.product.comment.ui.CommentListFragment;
import com.galvovex.product.comment.ui.CommentReplyListActivity;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.memberCenter.FromStart;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.newsdetail.model.CollectStore;
import com.galvovex.product.newsdetail.presenter.NewsDetailPresenter;
import com.galvovex.product.newsdetail.service.PraiseStateStore;
import com.galvovex.product.provider.CommentPraiseProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import apiserver.Store;

/** Article details tapped through from the start: the home list's 推荐 channel opens an article of each kind. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailJobsTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
    private Activity home;

    /** A fresh start (splash, guide) to the news home on its 推荐 channel, as the logged-in reader 1001. */
    @Before
    public void startOnTheRecommendedChannel() throws Exception {
        home = FromStart.home();
        logIn(true);
        ((ViewPager) home.findViewById(R.id.vp_news)).setCurrentItem(1);
    }

    @After
    public void closeScreens() {
        FromStart.close();
    }

    private void logIn(boolean in) {
        if (in) {
            // The cached JSON is this site's login record; its member id 1001 is the userID and
            // member that the later Store queries filter on.
            CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                    "{\"code\":\"1\",\"member\":{\"userid\":\"1001\",\"uid\":\"1001\",\"nickname\":\"晨光读者\"}}");
        } else {
            CacheManager.getInstance(app).remove("login_siteID_" + ReaderApplication.siteId);
        }
        // The static flag is set together with the cache so that both agree.
        ReaderApplication.isLoggedIn = in;
    }

    /** Taps the article of that title in the channel's list; the screen it opens. */
    private Activity article(String title) throws Exception {
        ViewPager pager = (ViewPager) home.findViewById(R.id.vp_news);
        // A one-element array lets the lambda keep the row it finds.
        View[] row = new View[1];
        until(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Pages whose view holds no such list give null and are skipped by the checks
                // below.
                ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.newslist_fragment);
                for (int p = 0; list != null && list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
                    Object item = list.getAdapter().getItem(p);
                    // List items are HashMaps with a title key; if several match, the last one
                    // found wins.
                    if (item instanceof HashMap && title.equals(((HashMap<?, ?>) item).get("title"))) {
                        // The adapter builds a fresh row view, and that view is what gets tapped,
                        // so the row need not be on screen.
                        row[0] = list.getAdapter().getView(p, null, list);
                    }
                }
            }
            return row[0] != null;
        });
        return click(row[0]);
    }

    /** A tap, the main looper run first (ButterKnife's listeners take one click a frame); the screen it starts, if any. */
    private static Activity click(View view) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        return FromStart.next();
    }

    /** The detail's page once the phone's WebView has loaded the filled template. */
    private static WebView page(Activity detail) throws Exception {
        // The activity adds its WebView as the first child of layout_newdetail.
        WebView page = (WebView) ((ViewGroup) detail.findViewById(R.id.layout_newdetail)).getChildAt(0);
        // String.valueOf turns a null last URL, before any load, into text that never matches.
        until(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/content_template.html"));
        // Robolectric's WebView doesn't render pages, so a finished load is reported by hand:
        // progress 100, then onPageFinished with the loaded URL.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        return page;
    }

    /** A link of the page tapped (the page's script hands it to the app); the screen it starts, if any. */
    private Activity link(WebView page, String url) throws Exception {
        // The override's return value is ignored; the tap that follows idles the looper so that
        // what the handler posted runs, and returns the screen it started.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        return click(page);
    }

    private static void toast(String text) throws Exception {
        until(() -> ShadowToast.showedToast(text));
    }

    private static int rows(ListView list) {
        // The adapter count includes header and footer views, so they are subtracted to count the
        // comment rows only.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void okFirstPrompt() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void articleOpensInTheTemplateIsResizedReadAloudAndItsLinksWork() throws Exception {
        Activity detail = article("城市新公园今日开放");
        WebView page = page(detail);
        // the template's scripts read no other local file and no other origin
        assertEquals("false false", page.getSettings().getAllowFileAccessFromFileURLs() + " " + page.getSettings().getAllowUniversalAccessFromFileURLs());
        // A dialog is up once the page has loaded, and it is accepted before the rest of the test.
        okFirstPrompt();
        String data = new String(Files.readAllBytes(new File(app.getFilesDir() + NewsDetailPresenter.TEMPLATE_DIR + "detail.js").toPath()), "UTF-8");
        // Each listed field of article 101 must be in the data written for the template, including
        // its second image's file name and a related article's title.
        for (String field : new String[]{"城市新公园今日开放", "示例日报", "2017-07-01 09:00:00", "占地二十公顷的新公园", "101-2.png", "地铁新线试运行"}) {
            assertTrue(field, data.contains(field));
        }

        // 更多 → 字号 → 特大
        click(detail.findViewById(R.id.lldetail_more));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popwindow_fontsize));
        View sizes = ShadowDialog.getLatestDialog().findViewById(R.id.custom_view);
        // Lifting a touch at x equal to the view's width, the right end of the size control, picks
        // the largest size. The page gets that size as changeFontSize('10'), and the cache keeps
        // it for the site.
        sizes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, sizes.getWidth(), 10, 0));
        assertEquals("javascript:changeFontSize('10')", shadowOf(page).getLastLoadedUrl());
        assertEquals("10", CacheManager.getInstance(app).getString("detailFontSize_siteID_" + ReaderApplication.siteId));

        // read aloud through the speech synthesizer, 100 ms a character
        link(page, "audio://");
        toast("开始播放");
        // Twenty seconds of looper time at 100 ms a character leaves room for up to 200 characters
        // before the end toast is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        toast("播放完成");

        ImageGalleryActivity images = (ImageGalleryActivity) link(page, "image:///http://media.example/images/article/101-2.png");
        ViewPager imagePager = (ViewPager) images.findViewById(R.id.see_image_gallery_viewpager);
        assertEquals(1, imagePager.getCurrentItem());
        assertEquals(2, imagePager.getAdapter().getCount());
        // the viewer shows the image's download progress
        until(() -> "100%".equals(((TextView) imagePager.getChildAt(0).findViewById(R.id.tv_detail_progress)).getText().toString()));

        // Article 103 is the image gallery, so its related link opens ImageViewActivity.
        assertTrue(link(page, "relatedarticle:///103///") instanceof ImageViewActivity);
        // Logged out, a vote link that needs login goes to NewLoginActivity.
        logIn(false);
        assertTrue(link(page, "vote:///login") instanceof NewLoginActivity);
        // a vote page that needs login, opened logged out, sends the reader to log in and closes
        ActivityController<LinkWebViewActivity> vote = Robolectric.buildActivity(LinkWebViewActivity.class,
                new Intent(app, LinkWebViewActivity.class).putExtra("URL", "http://news.example/vote.html?id=3&vType=0&uid=")).create();
        // The activity is already finishing after create, and it has started the login screen.
        assertTrue(vote.get().isFinishing() && FromStart.next() instanceof NewLoginActivity);
        // Destroying the controller ends the activity built directly here.
        vote.destroy();
    }

    @Test
    public void articleIsCollectedLikedAndItsAuthorAndAccountFollowed() throws Exception {
        Activity detail = article("城市新公园今日开放");
        WebView page = page(detail);
        okFirstPrompt();
        // the collect button takes taps once the collected state has come (both state reads, at creation and resume)
        View collect = detail.findViewById(R.id.img_btn_detail_collect);
        until(collect::isClickable);
        // Half a second of real time lets the later of the two state reads also arrive before the
        // tap.
        Thread.sleep(500);
        click(collect);
        toast("收藏成功");
        // The server must then hold a collect record of user 1001 for article 101 marked as
        // collected.
        until(() -> Store.where("productCollects", "userID", "1001").stream()
                .anyMatch(c -> c.get("articleID").getAsString().equals("101") && c.get("collected").getAsBoolean()));
        // Removal uses its own button, separate from the collect button.
        click(detail.findViewById(R.id.img_btn_detail_collect_cancle));
        toast("已从我的收藏中移除");

        // Liking marks article 101 in PraiseStateStore and tells the page through isPraised(true).
        link(page, "praiseclick://");
        until(() -> PraiseStateStore.getInstance().isPraised("101"));
        assertEquals("javascript:isPraised(true)", shadowOf(page).getLastLoadedUrl());

        // Following author 11 is confirmed by a toast and by changeFollowImg(1) on the page.
        link(page, "relatedauthor://11");
        toast("关注成功");
        assertEquals("javascript:changeFollowImg(1)", shadowOf(page).getLastLoadedUrl());

        // a self-media account's article: subscribe to the account
        WebView account = page(article("地铁新线试运行"));
        link(account, "subcribe:///relatedAuthor///");
        // The app's selfMediaList must then hold exactly one account, with xyID 101.
        until(() -> app.selfMediaList.size() == 1 && "101".equals(app.selfMediaList.get(0).getXyID()));
        assertEquals("javascript:changeFollowImg(1)", shadowOf(account).getLastLoadedUrl());
    }

    @Test
    public void galleryVideoLiveAndLinkArticlesOpenFromTheList() throws Exception {
        Activity gallery = article("图集：新公园一日");
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.image_viewpager);
        // Four pages come; page 3 is the recommended atlases checked below.
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(1);
        // On page index 1 the caption is that image's text, and the counter is one-based, so it
        // shows 2.
        assertEquals("午后的草坪", ((TextView) gallery.findViewById(R.id.tv_img_detail_content)).getText().toString());
        assertEquals("2", ((TextView) gallery.findViewById(R.id.imageview_chose_firstnum)).getText().toString());
        click(gallery.findViewById(R.id.save_img_btn));
        toast("下载完成");
        click(gallery.findViewById(R.id.img_btn_detail_collect));
        // Collecting a gallery keeps it in the local CollectStore under 103, which the member
        // centre later lists as a local collection.
        until(() -> CollectStore.getInstance().isCollected("103"));
        click(gallery.findViewById(R.id.img_btn_comment_publish));
        // The comment button opens a dialog with the comment edit box showing.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.comment_init_edit).isShown());
        pager.setCurrentItem(3);
        assertEquals("推荐图集", ((TextView) gallery.findViewById(R.id.tv_page_header)).getText().toString());
        ViewGroup atlases = (ViewGroup) gallery.findViewById(R.id.imagerecomend_gridview);
        // There is one recommendation, and tapping it opens news 105.
        until(() -> atlases.getChildCount() == 1);
        assertEquals(105, click(atlases.getChildAt(0)).getIntent().getIntExtra("news_id", 0));

        Activity video = article("视频：新公园航拍");
        ListView below = (ListView) video.findViewById(R.id.video_list);
        until(() -> below.getAdapter() != null && below.getAdapter().getCount() >= 6);
        // JCVideoPlayer keeps the address in a private field named url, which is read by
        // reflection to check the video that was set.
        java.lang.reflect.Field url = JCVideoPlayer.class.getDeclaredField("url");
        url.setAccessible(true);
        assertEquals("http://media.example/videos/104.mp4", url.get(video.findViewById(R.id.video_videoview)));
        click(video.findViewById(R.id.video_detail_share));
        // Sharing the video opens an AlertDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // a video live: its line plays once the live's detail arrives; new entries are polled
        Activity live = article("直播：新公园开园");
        ListView entries = (ListView) live.findViewById(R.id.see_detail_living_list);
        // The list holds one row beyond the live's three entries.
        until(() -> entries.getAdapter() != null && entries.getAdapter().getCount() == 1 + 3);
        assertTrue(live.findViewById(R.id.PLVideoView).isShown());
        JsonObject entry = new JsonObject();
        entry.addProperty("liveId", "201");
        entry.addProperty("fileId", 2014);
        entry.addProperty("content", "剪彩仪式开始。");
        // Adding entry 2014 to live 201 on the server gives the poll something new to find.
        Store.add("productLiveItems", "fileId", entry);
        // Thirty seconds of looper time let the poll run and show the new-data button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        until(() -> live.findViewById(R.id.newdata_btn).getVisibility() == View.VISIBLE);
        click(live.findViewById(R.id.newdata_btn));
        // Tapping the button loads the entry: one row beyond four entries.
        until(() -> entries.getAdapter().getCount() == 1 + 4);
        ((ViewPager) live.findViewById(R.id.question_viewPager)).setCurrentItem(1);
        ListView talk = (ListView) ((ViewPager) live.findViewById(R.id.question_viewPager)).getChildAt(1).findViewById(R.id.comment_list);
        // The talk page starts with one remark plus one more row.
        until(() -> talk.getAdapter() != null && talk.getAdapter().getCount() == 1 + 1);
        // with 20 more remarks the talk shows a full page, and its next page adds the first remark once
        for (int i = 0; i < 20; i++) {
            // Each copy is a fresh parse of remark 28 with its id removed, so the loop adds twenty
            // separate remarks.
            JsonObject remark = new JsonParser().parse(Store.find("productDiscuss", "id", "28").toString()).getAsJsonObject();
            remark.remove("id");
            Store.add("productDiscuss", "id", remark);
        }
        LiveCommentListFragment remarks = (LiveCommentListFragment) ((FragmentActivity) live).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof LiveCommentListFragment).findFirst().get();
        remarks.onRefresh();
        // Twenty-one remarks exist, and a refresh shows a full page of 20.
        until(() -> rows(talk) == 20);
        remarks.onGetBottom();
        until(() -> rows(talk) > 20);
        // The second page brings the one remaining remark: 20 + 1 = 21 rows.
        assertEquals(21, rows(talk));
        // a live whose config lists no lines still shows its detail
        live.finish();
        JsonObject config = Store.find("productLives", "fileId", "201").getAsJsonObject("main").getAsJsonObject("config");
        // The live's config in Store loses its videos list; the finally block puts it back so the
        // shared data is whole for the steps that follow.
        JsonElement lines = config.remove("videos");
        Activity noLines = article("直播：新公园开园");
        try {
            until(() -> "新公园开园直播".equals(((TextView) noLines.findViewById(R.id.live_title)).getText().toString()));
        } finally {
            config.add("videos", lines);
        }

        Activity pictures = article("图文直播：地铁新线首日");
        ListView picEntries = (ListView) pictures.findViewById(R.id.see_detail_living_list);
        // The picture live shows its two entries plus one row.
        until(() -> picEntries.getAdapter() != null && picEntries.getAdapter().getCount() == 1 + 2);

        Activity outside = article("外链：新公园游园指南");
        WebView web = (WebView) ((ViewGroup) outside.findViewById(R.id.fl_web_view)).getChildAt(0);
        // The link article loads its outside address into the WebView inside fl_web_view.
        assertEquals("http://news.example/links/park-guide.html", shadowOf(web).getLastLoadedUrl());
        // the page's share link may leave its picture empty and its address out
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "share://wechat?title=游园指南&imageUrl=&content=新公园游园攻略");
        // The latest message under the share log tag is the share just made, and it must carry the
        // title and the content as text.
        String shared = ShadowLog.getLogsForTag("ShareSDK").get(ShadowLog.getLogsForTag("ShareSDK").size() - 1).msg;
        assertTrue(shared, outside instanceof LinkWebViewActivity && shared.contains("title=游园指南") && shared.contains("text=新公园游园攻略"));

        // What was read is the member centre's reading history (the last read first), the collected gallery a local collection; each opens as it did from the list
        FromStart.row(home, R.id.gv_home_bottom, "我的");
        Activity history = FromStart.row(home, R.id.membercenter_group2, "阅读记录");
        // Both articles viewed in this test are in the reading history.
        until(() -> FromStart.texts(history).containsAll(Arrays.asList("外链：新公园游园指南", "视频：新公园航拍")));
        assertTrue(FromStart.tap(history, "视频：新公园航拍") instanceof DetailVideoActivity);
        Activity local = FromStart.row(home, R.id.membercenter_group4, "本地收藏");
        ListView collected = (ListView) local.findViewById(R.id.lv_my_collect);
        until(() -> collected.getAdapter() != null && collected.getAdapter().getCount() == 1);
        assertTrue(FromStart.texts(local).contains("图集：新公园一日"));
        // Tapping the one local collection opens the gallery again in ImageViewActivity.
        collected.performItemClick(collected.getChildAt(0), 0, 0);
        assertTrue(FromStart.next() instanceof ImageViewActivity);
    }

    @Test
    public void commentsArePagedLikedRepliedReportedAndPosted() throws Exception {
        Activity detail = article("地铁新线试运行");
        WebView page = page(detail);
        okFirstPrompt();
        // write a comment by voice: the first time a hint shows over the page, tapped away
        click(detail.findViewById(R.id.img_btn_comment_publish));
        // Tapping the hint image dismisses it.
        click(detail.findViewById(R.id.newsdetail_help_image));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // With this property set, the speak button fills the edit box with its value; it is
        // cleared afterwards so later steps don't see it.
        System.setProperty("stub.iflytek.speech", "周末去坐坐");
        click(sheet.findViewById(R.id.commit_speak));
        until(() -> "周末去坐坐".equals(((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_init_edit)).getText().toString()));
        System.clearProperty("stub.iflytek.speech");
        click(sheet.findViewById(R.id.comment_btn_right));
        // The server then holds exactly one remark with that text.
        until(() -> Store.where("productDiscuss", "content", "周末去坐坐").size() == 1);

        CommentActivity comments = (CommentActivity) link(page, "comment:///commentList");
        ListView list = (ListView) comments.findViewById(R.id.comment_list);
        // three hot comments, then the first page of the 20 newest; the next page at the bottom
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 23);
        // Scrolling to the last row loads the next page, which adds at least two more rows.
        list.setSelection(list.getAdapter().getCount() - 1);
        until(() -> list.getAdapter().getCount() >= 25);

        // like the first hot comment: kept locally and counted on the server
        Comment hot = (Comment) list.getAdapter().getItem(list.getHeaderViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        click(row.findViewById(R.id.comment_prise_fl));
        // The like is kept locally in CommentPraiseProvider and recorded once on the server, in
        // articleEvents under the comment's id.
        until(() -> new CommentPraiseProvider(app).getPraisedComment(hot.getId()) != null);
        assertEquals(1, Store.where("articleEvents", "id", "" + hot.getId()).size());

        // reply to it, then its replies: the reply is there; report the comment
        click(row.findViewById(R.id.text_reply));
        sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("同意");
        click(sheet.findViewById(R.id.comment_btn_right));
        toast(app.getString(R.string.commit_success));
        // Tapping the comment's row opens its replies, which must list three rows.
        CommentReplyListActivity replies = (CommentReplyListActivity) click(row);
        ListView replyList = (ListView) replies.findViewById(R.id.reply_list);
        until(() -> replyList.getAdapter() != null && replyList.getAdapter().getCount() == 3);
        // Reporting the first reply asks for confirmation, which is accepted here.
        click(replyList.getAdapter().getView(0, null, replyList).findViewById(R.id.more_jubao));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("举报成功");

        // post: an empty comment is refused; one with a picture from the album
        click(comments.findViewById(R.id.img_btn_comment));
        // The posting sheet is the activity's own dialog field.
        sheet = comments.dialog.getDialog();
        // Sending with nothing typed is refused.
        click(sheet.findViewById(R.id.comment_btn_right));
        toast("不能发表空评论!");
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText(new String(new char[141]).replace('\0', '长'));
        click(sheet.findViewById(R.id.comment_btn_right));
        toast("评论字数不能超过140个字符");   // refused, and the next send still goes out
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("站台的照片");
        // The gallery button starts the album for a result.
        click(sheet.findViewById(R.id.commit_gallery));
        File photo = new File(app.getFilesDir(), "photo.png");
        // The file starts with the first four bytes of the PNG signature.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Intent album = shadowOf(comments).getNextStartedActivityForResult().intent;
        // The album's answer is a dataList extra holding the photo's path.
        shadowOf(comments).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("dataList", new ArrayList<>(Arrays.asList(photo.getPath()))));
        click(sheet.findViewById(R.id.comment_btn_right));
        until(() -> Store.where("productDiscuss", "content", "站台的照片").size() == 1);
        // The saved remark carries imgUrl, so the picture went up with it.
        assertTrue(Store.where("productDiscuss", "content", "站台的照片").get(0).has("imgUrl"));

        logIn(false);
        // Logged out, the compose button opens NewLoginActivity.
        assertTrue(click(comments.findViewById(R.id.img_btn_comment)) instanceof NewLoginActivity);

        // a comment list that a pager made but never showed is let go
        CommentListFragment unseen = new CommentListFragment();
        unseen.setArguments(comments.getIntent().getExtras());
        // The fragment is added while not visible and then removed, so it must be torn down
        // without ever having been shown.
        unseen.setUserVisibleHint(false);
        comments.getSupportFragmentManager().beginTransaction().add(R.id.comment_fragment_container, unseen).commitNow();
        comments.getSupportFragmentManager().beginTransaction().remove(unseen).commitNow();
    }

    @Test
    public void articleIsSharedWithItsAddressAndCollectingEarnsPoints() throws Exception {
        // With this property set to complete, a share reports success; it is cleared once the test
        // is done with sharing.
        System.setProperty("stub.sharesdk", "complete");
        Activity detail = article("地铁新线试运行");
        WebView page = page(detail);
        link(page, "share://wechat");
        toast("分享成功");
        // The first share logged carries article 102's share address, with the site.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.contains("url=http://news.example/share/102?site1"));
        until(() -> {
            for (JsonObject e : Store.where("articleEvents", "id", "102")) {
                // The server records an event of type 2 for article 102.
                if (e.get("eventType").getAsString().equals("2")) {
                    return true;
                }
            }
            return false;
        });
        okFirstPrompt();
        click(detail.findViewById(R.id.img_btn_detail_collect));
        // Collecting after the share shows the 5-point reward toast.
        toast("分享收藏成功!奖励5积分");
        System.clearProperty("stub.sharesdk");

        // 我的 reloads the user: the seeded 120 plus every point the stand-in awarded 1001
        detail.finish();
        GridView tabs = (GridView) home.findViewById(R.id.gv_home_bottom);
        // Tab 3 of the bottom grid is 我的, which reloads the member.
        tabs.performItemClick(tabs.getChildAt(3), 3, 3);
        until(() -> {
            TextView points = (TextView) home.findViewById(R.id.membercenter_title);
            int awarded = 0;
            for (JsonObject e : Store.where("pointEvents", "member", "1001")) {
                awarded += e.get("score").getAsInt();
            }
            // The points shown must be 120 plus every score awarded to 1001, and requiring at
            // least 5 makes sure the collect reward has landed. For example, an award of 5 shows
            // 125积分.
            return awarded >= 5 && points != null && points.getText().toString().equals((120 + awarded) + "积分");
        });
    }
}
