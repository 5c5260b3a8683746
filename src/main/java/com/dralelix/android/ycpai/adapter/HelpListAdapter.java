/*
 * Binds ReporterHelp posts to rows showing the poster's avatar and nickname, title, text, a
 * finished marker, up to three picture thumbnails, and comment and view counts. getView inflates a
 * row only when none is recycled and caches its child views in a ViewHolder. That holder is kept
 * both as the view's tag and in the adapter's vh field, then each field is rebound from the post
 * at that position. Avatars load through MApplication's image loader with a listener that logs a
 * readable failure reason and swaps in the bundled default avatar; posts without an avatar path
 * get the default directly. Thumbnails come from an AlbumAdapter given the first three picture
 * paths and the full picture count.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.ReporterHelp;
import com.dralelix.android.ycpai.model.ReporterHelpPicture;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class HelpListAdapter extends BaseAdapter {
	/**
	 * Reassigned on each bind that has pictures; each grid keeps its own adapter, and this field
	 * only holds the latest one.
	 */
	private AlbumAdapter albumAdapter;
	private Context context;

    private List<ReporterHelp> helpList;
	private LayoutInflater mLayoutInflater;
	/**
	 * Overwritten in every getView with the current post's small-picture list.
	 */
	private List<ReporterHelpPicture> helpSmallPictureList;
	/**
	 * Points at the holder of whichever row getView is binding at the moment, not at a fixed row.
	 */
	ViewHolder vh = null;
	public HelpListAdapter(Context context,
			List<ReporterHelp> helpList) {
		super();
		this.helpList = helpList;
		this.context = context;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return helpList.size();
	}
	@Override
	public Object getItem(int postion) {
		return helpList.get(postion);
	}
	@Override
	public long getItemId(int postion) {
		return postion;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		
		if (convertView == null) {
			convertView= mLayoutInflater.inflate(R.layout.help_list_adapter_item,null);
			vh = new ViewHolder();
			vh.reporterTitleTv = (TextView) convertView.findViewById(R.id.tv_reporter_title);
			vh.finishIv = (ImageView) convertView.findViewById(R.id.iv_reporter_finish);
			vh.reporterContentTv = (TextView) convertView.findViewById(R.id.tv_reporter_content);
			vh.reporterGv = (NoScrollGridView) convertView.findViewById(R.id.gv_reporter_help_list);
			vh.userheadIv = (CircularImageView) convertView.findViewById(R.id.iv_reporter_userhead);
			vh.userName = (TextView) convertView.findViewById(R.id.tv_reporter_username);
			vh.reporterCommentsTv = (TextView) convertView.findViewById(R.id.tv_reporter_comments);
			vh.reporterReadsTv = (TextView) convertView.findViewById(R.id.tv_reporter_reads);
			convertView.setTag(vh);
		}else{
			
			vh = (ViewHolder)convertView.getTag();
		}
		
		ReporterHelp help = helpList.get(position);
		help.getHelpId();
		String userName = help.getUserNickName();
		String userHead = help.getUserHeadImg();
		// Turned into text so it can be matched against "2" below whatever type getStatus returns.
		String status = String.valueOf(help.getStatus());
		vh.userName.setText(userName);
		
		if (CommonUtil.isNoBlankAndNoNull(userHead)) {
			// Keep this row's image view; the shared holder field may point to another row when loading fails
			final CircularImageView userheadIv = vh.userheadIv;
			MApplication
			.getImageLoader()
			.displayImage(
					userHead,
					vh.userheadIv,new SimpleImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					
					
				}
				@Override
				public void onLoadingFailed(String imageUri,
						View view, FailReason failReason) {
				
				

			String message = null;
			// Maps the loader's failure type to a short message for the debug log; a type not
			// listed here leaves message null.
			switch (failReason.getType()) {
			case IO_ERROR:
				message = "下载错误";
				break;
			case DECODING_ERROR:
				message = "图片无法显示";
				break;
			case NETWORK_DENIED:
				message = "网络有问题，无法下载";
				break;
			case OUT_OF_MEMORY:
				message = "图片太大无法显示";
				break;
			case UNKNOWN:
				message = "未知的错误";
				break;
			}
			
			CommonLog.logDebug(getClass(),message);
			
			// Whatever the failure, the default avatar is loaded into the view captured for this
			// row.
			MApplication
			.getImageLoader()
			.displayImage(
					"assets://pic_userhead_default.png",
					userheadIv);
		}
		
		@Override
		public void onLoadingComplete(String imageUri,
				View view, Bitmap loadedImage) {
			
			
		}
		
	});
			}else{
				MApplication
				.getImageLoader()
				.displayImage(
						"assets://pic_userhead_default.png",
						vh.userheadIv);
			}
			vh.reporterTitleTv.setText(help.getTitle());
			// Only status 2 shows the finished icon; every other value hides it, which also resets
			// a recycled row.
			if ("2".equals(status)) {
				vh.finishIv.setVisibility(View.VISIBLE);
			}else{
				vh.finishIv.setVisibility(View.GONE);
			}
			vh.reporterContentTv.setText(help.getHelpText());
			// The grid is hidden and emptied first, so a recycled row from a post with pictures
			// shows nothing for a post without any.
			vh.reporterGv.setVisibility(View.GONE);
			vh.reporterGv.setAdapter(null);
			
			helpSmallPictureList = help.getMobileHelpSmallPicture();

			if (helpSmallPictureList != null && helpSmallPictureList.size() != 0) {
				vh.reporterGv.setVisibility(View.VISIBLE);
				final List<String> albumUrlsList = new ArrayList<String>();
				for (ReporterHelpPicture reporterHelpPicture : helpSmallPictureList) {
					albumUrlsList.add(reporterHelpPicture.getImgPath());
				}
				
				// allCount keeps the full picture count while size is capped at 3. For example, 5
				// pictures give a 3-entry array with allCount 5, and both reach AlbumAdapter
				// together with the true flag.
				int size = albumUrlsList.size();
				int allCount = size;
				if (size > 3) {
					size = 3;
				}
				String[] albumUrls = new String[]{};

				// toArray with an empty typed array allocates a new String array of the right
				// length.
				albumUrls = albumUrlsList.subList(0, size).toArray(albumUrls);
				albumAdapter = new AlbumAdapter(context,
						albumUrls,true,allCount);
				vh.reporterGv.setAdapter(albumAdapter);

				// Disabling the grid and clearing its clickable and pressed state stops the
				// thumbnails from reacting to taps.
				vh.reporterGv.setClickable(false);
				vh.reporterGv.setPressed(false);
				vh.reporterGv.setEnabled(false);
			}
			// A comment count of "0" is shown as empty text and any other value as given;
			// getComments must not return null here.
			if (help.getComments().equalsIgnoreCase("0"))
				vh.reporterCommentsTv.setText("");
			else
				vh.reporterCommentsTv.setText(help.getComments());
			vh.reporterReadsTv.setText(help.getViews());
			return convertView;	
			
	}
	
	class ViewHolder{
		
		TextView reporterTitleTv;
		ImageView finishIv;
		TextView reporterContentTv;
		NoScrollGridView reporterGv;
		CircularImageView   userheadIv;
		TextView   userName;
		TextView     reporterCommentsTv;
		TextView     reporterReadsTv;
		
	}
	
}
