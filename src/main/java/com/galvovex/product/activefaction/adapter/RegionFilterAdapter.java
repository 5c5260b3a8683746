/*
 * Adapter for a list of regions, used for both a city list and its district list. Each row is a
 * padded TextView showing the region name. A row is highlighted when it is the selected region, or
 * when it is the parent of the selected region, so a city stays marked while one of its districts
 * is picked. setSelectedRegion replaces the selection for later getView calls.
 */
package com.galvovex.product.activefaction.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.activefaction.bean.CatsResultBean;
import com.galvovex.product.util.DensityUtil;

import java.util.List;

/**
 * 城市或区县列表；所选的地区（或所选区县的城市）高亮
 */
public class RegionFilterAdapter extends BaseAdapter {

    private Context context;
    private List<CatsResultBean.RegionBean> regions;
    private CatsResultBean.RegionBean selectedRegion;

    public RegionFilterAdapter(Context context, List<CatsResultBean.RegionBean> regions, CatsResultBean.RegionBean selectedRegion) {
        this.context = context;
        this.regions = regions;
        this.selectedRegion = selectedRegion;
    }

    /**
     * Takes effect only when rows are redrawn, so the caller must notify the adapter afterwards.
     */
    public void setSelectedRegion(CatsResultBean.RegionBean selectedRegion) {
        this.selectedRegion = selectedRegion;
    }

    @Override
    public int getCount() {
        return regions == null ? 0 : regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = DensityUtil.dip2px(context, 12);
        textView.setPadding(padding, padding, padding, padding);
        CatsResultBean.RegionBean region = regions.get(position);
        textView.setText(region.getRegionName());
        // This compares references, not ids. The selection must be the same object as the list
        // entry, or as that entry's getParent(), for the row to highlight. A null selection
        // highlights nothing.
        boolean isSelected = selectedRegion != null && (selectedRegion == region || selectedRegion.getParent() == region);
        textView.setTextColor(context.getResources().getColor(isSelected ? R.color.theme_color : R.color.text_color_333));
        return textView;
    }
}
