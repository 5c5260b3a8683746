/*
 * Adapter for one group of plain-text options in the activity time filter. The group number is set
 * at construction and picks which of two stored selections this adapter honours. Each row is a
 * padded, centred TextView, and the row at the chosen position is drawn in the theme colour.
 */
package com.galvovex.product.activefaction.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.util.DensityUtil;

import java.util.ArrayList;

/**
 * 活动时间筛选里的一组选项：group 0 是状态，用 setFirstSelection；group 1 是日期，用 setSecondSelection
 */
public class ActiveOptionAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> names;
    /**
     * Only the value 0 is treated specially; any other group reads secondSelection.
     */
    private int group;
    /**
     * Both selections start at 0, so the first row is highlighted until a setter is called. A
     * setter only stores the position, so the caller must refresh the list to redraw it.
     */
    private int firstSelection;
    private int secondSelection;

    public ActiveOptionAdapter(Context context, ArrayList<String> names, int group) {
        this.context = context;
        this.names = names;
        this.group = group;
    }

    public void setFirstSelection(int position) {
        this.firstSelection = position;
    }

    public void setSecondSelection(int position) {
        this.secondSelection = position;
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = DensityUtil.dip2px(context, 10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(names.get(position));
        // Example: for group 1 after setSecondSelection(2), only the row at position 2 is
        // highlighted, whatever firstSelection holds.
        int selected = group == 0 ? firstSelection : secondSelection;
        textView.setTextColor(context.getResources().getColor(position == selected ? R.color.theme_color : R.color.text_color_333));
        return textView;
    }
}
