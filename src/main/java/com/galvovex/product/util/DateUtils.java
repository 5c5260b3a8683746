/*
 * Formats times for display. Server strings in the yyyy-MM-dd HH:mm:ss format are parsed first; a
 * null string or one that fails to parse is returned unchanged. Each call creates its own
 * SimpleDateFormat, since that class must not be shared between threads.
 */
package com.galvovex.product.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具；服务器的时间串为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 把服务器时间串按 pattern 重新格式化，解析不了时原样返回
     */
    public static String formatDate(String time, String pattern) {
        Date date = parse(time);
        return date == null ? time : format(date.getTime(), pattern);
    }

    /**
     * 服务器时间串转成相对时间（刚刚、N分钟前……），解析不了时原样返回
     */
    public static String formatTime(String time) {
        Date date = parse(time);
        return date == null ? time : getRelativeTime(System.currentTimeMillis(), date.getTime());
    }

    /**
     * then 距 now 的相对时间：一分钟内“刚刚”，再按分钟、小时、天
     */
    public static String getRelativeTime(long now, long then) {
        // Integer division truncates each unit. For example, 90 minutes (5,400,000 ms) gives
        // "1小时前", and 25 hours gives "1天前". A then-time in the future makes diff negative, which
        // falls into "刚刚".
        long diff = now - then;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return diff / DAY + "天前";
    }

    /**
     * 日期按 field（Calendar 的字段，如 WEEK_OF_MONTH、MONTH）加上 amount 后按原格式返回
     */
    public static String offsetDate(String date, String pattern, int amount, int field) throws ParseException {
        // The same pattern parses the input and formats the result, so the output format matches
        // the input. A string that does not match the pattern throws ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(sdf.parse(date));
        calendar.add(field, amount);
        return sdf.format(calendar.getTime());
    }

    /**
     * Returns null instead of throwing, so that formatDate and formatTime can fall back to the raw
     * string.
     */
    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
