/*
 * Shows a user's collected items as list rows, using the user help-list layout. getView reuses or
 * creates a ButterKnife-bound holder, then writes one entry's publisher, time, title, status tag,
 * text, up to three thumbnails and counts into it. Every row has the same layout, so the base
 * adapter's single view type is enough.
 */
package com.dralelix.android.ycpai.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.AlbumAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.Collection;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class CollectionListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Entries are indexed directly by position. The list must not be null, because getCount calls
	 * size() on it.
	 */
	private List<Collection.CollectionListEntity> entities;
	/**
	 * Reassigned on every bind that has images, so it holds only the adapter built for the latest
	 * such row. associateImages is likewise overwritten per row.
	 */
	private AlbumAdapter albumAdapter;
	private List<Collection.CollectionListEntity.ContentAssociateImgEntity> associateImages;

	/**
	 * Holder of the row being bound, overwritten on each getView call.
	 */
	ViewHolder holder = null;

	public CollectionListAdapter(Context context,
			List<Collection.CollectionListEntity> entities) {
		this.entities = entities;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// Inflates without a parent, so the layout params on the row's root in the XML are not
			// applied.
			convertView = inflater.inflate(R.layout.help_list_item_user, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Collection.CollectionListEntity entity = entities.get(position);
		int contentId = entity.getContentId();
		String userNickName = entity.getPublisherNickName();
		String publishTime = CommonUtil.format(entity
				.getPublishTime());
		String userHeadImg = entity.getPublisherHeadImg();
		int status = entity.getStatus();
		int commentCount = entity.getComments();
		int readCount = entity.getViews();
		int collectionTypeId = entity.getCollectionTypeId();

		holder.username.setText(userNickName);
		holder.time.setText(publishTime);
		// When the head-image URL is empty, null is passed to the image loader instead.
		if (CommonUtil.isNotEmpty(userHeadImg)) {
			MApplication.getImageLoader().displayImage(userHeadImg, holder.userHead);
		} else {
			MApplication.getImageLoader().displayImage(null, holder.userHead);
		}
		holder.title.setText(entity.getContentTitle());
		// Status 0 and any value outside 1..2 hide the tag. Status 1 shows the orange following
		// label and 2 shows the green done label, each setting text, colour, border and visibility
		// because the view may be recycled.
		if (status == 0) {
			holder.tag.setVisibility(View.GONE);
		} else if (status == 1) {
			holder.tag.setText(context.getResources().getString(
					R.string.reporter_even_list_following));
			holder.tag.setTextColor(context.getResources().getColor(
					R.color.orange));
			holder.tag
					.setBackgroundResource(R.drawable.textview_border_orange);
			holder.tag.setVisibility(View.VISIBLE);
		} else if (status == 2) {
			holder.tag.setText(context.getResources().getString(
					R.string.reporter_even_list_evendone));
			holder.tag.setTextColor(context.getResources().getColor(
					R.color.green));
			holder.tag.setBackgroundResource(R.drawable.textview_border_green);
			holder.tag.setVisibility(View.VISIBLE);
		} else {
			holder.tag.setVisibility(View.GONE);
		}
		holder.content.setText(entity.getContentText());

		// The grid is hidden and its adapter cleared on every bind, so a recycled row keeps no
		// pictures from an earlier entry. It is shown again only when this entry has images.
		holder.picGrid.setVisibility(View.GONE);
		holder.picGrid.setAdapter(null);
		associateImages = entity.getContentAssociateImg();
		if (associateImages != null && associateImages.size() != 0) {
			holder.picGrid.setVisibility(View.VISIBLE);
			List<String> pictureList = new ArrayList<>();

			for (Collection.CollectionListEntity.ContentAssociateImgEntity entity1 : associateImages) {
				pictureList.add(entity1.getSmallFormatUrl());
			}
			// Caps thumbnails at three. For example, 7 images give subList(0, 3), and the total of
			// 7 is also passed to AlbumAdapter.
			int size = pictureList.size();
			if (size > 3) {
				size = 3;
			}

			albumAdapter = new AlbumAdapter(context, pictureList.subList(0,
					size), pictureList.size(), AlbumAdapter.defaultItemWidth,
					AlbumAdapter.defaultItemHeight);
			holder.picGrid.setAdapter(albumAdapter);
			holder.picGrid.setClickable(false);
			holder.picGrid.setPressed(false);
			holder.picGrid.setEnabled(false);
		}
		// A zero comment count shows an empty label instead of 0.
		if (commentCount == 0) {
			holder.commentCount.setText("");
		} else {
			holder.commentCount.setText(commentCount + "");
		}
		holder.readCount.setText(readCount + "");
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.iv_help_list_item_userHead)
		CircularImageView userHead;
		@Bind(R.id.tv_help_list_item_username)
		TextView username;
		@Bind(R.id.tv_help_list_item_time)
		TextView time;
		@Bind(R.id.tv_help_list_item_comments)
		TextView commentCount;
		@Bind(R.id.tv_help_list_item_tag)
		TextView tag;
		@Bind(R.id.tv_help_list_item_reads)
		TextView readCount;
		@Bind(R.id.rl_help_list_item_user)
		RelativeLayout userLayout;
		@Bind(R.id.tv_help_list_item_title)
		TextView title;
		@Bind(R.id.tv_help_list_item_content)
		TextView content;
		@Bind(R.id.gv_help_list_item_pic)
		NoScrollGridView picGrid;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
