package com.dralelix.android.ycpai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.dralelix.android.ycpai.activity.IntroduceActivity;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.StartActivity;
import com.dralelix.android.ycpai.app.MApplication;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts ycpai (mvn -q test -Dtest=StartYcpai): the server stand-in, MApplication, StartActivity;
 * follows the activities it starts, the timers running, until one waits for the user (the guide
 * of a first launch is passed by its skip button), then prints that screen's visible texts and
 * writes its PNG to target/screens/ycpai.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = StartYcpai.PhoneSleep.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartYcpai {

    @Test
    public void start() throws Exception {
        Activity screen = toWaitingScreen();
        System.out.println("== " + screen.getClass().getName());
        for (String text : visibleTexts(screen.getWindow().getDecorView(), new ArrayList<String>())) {
            System.out.println(text);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/ycpai.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("wrote " + out.getAbsolutePath());
    }

    /** From StartActivity to the first screen that starts nothing more for 5 s of its clock. */
    static Activity toWaitingScreen() throws Exception {
        ApiServer.start();
        // a new process: MainActivity's fragments (static fields) of an earlier start are gone
        MainActivity.channelListFragment = null;
        MainActivity.helpEventListFragment = null;
        MainActivity.wenTaBaListFragment = null;
        MainActivity.huoDongPaiListFragment = null;
        Activity current = build(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        for (int quiet = 0; quiet < 50; quiet++) {
            Thread.sleep(20);   // replies of the server stand-in come on other threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (busy()) {
                quiet = -1;   // a reply is still on its way
                continue;
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && quiet == 49 && current instanceof IntroduceActivity) {
                current.findViewById(R.id.iv_introduce_skip).performClick();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                current = build(next);
                quiet = -1;
            }
        }
        return current;
    }

    /** The screens built by these steps, first to last. */
    static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Builds and shows the screen the intent names. */
    static Activity build(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Closes the screens built by these steps, last first, so that their threads and timers end. */
    static void closeAll() throws InterruptedException {
        settle();   // the replies still on their way land on open screens
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
    }

    /**
     * Lets the server stand-in's replies arrive and the main looper run, 100 ms of its clock a
     * round, until the app's requests are answered and 1 s of its clock has passed quietly.
     */
    static void settle() throws InterruptedException {
        for (int round = 0, quiet = 0; quiet < 10 && round < 500; round++) {
            Thread.sleep(20);
            boolean busy = busy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = busy || busy() ? 0 : quiet + 1;
        }
    }

    /** Whether the app's network client has requests queued or running. */
    private static boolean busy() {
        try {
            Field client = MApplication.class.getDeclaredField("okHttpClient");
            client.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Settles until done holds (at most 10 s), for what waits on the server stand-in. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    /** The screen started last, built and shown with its first replies, or null when none was started. */
    static Activity next() throws Exception {
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Activity screen = build(next);
        settle();
        return screen;
    }

    /** Clicks the view with the id and returns the screen that starts, if any. */
    static Activity click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return next();
    }

    /** Hands the finished screen's result to the screen that started it for one. */
    static void back(Activity from, Activity to) throws Exception {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    /**
     * Taps the text on the screen, as a finger would: clicks the nearest view from the text up that
     * takes clicks, or the list row the text lies in when the list lets that row be clicked; returns
     * the screen that starts, if any.
     */
    static Activity tap(Activity screen, String text) throws Exception {
        return tap(screen.getWindow().getDecorView(), text);
    }

    static Activity tap(View root, String text) throws Exception {
        for (View view : shown(root, text)) {
            for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
                if (view.isClickable() || view.hasOnClickListeners()) {
                    view.performClick();
                    return next();
                }
                if (view.getParent() instanceof AbsListView) {
                    AbsListView list = (AbsListView) view.getParent();
                    int position = list.getPositionForView(view);
                    if (!list.getAdapter().isEnabled(position)) {
                        break;
                    }
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                    return next();
                }
            }
        }
        throw new AssertionError("nothing to tap: " + text);
    }

    /** The views on the screen showing this text, or of this class. */
    @SuppressWarnings("unchecked")
    static <T extends View> List<T> shown(View view, Object textOrClass) {
        List<T> found = new ArrayList<>();
        if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            if (textOrClass instanceof Class ? ((Class<?>) textOrClass).isInstance(view)
                    : view instanceof TextView && textOrClass.equals(((TextView) view).getText().toString())) {
                found.add((T) view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(StartYcpai.<T>shown(((ViewGroup) view).getChildAt(i), textOrClass));
            }
        }
        return found;
    }

    /**
     * Draws the screen once, as a phone's next frame would: a scroll or fling whose time has run
     * out ends here (Robolectric draws no frames of its own).
     */
    static void frame(Activity screen) throws InterruptedException {
        settle();
        View root = screen.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        settle();
    }

    /** Pulls the list up past its end, as a finger would, for its next page. */
    static void pullUp(ListView list) throws InterruptedException {
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        settle();
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 100, 0));
        settle();
    }

    /** The texts shown on the screen. */
    static List<String> texts(Activity screen) {
        return visibleTexts(screen.getWindow().getDecorView(), new ArrayList<String>());
    }

    /**
     * As on a phone, SystemClock.sleep off the main thread waits (Robolectric's clock would only
     * move on, so a thread that sleeps between posts would flood the main looper).
     */
    @Implements(value = SystemClock.class, isInAndroidSdk = false)
    public static class PhoneSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                ShadowPausedSystemClock.sleep(millis);
            } else {
                try {
                    Thread.sleep(millis);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** The texts of the TextViews shown on the screen, top to bottom. */
    static List<String> visibleTexts(View view, List<String> texts) {
        if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    visibleTexts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
        return texts;
    }
}
