/*
 * Starts the local ApiServer and attaches FragmentReporterEventList to a bare FragmentActivity. It
 * waits for the fragment's ListView to become visible, then collects the text of the visible
 * TextViews under it and checks that seeded event titles appear.
 */
package com.dralelix.android.ycpai.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** An older screen lists data through NetWorkUtil.postRequest and the *.do routes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class FragmentReporterEventListTest {

    /**
     * Walks the tree depth first. A visible TextView adds its text; a hidden TextView adds
     * nothing. A ViewGroup is always descended, even when it is hidden itself.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsTheSeededEventsFromTheServer() throws Exception {
        ApiServer.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentReporterEventList fragment = new FragmentReporterEventList();
        // commitNow attaches the fragment synchronously, so its view, and lv_even_list with it,
        // exist on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = (ListView) activity.findViewById(R.id.lv_even_list);
        // Polls up to 250 times at 20 ms, about five seconds. The list is expected to turn visible
        // once the request's result is posted back, and idling the looper delivers that result.
        for (int i = 0; i < 250 && list.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        // the newest events in the seed, every status
        assertTrue(shown.toString(), shown.contains("城中村改造进展追踪"));
        assertTrue(shown.toString(), shown.contains("地铁新线施工影响出行"));
    }
}
