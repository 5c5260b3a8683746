/*
 * Applies one typeface to a whole view tree: each TextView gets it directly, each ViewGroup passes
 * it to its children depth-first, and other views are skipped. A null view or typeface does
 * nothing.
 */
package com.galvovex.product.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 换字体：把 view 及其子 view 里的文字都设成当前字体
 */
public class SkinUtil {

    public static void applySkin(Context context, View view, Typeface typeface) {
        if (view == null || typeface == null) {
            return;
        }
        // Subclasses of TextView, such as Button and EditText, match here as well.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(context, group.getChildAt(i), typeface);
            }
        }
    }
}
