package com.galvovex.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.product.R;

/**
 * 可展开的文字块：布局里放一个id为expandable_text的TextView。先收起显示前几行，点击文字展开全部，
 * 再点收起。
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 4;

    private TextView textView;
    private boolean collapsed = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = (TextView) findViewById(R.id.expandable_text);
        textView.setOnClickListener(this);
    }

    public void setText(CharSequence text) {
        collapsed = true;
        textView.setMaxLines(MAX_COLLAPSED_LINES);
        textView.setText(text);
    }

    @Override
    public void onClick(View view) {
        collapsed = !collapsed;
        textView.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
    }
}
