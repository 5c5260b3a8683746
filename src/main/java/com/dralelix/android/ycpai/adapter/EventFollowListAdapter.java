/*
 * Binds a list of EventComment records to list rows, each showing the commenter's avatar, name,
 * user type, comment text and an optional grid of album thumbnails. The list view calls getCount,
 * getItem and getView. getView inflates a row only when no recycled view is offered; otherwise it
 * reuses the ViewHolder stored in that view's tag, so every field is rebound on each call. Avatars
 * load through the shared image loader from MApplication, and thumbnails go through an
 * AlbumSmallAdapter built for each row.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.EventComment;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.util.List;

public class EventFollowListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept as passed rather than copied; getCount reads its size directly, so it must not be null.
	 */
	private List<EventComment> eventFollowList;
	private LayoutInflater mLayoutInflater;
	
	public EventFollowListAdapter(Context context,
			List<EventComment> eventFollowList) {
		super();
		this.context = context;
		this.eventFollowList = eventFollowList;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return eventFollowList.size();
	}

	@Override
	public Object getItem(int postion) {
		return eventFollowList.get(postion);
	}
	@Override
	public long getItemId(int postion) {
		// The position doubles as the id, so ids do not stay with a comment if the list is
		// reordered.
		return postion;
	}
	@Override
	public View getView(int postion, View convertView, ViewGroup parentView) {
		
		ViewHolder vh;
		if (convertView == null) {
			// Inflated with a null parent, so the inflater applies no layout params from the list
			// to the row root.
			convertView= mLayoutInflater.inflate(R.layout.event_follow_list_adapter_item,null);
			vh = new ViewHolder();
			
			vh.userheadIv = (ImageView) convertView.findViewById(R.id.iv_event_follow_userhead);
			vh.usetNameTv = (TextView) convertView.findViewById(R.id.tv_event_follow_username);
			vh.userTypeTv = (TextView) convertView.findViewById(R.id.tv_event_follow_usertype);
			vh.contentTv = (TextView) convertView.findViewById(R.id.tv_event_follow_content);
			vh.followGridView = (NoScrollGridView) convertView.findViewById(R.id.gv_event_follow_pic);
			
			// The holder travels with the recycled view so later binds skip the findViewById
			// lookups.
			convertView.setTag(vh);
		}else{
			
			vh = (ViewHolder)convertView.getTag();
		}
			
		if (eventFollowList != null) {
			
			EventComment eventFollow = (EventComment)getItem(postion);
			vh.usetNameTv.setText(eventFollow.getUserName());
			vh.userTypeTv.setText(eventFollow.getUsertype());
			vh.contentTv.setText(eventFollow.getContent());
			String filePath = eventFollow.getUserHead();
			if (CommonUtil.isNoBlankAndNoNull(filePath)) {
				MApplication
				.getImageLoader()
				.displayImage(
						filePath,
						vh.userheadIv);
			}else{
				MApplication
				.getImageLoader()
				.displayImage(
						"assets://pic_userhead_default.png",
						vh.userheadIv);
			}
			// The previous adapter is cleared first, so a recycled row bound to a comment without
			// an album shows no stale thumbnails.
			vh.followGridView.setAdapter(null);
			String[] albumUrls = eventFollow.getAlbumUrls();
			Log.v("hjb", "postion"+postion);
			if (albumUrls !=null) {
				Log.v("hjb", "eventFollow:"+postion+":"+albumUrls);
				vh.followGridView.setVisibility(View.VISIBLE);
				// A fresh thumbnail adapter is built on every bind from this comment's URL array.
				AlbumSmallAdapter albumAdapter = new AlbumSmallAdapter(this.context,
						 albumUrls);
				vh.followGridView.setAdapter(albumAdapter);
				vh.followGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
					}
				});
			}
			
			if (vh.followGridView.getAdapter()!=null) {
				Log.v("hjb", "--"+vh.followGridView.getAdapter().getCount());
			}
		}
		return convertView;
	}
	/**
	 * Caches one inflated row's child views; one instance exists per inflated row.
	 */
	class ViewHolder{
		
		ImageView  userheadIv;
		TextView    usetNameTv;
		TextView     userTypeTv;
		TextView     contentTv;
		NoScrollGridView     followGridView;
	}

}
