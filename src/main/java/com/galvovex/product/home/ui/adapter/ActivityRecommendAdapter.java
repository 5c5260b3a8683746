/*
 * Adapts a list of ActiveListBean items into list rows, each showing an image, a title, a fixed
 * label and an optional category tag. getView inflates one of two row layouts depending on
 * app.dataManager.useActivityLayout, caches the bound views in a QuestionViewHolder tag, and fills
 * them from the item at that position. Tapping a row records the click through ActiveClickTracker
 * and opens ActiveDetailActivity with the item passed as a serializable extra.
 */
package com.galvovex.product.home.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.galvovex.product.widget.TagTextView;

import java.util.List;

public class ActivityRecommendAdapter extends BaseAdapter {

    List<ActiveListBean> items;
	private ReaderApplication app;
	private Activity activity;

	/**
	 * The application object is taken from the activity so that getView can read the data
	 * manager's layout and image-loading flags.
	 */
	public ActivityRecommendAdapter(Activity activity,
								List<ActiveListBean> items) {

		app = (ReaderApplication) activity.getApplication();
		this.activity = activity;
		this.items = items;

	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class QuestionViewHolder {
		@Bind(R.id.news_item_image)
		ImageView image;// 图片

		@Bind(R.id.news_item_title)
		TextView titile;// 标题

		@Bind(R.id.detail0)
		TextView detail0;

		@Bind(R.id.detail1)
		TextView startTime;

		@Bind(R.id.detail2)
		TextView countJoin;

		@Bind(R.id.detail3)
		TextView detail3;


		@Bind(R.id.tv_newsitem_tag)
		TagTextView tag;

		QuestionViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	/**
	 * Every row reports view type 0, so any recycled view can be reused for any position.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}
	@Override
	public int getItemViewType(int position) {
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder holder = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type){
				case 0:
					// The flag is read only when a row is inflated; a recycled row keeps whichever
					// layout it was created with.
					if(app.dataManager.useActivityLayout)
					{
						convertView = LayoutInflater.from(activity).inflate(
								R.layout.newslistview_activity_item, parent, false);
					}
					else
					{
						convertView = LayoutInflater.from(activity).inflate(
								R.layout.newslistview_image_right_item, parent, false);
					}
					holder = new QuestionViewHolder(convertView);
					convertView.setTag(holder);
					break;
			}
		} else {
			switch (type) {
				case 0:
					holder = (QuestionViewHolder) convertView.getTag();
					break;
			}
		}

		switch (type){
			case 0:
				final ActiveListBean item = items.get(position);
				String url = item.getImageUrl();
				holder.titile.setText(item.getTitle());
				// With noImageMode on, the image is fetched only when imageLoadAllowed is true and
				// is otherwise replaced by the default drawable; with noImageMode off, the image
				// is always fetched.
				if (app.dataManager.noImageMode) {
					if (app.dataManager.imageLoadAllowed)
						Glide.with(activity).load(url).dontAnimate().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(holder.image);
					else
						holder.image.setImageResource(R.drawable.list_image_default_big);
				} else {
					Glide.with(activity).load(url).dontAnimate().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(holder.image);
				}
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The click is tracked before the detail screen starts, using the item
						// captured for this row.
						ActiveClickTracker.track(item);
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("ActiveListBean", item);
						intent.putExtras(bundle);
						intent.setClass(activity, ActiveDetailActivity.class);
						activity.startActivity(intent);
					}
				});
				holder.detail0.setVisibility(View.VISIBLE);
				holder.detail0.setText("活动派");
				holder.countJoin.setText(item.getAddress());
                holder.countJoin.setVisibility(View.GONE);

				String cat = item.getCat();
				// The tag starts hidden and is shown only when cat contains a comma.
				holder.tag.setVisibility(View.GONE);
				if(StringUtils.isBlank(cat)){
				}else if(cat.contains(",")){
					// cat is read as "text,color". For example, "Hot,#ff0000" sets the text Hot
					// and the tag color #ff0000. "Hot," splits to just ["Hot"] because
					// String.split drops trailing empty strings, so that tag gets setType(200)
					// instead of a color.
					String[] split = cat.split(",");
					if(split!=null&&split.length>0){
						String text = split[0];
						holder.tag.setText(text);
						holder.tag.setVisibility(View.VISIBLE);
						if(split.length>1){
							String color = split[1];
							holder.tag.setTagColor(color);
						}else{
							holder.tag.setType(200);
						}
					}else{
						holder.tag.setVisibility(View.GONE);
					}

				}


				break;
		}



		return convertView;
	}
}
