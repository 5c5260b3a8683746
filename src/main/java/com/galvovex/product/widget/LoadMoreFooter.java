/*
 * Horizontal row built in code with 12dp padding on every side: a small indeterminate spinner
 * followed by a text label. Callers change the label and the spinner's visibility independently,
 * for example hiding the spinner while keeping a message.
 */
package com.galvovex.product.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的“加载更多”：一个小的转圈和一行提示文字。
 */
public class LoadMoreFooter extends LinearLayout {

    private ProgressBar progressBar;
    private TextView textView;

    public LoadMoreFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        // Left padding only, which spaces the label away from the spinner.
        textView.setPadding(padding, 0, 0, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }
}
