/*
 * Runs the profile screen's jobs against the server with a cached login. The screens are built
 * directly with Robolectric, and results are fed back through onActivityResult. One test edits the
 * nickname through its dialog and then toggles a third-party binding, using system properties that
 * resetShareSdk clears after each test. One test picks a picture through a cursor placed on the
 * content resolver, crops it on SelectPictureActivity and hands the crop back to the profile
 * screen. One test opens the certification page as two tabs, fills the first form and submits it.
 */
package com.galvovex.product.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activity.SelectPictureActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.home.ui.ColumnFragmentActivity;
import com.galvovex.product.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.product.memberCenter.ui.PersonalSubmitSuccessActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

/** On the profile screen edit the nickname, bind WeChat through the ShareSDK stand-in and unbind it; upload a cropped avatar; verify an identity with a picture. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoJobTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /**
     * Clears the two system properties after every test, so a later test does not start with them
     * already set.
     */
    @After
    public void resetShareSdk() {
        System.clearProperty("stub.sharesdk");
        System.clearProperty("stub.sharesdk.user");
    }

    /**
     * Polls up to 400 times, 25 ms apart, idling the main looper so posted work runs, and fails if
     * the check never holds within about 10 s.
     */
    private static void await(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 400 && !check.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(check.call());
    }

    @Test
    public void editNicknameAndThirdPartyBindings() throws Exception {
        // Caches user 1002 as the logged-in account before the screen is built, so the screen
        // starts with it.
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"1002\",\"uid\":\"1002\",\"nickname\":\"城市观察员\",\"phone\":\"13800000002\"}}");
        // setup() creates, starts and resumes the screen.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // An alpha below 1 on the binding view stands for "not bound". Waiting for it means the
        // binding state has loaded before the edits begin.
        await(() -> info.findViewById(R.id.personal_info_btn_bind_wechat).getAlpha() < 1.0f);

        info.findViewById(R.id.personal_info_et_nickname).performClick();
        // Tapping the nickname opens a MaterialDialog. The test fills its et_nick field and
        // confirms with tv_ok.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.getCustomView().findViewById(R.id.et_nick)).setText("城市观察员小王");
        dialog.getCustomView().findViewById(R.id.tv_ok).performClick();
        // Success is read from the application's account, not from the screen.
        await(() -> "城市观察员小王".equals(app.getAccount().getMember().getNickname()));

        // The properties are set just before the bind tap and stay set until resetShareSdk clears
        // them after the test.
        System.setProperty("stub.sharesdk", "complete");
        System.setProperty("stub.sharesdk.user", "wx-1002,观察员微信");
        info.findViewById(R.id.personal_info_btn_bind_wechat_img).performClick();
        // An alpha of exactly 1 marks the binding as done.
        await(() -> info.findViewById(R.id.personal_info_btn_bind_wechat).getAlpha() == 1.0f);

        // A second tap on the same image unbinds it, and the alpha drops below 1 again.
        info.findViewById(R.id.personal_info_btn_bind_wechat_img).performClick();
        await(() -> info.findViewById(R.id.personal_info_btn_bind_wechat).getAlpha() < 1.0f);
    }

    @Test
    public void anAvatarCroppedOnTheClipScreenIsUploaded() throws Exception {
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"1002\",\"uid\":\"1002\",\"nickname\":\"城市观察员\",\"phone\":\"13800000002\"}}");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Writes a real 200×200 PNG into a temporary file, so the path handed to the clip screen
        // points at a readable picture.
        File picture = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // picked in the gallery: the media store gives the picture's path, which is compressed before the clip screen
        Uri uri = Uri.parse("content://gallery.example/images/7");
        // The cursor answers every column lookup with index 0. getString gives the picture's path
        // only after moveToFirst, and close resets that.
        shadowOf(app.getContentResolver()).setCursor(uri, new BaseCursor() {
            private boolean first;
            @Override public int getCount() { return 1; }
            @Override public boolean moveToFirst() { return first = true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public int getColumnIndexOrThrow(String column) { return 0; }
            @Override public String getString(int column) { return first ? picture.getPath() : null; }
            @Override public void close() { first = false; }
        });
        // Feeds request code 1001 with RESULT_OK and the content uri, as the gallery would return
        // it.
        shadowOf(info).callOnActivityResult(1001, Activity.RESULT_OK, new Intent().setData(uri));
        Intent chosen = shadowOf(info).getNextStartedActivity();
        // The started intent's picturePath must equal the file's path, which shows the uri was
        // resolved through the cursor.
        assertEquals(picture.getPath(), chosen.getStringExtra("picturePath"));
        SelectPictureActivity clip = Robolectric.buildActivity(SelectPictureActivity.class, chosen).setup().visible().get();
        // Lets posted main-thread work run before the confirm tap.
        shadowOf(Looper.getMainLooper()).idle();
        clip.findViewById(R.id.clip_sure).performClick();
        // Passes the clip screen's own result code and intent to the profile screen under request
        // code 1002.
        shadowOf(info).callOnActivityResult(1002, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // String.valueOf turns a head that is still null into "null", so the check keeps polling
        // instead of throwing.
        await(() -> String.valueOf(app.getAccount().getMember().getHead()).startsWith("http://media.example/images/users/1002-"));
    }

    @Test
    public void identityVerificationWithAPictureEndsOnTheSuccessPage() throws Exception {
        // Caches user 1001 with a head picture URL before the certification page opens.
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"1001\",\"uid\":\"1001\",\"head\":\"http://media.example/images/users/1001.png\",\"phone\":\"13800000001\"}}");
        // the 申请认证 page as the user's page opens it: 个人 and 机构 tabs over the forms
        Column column = new Column();
        column.setColumnStyle(1000007);
        column.setColumnName("申请认证");
        ArrayList<Column> columns = new ArrayList<>();
        columns.add(new Column());
        columns.get(0).setColumnStyle(1000005);
        columns.get(0).setColumnName("个人");
        columns.add(new Column());
        columns.get(1).setColumnStyle(206);
        columns.get(1).setColumnName("机构");
        // The outer column and the two-column list go in as the "column" and "columns" extras. The
        // assertions show the second column becoming tab 1.
        ColumnFragmentActivity host = Robolectric.buildActivity(ColumnFragmentActivity.class,
                new Intent(app, ColumnFragmentActivity.class).putExtra("column", column).putExtra("columns", columns)).setup().visible().get();
        TabLayout tabs = (TabLayout) host.findViewById(R.id.tablayout2);
        assertTrue(tabs.isShown());
        assertEquals("机构", tabs.getTabAt(1).getText().toString());
        File picture = File.createTempFile("evidence", ".png");
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        // The form is taken as the first child fragment of whatever fragment sits in
        // R.id.container.
        Fragment form = host.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments().get(0);
        // Request code 200 with mediaType "picture" and a dataList holding the temporary file's
        // path hands the form a picked picture.
        form.onActivityResult(200, Activity.RESULT_OK, new Intent().putExtra("mediaType", "picture").putExtra("dataList", chosen));
        ((TextView) host.findViewById(R.id.et_identi_username)).setText("王晨");
        ((TextView) host.findViewById(R.id.et_identi_introduce)).setText("社区志愿者");
        host.findViewById(R.id.btn_submit).performClick();
        // A successful submit shows the 提交成功 toast and starts PersonalSubmitSuccessActivity.
        await(() -> ShadowToast.showedToast("提交成功"));
        assertEquals(PersonalSubmitSuccessActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The account's certification info must now show member type 1.
        assertEquals(1, app.getAccount().getMember().getCertInfo().getmMemType());
    }
}
