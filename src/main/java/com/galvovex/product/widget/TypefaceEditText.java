/*
 * An EditText that, once the base constructor has read its XML attributes, switches to the app's
 * current typeface through the shared TypefaceTextView.applyTypeface helper.
 */
package com.galvovex.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 使用应用当前字体的EditText。
 */
public class TypefaceEditText extends EditText {

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceTextView.applyTypeface(this);
    }
}
