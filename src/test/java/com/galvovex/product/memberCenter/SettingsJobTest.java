package com.galvovex.product.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.memberCenter.ui.FeedBackActivity;
import com.galvovex.product.memberCenter.ui.FontTypeActivity;
import com.galvovex.product.memberCenter.ui.SettingActivity;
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

/** P15: on the settings screen push off, cache cleared, night mode on, feedback sent; a font downloaded and used. */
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
    public void pushCacheNightModeAndFeedback() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.push_wiperswitch).performClick();
        assertFalse(PushManager.getInstance().isPushTurnedOn(app));
        assertFalse(app.getSharedPreferences("checkStateMsg", 0).getBoolean("pushState", true));

        settings.findViewById(R.id.btn_setting_clean).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> ShadowToast.showedToast("缓存清理成功"));

        settings.findViewById(R.id.night_wiperswitch).performClick();
        assertTrue(app.getSharedPreferences("NightModeMsg", 0).getBoolean("nightState", false));

        settings.findViewById(R.id.btn_setting_feedback).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.feedback_content)).setText("希望增加更多本地新闻");
        feedback.findViewById(R.id.feedback_submit).performClick();
        await(() -> ShadowToast.showedToast("感谢您的反馈"));
    }

    @Test
    public void aFontIsDownloadedThenUsed() throws Exception {
        FontTypeActivity fonts = Robolectric.buildActivity(FontTypeActivity.class).setup().visible().get();
        RecyclerView list = (RecyclerView) fonts.findViewById(R.id.font_type_list);
        await(() -> list.getAdapter().getItemCount() == 3);
        row(list, 1).performClick();
        await(() -> "使用".equals(((TextView) row(list, 1).findViewById(R.id.type_status)).getText().toString()));
        row(list, 1).performClick();
        assertEquals("FZLTH.ttf", app.getSharedPreferences("changeFontMsg", 0).getString("changeFont", ""));
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
