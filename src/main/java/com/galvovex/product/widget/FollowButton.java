/*
 * TypefaceButton subclass that adds no behaviour; its constructor only forwards the context and
 * attributes.
 */
package com.galvovex.product.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 问题列表里的“关注”按钮。
 */
public class FollowButton extends TypefaceButton {

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
