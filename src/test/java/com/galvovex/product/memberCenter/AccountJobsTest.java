/*
 * Walks the account screens against the local ApiServer, driving views through the FromStart
 * helpers. Replies come back on other threads, so the test polls for toasts, the account and label
 * text. SMS codes are read from app.userAvatar: smsCode clears it, presses the send button and
 * waits until it holds six digits before typing them. The long test must keep its order, because
 * each step needs the account, password or phone the one before left behind. The other tests check
 * a malformed phone and a WeChat sign-in bound to an existing phone.
 */
package com.galvovex.product.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.galvovex.product.memberCenter.FromStart.await;
import static com.galvovex.product.memberCenter.FromStart.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.ui.ColumnFragmentActivity;
import com.galvovex.product.memberCenter.ui.VerifyMobileActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Accounts against the server stand-in: from the member centre register, log in (a wrong password refused), change the password and the phone, log out, reset a forgotten password; a malformed phone; sign in through WeChat and bind a phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void loggedOut() {
        // an account another test posted stays on the bus as a sticky event
        EventBus.getDefault().removeAllStickyEvents();
        // The static login flag is reset as well, so each test starts logged out.
        ReaderApplication.isLoggedIn = false;
    }

    /**
     * Clicks a view on a directly built activity, then idles the main looper so posted work runs;
     * unlike FromStart.click, it returns nothing.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VerifyMobileActivity verify() {
        // Builds the phone screen directly, with its type extra set to 100, rather than reaching
        // it from the home screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyMobileActivity.class).putExtra("type", 100);
        return Robolectric.buildActivity(VerifyMobileActivity.class, intent).setup().get();
    }

    /** Asks for an SMS code with the button and types the code the stand-in sent into the field. */
    private void smsCode(Activity screen, int button, int field) throws Exception {
        // Clearing the field first means a six-digit value seen afterwards came from this request.
        app.userAvatar = "";
        FromStart.click(screen, button);
        await(() -> app.userAvatar.matches("\\d{6}"));
        type(screen, field, app.userAvatar);
    }

    private static void logIn(Activity login, String phone, String password) throws Exception {
        type(login, R.id.edt_login_phone, phone);
        type(login, R.id.edt_login_password, password);
        ((CheckBox) login.findViewById(R.id.checkbox_login)).setChecked(true);
        FromStart.click(login, R.id.btn_login);
    }

    @Test
    public void fromTheMemberCentreRegisterLogInChangePasswordAndPhoneLogOutAndResetThePassword() throws Exception {
        // Registration starts from the member tab, where the login screen's register button opens
        // the phone screen.
        Activity home = FromStart.home();
        FromStart.row(home, R.id.gv_home_bottom, "我的");
        Activity login = FromStart.click(home, R.id.membercenter_login_text);
        Activity verify = FromStart.click(login, R.id.btn_regist2);
        type(verify, R.id.regist_phone, "13800000039");
        FromStart.click(verify, R.id.btn_next);
        // Pressing next before any code is requested is refused with a prompt for the code.
        await(() -> ShadowToast.showedToast("请输入验证码"));
        smsCode(verify, R.id.regist_get_sms, R.id.register_sms_code);
        ((CheckBox) verify.findViewById(R.id.checkbox_login)).setChecked(true);
        Activity register = FromStart.click(verify, R.id.btn_next);
        type(register, R.id.edt_regist_pwd_one, "secret99");
        type(register, R.id.edt_regist_pwd_two, "secret99");
        FromStart.click(register, R.id.btn_regist2);
        await(() -> ShadowToast.showedToast("注册成功，请登录"));

        // A wrong password is refused and leaves no account. The right one then sets an account
        // with a non-empty token and puts the phone number on the member centre's name label.
        logIn(login, "13800000039", "wrong999");
        await(() -> ShadowToast.showedToast("登录失败，密码不正确"));
        assertEquals(null, app.getAccount());
        logIn(login, "13800000039", "secret99");
        await(() -> app.getAccount() != null);
        assertNotEquals("", app.getAccount().getMember().getToken());
        TextView name = (TextView) home.findViewById(R.id.membercenter_name);
        await(() -> "13800000039".equals(name.getText().toString()));

        // The settings row opens the user info screen, which stays open for the password, phone
        // and logout steps.
        Activity info = FromStart.click(FromStart.row(home, R.id.membercenter_group4, "系统设置"), R.id.btn_setting_userinfo);
        Activity password = FromStart.click(info, R.id.personal_info_btn_edit_password);
        type(password, R.id.personal_info_oldpassword, "secret99");
        type(password, R.id.personal_info_et_newpassword, "secret77");
        type(password, R.id.personal_info_et_repeat_password, "secret77");
        FromStart.click(password, R.id.editpassword_confirm);
        // The change uses secret99, the password registered above, and the screen must finish
        // after the success toast.
        await(() -> ShadowToast.showedToast("密码修改成功") && password.isFinishing());

        Activity phone = FromStart.click(info, R.id.et_mobilephone);
        type(phone, R.id.bind_phone, "13800000039");
        type(phone, R.id.bind_new_phone, "13800000049");
        smsCode(phone, R.id.send_code_setting_phone, R.id.bind_sms_code);
        // The real code that smsCode typed is replaced with abc to check the refusal, then typed
        // back from app.userAvatar.
        type(phone, R.id.bind_sms_code, "abc");
        FromStart.click(phone, R.id.bind_ok);
        await(() -> ShadowToast.showedToast("验证码错误，请重新输入"));
        type(phone, R.id.bind_sms_code, app.userAvatar);
        FromStart.click(phone, R.id.bind_ok);
        // Success shows the new phone masked as 138****0049, keeping the first three and last four
        // digits.
        await(() -> "138****0049".equals(((TextView) info.findViewById(R.id.et_mobilephone)).getText().toString()));
        FromStart.click(info, R.id.personal_info_btn_logout);
        // Logging out clears the account and sets the name label back to 登录.
        await(() -> app.getAccount() == null && "登录".equals(name.getText().toString()));

        // A fresh login screen is opened, and the new phone is typed into it before the
        // forgotten-password link is pressed.
        login = FromStart.click(home, R.id.membercenter_login_text);
        type(login, R.id.edt_login_phone, "13800000049");
        Activity reset = FromStart.click(login, R.id.newlogin_forget_password);
        smsCode(reset, R.id.regist_get_sms, R.id.register_sms_code);
        ((CheckBox) reset.findViewById(R.id.checkbox_login)).setChecked(true);
        Activity forgotten = FromStart.click(reset, R.id.btn_next);
        FromStart.click(forgotten, R.id.forgetpw_get_sms);
        type(forgotten, R.id.forgetpw_password, "secret55");
        type(forgotten, R.id.forgetpw_two_password, "secret55");
        FromStart.click(forgotten, R.id.forgetpwBtn);
        await(() -> ShadowToast.showedToast("修改密码成功,请登录"));
        // Logging in with the new phone and the reset password shows that both changes were
        // stored.
        logIn(login, "13800000049", "secret55");
        await(() -> app.getAccount() != null && "13800000049".equals(app.getAccount().getMember().getPhone()));
        FromStart.close();
    }

    @Test
    public void aMalformedPhoneGetsNoCode() throws Exception {
        VerifyMobileActivity verify = verify();
        // A seven-digit number is refused by toast, and app.userAvatar holds the fixed value
        // -ABCDEFG rather than a six-digit code.
        type(verify, R.id.regist_phone, "1380000");
        click(verify, R.id.regist_get_sms);
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals("-ABCDEFG", app.userAvatar);
    }

    @Test
    public void weChatSignInThenBindAnExistingPhone() throws Exception {
        // System properties make the ShareSDK sign-in complete with user wx-9001, nicknamed 小新;
        // the finally block clears them so later tests don't see them.
        System.setProperty("stub.sharesdk", "complete");
        System.setProperty("stub.sharesdk.user", "wx-9001,小新,http://media.example/images/users/9001.png");
        try {
            Column column = new Column();
            // A column of style 218 builds the screen that holds the WeChat login button.
            column.setColumnStyle(218);
            ColumnFragmentActivity centre = Robolectric.buildActivity(ColumnFragmentActivity.class,
                    new Intent(app, ColumnFragmentActivity.class).putExtra("column", column)).setup().get();
            click(centre, R.id.ll_newlogin_wx);
            // The sign-in finishes off the main thread, so the test waits for the started
            // activity, which must be the phone screen.
            await(() -> shadowOf(centre).peekNextStartedActivity() != null);
            Intent bind = shadowOf(centre).getNextStartedActivity();
            assertEquals(VerifyMobileActivity.class.getName(), bind.getComponent().getClassName());

            VerifyMobileActivity verify = Robolectric.buildActivity(VerifyMobileActivity.class, bind).setup().get();
            // 13900000002 belongs to an existing account, so next brings up a dialog starting with
            // 是否用. Confirming it signs in as that account, user 2, carrying the WeChat nickname.
            type(verify, R.id.regist_phone, "13900000002");
            click(verify, R.id.regist_get_sms);
            await(() -> app.userAvatar.matches("\\d{6}"));
            type(verify, R.id.register_sms_code, app.userAvatar);
            ((CheckBox) verify.findViewById(R.id.checkbox_login)).setChecked(true);
            click(verify, R.id.btn_next);
            await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                    && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().startsWith("是否用"));
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            await(() -> app.getAccount() != null);
            assertEquals("2", app.getAccount().getMember().getUserid());
            assertEquals("小新", app.getAccount().getMember().getNickname());
        } finally {
            System.clearProperty("stub.sharesdk");
            System.clearProperty("stub.sharesdk.user");
        }
    }
}
