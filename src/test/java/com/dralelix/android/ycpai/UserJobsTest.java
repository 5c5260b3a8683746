package com.dralelix.android.ycpai;

import static com.dralelix.android.ycpai.StartYcpai.back;
import static com.dralelix.android.ycpai.StartYcpai.click;
import static com.dralelix.android.ycpai.StartYcpai.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Store;

import com.dralelix.android.ycpai.activity.common.WebBrowserActivity;
import com.dralelix.android.ycpai.activity.huodongpai.HuoDongPaiCommentListForMsgActivity;
import com.dralelix.android.ycpai.activity.news.NewsCommentListForMsgActivity;
import com.dralelix.android.ycpai.activity.reporter.ReporterHelpDetailActivity;
import com.dralelix.android.ycpai.activity.setting.SettingActivity;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.activity.user.UserCenterActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** Accounts, the user centre, a phone bound and the settings from ycpai's start, as a new user would try them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = {StartYcpai.PhoneSleep.class, UserJobsTest.LegacyStorageRequest.class})
public class UserJobsTest {

    /**
     * The phone's download manager for an app with legacy external storage (it targets API 28):
     * any folder of the shared storage takes a download, not only the standard ones.
     */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * The real Request this shadow stands for, returned by the override so that calls on it
         * can still be chained.
         */
        @RealObject
        DownloadManager.Request request;

