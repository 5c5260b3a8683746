/*
 * Custom-drawn horizontal progress bar: a coloured line up to the progress point, the whole-number
 * percentage just after it, then a grey line to the end. setMax and setProgress store their values
 * and request a redraw. onDraw derives every position from the width, the padding and the text
 * width.
 */
package com.galvovex.product.view.updateversionprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分数的横向进度条（离线下载用）：已完成的一段、百分数、未完成的一段。
 */
public class NumberProgressBar extends View {

    private static final int REACHED_COLOR = 0xff3e74f8;
    private static final int UNREACHED_COLOR = 0xffcccccc;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..max; for example, 150 with max 100 is stored as 100.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                resolveSize((int) (20 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division truncates, so progress 2 of max 3 shows 66%, and max 0 shows 0%.
        String text = (max > 0 ? progress * 100 / max : 0) + "%";
        float textWidth = paint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float gap = 4 * density;
        // The line gets the width left after the text and one gap on each side. For example, 300px
        // wide, 30px of text, 4px gaps and 37% put reachedEnd at 262 × 0.37 ≈ 97px.
        float reachedEnd = left + (right - left - textWidth - 2 * gap) * (max > 0 ? (float) progress / max : 0);
        paint.setStrokeWidth(2 * density);
        paint.setColor(REACHED_COLOR);
        canvas.drawLine(left, centerY, reachedEnd, centerY, paint);
        // Subtracting half of descent plus ascent centres the glyphs vertically on the line.
        canvas.drawText(text, reachedEnd + gap, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(UNREACHED_COLOR);
        canvas.drawLine(reachedEnd + textWidth + 2 * gap, centerY, right, centerY, paint);
    }
}
