/*
 * Binds NewsContent items to rows whose layout holds three alternative blocks, and the item's
 * homeShow value picks which one shows. A value of 0 gives a text-only row, 2 the same row with a
 * thumbnail, 1 a big picture with the title laid over it, and 3 a picture set shown as a grid of
 * up to three thumbnails. getView reuses the NewsViewHolder from a recycled view or inflates a new
 * row, then sets the visibility of all three blocks for the matched type before filling it. For
 * picture sets with typeId 2, tapping a thumbnail calls imageBrower on the context, which must
 * then be a BaseActivity; typeId 1 leaves the grid disabled.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.BaseActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.NewsContent;
import com.dralelix.android.ycpai.model.NewsPicture;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter {
	private Context context;
	private List<NewsContent> newsContentList;
	/**
	 * Overwritten for each picture-set row with that item's pictures.
	 */
	private List<NewsPicture> newsPictureList;
	private LayoutInflater mLayoutInflater;
	/**
	 * Holds the thumbnail URL array from the latest picture-set bind; it is replaced on each one.
	 */
	private String[] albumUrls3 = new String[]{};
	public NewsAdapter(Context context, List<NewsContent> newsContentList) {
		super();
		this.context = context;
		this.newsContentList = newsContentList;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return newsContentList.size();
	}

	@Override
	public Object getItem(int postion) {
		return newsContentList.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {

		NewsViewHolder vh;
		if (convertView == null) {
			// Inflated with a null parent, so the inflater applies no layout params from the list
			// to the row root.
			convertView = mLayoutInflater.inflate(R.layout.news_adapter_item,
					null);
			vh = new NewsViewHolder();

			vh.bigPicNewsRl = (RelativeLayout) convertView
					.findViewById(R.id.rl_bigpicnews);
			vh.bigPicIv = (ImageView) convertView
					.findViewById(R.id.iv_bigpic);
			vh.bigPicTitleTv = (TextView) convertView
					.findViewById(R.id.tv_bigpic_title);
			vh.picNewsRl = (RelativeLayout) convertView
					.findViewById(R.id.rl_picnews);
			vh.albumNewsRl = (RelativeLayout) convertView
					.findViewById(R.id.rl_albumnews);
			vh.newsIv = (ImageView) convertView
					.findViewById(R.id.iv_newspic);
			vh.picNewsTitleTv = (TextView) convertView
					.findViewById(R.id.tv_picnews_title);
			vh.albumNewsTitleTv = (TextView) convertView
					.findViewById(R.id.tv_album_title);
			vh.newsGv = (NoScrollGridView) convertView
					.findViewById(R.id.gv_news_list);
			vh.commentsTv = (TextView) convertView
					.findViewById(R.id.tv_picnews_comments);
			vh.readsTv = (TextView) convertView
					.findViewById(R.id.tv_picnews_reads);


			convertView.setTag(vh);
		} else {
			vh = (NewsViewHolder) convertView.getTag();
		}
		final NewsContent newsContent = newsContentList.get(position);
		final String contentId = newsContent.getContentId();
		final String homeShow = newsContent.getHomeShow();
		String title = newsContent.getTitle();
		String comments = newsContent.getComments();
		String views = newsContent.getViews();
		String titleImg = newsContent.getTitleImg();
	    if ("0".equals(homeShow) || "2".equals(homeShow)) {
	    	vh.picNewsRl.setVisibility(View.VISIBLE);
			vh.albumNewsRl.setVisibility(View.GONE);
			vh.bigPicNewsRl.setVisibility(View.GONE);
			vh.picNewsTitleTv.setText(title);
			// The comment and view counts are set only in this branch.
			vh.commentsTv.setText(comments);
			vh.readsTv.setText(views);
			
	    	if ("2".equals(homeShow)) {
				Log.d("hjb", "图文类型 Title:"+title);
				vh.newsIv.setVisibility(View.VISIBLE);
				// setLines(2) fixes the title at two lines beside the thumbnail. The text-only
				// branch undoes it with zero minimum lines and unbounded maximum lines, which a
				// recycled row needs because both branches share this TextView.
				vh.picNewsTitleTv.setLines(2);
				Log.d("hjb", "图文类型 TitleImg:"+titleImg);
				MApplication.getImageLoader().displayImage(titleImg, vh.newsIv);
			}else {
				Log.d("hjb", "纯文字类型 Title:"+title);
				vh.newsIv.setVisibility(View.GONE);
				vh.picNewsTitleTv.setMinLines(0);
				vh.picNewsTitleTv.setMaxLines(Integer.MAX_VALUE);
			}
		}else if ("1".equals(homeShow)) {
				    Log.d("hjb", "大图类型 Title:"+title);
				    vh.picNewsRl.setVisibility(View.GONE);
					vh.albumNewsRl.setVisibility(View.GONE);
					vh.bigPicNewsRl.setVisibility(View.VISIBLE);
					Log.d("hjb", "大图类型 TitleImg:"+titleImg);
					MApplication.getImageLoader().displayImage(titleImg, vh.bigPicIv);
					vh.bigPicTitleTv.setText(title);
					// ARGB 0x60000000 is black at about 38% alpha, a translucent strip behind the
					// title.
					vh.bigPicTitleTv.setBackgroundColor(0x60000000);

		}else if ("3".equals(homeShow)) {//图集
			       // The adapter is cleared before the picture list is checked, so a set without
			       // pictures shows an empty grid rather than a recycled row's thumbnails.
			       vh.newsGv.setAdapter(null);
			       vh.bigPicNewsRl.setVisibility(View.GONE);
				   vh.picNewsRl.setVisibility(View.GONE);
				   vh.albumNewsRl.setVisibility(View.VISIBLE);
				   vh.albumNewsTitleTv.setText(title);
				   final String typeId = newsContent.getTypeId();
				   newsPictureList = newsContent.getMobileContentPicture();
				
			if (newsPictureList != null && newsPictureList.size() != 0) {
				
				final List<String> albumUrlsList = new ArrayList<String>();
				for (NewsPicture newsPicture : newsPictureList) {
					albumUrlsList.add(newsPicture.getImgPath());
				}
				int size = albumUrlsList.size();
				if (size > 3) {
					size = 3;
				}
				// Capped at three; for example, 7 pictures give albumUrls3 holding the first 3
				// paths.
				albumUrls3 = albumUrlsList.subList(0, size).toArray(new String[size]);
				 AlbumAdapter albumAdapter = new AlbumAdapter(context,albumUrls3,false);
				vh.newsGv.setAdapter(albumAdapter);
				// The grid is re-enabled and any listener from a recycled row is dropped before
				// this item's typeId is applied, since a typeId 1 row leaves the grid disabled.
				vh.newsGv.setEnabled(true);
				vh.newsGv.setOnItemClickListener(null);
				
				// typeId is dereferenced directly, so picture-set items must carry a non-null
				// typeId.
				if (typeId.equals("1")) {
					vh.newsGv.setClickable(false);
					vh.newsGv.setPressed(false);
					vh.newsGv.setEnabled(false);
				}else if (typeId.equals("2")) {
					
					// position here is the thumbnail's index in the grid; it goes to imageBrower
					// with the item's contentId and the "album" mode.
					vh.newsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position,
								long id) {
								if (typeId.equals("2")) {
									((BaseActivity) context).imageBrower(position,contentId,null,"album");
								}
							}
						});
				}

			}
				}else {
					// An unmatched homeShow value only logs, leaving each block's visibility as
					// the recycled view had it.
					Log.d("hjb", "这是什么类型:"+homeShow);
				}
			
			return convertView;
		}
	/**
	 * Caches the views of all three blocks, since any recycled row may be rebound to any type.
	 */
	class NewsViewHolder {
	    ImageView bigPicIv;
	    TextView  bigPicTitleTv;
	    RelativeLayout bigPicNewsRl;
	    RelativeLayout picNewsRl;
	    RelativeLayout albumNewsRl;
	    ImageView    newsIv;
	    TextView     picNewsTitleTv;
	    TextView     albumNewsTitleTv;
	    TextView     commentsTv;
	    TextView     readsTv;
		NoScrollGridView newsGv;	
	}
}
