/*
 * Draws a pill-shaped track in green or light grey with a white knob at the matching end. Its
 * click listener flips the state through setOn before notifying, so the listener receives the new
 * value.
 */
package com.galvovex.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * iOS样式的开关。点击切换开关并通知监听者；setOn只改显示的状态，不通知。
 */
public class ShSwitchView extends View {

    private static final int ON_COLOR = 0xff4bd763;
    private static final int OFF_COLOR = 0xffe3e3e3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean isOn;
    private OnSwitchStateChangeListener listener;

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOn(!isOn);
                if (listener != null) {
                    listener.onSwitchStateChange(isOn);
                }
            }
        });
    }

    public void setOn(boolean on) {
        isOn = on;
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 52×32dp, adjusted by resolveSize to the parent's limits.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // Half the height gives fully rounded track ends; for example, 64px tall gives radius 32.
        float radius = height / 2;
        rect.set(0, 0, getWidth(), height);
        paint.setColor(isOn ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The knob's centre sits one radius in from the chosen end, so the knob touches that end's
        // edge.
        float knobX = isOn ? getWidth() - radius : radius;
        paint.setColor(Color.WHITE);
        // Radius minus 2 leaves a 2px ring of track colour around the knob; with radius 32 the
        // knob's radius is 30.
        canvas.drawCircle(knobX, radius, radius - 2, paint);
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }
}
