/*
 * Shows a column's entries one per row as a column menu. It reuses ColumnItemAdapter's row
 * handling, turns each entry map into a Column, and gives its own row layout.
 */
package com.galvovex.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;

import com.galvovex.product.R;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.common.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 栏目菜单的列表样式（一行一个）；栏目列表样式（214）的栏目，其条目是各个子栏目
 */
public class ColumnListAdapter extends ColumnItemAdapter {

    public ColumnListAdapter(Context context, List<Column> columns) {
        super(context, columns);
    }

    public ColumnListAdapter(Activity activity, ArrayList<HashMap<String, String>> items, int parentColumnId, String columnName,
                             int topNum, int topIndex, int columnStyle, Column column, NewsListBaseFragment fragment) {
        // The parent starts with an empty list, and setData fills it straight away.
        super(activity, new ArrayList<Column>(), false);
        setData(items, column);
    }

    /**
     * 条目（fileId、title）换成栏目菜单项
     */
    public void setData(ArrayList<HashMap<String, String>> items, Column column) {
        // The inherited list is cleared first, so calling setData again replaces the entries
        // instead of appending. It does not refresh the list, so callers must call
        // notifyDataSetChanged themselves.
        columns.clear();
        for (HashMap<String, String> item : items) {
            Column entry = new Column();
            // Each map gives one menu item. For example, {fileId: "12", title: "Sports"} becomes a
            // Column with id 12 named "Sports".
            entry.setColumnId(MapUtils.getInt(item, "fileId"));
            entry.setColumnName(MapUtils.getString(item, "title"));
            columns.add(entry);
        }
    }

    @Override
    protected int getItemLayoutId() {
        // This is the only change to row rendering: the parent inflates this layout in place of
        // its own.
        return R.layout.column_list_item;
    }
}
