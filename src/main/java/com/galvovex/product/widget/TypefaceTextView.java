/*
 * A TextView that applies the app's selected typeface in both constructors. The static
 * applyTypeface helper is package-visible, so the Button and EditText in this package reuse the
 * same logic.
 */
package com.galvovex.product.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvovex.product.ReaderApplication;

/**
 * 使用应用当前字体（ReaderApplication.getTypeface()）的TextView。
 */
public class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context) {
        super(context);
        applyTypeface(this);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(this);
    }

    /**
     * 设置应用当前选择的字体；应用还没有加载字体时保持系统字体。
     */
    static void applyTypeface(TextView textView) {
        // Both a null application instance and a null typeface leave the view's current font
        // untouched instead of failing or resetting it.
        ReaderApplication app = ReaderApplication.getInstance();
        Typeface typeface = app == null ? null : app.getTypeface();
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
