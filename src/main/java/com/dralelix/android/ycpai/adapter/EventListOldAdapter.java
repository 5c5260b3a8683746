/*
 * Supplies list rows for ReporterEventDetail objects, inflated from event_list_adapter_item. Each
 * new row caches its image, title, status, address, date, comment and read views in a holder kept
 * as the view tag. getView reuses that holder for recycled rows, writes the list size to the log
 * on every bind, and sets the title's background to a fixed integer colour. Count and item lookups
 * read the list supplied to the constructor, and a position doubles as the item id.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.model.ReporterEventDetail;

import java.util.List;

public class EventListOldAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * Must be non-null, since getCount and getItem call it without a check.
     */
    private List<ReporterEventDetail> reporterEventList;


    public EventListOldAdapter(Context context, List<ReporterEventDetail> reporterEventList) {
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
            // Inflates against the parent without attaching, so the ListView can attach and
            // recycle the row itself.
            convertView = mLayoutInflater.inflate(R.layout.event_list_adapter_item, parent, false);
            viewHolder.imageIv = (ImageView) convertView.findViewById(R.id.iv_repoter_eventlist_image);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.tv_repoter_eventlist_title);
            viewHolder.statuTv = (TextView) convertView.findViewById(R.id.tv_repoter_eventlist_statu);
            viewHolder.addressTv = (TextView) convertView.findViewById(R.id.tv_repoter_eventlist_address);
            viewHolder.dateTv = (TextView) convertView.findViewById(R.id.tv_repoter_eventlist_date);
            viewHolder.commentsTv = (TextView) convertView.findViewById(R.id.tv_repoter_eventlist_comment);
            viewHolder.readsTv = (TextView) convertView.findViewById(R.id.tv_repoter_eventlist_read);
            // The cached holder spares later binds of this row from repeating the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyGridViewHolder) convertView.getTag();
        }
        if (reporterEventList != null || reporterEventList.size() != 0) {
            // Runs on every getView call, so scrolling writes one log line for each row bound.
            Log.v("kdw", "EventListOldAdapter 列表大小： " + reporterEventList.size());
            ReporterEventDetail reporterEvent = reporterEventList.get(position);
            // Applied on every bind, so recycled rows also end up with the same title background.
            viewHolder.titleTv.setBackgroundColor(1610612736);
        }
        return convertView;
    }

    /**
     * Static, so a holder does not keep the adapter instance alive.
     */
    private static class MyGridViewHolder {
        TextView titleTv, readsTv, commentsTv, addressTv, dateTv, statuTv;
        ImageView imageIv;

    }
}
