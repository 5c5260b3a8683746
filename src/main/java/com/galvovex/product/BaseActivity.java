/*
 * Base activity that gives subclasses a shared gesture layer and slide transitions. onCreate
 * stores the application context, this activity and the ReaderApplication, builds a
 * GestureDetector and plays the left-slide enter animation. dispatchTouchEvent passes every touch
 * to that detector before normal dispatch. The detector's listener sorts each fling into one of
 * four directions and calls the matching overridable hook. By default only a right swipe acts: it
 * finishes the activity with a right-slide animation.
 */
package com.galvovex.product;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public abstract class BaseActivity extends Activity {
    private String logTag = "BaseActivity";
    protected Context appContext;
    protected ReaderApplication application = null;
    protected final int maxRetryCount = 4;
    protected LinearLayout rootLayout = null;
    /**
     * Created in the constructor, so it is already non-null when onCreate runs.
     */
    protected ArrayList<HashMap<String, String>> pageItems;
    protected int currentPage = 0;
    protected int totalPages = 0;
    protected int scrollY = 0;
    protected int scrollX = 0;
    /**
     * Points to this activity only between onCreate and onDestroy and is null outside that window.
     */
    protected Activity activity;
    /**
     * Built in onCreate, which runs before dispatchTouchEvent uses it for any touch.
     */
    private GestureDetector gestureDetector;

    public BaseActivity() {
        super();
        pageItems = new ArrayList<HashMap<String, String>>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        activity = this;
        // The application is looked up only when it is still null, so a subclass that set it
        // earlier keeps its own value.
        if (application == null) {
            application = (ReaderApplication) getApplication();
        }
        gestureDetector = new GestureDetector(this, new SwipeGestureListener());
        // Sets the enter animation for this activity, and for every subclass that calls
        // super.onCreate.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the self reference so nothing reached through this field sees a destroyed
        // activity.
        activity = null;
    }

    public interface OnIndexChangedListener {
        public void onIndexChanged(int index);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's return value is ignored and normal dispatch always follows, so swipe
        // hooks never stop child views from getting the same event.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Turns flings into swipe hooks. The fling must cover more than 100 raw pixels, its main axis
     * must be more than twice the other axis, and its speed on that axis must exceed 100 px/s.
     */
    private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * @param e1        The first down motion event that started the fling.
         * @param e2        The move motion event that triggered the current onFling.
         * @param velocityX The velocity of this fling measured in pixels per second along the x axis.
         * @param velocityY The velocity of this fling measured in pixels per second along the y axis.
         * @return true if the event is consumed, else false
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Distances use raw screen coordinates, so they stay correct when content scrolls or
            // moves during the gesture.
            float xDistance = Math.abs(e1.getRawX() - e2.getRawX());
            float yDistance = Math.abs(e1.getRawY() - e2.getRawY());
            Log.d("onFling", velocityX+"  "+velocityY);
            // Example: a finger moves from (100, 200) to (300, 240). dx = 200 > 100 and xDistance
            // 200 > 2·40, so with a velocity above 100 this is a right swipe. A horizontal match
            // needs x > 2y and a vertical match needs y > 2x, so no fling can match both.
            if (e2.getRawX() - e1.getRawX() > 100 && xDistance > yDistance * 2 && Math.abs(velocityX) > 100) {
                return onSwipeRight(e1.getRawX(), e1.getRawY());
            } else if (e1.getRawX() - e2.getRawX() > 100 && xDistance > yDistance * 2 && Math.abs(velocityX) > 100) {
                return onSwipeLeft(e1.getRawX(), e1.getRawY());
            } else if (e1.getRawY() - e2.getRawY() > 100 && yDistance > xDistance * 2 && Math.abs(velocityY) > 100) {
                return onSwipeUp(e1.getRawX(), e1.getRawY());
            } else if (e2.getRawY() - e1.getRawY() > 100 && yDistance > xDistance * 2 && Math.abs(velocityY) > 100) {
                return onSwipeDown(e1.getRawX(), e1.getRawY());
            }
            // When no direction matches, the base listener decides, and it does not consume the
            // fling.
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    /**
     * Hooks get the start point of the fling and return true only when they consume it. The base
     * versions do nothing except the right swipe.
     */
    public boolean onSwipeLeft(float rawX, float rawY) {
        return false;
    }

    /**
     * Closes the screen and plays the reverse slide, the opposite of the slide-in set in onCreate.
     */
    public boolean onSwipeRight(float rawX, float rawY) {
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        return true;
    }

    public boolean onSwipeUp(float rawX, float rawY) {
        return false;
    }

    public boolean onSwipeDown(float rawX, float rawY) {
        return false;
    }

}
