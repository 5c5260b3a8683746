/*
 * Adds a lock flag on top of HackyViewPager's exception guard. While it is set, both intercepting
 * and touch handling return false, so swipes never turn the page.
 */
package com.dralelix.android.ycpai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图集用的HackyViewPager，可以锁住：锁住时不响应滑动翻页。
 */
public class HackyViewPagerForFH extends HackyViewPager {

    private boolean isLocked;

    public HackyViewPagerForFH(Context context) {
        super(context);
    }

    public HackyViewPagerForFH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit means super is not called while locked, so the pager sees none of
        // these events. Locking does not move the current page.
        return !isLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !isLocked && super.onTouchEvent(event);
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }
}
