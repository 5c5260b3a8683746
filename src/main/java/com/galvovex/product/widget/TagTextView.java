/*
 * Draws a rounded border behind a tag's text, inset by the stroke width, in the theme color by
 * default. setType picks the border color, stroke or fill style, and text color from fixed type
 * codes. setTagColor sets them from a color string and falls back to the theme color when that
 * string cannot be parsed.
 */
package com.galvovex.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;

public class TagTextView extends TypefaceTextViewInCircle {
//标签类型
    private int tagType = 200;
//圆角半径
    private int radius = 10;
//画笔颜色
    private int color;
//画笔宽度
    private int strokeWidth = 1;
//画笔
    Paint paint;

    private Context context;


    /**
     * Radius is 3 dp and stroke 0.5 dp: at density 2 the radius is 6 px and the stroke 1 px, since
     * 0.5 × 2 + 0.5 = 1.5 truncates to 1.
     */
    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        radius = dp2px(context, 3);
        strokeWidth = dp2px(context, 0.5f);

        color = context.getResources().getColor(R.color.theme_color);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint != null) {
            //canvas 从(0,0)开始 ，左上右下偏移strokeWidth，和TextView等宽高；
            RectF roundRect = new RectF(strokeWidth, strokeWidth, canvas.getWidth() - strokeWidth, canvas.getHeight() - strokeWidth);
            canvas.drawRoundRect(roundRect, radius, radius, paint);//参数1：矩形, 参数2，3：圆弧
        }
        super.onDraw(canvas);
    }

    /**
     * 将dimen转成像素
     *
     * @param context
     * @param dpVal
     * @return
     */
    public static int dp2px(Context context, float dpVal) {

        // Adds 0.5 before truncating to round to the nearest pixel: 0.5 dp at density 3 gives 1.5
        // + 0.5 = 2 px.
        return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }

    //类型
    public void setType(int tagType) {
        this.tagType = tagType;
        // Codes 101 and 103 share the ad color, and 104 alone fills with white text. An unknown
        // code only stores tagType and leaves the current colors.
        switch (tagType) {
            case 101://广告
            case 103:
                color = context.getResources().getColor(R.color.adTagColor);
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                setTextColor(color);
                break;
            case 102:
                color = context.getResources().getColor(R.color.theme_color);
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                setTextColor(color);
                break;
            case 104:
                color = context.getResources().getColor(R.color.theme_color);
                paint.setColor(color);
                paint.setStyle(Paint.Style.FILL);
                setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 105:
                color = context.getResources().getColor(R.color.lightgray);
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                setTextColor(context.getResources().getColor(R.color.black));
                break;
            case 106:
                color = context.getResources().getColor(R.color.lightgray);
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                setTextColor(context.getResources().getColor(R.color.lightgray));
                break;
            case 200:
                color = context.getResources().getColor(R.color.tagColor);
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                setTextColor(color);
                break;
            default:
                break;

        }
    }

    //颜色
    public void setTagColor(String newColor) {
        // A blank string changes nothing. Text that Color.parseColor rejects lands in the catch
        // and resets to the theme color with a stroke border.
        try {
            if (!StringUtils.isBlank(newColor)) {
                color = Color.parseColor(newColor);
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                setTextColor(color);
            }
        } catch (Exception e) {
            color = context.getResources().getColor(R.color.theme_color);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            setTextColor(color);
        }

    }

}
