/*
 * Shows a list of comments as rows, each with the signed-in member's nickname and avatar, the
 * comment time and text, the related topic title, a related thumbnail and the comment's first
 * attachment image. The fragment overrides the inherited list hooks to supply a
 * MyCommentPresenter, a CommentListAdapter over the inherited items list, and the empty-state text
 * and icon. Inside getView, each row gets two click targets: the comment text opens a reply screen
 * for that comment, and the rest of the row opens a detail screen chosen from the entry's source
 * type and article type.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.activefaction.ui.ActiveDetailActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.ui.CommentReplyListActivity;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.presenter.MyCommentPresenter;
import com.galvovex.product.memberCenter.beans.MyComment;
import com.galvovex.product.newsdetail.DetailVideoActivity;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.ui.QADetailActivity;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.ui.ReporterTopicDetailActivity;
import com.galvovex.product.reportergang.ui.UserReportDetailActivity;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.SelfadaptionImageView;

import java.util.ArrayList;
import java.util.List;

public class MyCommentListFragment extends BaseListFragment{
	
	@Override
	protected ListPresenter createPresenter() {
		// The presenter gets this fragment as its view, so list data and state changes come back
		// through the inherited list machinery rather than through this class.
		return new MyCommentPresenter(activity,this,app);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new CommentListAdapter(activity, items);
	}
	
	@Override
	public String getEmptyText() {
		// Shown together with the icon from getEmptyIconRes when the list has no rows.
		return "暂时无评论内容";
	}

	@Override
	protected int getEmptyIconRes() {
		return R.drawable.empty_comment;
	}


	/**
	 * Caches the row's child views so a recycled row skips the findViewById lookups; it is stored
	 * as the row's tag in getView.
	 */
	class ViewHolder {
		TextView author;
		TextView time;
		TextView content;
		NewUIRoundImageView userPhoto;
		SelfadaptionImageView image;
		View divider;
		TextView greatText;
		TextView relateArticle;
		ImageView relateImage;
	}
	
	class CommentListAdapter extends BaseAdapter {
		/**
		 * Holds the list it was given rather than a copy, so changes made to that list show after
		 * the adapter is notified.
		 */
		private List<MyComment.ListEntity> items;

		public CommentListAdapter(Context context, List<MyComment.ListEntity> items) {

			this.items = items;

		}

		@Override
		public int getCount() {

			// A null list is treated as empty, so no rows are drawn and getView is never asked for
			// a position.
			return items == null ? 0 : items.size();

		}

		@Override
		public Object getItem(int position) {

			return items.get(position);

		}

		@Override
		public long getItemId(int position) {

			// The position doubles as the row id, so ids are not stable across reorders or
			// inserts.
			return position;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A recycled convertView already carries its ViewHolder as its tag, so only a new row
			// inflates the layout and looks up its children.
			ViewHolder viewHolder = null;

			if (convertView != null) {

				viewHolder = (ViewHolder) convertView.getTag();

			} else {

				viewHolder = new ViewHolder();
				convertView = View.inflate(activity, R.layout.mycomment_listview_item,null);
				viewHolder.author = (TextView) convertView.findViewById(R.id.mycomment_author);
				viewHolder.time = (TextView) convertView.findViewById(R.id.mycomment_time);
				viewHolder.content = (TextView) convertView.findViewById(R.id.mycomment_content);
				viewHolder.image=(SelfadaptionImageView) convertView.findViewById(R.id.mycomment_image);
				viewHolder.divider = convertView.findViewById(R.id.mycomment_divider);
				viewHolder.greatText = (TextView) convertView.findViewById(R.id.mycomment_great_text);
				viewHolder.userPhoto = (NewUIRoundImageView) convertView.findViewById(R.id.mycomment_user_photo);
				viewHolder.relateArticle = (TextView) convertView.findViewById(R.id.mycomment_relate_article);
				viewHolder.relateImage = (ImageView) convertView.findViewById(R.id.mycomment_relate_image);
				convertView.setTag(viewHolder);

			}
			// The author name and avatar come from the signed-in account, not from the comment
			// entry, so every row shows the same person; with no account or member these views
			// keep whatever a recycled row last showed.
			if (null != account && null != account.getMember()) {
				viewHolder.author.setText(account.getMember().getNickname());
					// In no-image mode, remote images load only if imageLoadAllowed is set;
					// otherwise the local placeholder is shown. Outside no-image mode they always
					// load. The related thumbnail below follows the same rule.
					if (app.dataManager.noImageMode) {
						if (app.dataManager.imageLoadAllowed) {
							Glide.with(context)
							.load(account.getMember().getHead())
							.asBitmap()
							.placeholder(R.drawable.userphoto)
							.into(viewHolder.userPhoto);
						} else {
							viewHolder.userPhoto.setImageResource(R.drawable.userphoto);
						}
					} else {
						Glide.with(context)
						.load(account.getMember().getHead())
						.asBitmap()
						.placeholder(R.drawable.userphoto)
						.into(viewHolder.userPhoto);
					}
				}
			//赋值
			final MyComment.ListEntity listEntity = items.get(position);
			if (listEntity != null) {
				String utctime = listEntity.getCreated();
				String datetime = "";
				if(!StringUtils.isBlank(utctime)){
					// Cuts the text at the last colon, so "10:15:30" becomes "10:15". A non-blank
					// value with no colon makes lastIndexOf return -1, and substring then throws,
					// so the created value must contain a colon.
					datetime =utctime.substring(0, utctime.lastIndexOf(":"));
				}
				viewHolder.time.setText(datetime);
				viewHolder.content.setText(listEntity.getContent());
				String topic="";
				if(!TextUtils.isEmpty(listEntity.getTopic())){
					topic=listEntity.getTopic();
				}
				viewHolder.relateArticle.setText(topic);
				// Picks the related thumbnail from the first non-blank of the small, middle and
				// big picture URLs. If all of them are blank, the image view is hidden.
				String url = listEntity.getPicSmall() ;
				if (StringUtils.isBlank(url)){
					url = listEntity.getPicMiddle() ;
				}
				if (StringUtils.isBlank(url)){
					url = listEntity.getPicBig() ;
					if (StringUtils.isBlank(url)) {
						url = listEntity.getPicMiddle();
					} else {
						if (StringUtils.isBlank(url)) {
							url = listEntity.getPicSmall();
						}
					}
				}
				// The thumbnail view's visibility is set on both branches, because a recycled row
				// may have been left hidden or visible by an earlier item.
				if (!StringUtils2.isEmpty(url)){
					viewHolder.relateImage.setVisibility(View.VISIBLE);
					if (app.dataManager.noImageMode) {
						if (app.dataManager.imageLoadAllowed) {
							Glide.with(context)
							.load(url)
							.centerCrop()
							.crossFade()
							.error(R.drawable.default_image)
							.into(viewHolder.relateImage);
						} else {
							viewHolder.relateImage.setImageResource(R.drawable.default_image);
						}
					} else {
						Glide.with(context)
						.load(url)
						.centerCrop()
						.crossFade()
						.error(R.drawable.default_image)
						.into(viewHolder.relateImage);
					}
				}else{
					viewHolder.relateImage.setVisibility(View.GONE);
				}
				//显示第一个评论图片
				ArrayList<Comment.Attachment> attachments = items.get(position).getAttachments();
				if(attachments!=null&&attachments.size()>0){
					Comment.Attachment attachment = attachments.get(0);
					viewHolder.image.setVisibility(View.VISIBLE);
					Glide.with(context)
					.load(attachment.url)
					.centerCrop()
					.crossFade()
					.error(R.drawable.default_image)
					.into(viewHolder.image);
				}else{
					viewHolder.image.setVisibility(View.GONE);
				}
			}
			// A tap on the comment text is handled by this listener; a tap anywhere else on the
			// row goes to the row listener set below.
			viewHolder.content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the entry again at click time by the captured position, unlike the row
					// listener, which uses the entry captured at bind time. If the list changes
					// between binding and the click, the two can refer to different items.
					MyComment.ListEntity listBean = items.get(position);
					//点击评论
					Intent intent = new Intent(activity, CommentReplyListActivity.class);

					// Rebuilds a Comment from the list entry so the reply screen gets the parent
					// comment in the form it reads. The user and article ids are turned into
					// strings by concatenating them with "".
					Comment comment = new Comment();
					comment.setUserID(""+listBean.getUserID());
					comment.setAttachments(listBean.getAttachments());
					comment.setUserIcon(listBean.getUserIcon());
					comment.setUserName(listBean.getUserName());
					comment.setCreated(listBean.getCreated());
					comment.setContent(listBean.getContent());
					comment.setCountPraise(listBean.getCountPraise());
					comment.setArticleId(""+listBean.getArticleID());
					comment.setArticleType(listBean.getArticleType());
					comment.setSourceType(listBean.getSourceType());
					comment.setType(listBean.getType());

					Bundle bundle = new Bundle();
					bundle.putSerializable("parentComment",comment);
					bundle.putInt("parentId", listBean.getArticleID());
					bundle.putInt("type", listBean.getType());
					// The thumbnail extra uses the same small, middle, big order as
					// getThumbnailUrl and may be blank when the entry has no pictures.
					bundle.putString("imageUrl", getThumbnailUrl(listBean));
					bundle.putString("title", listBean.getTopic());
					bundle.putBoolean("IsReply", true);
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			});
			//点击整个评论具体内容
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// Creates the shared column object lazily, once for the whole fragment, and
					// passes it into the news detail extras.
					if (column == null) {
						column = new Column();
					}
					// This listener dereferences the entry without the null check used when
					// binding, so it assumes the row's entry is non-null.
					MyComment.ListEntity listBean = listEntity;
					// Source types 0 and 8 branch again on the article type; an article type with
					// no matching case there starts nothing. Any source type without a case falls
					// through to the default branch and opens the news detail screen.
					switch (listBean.getSourceType()) {
					case 0://新闻
						switch (listBean.getArticleType()) {
							case 0://文章
								bundle.putInt("column_id", -1);
								bundle.putInt("news_id", listBean.getArticleID());
								bundle.putString("theTitle", listBean.getTopic());
								bundle.putBoolean("isPdf", false);
								bundle.putSerializable("column", column);
								intent.putExtras(bundle);
								intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
								activity.startActivity(intent);
								break;
							case 1://图集
								bundle.putInt("column_id", -1);
								bundle.putInt("theParentColumnId", -1);
								bundle.putInt("news_id", listBean.getArticleID());
								intent.putExtras(bundle);
								intent.setClass(activity, ImageViewActivity.class);
								activity.startActivity(intent);
								break;
							case 2://视频
								// Parses the literal "2", so the column id extra is always 2 for
								// this branch.
								bundle.putInt("column_id", Integer.parseInt("2"));
								bundle.putInt("news_id", listBean.getArticleID());
								bundle.putString("fullNodeName", "");
								bundle.putString("leftImageUrl", listBean.getPicSmall());
								intent.putExtras(bundle);
								// This branch starts the activity from context, while the other
								// branches use activity.
								intent.setClass(context, DetailVideoActivity.class);
								context.startActivity(intent);
								break;
							case 102://活动
								ActiveListBean activeListBean = new ActiveListBean();
								activeListBean.setFileId(listBean.getArticleID());
								bundle.putSerializable("ActiveListBean", activeListBean);
								intent.putExtras(bundle);
								intent.setClass(activity, ActiveDetailActivity.class);
								activity.startActivity(intent);
								break;
							case 101://互动话题
								QuestionAnswerListBean newListBean = new QuestionAnswerListBean();
								newListBean.setFileId(""+listBean.getArticleID());
								QADetailActivity.start(activity, newListBean);
								break;
							// Opens the same live-detail screen, with the same extras, as source
							// type 1 below.
							case 6://直播
								SeeLiving seeLiving = new SeeLiving();

								intent.setClass(activity, LivingListItemDetailActivity.class);
								seeLiving.fileId = ""+listBean.getArticleID();
								seeLiving.title = listBean.getTopic();
								seeLiving.content = listBean.getContent();

								bundle.putSerializable("seeLiving", seeLiving);
								intent.putExtras(bundle);
								activity.startActivity(intent);
								break;
							case 104://记者部落问政
								ReporterGangListBean reporterGangListBean = new ReporterGangListBean();
								reporterGangListBean.setFileId(listBean.getArticleID());
								reporterGangListBean.setTitle(listBean.getTopic());
								reporterGangListBean.setPicTitle(listBean.getTopic());
								reporterGangListBean.setContent(listBean.getContent());
								// Casts activity to Activity for this call; the same call under
								// source type 8 passes activity uncast.
								UserReportDetailActivity.start((Activity)activity, reporterGangListBean);
								break;
							case 105://记者部落直播
								ReporterGangListBean reporterGangListLiveBean = new ReporterGangListBean();
								reporterGangListLiveBean.setFileId(listBean.getArticleID());
								reporterGangListLiveBean.setTitle(listBean.getTopic());
								reporterGangListLiveBean.setPicTitle(listBean.getTopic());
								reporterGangListLiveBean.setContent(listBean.getContent());
								ReporterTopicDetailActivity.launch(activity, reporterGangListLiveBean);
								break;
						}
						break;
					case 1://直播
						SeeLiving seeLiving = new SeeLiving();

						intent.setClass(activity, LivingListItemDetailActivity.class);
						seeLiving.fileId = ""+listBean.getArticleID();
						seeLiving.title = listBean.getTopic();
						seeLiving.content = listBean.getContent();

						bundle.putSerializable("seeLiving", seeLiving);
						intent.putExtras(bundle);
						activity.startActivity(intent);
						break;
					case 6://活动
						ActiveListBean activeListBean = new ActiveListBean();
						activeListBean.setFileId(listBean.getArticleID());
						bundle.putSerializable("ActiveListBean", activeListBean);
						intent.putExtras(bundle);
						intent.setClass(activity, ActiveDetailActivity.class);
						activity.startActivity(intent);
						break;
					case 8://记者部落话题详情
						switch (listBean.getArticleType()) {
							case 104://记者部落问政
								ReporterGangListBean reporterGangListBean = new ReporterGangListBean();
								reporterGangListBean.setFileId(listBean.getArticleID());
								reporterGangListBean.setTitle(listBean.getTopic());
								reporterGangListBean.setPicTitle(listBean.getTopic());
								reporterGangListBean.setContent(listBean.getContent());
								UserReportDetailActivity.start(activity, reporterGangListBean);
								break;
							case 105://记者部落直播
								ReporterGangListBean reporterGangListLiveBean = new ReporterGangListBean();
								reporterGangListLiveBean.setFileId(listBean.getArticleID());
								reporterGangListLiveBean.setTitle(listBean.getTopic());
								reporterGangListLiveBean.setPicTitle(listBean.getTopic());
								reporterGangListLiveBean.setContent(listBean.getContent());
								ReporterTopicDetailActivity.launch(activity, reporterGangListLiveBean);
								break;
						}
						break;
					case 9://问政详情
						QuestionAnswerListBean newListBean = new QuestionAnswerListBean();
						newListBean.setFileId(""+listBean.getArticleID());
						QADetailActivity.start(activity, newListBean);
						break;
					// Uses the same extras as article type 0 under source type 0, so entries with
					// an unknown source type open as plain news articles.
					default://无sourcetype，默认为新闻
						bundle.putInt("column_id", -1);
						bundle.putInt("news_id", listBean.getArticleID());
						bundle.putString("theTitle", listBean.getTopic());
						bundle.putBoolean("isPdf", false);
						bundle.putSerializable("column", column);
						intent.putExtras(bundle);
						intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
						activity.startActivity(intent);
						break;
					}
				}});
			// Both listeners are replaced on every bind, so a recycled row never keeps the click
			// targets of its earlier item.
			return convertView;
		}
	}
	
	/**
	 * Returns the first non-blank of the small, middle and big picture URLs. If all three are
	 * blank, it returns the big value as it is, which may be null or empty. The entry argument
	 * must be non-null.
	 */
	public static String getThumbnailUrl(MyComment.ListEntity listBean) {
		String picSmall = listBean.getPicSmall();
		if (StringUtils.isBlank(picSmall)) {
			picSmall = listBean.getPicMiddle();
		}
		if (StringUtils.isBlank(picSmall)) {
			picSmall = listBean.getPicBig();
		}
		return picSmall;
	}
}
