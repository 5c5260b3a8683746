package com.galvovex.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.galvovex.product.bean.Column;

import java.util.ArrayList;

/**
 * 栏目编辑的网格；选中的栏目变了以后通知OnColumnChangedListener。
 */
public class DragGridView extends GridView {

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnColumnChangedListener {
        void onChosenColumnsChanged(ArrayList<Column> chosenColumns);
    }
}
