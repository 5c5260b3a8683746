package com.galvovex.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvovex.product.widget.MoreTextView;

/**
 * 列表里的长文字：按控件宽度把文字截到最多行数（布局的maxLines），末尾加“...全文”。
 */
public class MySpannableTextView extends MoreTextView {

    public MySpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param width 控件的宽度；还没量出来（0）时原样显示全部文字
     */
    public void setSpannableText(String text, int width, TextView textView) {
        if (width <= 0) {
            textView.setText(text);
            return;
        }
        setLayoutWidth(width);
        setCloseText(text);
    }
}
