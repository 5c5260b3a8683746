/*
 * Lists the user's own tip-off or photo submissions. Each row shows a title, which falls back to
 * the body, the formatted creation time, and a label chosen by the type given at construction.
 */
package com.galvovex.product.home.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的报料、拍客：标题（没有时为正文）、时间和类别
 */
public class MyQuizAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Fixed for the adapter's lifetime; it is the only thing that decides the label in detail0.
     */
    private int type;

    public MyQuizAdapter(Activity activity, ArrayList<HashMap<String, String>> data, String pageSize, int type) {
        this.activity = activity;
        this.data = data;
        this.type = type;
    }

    /**
     * Replaces the list by reference without redrawing, so callers must call notifyDataSetChanged.
     */
    public void setData(ArrayList<HashMap<String, String>> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rewritten in full below, so old text does not leak into new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.my_quiz_item, parent, false);
        }
        HashMap<String, String> item = data.get(position);
        // When the title is blank, the content is shown in its place. detail0 shows "拍客" when type
        // is 5001 and "报料" for any other value.
        String title = MapUtils.getString(item, "title");
        ((TextView) convertView.findViewById(R.id.news_item_title)).setText(StringUtils.isBlank(title) ? MapUtils.getString(item, "content") : title);
        ((TextView) convertView.findViewById(R.id.detail1)).setText(DateUtils.formatTime(MapUtils.getString(item, "createTime")));
        ((TextView) convertView.findViewById(R.id.detail0)).setText(type == 5001 ? "拍客" : "报料");
        return convertView;
    }
}
