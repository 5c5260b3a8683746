/*
 * Only forwards its two constructors to TypefaceTextView, so it picks up the app typeface; it adds
 * no drawing or state of its own.
 */
package com.galvovex.product.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 使用应用当前字体的标签文字，TagTextView在它上面画圆角边框。
 */
public class TypefaceTextViewInCircle extends TypefaceTextView {

    public TypefaceTextViewInCircle(Context context) {
        super(context);
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
