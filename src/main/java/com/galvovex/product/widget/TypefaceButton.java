/*
 * A Button that, once the base constructor has read its XML attributes, switches to the app's
 * current typeface through TypefaceTextView.applyTypeface.
 */
package com.galvovex.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 使用应用当前字体的Button。
 */
public class TypefaceButton extends Button {

    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceTextView.applyTypeface(this);
    }
}
