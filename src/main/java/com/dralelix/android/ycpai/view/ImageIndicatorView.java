/*
 * Horizontal pager for guide screens built straight on ViewGroup. Every child is sized to the view
 * and laid side by side, the content scrolls with the finger, and on release a Scroller animates
 * to a page. currentPage is shared by layout, snapping and the indicator dots. The listener fires
 * only when a snap lands on a different page.
 */
package com.dralelix.android.ycpai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 引导页：子View各占一整屏横向排开，左右滑动翻页，底部画出页码指示点。
 */
public class ImageIndicatorView extends ViewGroup {

    private final Scroller scroller;
    private final int touchSlop;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * downX is where the gesture began and decides the page turn; lastX is the previous move
     * position and drives incremental scrolling.
     */
    private float downX;
    private float lastX;
    /**
     * The page the view rests on or is animating toward; only snapToPage changes it.
     */
    private int currentPage;
    private OnViewChangeListener onViewChangeListener;

    public ImageIndicatorView(Context context) {
        this(context, null);
    }

    public ImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // ViewGroups skip their own drawing by default; this turns it back on.
        setWillNotDraw(false);
    }

    public void setOnViewChangeListener(OnViewChangeListener onViewChangeListener) {
        this.onViewChangeListener = onViewChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are forced to exactly this view's measured size, so each fills one page.
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans i*width to (i+1)*width; with width 720, child 2 sits at 1440..2160.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Scrolls again to the current page so it stays in view after a size change.
        scrollTo(currentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
        }
        // Only a move beyond the touch slop from the down point is intercepted; taps and small
        // moves still reach the child, and later events go to onTouchEvent.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running snap so the drag continues from where the content is now.
                scroller.abortAnimation();
                downX = lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                int maxScroll = (getChildCount() - 1) * getWidth();
                // Scrolls by the finger's delta, clamped to [0, (childCount-1)*width], so neither
                // end can be dragged past. With no children maxScroll is negative and the scroll
                // stays at 0.
                scrollTo((int) Math.max(0, Math.min(maxScroll, getScrollX() + lastX - x)), 0);
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 拖过四分之一屏就翻到相邻页，否则回到当前页
                int page = currentPage;
                // Uses integer division: at width 720 a drag of more than 180 px turns the page,
                // so dragging left 200 px goes to the next page and 150 px snaps back.
                if (downX - x > getWidth() / 4) {
                    page++;
                } else if (x - downX > getWidth() / 4) {
                    page--;
                }
                snapToPage(page);
                break;
        }
        // Consuming every event keeps the rest of the gesture arriving here.
        return true;
    }

    private void snapToPage(int page) {
        // Clamps so a turn past the first or last page snaps back to it.
        page = Math.max(0, Math.min(getChildCount() - 1, page));
        // 300 ms animation from the current scroll to the page; computeScroll applies it frame by
        // frame.
        scroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0, 300);
        invalidate();
        // currentPage and the listener change at once, before the animation ends.
        if (page != currentPage) {
            currentPage = page;
            if (onViewChangeListener != null) {
                onViewChangeListener.onViewChange(page);
            }
        }
    }

    @Override
    public void computeScroll() {
        // While the Scroller is still running it applies the next offset and asks for another
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 指示点跟着滚动偏移画，始终停在屏幕底部中间；当前页为白色
        int count = getChildCount();
        float radius = 4 * getResources().getDisplayMetrics().density;
        // Dots are in content coordinates, so adding scrollX pins them on screen. Spacing is
        // 4*radius, so the row starts 2*radius*(count-1) left of center. With 3 dots and radius 8
        // px the centers are at center-32, center and center+32. The radius is 4dp.
        float left = getScrollX() + getWidth() / 2f - (count - 1) * radius * 2;
        float y = getHeight() - radius * 6;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(left + i * radius * 4, y, radius, dotPaint);
        }
    }

    public interface OnViewChangeListener {
        void onViewChange(int position);
    }
}
