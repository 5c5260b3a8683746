/*
 * Binds ReporterEvent records to list rows showing title, top level, release date, comment count
 * and view count. When no recycled view is offered, getView inflates a new row and caches its
 * child views in a MyGridViewHolder stored as the view's tag. It then rebinds every text field
 * from the event at that position, so recycled rows never keep an earlier event's values.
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
import com.dralelix.android.ycpai.model.ReporterEvent;

import java.util.List;

public class EventListAdapter extends BaseAdapter {
	/**
	 * Kept as passed; getCount and getView read it directly.
	 */
	private List<ReporterEvent> reporterEventList;
	private LayoutInflater mLayoutInflater;
	
	public EventListAdapter(Context context,
			List<ReporterEvent> reporterEventList) {
		super();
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
		// The position serves as the id, so an id is tied to a slot, not to an event.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyGridViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new MyGridViewHolder();
			// Passing the parent with attachToRoot false lets the row root keep its layout params
			// while the list view handles attachment.
			convertView=mLayoutInflater.inflate(R.layout.event_list_adapter_item,parent,false);
			viewHolder.imageIv = (ImageView) convertView.findViewById(R.id.iv_repoter_eventlist_image);
			viewHolder.titleTv = (TextView) convertView.findViewById(R.id.tv_repoter_eventlist_title);
			viewHolder.statuTv = (TextView) convertView.findViewById(R.id.tv_repoter_eventlist_statu);
			viewHolder.addressTv = (TextView) convertView.findViewById(R.id.tv_repoter_eventlist_address);
			viewHolder.dateTv = (TextView) convertView.findViewById(R.id.tv_repoter_eventlist_date);
			viewHolder.commentsTv = (TextView) convertView.findViewById(R.id.tv_repoter_eventlist_comment);
			viewHolder.readsTv = (TextView) convertView.findViewById(R.id.tv_repoter_eventlist_read);
			
			convertView.setTag(viewHolder);
		} else {
			
			viewHolder = (MyGridViewHolder) convertView.getTag();
		}
		if (reporterEventList != null || reporterEventList.size()!=0) {
			Log.v("hjb","EventListAdapter 列表大小： "+reporterEventList.size());
			ReporterEvent reporterEvent = reporterEventList.get(position);
			// 0x60000000 is ARGB with alpha 0x60 (96 of 255, about 38%) over black, which puts a
			// translucent dark strip behind the title.
			viewHolder.titleTv.setBackgroundColor(0x60000000);
			viewHolder.titleTv.setText(reporterEvent.getTitle());
			viewHolder.statuTv.setText(reporterEvent.getTopLevel());
			// The address is cleared on every bind so a recycled row never shows text from an
			// earlier event.
			viewHolder.addressTv.setText("");
			viewHolder.dateTv.setText(reporterEvent.getReleaseDate());
			viewHolder.commentsTv.setText(reporterEvent.getComments());
			viewHolder.readsTv.setText(reporterEvent.getViews());
						
		}
		return convertView;
	}

	/**
	 * Static, so the holder keeps no reference to the adapter; one is made per inflated row.
	 */
	private static class MyGridViewHolder {
		ImageView imageIv;
		TextView titleTv;
		TextView statuTv;
		TextView addressTv;
		TextView dateTv;
		TextView commentsTv;
		TextView readsTv;
	
	}
}
