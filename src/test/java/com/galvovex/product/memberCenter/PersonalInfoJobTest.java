package com.galvovex.product.memberCenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.memberCenter.ui.PersonalInfoActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

/** P12 on the profile screen: edit the nickname, bind WeChat through the ShareSDK stand-in and unbind it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoJobTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @After
    public void resetShareSdk() {
        System.clearProperty("stub.sharesdk");
        System.clearProperty("stub.sharesdk.user");
    }

    private static void await(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 200 && !check.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(check.call());
    }

    @Test
    public void editNicknameAndThirdPartyBindings() throws Exception {
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"1002\",\"uid\":\"1002\",\"nickname\":\"城市观察员\",\"phone\":\"13800000002\"}}");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        await(() -> info.findViewById(R.id.personal_info_btn_bind_wechat).getAlpha() < 1.0f);

        info.findViewById(R.id.personal_info_et_nickname).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.getCustomView().findViewById(R.id.et_nick)).setText("城市观察员小王");
        dialog.getCustomView().findViewById(R.id.tv_ok).performClick();
        await(() -> "城市观察员小王".equals(app.getAccount().getMember().getNickname()));

        System.setProperty("stub.sharesdk", "complete");
        System.setProperty("stub.sharesdk.user", "wx-1002,观察员微信");
        info.findViewById(R.id.personal_info_btn_bind_wechat_img).performClick();
        await(() -> info.findViewById(R.id.personal_info_btn_bind_wechat).getAlpha() == 1.0f);

        info.findViewById(R.id.personal_info_btn_bind_wechat_img).performClick();
        await(() -> info.findViewById(R.id.personal_info_btn_bind_wechat).getAlpha() < 1.0f);
    }
}
