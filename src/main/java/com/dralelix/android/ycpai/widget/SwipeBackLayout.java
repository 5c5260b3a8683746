/*
 * Lets the user close an activity by swiping its content to the right. attachToActivity moves the
 * window's content under this layout. The touch handlers turn rightward drags into a negative
 * horizontal scroll of that content. On release, a Scroller animates either back to zero or almost
 * a full width off screen, and computeScroll then finishes the activity. ViewPagers found during
 * layout keep their own swipes unless they are on their first page, and a shadow is drawn beside
 * the content's left edge.
 */
package com.dralelix.android.ycpai.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.dralelix.android.ycpai.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {

    private static final String TAG = SwipeBackLayout.class.getSimpleName();

    /**
     * Set on release to decide whether the scroll animation, once it ends, should close the
     * activity.
     */
    private boolean finishing;

    /**
     * Becomes true once a move passes the slop test, and gates scrolling until the finger lifts.
     */
    private boolean dragging;

    private Activity activity;

    private int downX;

    private int downY;

    private int touchSlop;

    private List<ViewPager> viewPagers = new LinkedList<>();

    private boolean gestureEnabled = true;

    private int lastX;

    private int width;

    private Scroller scroller;

    private Drawable shadowDrawable;

    /**
     * The view whose scroll offset moves the content; after attachToActivity this is the layout
     * itself, since it becomes the parent of the moved content.
     */
    private View scrollTarget;
    
    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        shadowDrawable = getResources().getDrawable(R.mipmap.shadow_left);
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;

        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowBackground});
        int backgroundId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        // The decor's first child is detached and added under this layout, and this layout takes
        // its place in the decor, so the whole window content scrolls as one; that child also
        // takes the theme's window background.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);
        decorChild.setBackgroundResource(backgroundId);
        decorView.removeView(decorChild);
        addView(decorChild);
        // Must come after addView, because setContentView reads the view's parent.
        this.setContentView(decorChild);

        decorView.addView(this);
    }

    private void setContentView(View view) {
        scrollTarget = (View) view.getParent();
    }

    public void setEnableGesture(boolean enable) {
        this.gestureEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!gestureEnabled) {
            return false;
        }
        ViewPager viewPager = findTouchedViewPager(viewPagers, e);
        // A touch on a pager past its first page goes to the pager, so the back swipe can only
        // start over a pager showing its first page.
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            return super.onInterceptTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) e.getRawX();
                downX = x;
                lastX = x;
                downY = (int) e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // handover right-move-event to this view
                int curX = (int) e.getRawX();
                int curY = (int) e.getRawY();
                // Intercepts only when the finger has moved right by more than the touch slop
                // since ACTION_DOWN and has drifted vertically by less than the slop; leftward or
                // mostly vertical moves stay with the children.
                if (curX - downX > touchSlop
                        && Math.abs(curY - downY) < touchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!gestureEnabled) {
            return false;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int curX = (int) e.getRawX();
                // A rightward move gives a negative dx: going from lastX 100 to 130 gives -30, and
                // scrollBy shifts the content 30 pixels right.
                int dx = lastX - curX;
                lastX = curX;
                int curY = (int) e.getRawY();
                if (curX - downX > touchSlop
                        && Math.abs(curY - downY) < touchSlop) {
                    dragging = true;
                }
                // Scrolls only while the finger is at or to the right of its down point.
                if (curX - downX >= 0 && dragging) {
                    scrollTarget.scrollBy(dx, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // Closes once the content is dragged at least half the layout width: with width
                // 1080, a scrollX of -600 passes the -540 threshold, while -400 springs back.
                if (scrollTarget.getScrollX() <= -width / 2) {
                    finishing = true;
                    scrollToClose();
                } else {
                    scrollBackToOrigin();
                    finishing = false;
                }
                break;
        }
        return true;
    }

    /**
     * Walks the tree recursively and appends every ViewPager it finds; the children of a ViewPager
     * are not searched.
     */
    private void collectViewPagers(List<ViewPager> viewPagers, ViewGroup parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewPager) {
                viewPagers.add((ViewPager) child);
            } else if (child instanceof ViewGroup) {
                collectViewPagers(viewPagers, (ViewGroup) child);
            }
        }
    }

    /**
     * Returns the first pager whose on-screen bounds contain the raw touch point, or null when the
     * list is empty or no pager matches.
     */
    private ViewPager findTouchedViewPager(List<ViewPager> viewPagers,
                                           MotionEvent e) {
        if (viewPagers == null || viewPagers.size() == 0) {
            return null;
        }
        Rect rect = new Rect();
        int[] location = new int[2];
        for (ViewPager vp : viewPagers) {
            vp.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + vp.getWidth(),
                    location[1] + vp.getHeight());
            if (rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                return vp;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Runs only when the bounds change, refreshing the width used by the close test and
            // the pager list.
            width = getWidth();
            collectViewPagers(viewPagers, this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable == null || scrollTarget == null) {
            return;
        }
        // The shadow is a strip of its intrinsic width placed just left of the target's left edge,
        // spanning the target's full height.
        int left = scrollTarget.getLeft() - shadowDrawable.getIntrinsicWidth();
        int right = left + shadowDrawable.getIntrinsicWidth();
        int top = scrollTarget.getTop();
        int bottom = scrollTarget.getBottom();
        shadowDrawable.setBounds(left, top, right, bottom);
        shadowDrawable.draw(canvas);
    }

    private void scrollToClose() {
        // Stops one pixel short of a full width: from scrollX -600 with width 1080, the distance
        // is 480, the delta of -479 ends at -1079, and the animation lasts 480 ms.
        int distance = width + scrollTarget.getScrollX();
        scroller
                .startScroll(scrollTarget.getScrollX(), 0, -distance + 1, 0, Math.abs(distance));
        postInvalidate();
    }

    private void scrollBackToOrigin() {
        // Returns to offset zero, taking one millisecond per pixel of the current offset.
        int distance = scrollTarget.getScrollX();
        scroller.startScroll(scrollTarget.getScrollX(), 0, -distance, 0,
                Math.abs(distance));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's position and posts another redraw; when the animation
        // ends with finishing set, the activity is finished.
        if (scroller.computeScrollOffset()) {
            scrollTarget.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();

            if (scroller.isFinished()) {
                if (finishing) {
                    activity.finish();
                }
            }
        }
    }
}
