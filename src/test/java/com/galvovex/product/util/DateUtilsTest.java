package com.galvovex.product.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Relative times of lists and comments ("刚刚", "N分钟前", "N小时前", "N天前"). */
public class DateUtilsTest {

    private static final long MINUTE = 60 * 1000L;

    @Test
    public void relativeTimeStepsFromMinutesToHoursToDays() {
        long now = 100 * 24 * 60 * MINUTE;
        assertEquals("刚刚", DateUtils.getRelativeTime(now, now - 59 * 1000L));
        assertEquals("5分钟前", DateUtils.getRelativeTime(now, now - 5 * MINUTE));
        assertEquals("23小时前", DateUtils.getRelativeTime(now, now - 23 * 60 * MINUTE - 59 * MINUTE));
        // callers switch to a date past 7 days, so the day count keeps growing
        assertEquals("9天前", DateUtils.getRelativeTime(now, now - 9 * 24 * 60 * MINUTE));
    }

    @Test
    public void serverTimesAreReformattedOrKeptWhenUnreadable() {
        assertEquals("2017-06-01 08:05", DateUtils.formatDate("2017-06-01 08:05:09", "yyyy-MM-dd HH:mm"));
        assertEquals("昨天", DateUtils.formatTime("昨天"));
        String hourAgo = DateUtils.format(System.currentTimeMillis() - 61 * MINUTE, "yyyy-MM-dd HH:mm:ss");
        assertEquals("1小时前", DateUtils.formatTime(hourAgo));
    }
}
