/*
 * Static helpers with no shared state: string checks, display formatting of server times, app
 * package and task queries, asset reading and small text cleanups. The time methods all go through
 * one private parser for the yyyy-MM-dd HH:mm:ss form in the China locale. When parsing fails they
 * fall back to the input text, "0" or false.
 */
package com.dralelix.android.ycpai.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具：字符串判断、时间格式化、应用信息
 */
public class CommonUtil {

    /** 服务器时间格式 */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Whitespace counts as content, e.g. " " gives false; use isNoBlankAndNoNull to reject it.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** 非空、非空白、不是"null" */
    public static boolean isNoBlankAndNoNull(String str) {
        // Trims before both checks, so " null " and "   " both give false.
        return str != null && str.trim().length() > 0 && !"null".equals(str.trim());
    }

    public static boolean isEmail(String str) {
        return str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /** 15位或18位身份证号（18位的末位可为X） */
    public static boolean isIdNumber(String str) {
        return str.matches("^\\d{15}$|^\\d{17}[\\dXx]$");
    }

    /**
     * A new formatter per call, since SimpleDateFormat keeps mutable state and isn't thread-safe
     * to share.
     */
    private static Date parse(String time) throws ParseException {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(time);
    }

    /**
     * 显示用时间：1分钟内“刚刚”，1小时内“n分钟前”，1天内“n小时前”，更早的显示日期；无法解析的原样返回
     */
    public static String format(String time) {
        try {
            Date date = parse(time);
            // Integer division truncates: 59 seconds gives 0 minutes, and 150 minutes gives 2
            // hours below. A future time gives a negative count and so also shows 刚刚.
            long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
            if (minutes < 1) {
                return "刚刚";
            } else if (minutes < 60) {
                return minutes + "分钟前";
            } else if (minutes < 24 * 60) {
                return minutes / 60 + "小时前";
            }
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /** 日期部分 yyyy-MM-dd；无法解析的原样返回 */
    public static String formatDate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * 距离某时间还有多久：“n天”、“n小时”或“n分钟”；该时间已过（或无法解析）时返回"0"
     */
    public static String formatLater(String time) {
        try {
            long millis = parse(time).getTime() - System.currentTimeMillis();
            if (millis <= 0) {
                return "0";
            }
            // Whole minutes, truncated: 1500 minutes shows 1天 and 90 shows 1小时, while 30 seconds
            // gives 0, which the max below lifts to 1分钟.
            long minutes = millis / 60000;
            if (minutes >= 24 * 60) {
                return minutes / (24 * 60) + "天";
            } else if (minutes >= 60) {
                return minutes / 60 + "小时";
            }
            return Math.max(minutes, 1) + "分钟";
        } catch (ParseException e) {
            return "0";
        }
    }

    /** time1 是否晚于 time2 */
    public static boolean isTimeLater(String time1, String time2) {
        try {
            // Equal times give false, as does a parse failure in either argument.
            return parse(time1).after(parse(time2));
        } catch (ParseException e) {
            return false;
        }
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this case is wrapped as an unchecked
            // exception rather than returned as null.
            throw new IllegalStateException(e);
        }
    }

    /** 本应用是否有任务在运行 */
    public static boolean isAppRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 100 tasks and matches on each base activity's package.
        for (ActivityManager.RunningTaskInfo task : manager.getRunningTasks(100)) {
            if (task.baseActivity != null && context.getPackageName().equals(task.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static String readAssetFile(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 去重，保持原顺序 */
    public static List<String> removeDuplicates(List<String> list) {
        // Keeps first occurrences and returns a new list, leaving the input as it was: [a, b, a]
        // gives [a, b].
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    public static String removePTags(String str) {
        // Drops p tags with any attributes and keeps their text, e.g. <p class=x>hi</p> gives hi.
        return str.replaceAll("</?p[^>]*>", "");
    }

    public static String removeNewLines(String str) {
        return str.replaceAll("[\\r\\n]", "");
    }
}
