/*
 * Checks PullToRefreshListView's two task hooks. A pull-down, once switched on, and a pull-up each
 * run their task's start, background and UI callbacks in order. Touch sequences are dispatched
 * directly to the list. The background step must run off the main thread, and its UI step comes
 * back through the main looper. All calls are recorded in one shared list.
 */
package com.dralelix.android.ycpai.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The list screens' pull-down refresh and pull-up paging: the tasks run as the callers expect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class PullToRefreshListViewTest {

    /**
     * Synchronized because updateBackground adds to it from a worker thread while the test reads
     * it on the main thread.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Each callback records its name and phase. updateBackground also records which thread it ran
     * on, so the expected order proves it left the main thread.
     */
    private RefreshableListView.OnPullUpUpdateTask task(final String name) {
        return new RefreshableListView.OnPullUpUpdateTask() {
            @Override
            public void onUpdateStart() {
                calls.add(name + " start");
            }

            @Override
            public void updateBackground() {
                calls.add(name + (Looper.myLooper() == Looper.getMainLooper() ? " main" : " background"));
            }

            @Override
            public void updateUI() {
                calls.add(name + " ui");
            }
        };
    }

    /**
     * Sends down, move and up at the same x. A fromY above toY is a pull down, and the reverse is
     * a pull up. The looper is then idled to run whatever the release posts.
     */
    private void drag(PullToRefreshListView list, float fromY, float toY) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** updateBackground runs on a worker thread; updateUI comes back through the main looper. */
    private void waitFor(String call) {
        // Spins for up to five seconds, idling the main looper so that updateUI, posted back from
        // the worker, can run. On timeout it returns silently and the following assertEquals
        // fails.
        long end = System.currentTimeMillis() + 5000;
        while (!calls.contains(call) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pullDownOnceSwitchedOnAndPullUpRunTheirTasks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView list = new PullToRefreshListView(activity);
        // Two items give the list rows to drag over; the header added by the view sits before
        // them.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        list.setOnUpdateTask(task("down"));
        list.setOnPullUpUpdateTask(task("up"));
        // the refresh header is row 0, so callers read item position - 1
        assertEquals(1, list.getHeaderViewsCount());

        // pull-down refresh is off until the screen switches it on
        drag(list, 10, 400);
        // With refresh off, a pull down calls nothing, not even onUpdateStart.
        assertTrue(calls.isEmpty());

        list.isNeedPullDownRefresh(activity);
        drag(list, 10, 400);
        waitFor("down ui");
        assertEquals(Arrays.asList("down start", "down background", "down ui"), calls);

        // Clearing keeps the pull-up record separate from the pull-down one.
        calls.clear();
        drag(list, 400, 10);
        waitFor("up ui");
        assertEquals(Arrays.asList("up start", "up background", "up ui"), calls);
    }
}
