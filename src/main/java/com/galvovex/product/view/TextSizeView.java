package com.galvovex.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 字号选择条：一条横线上等距排着各档，每档上方用它自己的字号写名字，圆点标出当前档。
 * 点到哪一档就选中哪一档，并把档位（从1开始）告诉OnPositionClickListener。
 */
public class TextSizeView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<TextSizeItem> items = new ArrayList<>();
    private int selected;
    private OnPositionClickListener listener;

    public TextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<TextSizeItem> items) {
        this.items = items;
        invalidate();
    }

    /**
     * 选中第index档（从0开始）。
     */
    public void setScale(int index) {
        selected = index;
        invalidate();
    }

    public void setPositionClick(OnPositionClickListener listener) {
        this.listener = listener;
    }

    private float positionX(int index) {
        float margin = 30 * density;
        int count = items.size();
        return count <= 1 ? getWidth() / 2f : margin + index * (getWidth() - 2 * margin) / (count - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize((int) (90 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float lineY = getHeight() * 2 / 3f;
        canvas.drawLine(positionX(0), lineY, positionX(items.size() - 1), lineY, linePaint);
        for (int i = 0; i < items.size(); i++) {
            float x = positionX(i);
            canvas.drawLine(x, lineY - 5 * density, x, lineY + 5 * density, linePaint);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    items.get(i).size, getResources().getDisplayMetrics()));
            canvas.drawText(items.get(i).name, x, lineY - 15 * density, textPaint);
        }
        canvas.drawCircle(positionX(selected), lineY, 10 * density, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < items.size(); i++) {
                if (Math.abs(positionX(i) - event.getX()) < Math.abs(positionX(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            setScale(nearest);
            if (listener != null) {
                listener.onPositionClick(nearest + 1);
            }
        }
        return true;
    }

    public interface OnPositionClickListener {
        void onPositionClick(int index);
    }
}
