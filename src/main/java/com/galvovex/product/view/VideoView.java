/*
 * Video view that measures to the full width and height the parent's specs allow, ignoring the
 * video's aspect ratio, so frames stretch instead of being letterboxed.
 */
package com.galvovex.product.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 铺满给定区域的VideoView（启动页视频），不按视频的宽高比留黑边。
 */
public class VideoView extends android.widget.VideoView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
