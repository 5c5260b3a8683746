package com.galvovex.product.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.memberCenter.ui.NewRegisterActivity2;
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

import java.util.concurrent.Callable;

import apiserver.ApiServer;

/** P11 through the account screens against the server stand-in: verify a phone, register, log in; sign in through WeChat and bind a phone. */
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
        ReaderApplication.isLoggedIn = false;
    }

    private static void await(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 400 && !check.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(check.call());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VerifyMobileActivity verify() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyMobileActivity.class).putExtra("type", 100);
        return Robolectric.buildActivity(VerifyMobileActivity.class, intent).setup().get();
    }

    @Test
    public void verifyRegisterAndLogIn() throws Exception {
        VerifyMobileActivity verify = verify();
        type(verify, R.id.regist_phone, "13800000009");
        click(verify, R.id.regist_get_sms);
        await(() -> app.userAvatar.matches("\\d{6}"));
        type(verify, R.id.register_sms_code, app.userAvatar);
        ((CheckBox) verify.findViewById(R.id.checkbox_login)).setChecked(true);
        click(verify, R.id.btn_next);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(NewRegisterActivity2.class.getName(), next.getComponent().getClassName());

        NewRegisterActivity2 register = Robolectric.buildActivity(NewRegisterActivity2.class, next).setup().get();
        type(register, R.id.edt_regist_pwd_one, "secret99");
        type(register, R.id.edt_regist_pwd_two, "secret99");
        click(register, R.id.btn_regist2);
        await(() -> ShadowToast.showedToast("注册成功，请登录"));

        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        type(login, R.id.edt_login_phone, "13800000009");
        type(login, R.id.edt_login_password, "wrong999");
        ((CheckBox) login.findViewById(R.id.checkbox_login)).setChecked(true);
        click(login, R.id.btn_login);
        await(() -> ShadowToast.showedToast("登录失败，密码不正确"));
        assertEquals(null, app.getAccount());

        type(login, R.id.edt_login_password, "secret99");
        click(login, R.id.btn_login);
        await(() -> app.getAccount() != null);
        assertEquals("13800000009", app.getAccount().getMember().getPhone());
        assertNotEquals("", app.getAccount().getMember().getToken());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aMalformedPhoneGetsNoCode() throws Exception {
        VerifyMobileActivity verify = verify();
        type(verify, R.id.regist_phone, "1380000");
        click(verify, R.id.regist_get_sms);
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals("-ABCDEFG", app.userAvatar);
    }

    @Test
    public void weChatSignInThenBindAnExistingPhone() throws Exception {
        System.setProperty("stub.sharesdk", "complete");
        System.setProperty("stub.sharesdk.user", "wx-9001,小新,http://media.example/images/users/9001.png");
        try {
            Column column = new Column();
            column.setColumnStyle(218);
            ColumnFragmentActivity centre = Robolectric.buildActivity(ColumnFragmentActivity.class,
                    new Intent(app, ColumnFragmentActivity.class).putExtra("column", column)).setup().get();
            click(centre, R.id.ll_newlogin_wx);
            await(() -> shadowOf(centre).peekNextStartedActivity() != null);
            Intent bind = shadowOf(centre).getNextStartedActivity();
            assertEquals(VerifyMobileActivity.class.getName(), bind.getComponent().getClassName());

            VerifyMobileActivity verify = Robolectric.buildActivity(VerifyMobileActivity.class, bind).setup().get();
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
