/*
 * Provides static helpers around Context.getSharedPreferences in MODE_PRIVATE. Each call names a
 * preference file, called a "module" in the comments, and a key within it. Write methods save
 * through commit, so the write happens synchronously on the calling thread. Every put method
 * except putString returns commit's result. Read methods return the caller's default when the key
 * is absent. The constants pair file names with the keys stored in them, such as the download
 * reference id that DownloadManagerReceiver reads. checkLogin forwards to UserHelper.
 */
package com.dralelix.android.ycpai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralelix.android.ycpai.model.helper.UserHelper;

public class SharedPreferencesUtils {

    /**
     * Keys holding per-section click times; no file name is paired with them here.
     */
    public static final String NEW_HOT_USER_CLICK_TIME = "newHot_user_click_time";
    public static final String REPORTER_USER_CLICK_TIME = "reporter_user_click_time";
    public static final String HUO_DONG_PAI_USER_CLICK_TIME = "huoDongPai_user_click_time";
    public static final String WEN_TA_BA_USER_CLICK_TIME = "wenTaBa_user_click_time";

    public static final String DOWNLOAD_MANAGER = "downLoadManager"; // 模块名称
    /**
     * The download manager id saved here is what DownloadManagerReceiver compares with each
     * completed download before opening the file.
     */
    public static final String REFERENCE_ID = "referenceId"; // download_manager
    // 表示成功的下载
    public static final String LOGIN = "login"; // 模块名称
    public static final String IS_LOGIN = "isLogin"; // 是否登陆过
    public static final String IS_THIRD_LOGIN = "isThirdLogin"; // 是否第三方登陆
    public static final String USER_ID = "userId"; // 用户Id
    public static final String USER_UID = "userUid"; // 用户uid
    public static final String MOBILE_NUMBER = "mobileNumber"; // 用户手机号
    public static final String TYPE_ID = "typeId"; // 用户TypeId
    public static final String TYPE_NAME = "typeName"; // 用户typeName
    public static final String NICK_NAME = "nickName"; // 用户昵称
    public static final String COMMENT_DISABLED = "commentDisabled"; // 禁言
    public static final String HEAD_IMG = "headImg"; // 头像

    /**
     * Name of the file that holds the location keys. Keys are case-sensitive, so LATITUDE
     * ("Latitude") must always be read and written through this constant.
     */
    public static final String LOCATION = "location"; // 模块名称
    public static final String LONGITUDE = "longitude"; // 经度
    public static final String LATITUDE = "Latitude"; // 纬度
    public static final String ADDRESS = "address"; // 地址
    public static final String CITY = "city"; // 城市

    /**
     * Name of the file whose IS_FIRST_START key records whether the app has started before.
     */
    public static final String GUIDE = "guide"; // 模块名称
    public static final String IS_FIRST_START = "isFirstStart"; // 是否是第一次启动app

    public static final String ADD_HELP = "addHelp"; // 模块名称
    public static final String ADD_HELP_COMMENT = "addHelpComment";

    // 问他吧专区
    public static final String WEN_TA_BA_LIST = "wenTaBaList";

    /**
     * Refresh-decision keys: the list state from the last read and the time of the first record.
     */
    public static final String LAST_READ_NEWS_LIST = "last_Read_NewsList"; // 记录上次阅读的版面列表的状态，刷新判断
    public static final String FIRST_READ_TIME = "firstReadTime"; // 记录第一次记录版面列表的时间，刷新判断

    public static final String LAST_REFRESH_TIME = "last_Refresh_Time"; // 记录上次阅读的信息列表的最后一条信息的时间Time，刷新判断
    public static final String FIRST_REFRESH_TIME = "firstRefreshTime"; // 记录第一次记录的信息的时间，刷新判断
    public static final String SP_BOARD_USER_CLICK_TIME = "sp_board_user_click_time";


    /**
     * put string preferences
     *
     * @param context
     * @param sharedPreferencesName
     * @param key
     * @param value
     */
    public static void putString(Context context, String sharedPreferencesName, String key, String value) {
        // Any NullPointerException, such as one from a null context, is caught and ignored, so the
        // write silently does nothing and no result is returned.
        try {
            SharedPreferences settings = context
                    .getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
            if (settings != null) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(key, value);
                // commit blocks until the value is written; putString discards its result.
                editor.commit();
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * get string preferences
     *
     * @param context
     * @param sharedPreferencesName
     * @param key
     * @param defaultVal
     * @return
     */
    public static String getString2(Context context,
                                    String sharedPreferencesName, String key, String defaultVal) {
        // A null context returns an empty string instead of defaultVal, so callers cannot tell
        // this case apart from a stored empty value.
        if (context == null) {
            return "";
        }
        SharedPreferences settings = context
                .getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        return settings.getString(key, defaultVal);
    }

    /**
     * put int preferences
     *
     * @param context
     * @param sharedPreferencesName
     * @param key
     * @param value
     * @return
     */
    public static boolean putInt(Context context, String sharedPreferencesName,
                                 String key, int value) {
        // Unlike the string helpers, there is no null guard, so a null context throws here.
        SharedPreferences settings = context
                .getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * get int preferences
     *
     * @param context
     * @param sharedPreferencesName
     * @param key
     * @param defaultVal
     * @return
     */
    public static int getInt2(Context context, String sharedPreferencesName,
                              String key, int defaultVal) {
        SharedPreferences settings = context
                .getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        // Returns defaultVal when the key is absent; a value stored under the same key with a
        // different type raises ClassCastException.
        return settings.getInt(key, defaultVal);
    }

    /**
     * put long preferences
     *
     * @param context
     * @param sharedPreferencesName
     * @param key
     * @param value
     * @return
     */
    public static boolean putLong(Context context, String sharedPreferencesName,
                                  String key, long value) {
        SharedPreferences settings = context
                .getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * get long preferences
     *
     * @param context
     * @param sharedPreferencesName
     * @param key
     * @param defaultVal
     * @return
     */
    public static Long getLong2(Context context,
                                String sharedPreferencesName, String key, long defaultVal) {
        SharedPreferences settings = context
                .getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        // The primitive from getLong is boxed into the Long return value, which is therefore never
        // null; DownloadManagerReceiver compares it through longValue().
        return settings.getLong(key, defaultVal);
    }

    /**
     * put boolean preferences
     *
     * @param context
     * @param sharedPreferencesName
     * @param key
     * @param value
     * @return
     */
    public static boolean putBoolean(Context context,
                                     String sharedPreferencesName, String key, boolean value) {
        SharedPreferences settings = context
                .getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        // Returns true only when commit succeeded in writing the file.
        return editor.commit();
    }

    /**
     * get boolean preferences
     *
     * @param context
     * @param sharedPreferencesName
     * @param key
     * @param defaultVal
     * @return
     */
    public static boolean getBoolean2(Context context,
                                      String sharedPreferencesName, String key, boolean defaultVal) {
        SharedPreferences settings = context
                .getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        // Returns defaultVal when the key is missing from the named file.
        return settings.getBoolean(key, defaultVal);
    }

    /**
     * clear preferences
     *
     * @param context
     * @param sharedPreferencesName
     */
    public static void clearPreferences(Context context,
                                        String sharedPreferencesName) {
        // Removes every key in the named file only; other preference files are untouched.
        SharedPreferences preferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 旧版调用：是否已登录，同 UserHelper.checkLogin
     */
    public static boolean checkLogin(Context context) {
        // Kept for older callers; the login decision is made entirely by UserHelper.checkLogin.
        return UserHelper.checkLogin(context);
    }
}
