/*
 * Reads and writes the logged-in user's details under the "login" group through
 * SharedPreferencesUtils. saveUser stores each profile field and then sets the isLogin flag, which
 * checkLogin reads. Each getter falls back to false or an empty string when nothing is stored.
 * getUserUid can also open the login screen when no uid is stored and the caller asks for that.
 */
package com.dralelix.android.ycpai.model.helper;

import android.content.Context;
import android.content.Intent;

import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.model.YCPUser;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;

public class UserHelper {

    private static UserHelper instance;
    private Context context;

    public UserHelper(Context context) {
        // Keeps the application context, so the shared instance does not hold on to the Activity
        // or Service it was created from.
        this.context = context.getApplicationContext();
    }

    /**
     * The instance is created on the first call, and the context passed on any later call is
     * ignored.
     */
    public static UserHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UserHelper(context);
        }
        return instance;
    }

    public static boolean checkLogin(Context context) {
        return SharedPreferencesUtils.getBoolean2(context, "login", "isLogin", false);
    }

    public static String getUserId(Context context) {
        return SharedPreferencesUtils.getString2(context, "login", "userId", "");
    }

    /**
     * @param iseForceLogin 强制登陆
     */
    public static String getUserUid(Context context, boolean iseForceLogin) {
        // An empty uid is returned as is even when login is forced, so callers still have to check
        // it; the login screen opens in addition.
        String userUid = SharedPreferencesUtils.getString2(context, "login", "userUid", "");
        if (!CommonUtil.isNotEmpty(userUid) && iseForceLogin) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(LoginActivity.loginOrRegister, "login");
            // NEW_TASK is needed because the context may not be an Activity, and starting an
            // Activity from a non-Activity context without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return userUid;
    }

    public static String getNickName(Context context) {
        return SharedPreferencesUtils.getString2(context, "login", "nickName", "");
    }

    public static String getMobileNumber(Context context) {
        return SharedPreferencesUtils.getString2(context, "login", "mobileNumber", "");
    }

    public static String getHeadimg(Context context) {
        return SharedPreferencesUtils.getString2(context, "login", "headImg", "");
    }

    public static boolean isCommentDisabled(Context context) {
        return SharedPreferencesUtils.getBoolean2(context, "login", "commentDisabled", false);
    }

    public static String getUserType(Context context) {
        return SharedPreferencesUtils.getString2(context, "login", "typeId", "");
    }

    /**
     * user must be non-null. isLogin is written last, after all profile fields including typeName,
     * so checkLogin reports true only once a save has reached that step.
     */
    public static void saveUser(Context context, YCPUser user) {
        SharedPreferencesUtils.putString(context, "login", "userId", user.getUserId());
        SharedPreferencesUtils.putString(context, "login", "userUid", user.getUserUid());
        SharedPreferencesUtils.putString(context, "login", "mobileNumber", user.getMobileNumber());
        SharedPreferencesUtils.putString(context, "login", "typeId", user.getTypeId());
        SharedPreferencesUtils.putString(context, "login", "typeName", user.getTypeName());
        SharedPreferencesUtils.putString(context, "login", "nickName", user.getNickName());
        SharedPreferencesUtils.putBoolean(context, "login", "commentDisabled", user.getCommentDisabled());
        SharedPreferencesUtils.putString(context, "login", "headImg", user.getHeadImg());
        SharedPreferencesUtils.putBoolean(context, "login", "isLogin", true);
    }
}
