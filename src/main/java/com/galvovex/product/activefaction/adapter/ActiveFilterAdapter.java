/*
 * Adapter for one row of activity filter options, such as categories or costs, built without a
 * layout file. Each option is a padded, centred TextView, and convertView is reused when it is
 * already a TextView. The selected option is drawn in the theme colour and all others in the
 * normal text colour. The selection is fixed at construction, so showing a new one needs a new
 * adapter.
 */
package com.galvovex.product.activefaction.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.activefaction.bean.CatsResultBean;
import com.galvovex.product.util.DensityUtil;

import java.util.List;

/**
 * 活动筛选的分类或费用选项，当前所选（没有所选时为 id 0 的“全部”）高亮
 */
public class ActiveFilterAdapter extends BaseAdapter {

    private Context context;
    /**
     * The wildcard type lets the same adapter take any list whose elements extend AbsCatBean, such
     * as categories or costs; only getId and getName are read.
     */
    private List<? extends CatsResultBean.AbsCatBean> items;
    /**
     * When this is null, the option with id 0 is treated as selected, because that entry stands
     * for "all".
     */
    private CatsResultBean.AbsCatBean selected;

    public ActiveFilterAdapter(Context context, List<? extends CatsResultBean.AbsCatBean> items, CatsResultBean.AbsCatBean selected) {
        this.context = context;
        this.items = items;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        // Padding, gravity and colour are set again on every call, because a recycled view may
        // still carry the state of another row.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = DensityUtil.dip2px(context, 10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        CatsResultBean.AbsCatBean item = items.get(position);
        textView.setText(item.getName());
        // With selected null, the item with id 0 is highlighted. With a selected id of 5, only the
        // item whose id is 5 is highlighted. Ids are compared, not object identity, so an equal
        // bean from a different list still matches.
        boolean isSelected = selected == null ? item.getId() == 0 : selected.getId() == item.getId();
        textView.setTextColor(context.getResources().getColor(isSelected ? R.color.theme_color : R.color.text_color_333));
        return textView;
    }
}
