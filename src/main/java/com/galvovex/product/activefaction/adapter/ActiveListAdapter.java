/*
 * Supplies the rows of an activity list. getView reuses or inflates a row, keeps its
 * ActiveHolderView in the row's tag, and fills the title, cover image, tag, time, status, address
 * and cost from the ActiveListBean at that position. Callers set the list, the keywords, the
 * divider flag and the origin flag from outside, and each getView call reads them, so these must
 * change before the list is redrawn. Tapping a row records the click and opens
 * ActiveDetailActivity with the bean and the origin flag.
 */
package com.galvovex.product.activefaction.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.activefaction.ui.ActiveDetailActivity;
import com.galvovex.product.util.ActiveClickTracker;
import com.galvovex.product.util.HighlightUtils;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.widget.TagTextView;
import com.galvovex.product.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.List;

public class ActiveListAdapter extends BaseAdapter {

	private Context context;
	private ReaderApplication app;
	private List<ActiveListBean> activities = new ArrayList<ActiveListBean>();
	private int selectedIndex = -1;
	private String filterText = "";
	private List<String> keywords = null;
	private boolean showSplit = false;

	private int pageSize = 6;

	public ActiveListAdapter(Context context, ReaderApplication app) {
		this.context = context;
		this.app = app;
	}

	/**
	 * Stores the caller's list reference, not a copy. A null list gives a count of zero.
	 */
	public void setActivities(List<ActiveListBean> activities) {
		this.activities = activities;
	}

	public void setShowSplit(boolean showSplit) {
		this.showSplit = showSplit;
	}

	/** 判断是否是从我的活动跳入详情页 */
	private boolean fromMyActivity;

	public void setFromMyActivity(boolean isFromMyActivity) {
		this.fromMyActivity = isFromMyActivity;
	}

	@Override
	public int getCount() {
		return activities == null ? 0 : activities.size();
	}

	@Override
	public Object getItem(int position) {
		return activities.get(position);
	}

