package com.dralelix.android.ycpai;

import static com.dralelix.android.ycpai.StartYcpai.back;
import static com.dralelix.android.ycpai.StartYcpai.click;
import static com.dralelix.android.ycpai.StartYcpai.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import apiserver.Store;

import com.dralelix.android.ycpai.activity.setting.SettingActivity;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.activity.user.UserCenterActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.helper.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs Y7-Y10 from ycpai's start, as a new user would try them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = StartYcpai.PhoneSleep.class)
public class UserJobsTest {

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void registerLogOutLogInAndChangePassword() throws Exception {
        Activity main = StartYcpai.toWaitingScreen();
        Activity login = click(main, R.id.iv_right);
        assertEquals(LoginActivity.class, login.getClass());
        click(login, R.id.tv_login_switch);
        type(login, R.id.et_login_mobile, "13912345678");
        click(login, R.id.tv_login_getcode);
        List<com.google.gson.JsonObject> codes = Store.where("verifyCodes", "mobileNumber", "13912345678");
        type(login, R.id.et_login_code, codes.get(codes.size() - 1).get("verifyCode").getAsString());
        type(login, R.id.et_login_password, "secret1");
        Activity none = click(login, R.id.tv_login_confirm);
        assertTrue(login.isFinishing());
        assertEquals("用户5678", UserHelper.getNickName(login));
        back(login, main);
        Activity centre = StartYcpai.next();
        assertEquals(UserCenterActivity.class, centre.getClass());

        Activity setting = click(centre, R.id.iv_right);
        assertEquals(SettingActivity.class, setting.getClass());
        click(setting, R.id.rl_exit);
        back(setting, centre);
        assertTrue(centre.isFinishing());
        assertFalse(UserHelper.checkLogin(main));

        login = click(main, R.id.iv_right);
        type(login, R.id.et_login_mobile, "13912345678");
        type(login, R.id.et_login_password, "wrong1");
        click(login, R.id.tv_login_confirm);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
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
        assertTrue(changePwd.isFinishing());
    }
}
