/*
 * Draws the view's drawable center-cropped into a circle, with an optional stroke ring around it.
 * onDraw turns the drawable into a Bitmap and uses it as a shader whose matrix scales and centers
 * it. It fills a circle with that paint and then strokes the border. onDraw does not call super,
 * so the normal ImageView drawing is replaced. The two setters update the border paint and request
 * a redraw.
 */
package com.dralelix.android.ycpai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按中心裁剪画进圆里，外面一圈边框。
 */
public class CircularImageView extends ImageView {

    /**
     * Border thickness in pixels; 0 draws no ring and leaves the image circle at full radius.
     */
    private int borderWidth = 0;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        // The circle's diameter is the shorter side. No drawable or a zero-sized view draws
        // nothing.
        int size = Math.min(getWidth(), getHeight());
        if (bitmap == null || size == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // 按中心裁剪缩放到圆的直径
        float scale = (float) size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        bitmapPaint.setShader(shader);
        // The image radius shrinks by the full border width so the ring sits outside the image.
        canvas.drawCircle(cx, cy, size / 2f - borderWidth, bitmapPaint);
        if (borderWidth > 0) {
            // A stroke is centered on its path, so radius (size - borderWidth)/2 puts the outer
            // edge at size/2 and the inner edge at size/2 - borderWidth, touching the image.
            canvas.drawCircle(cx, cy, (size - borderWidth) / 2f, borderPaint);
        }
    }

    /**
     * A BitmapDrawable's bitmap is used directly. Other drawables are rendered into a new
     * ARGB_8888 bitmap on every draw. They use their intrinsic size, or the view size (at least 1
     * px) for drawables such as colors that report none.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
