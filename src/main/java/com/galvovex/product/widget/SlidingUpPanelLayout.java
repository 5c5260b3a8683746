/*
 * Frame layout that lays its children out normally, then shifts the second child vertically by
 * slideOffset. At 0 the panel shows panelHeight; at 1 it shows its full measured height. A touch
 * that starts on the panel is watched until it passes the touch slop. A mostly vertical move
 * becomes a panel drag, and a mostly horizontal one is replayed to the registered pager. A drag
 * ends by animating to the nearer state. setmSlideState and setPanelState move the panel from
 * code.
 */
package com.galvovex.product.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 图集页底部可上拉的简介面板。第一个子View是主内容，第二个子View是面板：收起时只露出底部一段，
 * 上拉展开到面板的全部高度。面板里的滚动区域（setScrollableView）滚到顶之后才能把面板往下拉；
 * 在面板上横向滑动交给图片的ViewPager（setHackyViewPager）翻页。
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED, COLLAPSED
    }

    // 收起时面板露出的高度
    private final int panelHeight;
    private final int touchSlop;
    private PanelState mSlideState = PanelState.COLLAPSED;
    // 为true时下一次布局按mSlideState摆放面板
    private boolean mFirstLayout = true;
    // 0为收起，1为展开
    private float slideOffset;
    private View scrollableView;
    private HackyViewPager hackyViewPager;
    private ValueAnimator animator;

    private float downX, downY, downOffset;
    private boolean draggingPanel;
    private boolean forwardingToPager;
    /**
     * Private copy of the last ACTION_DOWN, kept so it can be replayed to the pager once a
     * horizontal swipe is recognised.
     */
    private MotionEvent downEvent;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 110dp stays visible when collapsed, for example 220px at density 2.
        panelHeight = (int) (110 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHackyViewPager(HackyViewPager viewPager) {
        hackyViewPager = viewPager;
    }

    public void setScrollableView(View view) {
        scrollableView = view;
    }

    public PanelState getPanelState() {
        return mSlideState;
    }

    public boolean isCollapsed() {
        return mSlideState == PanelState.COLLAPSED;
    }

    /**
     * 直接把面板放到这个状态，没有动画。
     */
    public void setmSlideState(PanelState state) {
        stopAnimation();
        mSlideState = state;
        slideOffset = state == PanelState.EXPANDED ? 1 : 0;
        placePanel();
    }

    /**
     * 让下一次布局重新按当前状态摆放面板（面板内容变了以后用）。
     */
    public void setmFirstLayout(boolean firstLayout) {
        mFirstLayout = firstLayout;
        requestLayout();
    }

    /**
     * 用动画把面板滑到这个状态。
     */
    public void setPanelState(PanelState state) {
        stopAnimation();
        mSlideState = state;
        // Starts from the current offset, so an interrupted drag or animation continues smoothly.
        // mSlideState already holds the target while the animation runs.
        animator = ValueAnimator.ofFloat(slideOffset, state == PanelState.EXPANDED ? 1 : 0);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slideOffset = (Float) animation.getAnimatedValue();
                placePanel();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int slideRange() {
        View panel = getPanel();
        // Distance the panel can travel: a 400px panel with panelHeight 220 gives 180, and a panel
        // shorter than panelHeight gives 0.
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - panelHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places the panel first, and placePanel then moves it, so every layout pass
        // reapplies the slide offset.
        super.onLayout(changed, left, top, right, bottom);
        if (mFirstLayout) {
            slideOffset = mSlideState == PanelState.EXPANDED ? 1 : 0;
            mFirstLayout = false;
        }
        placePanel();
    }

    private void placePanel() {
        View panel = getPanel();
        if (panel == null) {
            return;
        }
        // In a 1000px layout with panelHeight 220 and range 180, the top is 780 when collapsed and
        // 600 when expanded.
        int panelTop = getHeight() - panelHeight - (int) (slideOffset * slideRange());
        // offsetTopAndBottom is relative, so only the difference from the current top is applied.
        panel.offsetTopAndBottom(panelTop - panel.getTop());
    }

    private boolean isUnderPanel(float y) {
        View panel = getPanel();
        return panel != null && y >= panel.getTop();
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downOffset = slideOffset;
        draggingPanel = false;
        forwardingToPager = false;
        if (downEvent != null) {
            downEvent.recycle();
        }
        // Copied because the framework reuses MotionEvent objects after dispatch; the previous
        // copy is recycled first.
        downEvent = MotionEvent.obtain(ev);
    }

    /**
     * 手指移动超过触摸阈值后决定这次滑动给谁：竖向拖面板，横向交给ViewPager。
     */
    private boolean decideDrag(MotionEvent ev) {
        if (!isUnderPanel(downY)) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            boolean up = dy < 0;
            boolean scrolledToTop = scrollableView == null || !scrollableView.canScrollVertically(-1);
            // The panel moves while it is not fully expanded, or when it is expanded but pulled
            // down with the inner content scrolled to its top (canScrollVertically(-1) false).
            // Otherwise the gesture stays with the content.
            if (slideOffset < 1 || (!up && scrolledToTop)) {
                stopAnimation();
                draggingPanel = true;
            }
        } else if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && hackyViewPager != null) {
            forwardingToPager = true;
            // The saved down event goes first, so the pager sees a complete gesture starting where
            // the finger landed.
            hackyViewPager.onTouchEvent(downEvent);
        }
        return draggingPanel || forwardingToPager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                // Down is never intercepted, so children still receive it and can handle taps.
                return false;
            case MotionEvent.ACTION_MOVE:
                return draggingPanel || forwardingToPager || decideDrag(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            onDown(ev);
            // Reached only when no child took the down event; the layout claims the gesture only
            // if it began on the panel.
            return isUnderPanel(downY);
        }
        if (!draggingPanel && !forwardingToPager && action == MotionEvent.ACTION_MOVE && !decideDrag(ev)) {
            // Keeps receiving moves while the direction is still undecided.
            return true;
        }
        if (forwardingToPager) {
            hackyViewPager.onTouchEvent(ev);
        } else if (draggingPanel) {
            if (action == MotionEvent.ACTION_MOVE) {
                int range = slideRange();
                if (range > 0) {
                    // Moving up lowers y and raises the offset. With range 180 and a start of 0, a
                    // finger 90px up gives 0.5; the result is clamped to 0..1.
                    slideOffset = Math.max(0, Math.min(1, downOffset - (ev.getY() - downY) / range));
                    placePanel();
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Snaps to the nearer end; exactly 0.5 collapses.
                setPanelState(slideOffset > 0.5f ? PanelState.EXPANDED : PanelState.COLLAPSED);
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Reset so the next gesture decides afresh.
            draggingPanel = false;
            forwardingToPager = false;
        }
        return true;
    }
}
