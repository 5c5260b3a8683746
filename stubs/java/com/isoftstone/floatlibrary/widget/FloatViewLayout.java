/*
 * Stand-in for com.isoftstone.floatlibrary (no public coordinate): a FrameLayout that keeps one
 * floating view over its content, at the view's gravity, clickable and, if it says so, draggable.
 */
package com.isoftstone.floatlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.isoftstone.floatlibrary.provider.FloatViewProvider;
import com.isoftstone.floatlibrary.view.FloatView;

public class FloatViewLayout extends FrameLayout {

    private View mFloatView;

    public FloatViewLayout(Context context) {
        super(context);
    }

    public FloatViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmFloatView(final FloatView floatView) {
        addFloatView(floatView.createView(), floatView.getPosition(), floatView.isDraggable(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                floatView.onFloatViewClick();
            }
        });
    }

    public void setmFloatView(final FloatViewProvider provider) {
        addFloatView(provider.createView(), provider.getGravity(), provider.isDraggable(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                provider.onFloatClick();
            }
        });
    }

    private void addFloatView(View view, int gravity, boolean draggable, OnClickListener clickListener) {
        if (mFloatView != null) {
            removeView(mFloatView);
        }
        mFloatView = view;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin, margin, margin);
        addView(view, lp);
        view.setOnClickListener(clickListener);
        if (draggable) {
            view.setOnTouchListener(new DragListener());
        }
    }

    /** Moves the view with the finger; a touch that does not move is a click. */
    private class DragListener implements OnTouchListener {
        private float downX, downY, startX, startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = v.getTranslationX();
                    startY = v.getTranslationY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                    if (Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        dragging = true;
                    }
                    if (dragging) {
                        v.setTranslationX(startX + dx);
                        v.setTranslationY(startY + dy);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        v.performClick();
                    }
                    return true;
            }
            return false;
        }
    }
}
