/*
 * Round-cornered image view whose constructor, after the parent constructor runs, sets the
 * inherited cornerRadius to 6dp, for example 18px at density 3.
 */
package com.galvovex.product.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角（6dp）图片，城市列表的图标用。
 */
public class TitleRoundImageView extends NewUIRoundImageView {

    public TitleRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = 6 * context.getResources().getDisplayMetrics().density;
    }
}
