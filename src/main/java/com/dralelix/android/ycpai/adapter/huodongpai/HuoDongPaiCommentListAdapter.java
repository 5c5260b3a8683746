/*
 * Shows a list of comments, each row filled from one CommentListEntity. A row holds the comment
 * text, optionally followed by the quoted parent comment, plus the author's nickname and head
 * image, the formatted time and a grid of attached pictures. The picture grid gets a fresh
 * AlbumAdapter over the small-format URLs. Tapping a picture calls openImageBrowser on the
 * activity with the big-format URLs at the same index. Rows are recycled through the ViewHolder in
 * each view's tag, so every per-comment setting is applied again on each getView call.
 */
package com.dralelix.android.ycpai.adapter.huodongpai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.adapter.AlbumAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.HuoDongPaiCommentList.CommentListEntity;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//活动派--评论列表--适配器
public class HuoDongPaiCommentListAdapter extends BaseAdapter {

	private ViewHolder holder = null;
	private LayoutInflater inflater;
	
	private List<CommentListEntity> comments;
	
	/**
	 * Overwritten per row in getView, like albumAdapter; both describe only the most recently
	 * bound comment.
	 */
	private List<CommentListEntity.CommentImgListEntity> commentImgList;

    //显示照片的适配器
	private AlbumAdapter albumAdapter ;
	
	Context context;
	
	public HuoDongPaiCommentListAdapter(Context context,List<CommentListEntity> comments) {
		this.comments = comments;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		if(view == null){
			view =  inflater.inflate(R.layout.common_comment_list_item,null);
			
			holder = new ViewHolder(view);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}
		
		CommentListEntity comment = comments.get(position);

		//设置评论的内容
		if (CommonUtil.isNotEmpty(comment.getParentCommentText())) {
			// Example: text Nice with parent user userA and parent text Hi shows Nice || userA:Hi.
			holder.contentText.setText(comment.getCommentText()+" || "+comment.getParentUserNickName()+":"+comment.getParentCommentText());
		} else {
			holder.contentText.setText(comment.getCommentText());
		}

		//设置用户名
		holder.usernameText.setText(comment.getCommentUserNickName());
		
		//设置评论时间
	    holder.dateText.setText(CommonUtil.format(comment.getCommentTime()));
	    
		//设置评论用户头像
	    holder.tagText.setVisibility(View.GONE);
	    String commentUserHeadUrl = comment.getCommentUserHeadImg();
		if (CommonUtil.isNotEmpty(commentUserHeadUrl)) {
			MApplication.getImageLoader().displayImage(commentUserHeadUrl,holder.userHeadImage);	
		} else {
			// Comments with no head image URL get a default picture loaded from the app's assets
			// through the same loader.
			MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png",holder.userHeadImage);
		}
		
	    // Reset first because a recycled row may still show another comment's pictures; a comment
	    // without pictures keeps the grid hidden and empty.
	    holder.picGrid.setVisibility(View.GONE); 
	    holder.picGrid.setAdapter(null);

	    commentImgList = comment.getCommentImgList();
		if ( commentImgList!= null && commentImgList.size()!= 0) {
			holder.picGrid.setVisibility(View.VISIBLE); 
			//存储列表小图和大图
			final List<String> smallUrls = new ArrayList<>();
			final List<String> bigUrls = new ArrayList<>();
			// Both lists are filled in one pass, so index i in the small grid and in the big list
			// refer to the same picture.
			for (CommentListEntity.CommentImgListEntity imgEntity : commentImgList) {
				bigUrls.add(imgEntity.getBigFormatUrl());
				smallUrls.add(imgEntity.getSmallFormatUrl());
			}
			albumAdapter = new AlbumAdapter(context,smallUrls,AlbumAdapter.defaultItemWidth,AlbumAdapter.defaultItemHeight);
			holder.picGrid.setAdapter(albumAdapter);

			// The click casts context to BaseActivity, so this adapter must be built with such an
			// activity; bigUrls is an ArrayList and so passes as Serializable.
			holder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					((BaseActivity)context).openImageBrowser(position,(Serializable)bigUrls);
				}
			});
		}
		
		return view;
	}
	
 	static class ViewHolder {

 		@Bind(R.id.iv_comment_userHead)
 		CircularImageView userHeadImage;
 		
 		@Bind(R.id.tv_comment_username)
 		TextView usernameText;
 		
 		@Bind(R.id.tv_comment_date)
 		TextView dateText;
 		
 		@Bind(R.id.tv_comment_tag)
 		TextView tagText;
 		
 		@Bind(R.id.ll_comment_user)
 		RelativeLayout userLayout;
 		
 		@Bind(R.id.tv_comment_content)
 		TextView contentText;
 		
 		@Bind(R.id.gv_comment_pic)
 		NoScrollGridView picGrid;
 		
 		ViewHolder(View view) {
 			ButterKnife.bind(this, view);
 		}
 	}
}
