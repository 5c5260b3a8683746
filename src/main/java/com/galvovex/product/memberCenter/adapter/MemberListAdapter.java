/*
 * Shows member-center columns as a list by reusing ColumnItemAdapter with the list item layout;
 * showIcon is passed to the base constructor unchanged.
 */
package com.galvovex.product.memberCenter.adapter;

import android.content.Context;

import com.galvovex.product.R;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.ui.adapter.ColumnItemAdapter;

import java.util.List;

/**
 * 会员中心的列表栏目
 */
public class MemberListAdapter extends ColumnItemAdapter {

    public MemberListAdapter(Context context, List<Column> columns, boolean showIcon) {
        super(context, columns, showIcon);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.member_column_list_item_membercenter;
    }
}
