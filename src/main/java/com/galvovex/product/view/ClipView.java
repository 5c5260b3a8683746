package com.galvovex.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 头像裁剪框：在图片上盖一层半透明的黑色，中间留出一个正方形的裁剪区域（宽为控件宽度的4/5，
 * 在顶栏下面的区域里居中）。每画完一次通知OnDrawListener，这时裁剪区域的位置和大小才确定。
 */
public class ClipView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int customTopBarHeight;
    private int clipLeftMargin;
    private int clipTopMargin;
    private int clipWidth;
    private int clipHeight;
    private OnDrawListener onDrawListener;

    public ClipView(Context context) {
        super(context);
        maskPaint.setColor(0xaa000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        clipWidth = width * 4 / 5;
        clipHeight = clipWidth;
        clipLeftMargin = (width - clipWidth) / 2;
        clipTopMargin = customTopBarHeight + (height - customTopBarHeight - clipHeight) / 2;
        int clipRight = clipLeftMargin + clipWidth;
        int clipBottom = clipTopMargin + clipHeight;
        canvas.drawRect(0, customTopBarHeight, width, clipTopMargin, maskPaint);
        canvas.drawRect(0, clipTopMargin, clipLeftMargin, clipBottom, maskPaint);
        canvas.drawRect(clipRight, clipTopMargin, width, clipBottom, maskPaint);
        canvas.drawRect(0, clipBottom, width, height, maskPaint);
        canvas.drawRect(clipLeftMargin, clipTopMargin, clipRight, clipBottom, borderPaint);
        if (onDrawListener != null) {
            onDrawListener.onDrawFinished();
        }
    }

    public void addOnDrawListener(OnDrawListener listener) {
        onDrawListener = listener;
    }

    public void removeOnDrawListener() {
        onDrawListener = null;
    }

    public int getClipLeftMargin() {
        return clipLeftMargin;
    }

    public int getClipTopMargin() {
        return clipTopMargin;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    public int getCustomTopBarHeight() {
        return customTopBarHeight;
    }

    public void setCustomTopBarHeight(int customTopBarHeight) {
        this.customTopBarHeight = customTopBarHeight;
    }

    public interface OnDrawListener {
        void onDrawFinished();
    }
}
