/*
 * Feeds a news list view with up to five row layouts. An optional slideshow row built from the
 * pinned entries comes first, then one row per content entry, whose homeShow value picks a
 * text-only, large-picture, small-picture or album layout. When the pinned list is non-empty,
 * every row index is shifted by one to reach the content list, and getCount, getItemId,
 * getItemViewType and getView all apply that same offset. getView copies the chosen entry into
 * instance fields, and galley reads those fields, so galley must run after them within the same
 * getView call.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.news.AlbumNewsDetailActivity;
import com.dralelix.android.ycpai.activity.news.CommonNewsDetailActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.NewsList;
import com.dralelix.android.ycpai.model.NewsList.ContentListEntity;
import com.dralelix.android.ycpai.model.NewsList.ContentListEntity.MobileContentInsidePictureEntity;
import com.dralelix.android.ycpai.model.NewsList.ContentListEntity.MobileContentPictureEntity;
import com.dralelix.android.ycpai.model.NewsList.PinnedListEntity;
import com.dralelix.android.ycpai.model.SlideContent;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.NoScrollGridView;
import com.dralelix.android.ycpai.view.SlideShowView;

import java.util.ArrayList;
import java.util.List;

public class NewsWithFourItemTypeAdapter extends BaseAdapter {

	private static final int VIEW_TYPE_0 = 0;// 置顶轮播图
	private static final int VIEW_TYPE_1 = 1;// 只有文字无图
	private static final int VIEW_TYPE_2 = 2;// 一大张图片
	private static final int VIEW_TYPE_3 = 3;// 一张图片
	private static final int VIEW_TYPE_4 = 4;// 专辑
	/**
	 * Must equal the number of row layouts, types 0 through 4, because ListView only recycles
	 * views whose getItemViewType falls in the range 0 to getViewTypeCount minus one.
	 */
	private static int VIEW_TYPE_COUNT = 5;
	private LayoutInflater mLayoutInflater;
	private List<NewsList.PinnedListEntity> pinnedListEntityList;
	private List<NewsList.ContentListEntity> contentListEntityList;
	private List<MobileContentInsidePictureEntity> mobileContentInsidePictureEntityList;
	private List<MobileContentPictureEntity> mobileContentPictureEntityList;
	private Context context;
	// 新闻相关字段
	private String newsTagColor;
	/**
	 * These fields hold only the entry last bound by getView and are overwritten on every call;
	 * galley reads titleImg and both picture lists from here rather than from its own entry.
	 */
	private String newsTag;
	private String title;
	private String titleImg;
	private String time;
	private int comments;
	private int reads;
	private int typeId;

	/**
	 * Both lists are kept by reference, not copied. The content list must be non-null because
	 * getCount calls size on it unconditionally.
	 */
	public NewsWithFourItemTypeAdapter(Context context,
			List<NewsList.PinnedListEntity> pinnedListEntityList,
			List<NewsList.ContentListEntity> contentListEntityList) {
		super();
		this.context = context;
		this.pinnedListEntityList = pinnedListEntityList;
		this.contentListEntityList = contentListEntityList;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// One extra row is added for the slideshow only when pinned entries exist. For example, 3
		// pinned and 10 content entries give 11 rows, and row 5 shows content entry 4.
		return pinnedListEntityList == null || pinnedListEntityList.size() == 0 ? contentListEntityList
				.size() : contentListEntityList.size() + 1;
	}

	@Override
	public ContentListEntity getItem(int position) {
		// Indexes the content list directly with no pinned-row offset, so callers subtract one
		// themselves when the slideshow row is present.
		return contentListEntityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// With pinned entries present, row 0 gets id -1 and row n gets n-1, which matches the
		// content index; otherwise the id equals the position.
		return pinnedListEntityList == null ? position :pinnedListEntityList.size() != 0 ? position - 1
				: position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The slideshow row at position 0 reads content entry 0 below when there is one; with an
		// empty content list it reads none.
		int homeShow = getItemViewType(position);
		ContentListEntity contentListEntity = null;
		// Maps the row to its content index by subtracting one when the slideshow occupies row 0.
		// The size check in the else branch keeps the slideshow row from reading past an empty
		// content list.
		if (pinnedListEntityList != null
				&& pinnedListEntityList.size() != 0 && position != 0) {
			contentListEntity = getItem(position - 1);
		} else if (position < contentListEntityList.size()) {
			contentListEntity = getItem(position);
		}
		// When no entry was read, the fields keep the previous bind's values; only the slideshow
		// row reaches that case, and it does not use them.
		if (contentListEntity != null) {
			title = contentListEntity.getTitle();
			titleImg = contentListEntity.getTitleImg();
			time = CommonUtil.format(contentListEntity.getPublishTime());
			newsTag = contentListEntity.getCategoryTagName();
			newsTagColor = contentListEntity.getCategoryTagColor();
			comments = contentListEntity.getComments();
			reads = contentListEntity.getViews();
			typeId = contentListEntity.getTypeId();
			mobileContentInsidePictureEntityList = contentListEntity
					.getMobileContentInsidePicture();
			mobileContentPictureEntityList = contentListEntity
					.getMobileContentPicture();
		}
		ViewTopHolder topHolder = null;
		ViewHolderZero zeroHolder = null;
		ViewHolderSecond viewHolderSecond = null;
		ViewHolderThird vh = null;
		ViewHolderFrist viewHolderFrist1 = null;
		// 复用convertView
		if (convertView == null) {
			// Each new view stores its holder as a tag, so the recycled branch below can cast the
			// tag by view type alone.
			switch (homeShow) {
			case VIEW_TYPE_0:
				convertView = mLayoutInflater.inflate(
						R.layout.common_pinned_list_item, parent, false);
				topHolder = new ViewTopHolder();
				topHolder.slideShowView = (SlideShowView) convertView
						.findViewById(R.id.slideShowView_pinned_list);

				convertView.setTag(topHolder);
				break;
			case VIEW_TYPE_1:
				convertView = mLayoutInflater.inflate(
						R.layout.news_list_item_zero, parent, false);
				zeroHolder = new ViewHolderZero();
				zeroHolder.zeroTitleTv = (TextView) convertView
						.findViewById(R.id.tv_zero_news_title);
				zeroHolder.newsTag = (TextView) convertView
						.findViewById(R.id.tv_zero_news_tag);
				zeroHolder.timeTv = (TextView) convertView
						.findViewById(R.id.tv_zero_news_time);
				zeroHolder.comments = (TextView) convertView
						.findViewById(R.id.tv_zero_news_comments);
				zeroHolder.reads = (TextView) convertView
						.findViewById(R.id.tv_zero_news_reads);
				convertView.setTag(zeroHolder);
				break;
			case VIEW_TYPE_2:
				convertView = mLayoutInflater.inflate(
						R.layout.news_list_item_first, parent, false);
				viewHolderFrist1 = new ViewHolderFrist();
				viewHolderFrist1.bigPicTitleTv = (TextView) convertView
						.findViewById(R.id.tv_first_bigpic_title);
				viewHolderFrist1.bigPicImageView = (ImageView) convertView
						.findViewById(R.id.iv_first_bigpic);
				viewHolderFrist1.newsTag = (TextView) convertView
						.findViewById(R.id.tv_first_news_tag);
				viewHolderFrist1.timeTv = (TextView) convertView
						.findViewById(R.id.tv_first_news_time);
				viewHolderFrist1.comments = (TextView) convertView
						.findViewById(R.id.tv_first_news_comments);
				convertView.setTag(viewHolderFrist1);
				break;
			case VIEW_TYPE_3:
				convertView = mLayoutInflater.inflate(
						R.layout.news_list_item_second, parent, false);
				viewHolderSecond = new ViewHolderSecond();
				viewHolderSecond.newsPicImageView = (ImageView) convertView
						.findViewById(R.id.iv_second_newspic);
				viewHolderSecond.newTitleTv = (TextView) convertView
						.findViewById(R.id.tv_second_picnews_title);
				viewHolderSecond.newsTag = (TextView) convertView
						.findViewById(R.id.tv_second_picnews_tag);
				viewHolderSecond.timeTv = (TextView) convertView
						.findViewById(R.id.tv_second_picnews_time);
				viewHolderSecond.comments = (TextView) convertView
						.findViewById(R.id.tv_second_picnews_comments);
				viewHolderSecond.reads = (TextView) convertView
						.findViewById(R.id.tv_second_picnews_reads);
				convertView.setTag(viewHolderSecond);
				break;
			case VIEW_TYPE_4:
				convertView = mLayoutInflater.inflate(
						R.layout.news_list_item_third, parent, false);
				vh = new ViewHolderThird();
				vh.newsGv = (NoScrollGridView) convertView
						.findViewById(R.id.gv_third_news_list);
				vh.albumTv = (TextView) convertView
						.findViewById(R.id.tv_third_album_title);
				vh.newsTag = (TextView) convertView
						.findViewById(R.id.tv_third_news_tag);
				vh.timeTv = (TextView) convertView
						.findViewById(R.id.tv_third_news_time);
				vh.comments = (TextView) convertView
						.findViewById(R.id.tv_third_news_comments);
				convertView.setTag(vh);
				break;

			default:
				// An unknown type gets a blank view with no tag and no holder, and the binding
				// switch below also skips it.
				convertView = new View(context);
				break;
			}
		} else {
			switch (homeShow) {
			case VIEW_TYPE_0:
				topHolder = (ViewTopHolder) convertView.getTag();
				break;
			case VIEW_TYPE_1:
				zeroHolder = (ViewHolderZero) convertView.getTag();
				break;
			case VIEW_TYPE_2:
				viewHolderFrist1 = (ViewHolderFrist) convertView.getTag();
				break;
			case VIEW_TYPE_3:
				viewHolderSecond = (ViewHolderSecond) convertView.getTag();
				break;
			case VIEW_TYPE_4:
				vh = (ViewHolderThird) convertView.getTag();
				break;
			default:
				break;
			}
		}
		switch (homeShow) {
		case VIEW_TYPE_0:

			// Rebuilds the slide list from every pinned entry on each bind. The playback is
			// stopped first so a recycled slideshow restarts with the fresh list.
			if (pinnedListEntityList != null
					&& pinnedListEntityList.size() != 0) {
				List<SlideContent> slideContentList = new ArrayList<SlideContent>();
				SlideContent slideContent;
				for (PinnedListEntity pinnedListEntity : pinnedListEntityList) {
					slideContent = new SlideContent(
							pinnedListEntity.getTitle(),
							pinnedListEntity.getImgUrl(), 0,
							pinnedListEntity.getContentId(), 0,
							pinnedListEntity.getContentTypeId());
					slideContentList.add(slideContent);
				}
				topHolder.slideShowView.stopPlay();
				// 启动轮播图
				topHolder.slideShowView.startPlay(slideContentList);
			}
			break;
		case NewsWithFourItemTypeAdapter.VIEW_TYPE_1:
			zeroHolder.zeroTitleTv.setText(title);
			if (CommonUtil.isNoBlankAndNoNull(newsTag)) {
				// mutate gives this row its own drawable state, so changing the stroke colour does
				// not recolour every other view that shares the same border resource.
				GradientDrawable drawable = (GradientDrawable) context
						.getResources().getDrawable(
								R.drawable.textview_border_red).mutate();
				// Color.parseColor throws IllegalArgumentException for a string it cannot parse,
				// so an entry with a tag name needs a valid colour string. The 2 is the stroke
				// width in pixels.
				drawable.setStroke(2,Color.parseColor(newsTagColor));
				zeroHolder.newsTag.setBackground(drawable);
				zeroHolder.newsTag.setText(newsTag);
				zeroHolder.newsTag.setTextColor(Color.parseColor(newsTagColor));
				zeroHolder.newsTag.setVisibility(View.VISIBLE);
			} else {
				// Hiding the tag is needed on recycled rows, which may still show a tag from an
				// earlier entry.
				zeroHolder.newsTag.setVisibility(View.GONE);
			}
			zeroHolder.timeTv.setText(time);
			// A count of zero shows blank text instead of "0".
			if (comments == 0) {
				zeroHolder.comments.setText("");
			} else {
				zeroHolder.comments.setText(comments + "");
			}
			zeroHolder.reads.setText(reads + "");
			break;
		case NewsWithFourItemTypeAdapter.VIEW_TYPE_2:
			viewHolderFrist1.bigPicTitleTv.setText(title);
			viewHolderFrist1.timeTv.setText(time);
			if (CommonUtil.isNoBlankAndNoNull(newsTag)) {
				CommonLog.logDebug(getClass(),"newsTagColor:" + newsTagColor);
				GradientDrawable drawable = (GradientDrawable) context
						.getResources().getDrawable(
								R.drawable.textview_border_red).mutate();
				drawable.setStroke(2,Color.parseColor(newsTagColor));
				viewHolderFrist1.newsTag.setBackground(drawable);
				viewHolderFrist1.newsTag.setText(newsTag);
				viewHolderFrist1.newsTag
						.setTextColor(Color.parseColor(newsTagColor));
				viewHolderFrist1.newsTag.setVisibility(View.VISIBLE);
			} else {
				viewHolderFrist1.newsTag.setVisibility(View.GONE);
			}
			if (comments == 0) {
				viewHolderFrist1.comments.setText("");
			} else {
				viewHolderFrist1.comments.setText(comments + "");
			}
			// Picks the image in order: the title image if non-empty, otherwise the first inside
			// picture for typeId 1 or the first album picture for typeId 2. With none of these,
			// the view keeps whatever image it showed before.
			if (!TextUtils.isEmpty(titleImg)) {
				MApplication.getImageLoader().displayImage(titleImg,
						viewHolderFrist1.bigPicImageView);
			} else if (typeId == 1) {
				if (mobileContentInsidePictureEntityList != null
						&& mobileContentInsidePictureEntityList.size() > 0) {
					MApplication.getImageLoader().displayImage(
							mobileContentInsidePictureEntityList.get(0)
									.getImgSrc(),
							viewHolderFrist1.bigPicImageView);
				}
			} else if (typeId == 2) {
				if (mobileContentPictureEntityList.size() > 0) {
					MApplication.getImageLoader().displayImage(
							mobileContentPictureEntityList.get(0).getImgPath(),
							viewHolderFrist1.bigPicImageView);
				}
			}
			break;
		case VIEW_TYPE_3:
			viewHolderSecond.newTitleTv.setText(title);
			viewHolderSecond.timeTv.setText(time);
			if (comments == 0) {
				viewHolderSecond.comments.setText("");
			} else {
				viewHolderSecond.comments.setText(comments + "");
			}
			viewHolderSecond.reads.setText(reads + "");
			if (CommonUtil.isNoBlankAndNoNull(newsTag)) {
				GradientDrawable drawable = (GradientDrawable) context
						.getResources().getDrawable(
								R.drawable.textview_border_red).mutate();
				drawable.setStroke(2,Color.parseColor(newsTagColor));
				viewHolderSecond.newsTag.setBackground(drawable);
				viewHolderSecond.newsTag.setText(newsTag);
				viewHolderSecond.newsTag
						.setTextColor(Color.parseColor(newsTagColor));
				viewHolderSecond.newsTag.setVisibility(View.VISIBLE);
			} else {
				viewHolderSecond.newsTag.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(titleImg)) {
				MApplication.getImageLoader().displayImage(titleImg,
						viewHolderSecond.newsPicImageView);
			} else if (typeId == 1) {
				if (mobileContentInsidePictureEntityList != null
						&& mobileContentInsidePictureEntityList.size() > 0) {
					MApplication.getImageLoader().displayImage(
							mobileContentInsidePictureEntityList.get(0)
									.getImgSrc(),
							viewHolderSecond.newsPicImageView);
				}
			} else if (typeId == 2) {
				if (mobileContentPictureEntityList != null
						&& mobileContentPictureEntityList.size() > 0) {
					MApplication.getImageLoader().displayImage(
							mobileContentPictureEntityList.get(0).getImgPath(),
							viewHolderSecond.newsPicImageView);
				}
			}
			break;
		case VIEW_TYPE_4:
			// Clears the recycled grid first; if galley then finds no picture URLs, the row shows
			// an empty grid rather than a previous album.
			vh.newsGv.setAdapter(null);

			vh.albumTv.setText(title);
			vh.timeTv.setText(time);
			if (CommonUtil.isNoBlankAndNoNull(newsTag)) {
				GradientDrawable drawable = (GradientDrawable) context
						.getResources().getDrawable(
								R.drawable.textview_border_red).mutate();
				drawable.setStroke(2,Color.parseColor(newsTagColor));
				vh.newsTag.setBackground(drawable);
				vh.newsTag.setText(newsTag);
				vh.newsTag.setTextColor(Color.parseColor(newsTagColor));
				vh.newsTag.setVisibility(View.VISIBLE);
			} else {
				vh.newsTag.setVisibility(View.GONE);
			}
			if (comments == 0) {
				vh.comments.setText("");
			} else {
				vh.comments.setText(comments + "");
			}
			// Passes the content index, shifted by one when the slideshow row exists, so galley
			// reads the same entry as the fields above.
			if (pinnedListEntityList != null
					&& pinnedListEntityList.size() != 0 && position != 0) {
				galley(vh,position - 1);
			} else {
				galley(vh,position);
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Fills the album grid from the entry's typeId: typeId 1 uses the inside pictures' imgSrc
	 * values, and typeId 2 uses the album pictures' imgPath values. Other types produce an empty
	 * list and leave the grid empty. The picture lists come from the fields set in getView, not
	 * from the entry fetched here.
	 */
	private void galley(ViewHolderThird vh,int position) {
		ContentListEntity contentListEntity = getItem(position);
		final int typeId2 = contentListEntity.getTypeId();
		final int contentId2 = contentListEntity.getContentId();
		CommonLog.logDebug(getClass(), "galley contentId2:" + contentId2);
		ArrayList<String> albumUrlsList = new ArrayList<String>();
		if (typeId2 == 1) {
			// 篇中新闻
			if (mobileContentInsidePictureEntityList != null
					&& mobileContentInsidePictureEntityList.size() != 0) {
				for (MobileContentInsidePictureEntity mobileContentInsidePictureEntity : mobileContentInsidePictureEntityList) {
					albumUrlsList.add(mobileContentInsidePictureEntity
							.getImgSrc());
				}
			}
		} else if (typeId2 == 2) {
			// 专辑
			if (mobileContentPictureEntityList != null
					&& mobileContentPictureEntityList.size() != 0) {
				for (MobileContentPictureEntity mobileContentPictureEntity : mobileContentPictureEntityList) {
					albumUrlsList.add(mobileContentPictureEntity.getImgPath());
				}
			}
		}
		if (albumUrlsList.size() != 0) {
			int albumUrlsListSize = albumUrlsList.size();
			// A short album is padded once with the title image, then capped at three. For
			// example, 1 picture becomes [p1, titleImg] and shows 2 cells, while 5 pictures show
			// the first 3 with no title image.
			if (albumUrlsListSize < 3) {
				albumUrlsList.add(titleImg);
				albumUrlsListSize = albumUrlsList.size();
			}
			// 最多显示3张
			int count = albumUrlsListSize < 3 ? albumUrlsListSize : 3;

			String[] albumUrls = new String[0];
			// The zero-length array only supplies the element type; toArray allocates a correctly
			// sized String array.
			albumUrls = albumUrlsList.subList(0, count).toArray(albumUrls);
			AlbumAdapter albumAdapter = new AlbumAdapter(context, albumUrls,
					false);
			vh.newsGv.setAdapter(albumAdapter);
			// typeId2 and contentId2 are final locals so the listener captures this entry's
			// values, not the shared fields that later binds overwrite.
			vh.newsGv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (typeId2 == 1) {
						CommonLog.logDebug(getClass(),
								"NEWSTYPEID_1 vh.newsGv.setOnItemClickListener(),contentId2:"
										+ contentId2);
						Intent intent = new Intent(context,
								CommonNewsDetailActivity.class);
						intent.putExtra("contentId", contentId2);
						context.startActivity(intent);
					} else if (typeId2 == 2) {
						CommonLog.logDebug(getClass(),
								"NEWSTYPEID_2 vh.newsGv.setOnItemClickListener(),contentId2:"
										+ contentId2);
						// The clicked grid cell index is passed on, so the album detail screen
						// receives which of the shown pictures was tapped.
						AlbumNewsDetailActivity.start(
								context, position, contentId2, 0, false);
					}
				}
			});
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Row 0 is the slideshow only when pinned entries exist, and later rows shift down by one.
		// With a null or empty pinned list, the position maps straight to the content list. The
		// super call applies only to negative positions.
		return pinnedListEntityList == null ? getViewType(position) :pinnedListEntityList.size() != 0 ? position == 0 ? 0
				: position > 0 ? getViewType(position - 1) : super
						.getItemViewType(position) : getViewType(position);

	}

	/**
	 * Translates the server's homeShow value into a row layout: 0 is text-only, 1 is the large
	 * picture, 2 is the small picture and 3 is the album. Any other value returns -1, which
	 * getView renders as a blank view.
	 */
	private int getViewType(int position) {
		ContentListEntity contentListEntity = getItem(position);
		int homeShow = contentListEntity.getHomeShow();
		// homeShow 转换为布局类型，未知类型返回 -1
		switch (homeShow) {
		case 0:
			return VIEW_TYPE_1;
		case 1:
			return VIEW_TYPE_2;
		case 2:
			return VIEW_TYPE_3;
		case 3:
			return VIEW_TYPE_4;
		default:
			return -1;
		}

	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	/**
	 * Each holder caches the child views of one layout so a recycled row skips findViewById; which
	 * holder a tag contains depends on the view type that inflated it.
	 */
	class ViewTopHolder {
		SlideShowView slideShowView;
	}

	class ViewHolderZero {
		TextView zeroTitleTv;
		TextView newsTag;
		TextView timeTv;
		TextView comments;
		TextView reads;
	}

	class ViewHolderFrist {
		ImageView bigPicImageView;
		TextView bigPicTitleTv;
		TextView newsTag;
		TextView timeTv;
		TextView comments;
	}

	class ViewHolderSecond {
		ImageView newsPicImageView;
		TextView newTitleTv;
		TextView newsTag;
		TextView timeTv;
		TextView reads;
		TextView comments;

	}

	class ViewHolderThird {
		NoScrollGridView newsGv;
		TextView albumTv;
		TextView newsTag;
		TextView timeTv;
		TextView comments;
	}

}
