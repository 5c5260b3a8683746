package com.galvovex.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 引导页的动画背景：翻页时当前帧（mPosition）淡出、下一帧淡入，mDegree是翻页的进度（0到1）。
 */
public class ActivityBackgroundImage extends View {

    private List<Drawable> mDrawableLists;
    private int mPosition;
    private float mDegree;

    public ActivityBackgroundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmDrawableLists(List<Drawable> drawables) {
        mDrawableLists = drawables;
        invalidate();
    }

    public void setmPosition(int position) {
        mPosition = position;
    }

    public void setmDegree(float degree) {
        mDegree = degree;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawableLists == null || mPosition < 0 || mPosition >= mDrawableLists.size()) {
            return;
        }
        drawFrame(canvas, mDrawableLists.get(mPosition), 1 - mDegree);
        if (mDegree > 0 && mPosition + 1 < mDrawableLists.size()) {
            drawFrame(canvas, mDrawableLists.get(mPosition + 1), mDegree);
        }
    }

    private void drawFrame(Canvas canvas, Drawable drawable, float alpha) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha((int) (255 * alpha));
        drawable.draw(canvas);
    }
}
