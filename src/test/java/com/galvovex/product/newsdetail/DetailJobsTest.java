package com.galvovex.product.newsdetail;

import static com.galvovex.product.Recorder.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.comment.ui.CommentActivity;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.newsdetail.presenter.NewsDetailPresenter;
import com.galvovex.product.newsdetail.service.PraiseStateStore;

import com.google.gson.JsonObject;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;
import apiserver.Store;

/** P7–P10 from the detail screens, as a logged-in reader. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void logIn() {
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"1001\",\"uid\":\"1001\",\"nickname\":\"晨光读者\"}}");
        ReaderApplication.isLoggedIn = true;
    }

    /** A click with the main looper run before and after (ButterKnife's click listeners take one click a frame). */
    private static void click(android.view.View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private <T extends android.app.Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(app, screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    @Test
    public void articleIsShownInTheTemplateAndCanBeLiked() throws Exception {
        NewsDetailService.NewsDetailActivity detail = open(NewsDetailService.NewsDetailActivity.class,
                new Intent().putExtra("news_id", 101).putExtra("column_id", 1).putExtra("theTitle", "城市新公园今日开放"));
        WebView page = (WebView) ((ViewGroup) detail.findViewById(R.id.layout_newdetail)).getChildAt(0);
        until(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/content_template.html"));
        String data = new String(Files.readAllBytes(new File(app.getFilesDir() + NewsDetailPresenter.TEMPLATE_DIR + "detail.js").toPath()), "UTF-8");
        assertTrue(data.contains("占地二十公顷的新公园"));

        // the page's like link goes to the server and is kept locally
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "praiseclick://");
        until(() -> PraiseStateStore.getInstance().isPraised("101"));
        assertEquals("javascript:isPraised(true)", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void galleryPagesItsImagesAndAVideoArticlePlays() throws Exception {
        ImageViewActivity gallery = open(ImageViewActivity.class, new Intent().putExtra("news_id", 103).putExtra("column_id", 1));
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.image_viewpager);
        until(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("/3", ((TextView) gallery.findViewById(R.id.imageview_chose_secondtnum)).getText().toString());
        assertEquals("清晨的湖面", ((TextView) gallery.findViewById(R.id.tv_img_detail_content)).getText().toString());

        DetailVideoActivity video = open(DetailVideoActivity.class, new Intent().putExtra("news_id", 104).putExtra("column_id", 1));
        ListView list = (ListView) video.findViewById(R.id.video_list);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        java.lang.reflect.Field url = JCVideoPlayer.class.getDeclaredField("url");
        url.setAccessible(true);
        assertEquals("http://media.example/videos/104.mp4", url.get(video.findViewById(R.id.video_videoview)));

        SeeLiving live = new SeeLiving();
        live.fileId = "202";
        LivingListItemDetailActivity_pic living = open(LivingListItemDetailActivity_pic.class, new Intent().putExtra("seeLiving", live).putExtra("newsid", 202));
        ListView entries = (ListView) living.findViewById(R.id.see_detail_living_list);
        until(() -> entries.getAdapter() != null && entries.getAdapter().getCount() >= 3);
    }

    @Test
    public void commentsAreListedPostedAndEmptyOnesRefused() throws Exception {
        CommentActivity comments = open(CommentActivity.class, new Intent().putExtra("newsid", 101).putExtra("type", 0).putExtra("source", 0));
        ListView list = (ListView) comments.findViewById(R.id.comment_list);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);

        click(comments.findViewById(R.id.img_btn_comment));
        Dialog sheet = comments.dialog.getDialog();
        click(sheet.findViewById(R.id.comment_btn_right));
        assertEquals("不能发表空评论!", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("周末去看看");
        click(sheet.findViewById(R.id.comment_btn_right));
        until(() -> app.getString(R.string.commit_success).equals(ShadowToast.getTextOfLatestToast()));
        until(() -> list.getAdapter().getCount() == 7);

        // a reader who is not logged in is sent to log in first
        CacheManager.getInstance(app).remove("login_siteID_" + ReaderApplication.siteId);
        ReaderApplication.isLoggedIn = false;
        click(comments.findViewById(R.id.img_btn_comment));
        assertEquals(NewLoginActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articleIsSharedAndCollectingEarnsPoints() throws Exception {
        System.setProperty("stub.sharesdk", "complete");
        NewsDetailService.NewsDetailActivity detail = open(NewsDetailService.NewsDetailActivity.class,
                new Intent().putExtra("news_id", 102).putExtra("column_id", 1));
        WebView page = (WebView) ((ViewGroup) detail.findViewById(R.id.layout_newdetail)).getChildAt(0);
        until(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/content_template.html"));

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "share://wechat");
        until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> {
            for (JsonObject e : Store.where("articleEvents", "id", "102")) {
                if (e.get("eventType").getAsString().equals("2")) {
                    return true;
                }
            }
            return false;
        });

        click(detail.findViewById(R.id.img_btn_detail_collect));
        until(() -> "分享收藏成功!奖励5积分".equals(ShadowToast.getTextOfLatestToast()));
        System.clearProperty("stub.sharesdk");
    }
}
