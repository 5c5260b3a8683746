package com.dralelix.android.ycpai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * Steps ycpai's job tests share: typing, logging in, opening rows and slides, pulling lists,
 * picking pictures, sharing.
 */
final class JobSteps {

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the share button, then the platform in the share popup; returns what the share SDK logged. */
    static String share(View button, String platform) throws Exception {
        button.performClick();
        StartYcpai.settle();
        StartYcpai.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), platform);
        return ShadowLog.getLogsForTag("UMSocialService").get(ShadowLog.getLogsForTag("UMSocialService").size() - 1).msg;
    }

    /** Logs in on the login screen with a seeded user's number (password 123456). */
    static void login(Activity login, String mobileNumber) throws Exception {
        type(login, R.id.et_login_mobile, mobileNumber);
        type(login, R.id.et_login_password, "123456");
        StartYcpai.click(login, R.id.tv_login_confirm);
        assertTrue(login.isFinishing());
    }

    /** Logs in from the main screen's user icon; the user centre that then opens is left behind. */
    static void loginFromMain(Activity main, String mobileNumber) throws Exception {
        Activity login = StartYcpai.click(main, R.id.iv_right);
        login(login, mobileNumber);
        StartYcpai.back(login, main);
        StartYcpai.next();
    }

    /**
     * Opens the list's row that shows the text (scrolled to first), as a finger would: clicks the
     * nearest view from the text up to the row (itself included) that takes clicks, else the row;
     * returns the screen that starts.
     */
    static Activity openRow(ListView list, String text) throws Exception {
        for (int position = list.getHeaderViewsCount(); position < list.getAdapter().getCount(); position++) {
            if (shows(list.getAdapter().getView(position, null, list), text)) {
                list.setSelection(position);
                StartYcpai.settle();
                View row = list.getChildAt(position - list.getFirstVisiblePosition());
                for (View view : StartYcpai.<View>shown(row, text)) {
                    for (; ; view = (View) view.getParent()) {
                        if (view.hasOnClickListeners()) {
                            view.performClick();
                            return StartYcpai.next();
                        } else if (view == row) {
                            break;
                        }
                    }
                }
                list.performItemClick(row, position, list.getAdapter().getItemId(position));
                return StartYcpai.next();
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Opens the pinned slide (in the order the server gives them) shown at the list's head. */
    static Activity openSlide(ListView list, int index) throws Exception {
        ViewPager slides = list.findViewById(R.id.vp_ad);
        ((View) slides.getAdapter().instantiateItem(slides, index)).performClick();
        return StartYcpai.next();
    }

    /** Waits on the phone's own time (timers, threads) until done holds, at most 20 s. */
    static void poll(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(400);
            StartYcpai.settle();
        }
    }

    /** Pulls the list down from its top, as a finger would, to refresh it. */
    static void pullDown(ListView list) throws InterruptedException {
        list.setSelection(0);
        StartYcpai.settle();
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 900, 0));
        StartYcpai.settle();
    }

    /** Whether the view or one inside it shows the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the grid's add cell, then the album entry of the menu, and picks a new picture there. */
    static void pickPicture(Activity screen, AdapterView<?> grid) throws Exception {
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pickphoto_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File picture = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        StartYcpai.settle();
    }
}
