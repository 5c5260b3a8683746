package com.galvovex.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.galvovex.product.activity.HelpActivity;
import com.galvovex.product.welcome.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the product (mvn -q test -Dtest=StartProduct): the server stand-in, ReaderApplication,
 * SplashActivity; follows the activities it starts, the timers running, until one waits for the
 * user (the guide of a first launch is passed by its finish button), then prints that screen's
 * visible texts and writes its PNG to target/screens/product.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProduct {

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
        File out = new File("target/screens/product.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("wrote " + out.getAbsolutePath());
    }

    /** From SplashActivity to the first screen that starts nothing more for 5 s (real time; the splash's timers are threads). */
    public static Activity toWaitingScreen() throws Exception {
        return toWaitingScreen(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** The same from the given start of SplashActivity (a push hands it its payload). */
    public static Activity toWaitingScreen(Intent splash) throws Exception {
        ApiServer.start();
        Activity current = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        for (int quiet = 0; quiet < 50; quiet++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && quiet == 49 && current instanceof HelpActivity) {
                current.findViewById(R.id.imgbutton_help_finish).performClick();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                quiet = -1;
            }
        }
        return current;
    }

    /** Taps the shown text as a user would: its nearest clickable view, or its row of a list (waiting up to 10 s for the text to show). */
    public static void tap(View root, String text) throws Exception {
        View view = shown(root, text);
        for (int i = 0; i < 400 && view == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            view = shown(root, text);
        }
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen the last step started, created and shown. */
    public static <T extends Activity> T opened(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getName() + ", but " + next);
        }
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }

    /** The texts of the TextViews shown on the screen, top to bottom. */
    public static List<String> visibleTexts(View view, List<String> texts) {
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
