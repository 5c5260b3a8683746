/*
 * ViewPager whose touch handlers catch IllegalArgumentException from the parent implementation and
 * report the event as not handled.
 */
package com.galvovex.product.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览用的ViewPager。图片缩放（多指）时ViewPager会抛出IllegalArgumentException（pointerIndex
 * out of range），这里吞掉这个异常，不拦截这次触摸。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false lets the child keep the gesture instead of the pager taking it over.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false tells the parent the event was not consumed here.
            return false;
        }
    }
}
