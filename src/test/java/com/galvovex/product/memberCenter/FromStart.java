package com.galvovex.product.memberCenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.StartProduct;
import com.galvovex.product.bean.Column;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Steps of a new user from the product's start: the home screen, taps, the screens they start. */
public class FromStart {

    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** The home screen reached from the splash; a start is a new process (no static login flag, screens or sticky events of earlier tests). */
    public static Activity home() throws Exception {
        ReaderApplication.isLoggedIn = false;
        screens.clear();
        EventBus.getDefault().removeAllStickyEvents();
        return StartProduct.toWaitingScreen();
    }

    /** Runs the main looper while the server stand-in's replies arrive, until check holds (at most 10 s). */
    public static void await(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 400 && !check.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(check.call());
    }

    /** Taps the view and returns the screen it starts, built and shown (null when none starts). */
    public static Activity click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return next();
    }

    /** Taps the row of the column list (or grid) named label and returns the screen it starts. */
    public static Activity row(Activity screen, int listId, String label) throws Exception {
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
        await(() -> position(list, label) >= 0);
        int at = position(list, label);
        list.performItemClick(list.getChildAt(at - list.getFirstVisiblePosition()), at, list.getItemIdAtPosition(at));
        return next();
    }

    /** The screen started last, built and shown, or null. */
    public static Activity next() throws Exception {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible();
        screens.add(screen);
        return screen.get();
    }

    /** Leaves the screen by the back key and returns to the one under it (paused and resumed again). */
    public static void back(Activity from, Activity to) throws Exception {
        from.onBackPressed();
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() == to) {
                screen.pause().resume();
            }
        }
        next();
    }

    /** Closes the screens these steps built, last first, so their timers and threads end. */
    public static void close() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
        screens.clear();
    }

    /** Taps the shown text (the nearest clickable view holding it) and returns the screen it starts. */
    public static Activity tap(Activity screen, String text) throws Exception {
        View view = find(screen.getWindow().getDecorView(), text);
        assertTrue(text + " not in " + texts(screen), view != null);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return next();
    }

    static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the text into the field. */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The texts shown on the screen. */
    public static ArrayList<String> texts(Activity screen) {
        return (ArrayList<String>) StartProduct.visibleTexts(screen.getWindow().getDecorView(), new ArrayList<String>());
    }

    private static int position(AdapterView<?> list, String label) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (label.equals(((Column) list.getAdapter().getItem(i)).getColumnName())) {
                return i;
            }
        }
        return -1;
    }
}
