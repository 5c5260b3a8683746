/*
 * Shows the like-ranking list: each row has the rank, the title and the like count, and a tap
 * opens the article through ColumnNewsAdapter.openItem. The ranking comes from list order, so the
 * caller must supply the items already sorted.
 */
package com.galvovex.product.home.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.bean.Column;
import com.galvovex.product.common.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 点赞榜样式（220）的稿件：名次、标题和点赞数，点击打开稿件
 */
public class PraiseListAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<HashMap<String, String>> items;
    private Column column;

    public PraiseListAdapter(Activity activity, ArrayList<HashMap<String, String>> items, Column column) {
        this.activity = activity;
        this.items = items;
        this.column = column;
    }

    @Override
    public int getCount() {
        // The list is used directly, so it must be non-null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.praise_list_item, parent, false);
        }
        // The rank is the position plus 1, so position 0 shows "1". The count is the integer value
        // of countPraise followed by "赞".
        final HashMap<String, String> item = items.get(position);
        ((TextView) convertView.findViewById(R.id.praise_rank)).setText(String.valueOf(position + 1));
        ((TextView) convertView.findViewById(R.id.news_item_title)).setText(MapUtils.getString(item, "title"));
        ((TextView) convertView.findViewById(R.id.praise_count)).setText(MapUtils.getInt(item, "countPraise") + "赞");
        // Unlike ColumnNewsAdapter, nothing redraws the list after the article is opened.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColumnNewsAdapter.openItem(activity, item, column);
            }
        });
        return convertView;
    }
}