	/**
	 * Ids are just positions, so they change whenever the list changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActiveHolderView holder = null;

		// A recycled row carries its holder in its tag. Otherwise a new row is inflated and its
		// holder is stored, so view lookups happen only once per row.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ActiveHolderView) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.activelist_item, null);
			holder = new ActiveHolderView(convertView);
			convertView.setTag(holder);
		}

		// Guards against a null or shorter list. For an out-of-range position the row is returned
		// unfilled and gets no new click listener.
		if (activities != null && activities.size() > 0 && position < activities.size()) {
			final ActiveListBean item = activities.get(position);
			if (item != null) {

				String title = item.getTitle();

				// When keywords are set, the title goes through HighlightUtils and is rendered as
				// HTML. A blank result clears the text, so a reused row shows no old title.
				if (keywords != null && keywords.size() > 0) {
					String titleHighlighted = HighlightUtils.highlight(keywords, title);
					if (!(StringUtils.isBlank(titleHighlighted))) {
						holder.titleView.setText(Html.fromHtml(titleHighlighted));
					} else {
						holder.titleView.setText("");
					}
				} else {
					if (!(StringUtils.isBlank(title))) {
						holder.titleView.setText(title);
					} else {
						holder.titleView.setText("");
					}
				}
				// 设置头条贴
				String picTitle = item.getPicTitle();
				// A blank picTitle, or no-image mode without load permission, clears any pending
				// Glide request and shows the default image. Otherwise Glide loads the URL with
				// ".2" appended, center-cropped and cached on disk, and falls back to the default
				// image on error.
				if (!StringUtils.isBlank(picTitle)) {

					/** 无图模式下，仅在允许时加载图片 */
					if (app.dataManager.noImageMode) {
						if (app.dataManager.imageLoadAllowed) {
							Glide.with(context)
									.load(picTitle + ".2")
									.centerCrop().crossFade()
									.diskCacheStrategy(DiskCacheStrategy.ALL)
									.error(R.drawable.list_image_default)
									.into(holder.topImageView);

						} else {
							Glide.clear(holder.topImageView);
							holder.topImageView
									.setImageResource(R.drawable.list_image_default);
						}
					} else {
						Glide.with(context)
								.load(picTitle + ".2")
								.centerCrop().crossFade()
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.error(R.drawable.list_image_default)
								.into(holder.topImageView);
					}
				} else {
					Glide.clear(holder.topImageView);
					holder.topImageView.setImageResource(R.drawable.list_image_default);
				}

				//设置标签
				String cat = item.getCat();
				// The tag is hidden first so a reused row drops its previous tag, and it is shown
				// only when cat contains a comma. For "A,B" the text becomes "A" and "B" goes to
				// setTagColor. For "A," split drops the trailing empty part and leaves one
				// element, so setType(200) is used instead. A bare "," splits to an empty array
				// and keeps the tag hidden.
				holder.tagTextView.setVisibility(View.GONE);
				if (!StringUtils.isBlank(cat)) {

					if (cat.contains(",")){

						String[] catAndColor = cat.split(",");

						if (catAndColor != null && catAndColor.length > 0) {
							String txt = catAndColor[0];

							holder.tagTextView.setText(txt);
							holder.tagTextView.setVisibility(View.VISIBLE);

							if (catAndColor.length > 1) {
								String bgColor = catAndColor[1];
								holder.tagTextView.setTagColor(bgColor);
							} else {
								holder.tagTextView.setType(200);
							}

						} else {
							holder.tagTextView.setVisibility(View.GONE);
						}

					}
				}

				//活动状态 0：活动即将开始，1：活动进行中，2：活动已结束
				// 3：报名即将开始，4：报名进行中，5：报名已结束

				int status = item.getStatus();
				String statString ;
				String endTimeString ;

				// When signup is 1 the sign-up start and end times are used, otherwise the
				// activity's own times. Each value keeps only the text before its first space,
				// keeps the whole string if there is no space, and becomes empty if blank.
				int signup = item.getSignup();
				if(signup==1){
					String startSignTime = item.getStartSignTime();
					if(!StringUtils.isBlank(startSignTime)){
						int i1 = startSignTime.indexOf(" ");
						statString = i1 >= 0 ? startSignTime.substring(0,i1) : startSignTime;
					}else{
						statString = "";
					}

					//endTimeString
					String endSignTime = item.getEndSignTime();
					if(!StringUtils.isBlank(endSignTime)){
						int i2 = endSignTime.indexOf(" ");
						endTimeString = i2 >= 0 ? endSignTime.substring(0,i2) : endSignTime;
					}else{
						endTimeString = "";
					}

				}else{

					String startTime = item.getStartTime();
					if(!StringUtils.isBlank(startTime)){
						int i2 = startTime.indexOf(" ");
						statString = i2 >= 0 ? startTime.substring(0,i2) : startTime;
					}else{
						statString = "";
					}
					String endTime = item.getEndTime();
					if(!StringUtils.isBlank(endTime)){
						int i3 = endTime.indexOf(" ");
						endTimeString = i3 >= 0 ? endTime.substring(0,i3) : endTime;
					}else{
						endTimeString = "";
					}

				}

				// Statuses 1 and 4 show the end text plus "截止" in red. Statuses 2 and 5 hide the
				// time line. Statuses 0 and 3 show the start text plus "开始" in the abstract
				// colour. The status label tells activity from sign-up within each pair.
				if(status==1 || status == 4){

					//进行中
					holder.timeTextView.setVisibility(View.VISIBLE);
					holder.timeTextView.setText(endTimeString+"截止");
					holder.timeTextView.setTextColor(context.getResources().getColor(R.color.red));
					if(status == 1){
						holder.statusTextView.setText("活动进行中");
					}else{
						holder.statusTextView.setText("报名进行中");
					}

				}else if(status == 2 || status == 5){

					//已结束
					holder.timeTextView.setVisibility(View.GONE);
					if(status == 2){
						holder.statusTextView.setText("活动已结束");
					}else{
						holder.statusTextView.setText("报名已结束");
					}

				}else if(status == 0 || status == 3){

					//即将开始
					holder.timeTextView.setVisibility(View.VISIBLE);
					holder.timeTextView.setText(statString+"开始");
					holder.timeTextView.setTextColor(context.getResources().getColor(
							R.color.newslist_abstract));

					if(status == 0){
						holder.statusTextView.setText("活动即将开始");
					}else{
						holder.statusTextView.setText("报名即将开始");
					}

				}


				//活动地点
				String address = item.getAddress();
				if(!StringUtils.isBlank(address)){
					holder.addressTextView.setText(address);
				}else{
					holder.addressTextView.setText("");
				}
				//费用
				String cost = item.getCost();
				if(!StringUtils.isBlank(cost)){
					holder.costTextView.setText(cost);
				}else{
					holder.costTextView.setText("");
				}

			}

			// Divider visibility is set on every bound row, so reused rows follow the current
			// flag.
			if (showSplit){
				holder.split.setVisibility(View.VISIBLE);
			} else{
				holder.split.setVisibility(View.GONE);
			}

			// A new listener on each bind captures this position's item, so a reused row opens the
			// bean it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActiveClickTracker.track(item);
					openDetail(item);
				}
			});

		}
		return convertView;
	}

	/**
	 * Passes the bean as a Serializable under "ActiveListBean" and the origin flag under
	 * "isFromMyActivity". The detail screen must read these same keys.
	 */
	protected void openDetail(ActiveListBean activeListBean) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("ActiveListBean", activeListBean);
		bundle.putBoolean("isFromMyActivity", fromMyActivity);
		intent.putExtras(bundle);
		intent.setClass(context, ActiveDetailActivity.class);
		context.startActivity(intent);
	}

	/**
	 * ButterKnife.bind fills these fields through the matching ViewBinder, which requires each id
	 * to be present in activelist_item.
	 */
	public class ActiveHolderView {
		@Bind(R.id.active_list_item_image)
		SelfadaptionImageView topImageView;
		@Bind(R.id.active_list_item_title)
		TypefaceTextViewInCircle titleView;
		@Bind(R.id.active_list_item_time_text)
		TypefaceTextViewInCircle timeTextView;
		@Bind(R.id.active_list_item_address_text)
		TypefaceTextViewInCircle addressTextView;
		@Bind(R.id.active_list_item_tag)
		TagTextView tagTextView;
		@Bind(R.id.active_list_item_status)
		TypefaceTextViewInCircle statusTextView;
		@Bind(R.id.active_list_item_cost)
		TypefaceTextViewInCircle costTextView;

		@Bind(R.id.active_list_split)
		View split;

		ActiveHolderView(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * A null or empty list turns highlighting off, and the plain title is shown.
	 */
	public void setKeywords(List<String> keywords) {
		this.keywords = keywords;
	}
}
