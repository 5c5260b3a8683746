/*
 * Checks only the start path: toWaitingScreen must end on MainActivity, whose visible texts
 * include the two tab titles and two seeded headlines.
 */
package com.dralelix.android.ycpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.app.MApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** ycpai's start: StartActivity leads to MainActivity, whose news tab lists the seeded items. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = StartYcpai.PhoneSleep.class)
public class YcpaiStartTest {

    @After
    public void closeScreens() throws InterruptedException {
        // Ends the screens and their timers after the test.
        StartYcpai.closeAll();
    }

    @Test
    public void startReachesMainActivityWithTheSeededNews() throws Exception {
        Activity screen = StartYcpai.toWaitingScreen();

        assertEquals(MainActivity.class, screen.getClass());
        List<String> texts = StartYcpai.visibleTexts(screen.getWindow().getDecorView(), new ArrayList<String>());
        // containsAll ignores order and other texts on screen; on failure the message shows every
        // visible text.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("推荐", "本地", "城市迎来新变化", "交通：市民关注")));
    }
}
