/*
 * Shows member-center columns as a grid by reusing ColumnItemAdapter with the grid item layout;
 * showIcon is passed to the base constructor unchanged.
 */
package com.galvovex.product.memberCenter.adapter;

import android.content.Context;

import com.galvovex.product.R;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.ui.adapter.ColumnItemAdapter;

import java.util.List;

/**
 * 会员中心的宫格栏目
 */
public class MemberGridAdapter extends ColumnItemAdapter {

    public MemberGridAdapter(Context context, List<Column> columns, boolean showIcon) {
        super(context, columns, showIcon);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.member_grid_item;
    }
}