        /**
         * Replaces the real method so that a dirType other than the standard folders is accepted:
         * the folder is made under shared storage, and the destination is then set from it.
         */
        @Override
        @Implementation
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            // mkdirs makes the folder when it is missing, so setDestinationFromBase can point the
            // download at subPath inside it.
            dir.mkdirs();
            setDestinationFromBase(dir, subPath);
            return request;
        }
    }

    // Lets pending replies land, then closes every screen built in the test, last first, so that
    // one test's timers and threads do not run into the next.
    @After
    public void closeScreens() throws InterruptedException {
        StartYcpai.closeAll();
    }

    // Sets the text directly, without key events; the id must name an EditText on that screen or
    // the cast fails.
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** From the main screen's user button through the login to the user centre. */
    private static Activity logIn(Activity main, String mobileNumber, String password) throws Exception {
        // While logged out, the user button opens LoginActivity.
        Activity login = click(main, R.id.iv_right);
        type(login, R.id.et_login_mobile, mobileNumber);
        type(login, R.id.et_login_password, password);
        // The confirm click finishes the login screen rather than starting one, so what click
        // returns is ignored.
        click(login, R.id.tv_login_confirm);
        // Main gets the login's result and starts the user centre, which next builds and settles.
        back(login, main);
        return StartYcpai.next();
    }

    /** The list of the user centre's page (0 messages, 1 collections, 2 my posts). */
    private static ListView page(Activity centre, int page) {
        // Fragments are taken in the order the manager holds them; page 0 looks up the message
        // list's id, and pages 1 and 2 share lv_help, each found inside its own fragment's view.
        return (ListView) ((FragmentActivity) centre).getSupportFragmentManager().getFragments().get(page).getView()
                .findViewById(page == 0 ? R.id.lv_me_msg_list : R.id.lv_help);
    }

    /** Taps the list's row (row 0 is the refresh header) and returns the screen it opens. */
    private static Activity tap(ListView list, int position) throws Exception {
        // getChildAt counts only the rows on screen, so the first visible position is subtracted:
        // position 3 with row 1 first visible is child 2. The position is passed as the row id as
        // well.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        return StartYcpai.next();
    }

    /** Drags the list up at its bottom (the next page). */
    private static void pullUp(ListView list) throws Exception {
        // The count before the drag; await below settles until the list grows past it, for at most
        // ten settles.
        int rows = list.getCount();
        list.setSelection(rows - 1);
        settle();
        // DOWN at y 400, then MOVE and UP at y 100, drags the finger 300 px upward at the list's
        // bottom.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, action == MotionEvent.ACTION_DOWN ? 400 : 100, 0));
        }
        StartYcpai.await(() -> list.getCount() > rows);
    }

    /** The code the SMS stand-in sent to the number last. */
    private static String smsCode(String mobileNumber) {
        // The last matching row is the latest code sent, so asking twice for the same number still
        // reads the valid one; with no code sent the list is empty and get throws.
        List<JsonObject> codes = Store.where("verifyCodes", "mobileNumber", mobileNumber);
        return codes.get(codes.size() - 1).get("verifyCode").getAsString();
    }

    /** The latest toast says expected, once the server stand-in has answered. */
    private static void assertToast(String expected) throws InterruptedException {
        // await gives up quietly after ten settles, so this assertEquals is what fails when the
        // toast never comes, and it shows the text that did come.
        StartYcpai.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The text the view shows once its screen has loaded. */
    private static String text(Activity screen, int id) throws InterruptedException {
        // The view exists at once, but a reply may fill its text later; await settles until the
        // text is not empty.
        TextView view = (TextView) screen.findViewById(id);
        StartYcpai.await(() -> view.getText().length() > 0);
        return view.getText().toString();
    }

    /** The rows of the list once its page has loaded (row 0 is the refresh header). */
    private static int rows(ListView list) throws InterruptedException {
        // The adapter may be unset until the first reply, and a count of 1 is the refresh header
        // alone, so a count of 11 reads back as 10 rows.
        StartYcpai.await(() -> list.getAdapter() != null && list.getCount() > 1);
        return list.getCount() - 1;
    }

    @Test
    public void registerLogOutLogInAndChangePassword() throws Exception {
        Activity main = StartYcpai.toWaitingScreen();
        Activity login = click(main, R.id.iv_right);
        assertEquals(LoginActivity.class, login.getClass());
        click(login, R.id.tv_login_switch);
        type(login, R.id.et_login_mobile, "13912345678");
        click(login, R.id.tv_login_getcode);
        type(login, R.id.et_login_code, smsCode("13912345678"));
        type(login, R.id.et_login_password, "secret1");
        click(login, R.id.tv_login_confirm);
        assertTrue(login.isFinishing());
        // The nickname given to the new account ends with the number's last four digits, 5678.
        assertEquals("用户5678", UserHelper.getNickName(login));
        back(login, main);
        Activity centre = StartYcpai.next();
        assertEquals(UserCenterActivity.class, centre.getClass());

        Activity setting = click(centre, R.id.iv_right);
        assertEquals(SettingActivity.class, setting.getClass());
        // The exit row finishes settings; handing its result back finishes the centre as well, and
        // main's login check turns false.
        click(setting, R.id.rl_exit);
        back(setting, centre);
        assertTrue(centre.isFinishing());
        assertFalse(UserHelper.checkLogin(main));

        login = click(main, R.id.iv_right);
        type(login, R.id.et_login_mobile, "13912345678");
        type(login, R.id.et_login_password, "wrong1");
        click(login, R.id.tv_login_confirm);
        // A wrong password leaves the login screen open and shows a toast; the right one then
        // finishes it.
        assertToast("密码错误");
        type(login, R.id.et_login_password, "secret1");
        click(login, R.id.tv_login_confirm);
        assertTrue(login.isFinishing());
        back(login, main);
        centre = StartYcpai.next();
        setting = click(centre, R.id.iv_right);
        Activity changePwd = click(setting, R.id.tv_update_password);
        type(changePwd, R.id.et_login_old_password, "secret1");
        type(changePwd, R.id.et_login_password, "secret2");
        click(changePwd, R.id.tv_login_confirm);
        // The change counts as accepted once the screen finishes.
        assertTrue(changePwd.isFinishing());
    }

    @Test
    public void userCentreOpensMessagesCollectionsAndMyPosts() throws Exception {
        Activity main = StartYcpai.toWaitingScreen();
        Activity centre = logIn(main, "13800000011", "123456");
        assertEquals(UserCenterActivity.class, centre.getClass());

        ListView messages = page(centre, 0);
        // The first page holds 10 messages, and the pull loads the rest, giving 13.
        assertEquals(10, rows(messages));
        pullUp(messages);
        assertEquals(13, rows(messages));
        // Scrolling back to the top puts rows 1 to 3 on screen again, which tap needs because it
        // looks a row up among the visible children.
        messages.setSelection(0);
        settle();
        // Message rows 1, 2 and 3 open a news comment list, a help detail and an activity comment
        // list, each tapped from the same centre list.
        Activity news = tap(messages, 1);
        assertEquals(NewsCommentListForMsgActivity.class, news.getClass());
        assertEquals("城市迎来新变化", text(news, R.id.tv_news_comment_list_title));
        ListView comments = (ListView) news.findViewById(R.id.lv_news_comment_list);
        rows(comments);
        pullUp(comments);
        // The last row is selected so that the reply lies on screen, since texts reads only
        // visible views.
        comments.setSelection(comments.getCount() - 1);
        settle();
        assertTrue(StartYcpai.texts(news).toString(), StartYcpai.texts(news).contains("孩子有地方玩了。"));
        Activity help = tap(messages, 2);
        assertEquals(ReporterHelpDetailActivity.class, help.getClass());
        assertEquals("小区门口路灯坏了一个月", text(help, R.id.tv_help_detail_title));
        // Counting the likes for content 2001 before and after the click shows that exactly one
        // like was stored.
        int ups = Store.where("ups", "contentId", "2001").size();
        click(help, R.id.iv_reporter_detail_bottom_zan);   // the like goes to the help the message named
        assertEquals(ups + 1, Store.where("ups", "contentId", "2001").size());
        Activity activity = tap(messages, 3);
        assertEquals(HuoDongPaiCommentListForMsgActivity.class, activity.getClass());
        assertEquals("城市定向跑", text(activity, R.id.tv_huoDongPai_comment_list_title));
        assertTrue(Store.find("messages", "msgReceiveId", "1").get("hasRead").getAsBoolean());

        ListView collections = page(centre, 1);
        assertEquals(3, rows(collections));
        // A long press on row 1 asks through an alert dialog; its positive button removes that
        // collection, and the list drops from header plus 3 rows to header plus 2.
        collections.getOnItemLongClickListener().onItemLongClick(collections, collections.getChildAt(1), 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartYcpai.await(() -> collections.getCount() == 1 + 2);
        assertEquals(2, rows(collections));
        // Row 2, the remaining second collection, opens a help detail.
        assertEquals(ReporterHelpDetailActivity.class, tap(collections, 2).getClass());

        ListView myPosts = page(centre, 2);
        assertEquals(3, rows(myPosts));
    }

    @Test
    public void thirdPartyUserBindsAMobileNumberWithTheSmsCode() throws Exception {
        Activity main = StartYcpai.toWaitingScreen();
        Activity login = click(main, R.id.iv_right);
        // The weixin button logs in at once, finishing the login screen without any mobile number
        // or password.
        click(login, R.id.iv_login_weixin);
        assertTrue(login.isFinishing());
        back(login, main);
        Activity centre = StartYcpai.next();
        assertEquals("WEIXIN用户", text(centre, R.id.tv_user_center_nickname));
        Activity setting = click(centre, R.id.iv_right);
        // For this account the change-password row is gone from the settings.
        assertEquals(View.GONE, setting.findViewById(R.id.tv_update_password).getVisibility());

        Activity bind = click(setting, R.id.tv_bind_phoneNumber);
        // A ten-digit number is refused with a toast; the eleven-digit one below gets a code.
        type(bind, R.id.et_bind_mobileNumber_account, "1390000111");
        click(bind, R.id.tv_bind_mobileNumber_confirmTime);
        assertToast("手机号码不正确!");
        type(bind, R.id.et_bind_mobileNumber_account, "13900001111");
        click(bind, R.id.tv_bind_mobileNumber_confirmTime);
        // A made-up code is refused and the screen stays open; the stored code then binds the
        // number, finishes the screen and saves the number for the user.
        type(bind, R.id.et_bind_mobileNumber_confirmCode, "000000");
        click(bind, R.id.tv_bind_mobileNumber_confirm);
        assertToast("验证码错误");
        assertFalse(bind.isFinishing());
        type(bind, R.id.et_bind_mobileNumber_confirmCode, smsCode("13900001111"));
        click(bind, R.id.tv_bind_mobileNumber_confirm);
        assertTrue(bind.isFinishing());
        assertEquals("13900001111", UserHelper.getMobileNumber(bind));
    }

    @Test
    public void settingsNicknameCacheEventsAboutUpdateAndLogOut() throws Exception {
        Activity main = StartYcpai.toWaitingScreen();
        Activity centre = logIn(main, "13800000012", "123456");
        Activity setting = click(centre, R.id.iv_right);

        click(setting, R.id.tv_update_username);
        // Each click on the nickname row opens a new dialog, so the latest one is fetched again
        // each time; the first name is refused as already taken.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_username_update)).setText("阿强");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertToast("昵称已存在");
        click(setting, R.id.tv_update_username);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_username_update)).setText("网友小王");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertToast("提交成功");
        assertEquals("网友小王", UserHelper.getNickName(setting));

        click(setting, R.id.tv_cleanCache);
        assertToast("清除缓存完成");
        // The activity row opens a web page, and the about screen shows version name 1.0 once
        // loaded.
        assertEquals(WebBrowserActivity.class, click(setting, R.id.tv_activity).getClass());
        assertEquals("1.0", text(click(setting, R.id.tv_about), R.id.tv_about_versionName));

        // Registered so that the package manager lists the downloads provider as installed before
        // the update check runs.
        PackageInfo downloads = new PackageInfo();   // the phone's download manager
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(setting.getPackageManager()).installPackage(downloads);
        click(setting, R.id.tv_update);
        StartYcpai.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_title) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("2.0", ((TextView) update.findViewById(R.id.tv_update_title)).getText().toString().substring(0, 3));
        update.findViewById(R.id.tv_update_ok).performClick();
        // it fetches the package and says it is done
        DownloadManager manager = (DownloadManager) setting.getSystemService(Context.DOWNLOAD_SERVICE);
        // The app keeps the download's id in shared preferences under referenceId; 0 is the
        // fallback when none was stored.
        long id = SharedPreferencesUtils.getLong2(setting, "downLoadManager", "referenceId", 0L);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        assertEquals(200, ((HttpURLConnection) new URL(request.getUri().toString()).openConnection()).getResponseCode());
        // The test marks the request successful and sends the completion broadcast itself, as the
        // phone would once the file arrived; the app answers with an install intent of the
        // package-archive type.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        setting.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        settle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Logging out from here ends the same way as in the first test: the centre finishes and
        // the login check turns false.
        click(setting, R.id.rl_exit);
        back(setting, centre);
        assertTrue(centre.isFinishing());
        assertFalse(UserHelper.checkLogin(main));
    }
}
