package com.galvovex.product.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.memberCenter.ui.FeedBackActivity;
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

/** P15 on the settings screen: push off, cache cleared, night mode on, feedback sent. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    private static void await(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 200 && !check.call(); i++) {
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
}
