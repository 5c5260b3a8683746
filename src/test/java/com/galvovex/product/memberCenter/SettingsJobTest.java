/*
 * Walks the settings screen from the member centre in one long run, since every step depends on
 * the screens and state the start has built. It uses FromStart to open each page from settings,
 * then checks toasts, shared preferences, intent extras or the started screen's class. Offline
 * download is run from its screen, and the result is checked by opening the screen again and then
 * one downloaded item. A separate test builds the font screen directly and forces its RecyclerView
 * to lay out before reading rows.
 */
package com.galvovex.product.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.memberCenter.ui.FontTypeActivity;
import com.galvovex.product.memberCenter.ui.OfflineDownloadMoreActivity;
import com.galvovex.product.memberCenter.ui.SettingActivity;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.zxing.MipcaActivityCapture;
import com.igexin.sdk.PushManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

/** The settings screen reached from the member centre: push off, cache cleared, night mode on, feedback sent, version checked, invite, disclaimer, QR scan and cover pages, offline download; a font downloaded and used. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    private static void await(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 400 && !check.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(check.call());
    }

    @Test
    public void fromTheMemberCentresSettingsPushCacheNightModeFeedbackAndTheOtherPages() throws Exception {
        // A fresh start from home, so the account, screens and sticky events of earlier tests are
        // reset.
        Activity home = FromStart.home();
        FromStart.row(home, R.id.gv_home_bottom, "我的");
        Activity settings = FromStart.row(home, R.id.membercenter_group4, "系统设置");
        assertTrue(settings instanceof SettingActivity);
        // Turning push off must show in both PushManager and the pushState value in checkStateMsg.
        settings.findViewById(R.id.push_wiperswitch).performClick();
        assertFalse(PushManager.getInstance().isPushTurnedOn(app));
        assertFalse(app.getSharedPreferences("checkStateMsg", 0).getBoolean("pushState", true));

        settings.findViewById(R.id.btn_setting_clean).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> ShadowToast.showedToast("缓存清理成功"));

        settings.findViewById(R.id.night_wiperswitch).performClick();
        assertTrue(app.getSharedPreferences("NightModeMsg", 0).getBoolean("nightState", false));

        Activity feedback = FromStart.click(settings, R.id.btn_setting_feedback);
        feedback.findViewById(R.id.feedback_submit).performClick();
        // The empty-content check runs before any request, so the toast can be read straight away
        // without await.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.feedback_content)).setText("希望增加更多本地新闻");
        feedback.findViewById(R.id.feedback_submit).performClick();
        await(() -> ShadowToast.showedToast("感谢您的反馈"));

        // The screen this starts is not used. Only the version toast is checked.
        FromStart.click(settings, R.id.btn_setting_mine);
        await(() -> ShadowToast.showedToast("已是最新版本"));
        Activity invite = FromStart.click(settings, R.id.btn_setting_invitation);
        assertEquals("http://news.example/amucsite/invite/invite.html", invite.getIntent().getStringExtra("url"));
        assertTrue(FromStart.click(settings, R.id.protrcol_setting) instanceof LinkWebViewActivity);
        assertTrue(FromStart.click(settings, R.id.btn_setting_zxing) instanceof MipcaActivityCapture);
        // the cover page shows the splash picture of the configuration the start loaded, not the built-in one
        ImageView cover = (ImageView) FromStart.click(settings, R.id.btn_setting_splash).findViewById(R.id.covernews_image);
        await(() -> cover.getDrawable() != null);
        // The cover's drawable must not come from R.drawable.splash, which shows the picture was
        // loaded rather than taken from resources.
        assertNotEquals(R.drawable.splash, shadowOf(cover.getDrawable()).getCreatedFromResId());

        // offline download: the home screen downloads the start's columns, which then list here and show their articles
        FromStart.tap(FromStart.click(settings, R.id.btn_setting_offline), "下载");
        await(() -> ShadowToast.showedToast("下载完成"));
        ListView downloaded = (ListView) FromStart.click(settings, R.id.btn_setting_offline).findViewById(R.id.offline_download_list);
        await(() -> downloaded.getCount() > 0);
        // Clicks item 0 after the await has made sure the list is not empty.
        downloaded.performItemClick(downloaded.getChildAt(0), 0, 0);
        Activity more = FromStart.next();
        assertTrue(more instanceof OfflineDownloadMoreActivity);
        assertTrue(((ListView) more.findViewById(R.id.offline_more_list)).getCount() > 0);
        // Destroys the screens FromStart built during this run.
        FromStart.close();
    }

    @Test
    public void aFontIsDownloadedThenUsed() throws Exception {
        FontTypeActivity fonts = Robolectric.buildActivity(FontTypeActivity.class).setup().visible().get();
        RecyclerView list = (RecyclerView) fonts.findViewById(R.id.font_type_list);
        // The adapter must first list three fonts.
        await(() -> list.getAdapter().getItemCount() == 3);
        // Tapping row 1 starts its download, and the status then leaves 下载中.
        row(list, 1).performClick();
        // the download ends in 使用, or in 下载 again when it failed
        await(() -> !"下载中".equals(status(list, 1)));
        assertEquals("使用", status(list, 1));
        // Tapping the row again, now showing 使用, saves the font's file name in changeFontMsg.
        row(list, 1).performClick();
        assertEquals("FZLTH.ttf", app.getSharedPreferences("changeFontMsg", 0).getString("changeFont", ""));
    }

    private static String status(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.type_status)).getText().toString();
    }

    /**
     * A RecyclerView binds view holders only after measure and layout. Forcing an exact 480×800
     * layout lets findViewHolderForAdapterPosition return the row instead of null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
