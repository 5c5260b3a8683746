/*
 * Reuses ColumnItemAdapter's column rows for the drawer, changing only the row layout that
 * getItemLayoutId returns.
 */
package com.galvovex.product.memberCenter.adapter;

import android.content.Context;

import com.galvovex.product.R;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.ui.adapter.ColumnItemAdapter;

import java.util.List;

/**
 * 侧边栏的会员栏目
 */
public class DrawerColumnAdapter extends ColumnItemAdapter {

    public DrawerColumnAdapter(Context context, List<Column> columns) {
        super(context, columns);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.drawer_column_item;
    }
}
