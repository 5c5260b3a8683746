/*
 * Static helpers for dp-to-px conversion, the API-level check, the per-version first-launch flag,
 * a persistent device id, the cache path, phone and email checks, user-name masking, weather icon
 * URLs and request signing.
 */
package com.galvovex.product.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;

import java.io.File;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 屏幕密度换算和一些常用的设备、格式工具
 */
public class DensityUtil {

    /**
     * The mobile pattern matches exactly eleven digits starting with 1 and then a digit from 3 to
     * 9. The email pattern needs a local part, an @, and at least one dot-separated suffix after
     * the domain.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 13 dp at density
        // 1.5 gives 19.5 + 0.5 = 20.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 系统是否为 API 17（4.2）及以上，WebView 的自动播放设置从这一版才有
     */
    public static boolean supportsNewApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * 当前版本是否第一次启动（要显示引导页）；update 为 true 时记下本版本已启动过
     */
    public static boolean isShowHelp(Context context, boolean update) {
        SharedPreferences prefs = context.getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
        String key = "helpShown_";
        try {
            // The key holds the version name, so each new version shows the help again. If the
            // package lookup fails, the key stays "helpShown_" and is shared by every version.
            key += context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When update is false the flag is only read, so the help can be checked without marking
        // it as shown.
        boolean show = !prefs.getBoolean(key, false);
        if (show && update) {
            prefs.edit().putBoolean(key, true).apply();
        }
        return show;
    }

    /**
     * 设备标识：ANDROID_ID，取不到时用第一次生成并保存的 UUID
     */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("deviceId", null);
        // Once any id has been stored it is returned as stored on every later call. ANDROID_ID is
        // tried first, and a dashless random UUID is used only when that is blank.
        if (StringUtils.isBlank(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (StringUtils.isBlank(deviceId)) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
            prefs.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }

    /**
     * 图片缓存目录，外部缓存不可用时用内部缓存，以分隔符结尾
     */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 用户名是手机号时隐去中间四位，如 13812345678 显示为 138****5678
     */
    public static String formatUserName(String name) {
        if (name == null) {
            return "";
        }
        if (isMobileNumber(name)) {
            return name.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return name;
    }

    /**
     * 天气图标地址：白天、夜间各一套，按天气代码取
     */
    public static String getWeatherIcon(Context context, boolean isDay, String icon) {
        if (StringUtils.isBlank(icon)) {
            return "";
        }
        // Built from the app_global_address string, then "weather/", then day/ or night/, then the
        // icon code with ".png"; a blank code returns an empty string instead.
        return context.getString(R.string.app_global_address) + "weather/" + (isDay ? "day/" : "night/") + icon + ".png";
    }

    /**
     * 请求签名：参数串的 MD5
     */
    public static String sign(String content) {
        return EncryptUtil.encrypt(content);
    }
}
