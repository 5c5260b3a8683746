/*
 * Drives the app from its splash screen through StartProduct.toWaitingScreen to the first screen
 * that waits, then checks the home screen's bottom tab grid and the texts it shows. A second test
 * taps the splash right after setup and checks that no activity was started. Both tests run on a
 * fixed 360x640 dp xhdpi screen, so layout and visibility checks give the same results each run.
 */
package com.galvovex.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.galvovex.product.home.ui.HomeActivity;
import com.galvovex.product.welcome.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The start: SplashActivity leads to HomeActivity, which shows the seeded columns as bottom tabs and the news. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductStartTest {

    @Test
    public void splashLeadsHomeWithColumnTabsAndNews() throws Exception {
        Activity screen = StartProduct.toWaitingScreen();
        assertTrue(screen instanceof HomeActivity);
        GridView tabs = (GridView) screen.findViewById(R.id.gv_home_bottom);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Four tabs are expected, one for each of the four tab labels checked below.
        assertEquals(4, tabs.getAdapter().getCount());
        // visibleTexts walks the decor view depth first and keeps only the non-empty texts of
        // views that are shown and have a visible rectangle, so rows off the screen are left out.
        List<String> texts = StartProduct.visibleTexts(screen.getWindow().getDecorView(), new ArrayList<String>());
        // The whole list of texts is the failure message, so a failure shows every text that was
        // found.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("首页", "活动", "问答", "我的", "要闻")));
        assertTrue(texts.toString(), texts.contains("公共自行车系统升级"));
    }

    @Test
    public void aTapOnTheSplashBeforeItsConfigHasComeOpensNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The click goes straight to the activity's onClick with the splash image, without running
        // the main looper first.
        splash.onClick(splash.findViewById(R.id.ivSpash));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
