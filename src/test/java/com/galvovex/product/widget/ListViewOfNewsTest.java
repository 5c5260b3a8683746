/*
 * Drives ListViewOfNews with synthesized MotionEvents and a direct onScroll call. Both listeners
 * append to one list, so a single assertion checks which loads fired and in what order.
 */
package com.galvovex.product.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The news list's two loads: a pull released past the header refreshes, the last row loads more. */
@RunWith(RobolectricTestRunner.class)
public class ListViewOfNewsTest {

    @Test
    public void pullPastTheHeaderRefreshesAndTheBottomLoadsMore() {
        ListViewOfNews list = new ListViewOfNews(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(list);
        final List<String> calls = new ArrayList<>();
        list.setonRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }
        });
        list.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
            @Override
            public void onGetBottom() {
                calls.add("bottom");
            }
        });

        // Down, two moves 1000 px lower (pull, then release-to-refresh armed), up.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            // The first event is at y 0 and the other three at y 1000, one millisecond apart. That
            // 1000 px drop is what the test relies on to pass the header and arm the refresh
            // before the up event.
            list.onTouchEvent(MotionEvent.obtain(time, time + i, actions[i], 100, i == 0 ? 0 : 1000, 0));
        }
        // The arguments are first visible 5, 10 visible and 15 in total. Since 5 + 10 = 15, the
        // last row is on screen and the bottom listener fires.
        list.onScroll(list, 5, 10, 15);

        assertEquals(Arrays.asList("refresh", "bottom"), calls);
    }
}
