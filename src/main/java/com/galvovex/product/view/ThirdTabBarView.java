/*
 * Builds a horizontally scrolling row of text tabs, one per Column, inside a single LinearLayout
 * child. setColumns rebuilds the row and colours the chosen tab. Each tab's click handler
 * recolours the row through select and then reports its own index to the listener, so select is
 * the only place where tab colours change.
 */
package com.galvovex.product.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.product.BaseActivity;
import com.galvovex.product.bean.Column;

import java.util.ArrayList;

/**
 * 栏目下面一行可横向滚动的子栏目标签。点击标签选中它并回调OnIndexChangedListener。
 */
public class ThirdTabBarView extends HorizontalScrollView {

    private static final int SELECTED_COLOR = 0xff3e74f8;

    /**
     * This is the scroll view's sole child. select casts each of its children to TextView, so only
     * tabs should be added here.
     */
    private final LinearLayout tabLayout;

    public ThirdTabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void clearTabs() {
        tabLayout.removeAllViews();
    }

    public void setColumns(Context context, ArrayList<Column> columns, int selectedIndex,
                           final BaseActivity.OnIndexChangedListener listener) {
        clearTabs();
        // This is 12dp in pixels; for example, density 2.0 gives 24px of left and right padding on
        // each tab.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < columns.size(); i++) {
            TextView tab = new TextView(context);
            tab.setText(columns.get(i).getColumnName());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // Copied into a final local so each click listener keeps its own tab's index rather
            // than the loop variable.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (listener != null) {
                        listener.onIndexChanged(index);
                    }
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // An out-of-range selectedIndex leaves every tab dark grey.
        select(selectedIndex);
    }

    private void select(int index) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((TextView) tabLayout.getChildAt(i)).setTextColor(i == index ? SELECTED_COLOR : Color.DKGRAY);
        }
    }
}
