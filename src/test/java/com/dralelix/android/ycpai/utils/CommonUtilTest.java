/*
 * Checks CommonUtil's static helpers. They cover relative list times for timestamps offset from
 * the current clock, the time left until a future moment, the ordering of two timestamps, and
 * validation of email, ID number and blank text.
 */
package com.dralelix.android.ycpai.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralelix.android.ycpai.app.MApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The time and text rules the lists, the activity/interview states and the forms rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class CommonUtilTest {

    /**
     * Formats now plus the given seconds in the yyyy-MM-dd HH:mm:ss pattern the helpers are fed;
     * negative seconds give past times.
     */
    private static String secondsFromNow(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + seconds * 1000));
    }

    @Test
    public void listTimesReadAsHowLongAgo() {
        assertEquals("刚刚", CommonUtil.format(secondsFromNow(0)));
        // The extra 30 or 60 seconds keep the expected unit stable while the test runs: 5 min 30 s
        // ago still reads 5分钟前.
        assertEquals("5分钟前", CommonUtil.format(secondsFromNow(-5 * 60 - 30)));
        assertEquals("3小时前", CommonUtil.format(secondsFromNow(-3 * 3600 - 60)));
        // An old timestamp falls back to its date part alone. Unparseable text comes back
        // unchanged.
        assertEquals("2017-06-30", CommonUtil.format("2017-06-30 17:00:00"));
        assertEquals("2017-06-30", CommonUtil.formatDate("2017-06-30 17:00:00"));
        assertEquals("not a time", CommonUtil.format("not a time"));
    }

    @Test
    public void timeLeftIsZeroOncePassed() {
        // The 300 or 30 second margins keep each result in the intended unit: 2 days plus 5
        // minutes still reads 2天. A past time reads "0".
        assertEquals("0", CommonUtil.formatLater(secondsFromNow(-60)));
        assertEquals("2天", CommonUtil.formatLater(secondsFromNow(2 * 86400 + 300)));
        assertEquals("5小时", CommonUtil.formatLater(secondsFromNow(5 * 3600 + 300)));
        assertEquals("10分钟", CommonUtil.formatLater(secondsFromNow(10 * 60 + 30)));
        assertTrue(CommonUtil.isTimeLater("2017-07-01 08:00:00", "2017-06-30 23:59:59"));
        assertFalse(CommonUtil.isTimeLater("2017-06-30 23:59:59", "2017-07-01 08:00:00"));
    }

    @Test
    public void formFieldsAreValidated() {
        assertTrue(CommonUtil.isEmail("reader@example.com"));
        assertFalse(CommonUtil.isEmail("reader@example"));
        assertTrue(CommonUtil.isIdNumber("44010619900101123X"));
        // Both an 18-character ID ending in X and a 15-digit ID pass; a 16-digit one fails.
        assertTrue(CommonUtil.isIdNumber("440106900101123"));
        assertFalse(CommonUtil.isIdNumber("4401061990010112"));
        // isNotEmpty accepts a single space. isNoBlankAndNoNull rejects a space and also the
        // literal text null.
        assertTrue(CommonUtil.isNotEmpty(" "));
        assertFalse(CommonUtil.isNoBlankAndNoNull(" "));
        assertFalse(CommonUtil.isNoBlankAndNoNull("null"));
    }
}
