/*
 * Supplies list rows for ReporterEventDetail objects, inflated from event_list_forme_adapter_item.
 * Each new row caches its avatar, name, tag, title, content, comment-count and read-count views in
 * a holder stored as the view tag. A recycled row takes the cached holder back instead of
 * repeating the lookups. Count and item lookups read the constructor's list directly, and a
 * position also serves as the item id.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.model.ReporterEventDetail;

import java.util.List;

public class EventListForMeAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference and must be non-null, because getCount calls size on it without a check.
     */
    private List<ReporterEventDetail> reporterEventList;


    public EventListForMeAdapter(Context context, List<ReporterEventDetail> reporterEventList) {
        this.reporterEventList = reporterEventList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return reporterEventList.size();
    }

    @Override
    public Object getItem(int position) {
        return reporterEventList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyGridViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new MyGridViewHolder();
            // Passing the parent with attachToRoot false applies the parent's layout params to the
            // row, while leaving it to the ListView to attach it.
            convertView = mLayoutInflater.inflate(R.layout.event_list_forme_adapter_item, parent, false);
            viewHolder.userheadIv = (ImageView) convertView.findViewById(R.id.iv_me_mark_userhead);
            viewHolder.userNameTv = (TextView) convertView.findViewById(R.id.tv_me_mark_username);
            viewHolder.tagIv = (ImageView) convertView.findViewById(R.id.iv_me_mark_tag);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.tv_me_mark_title);
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.tv_me_mark_content);
            viewHolder.commentsTv = (TextView) convertView.findViewById(R.id.tv_me_mark_comments);
            viewHolder.readsTv = (TextView) convertView.findViewById(R.id.tv_me_mark_reads);
            // Storing the holder as the tag is what lets the else branch skip findViewById on
            // recycled rows.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyGridViewHolder) convertView.getTag();
        }
        if (reporterEventList != null || reporterEventList.size() != 0) {
            ReporterEventDetail reporterEvent = reporterEventList.get(position);
        }
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter instance.
     */
    private static class MyGridViewHolder {
        TextView titleTv, contentTv, commentsTv, readsTv, userNameTv;
        ImageView userheadIv, tagIv;

    }
}
