/*
 * Lists activity categories by name and marks the one at selectedPosition with white text and an
 * orange background resource. Each ViewHolder records its TextView's original text colors and
 * background when it is created. Every other row is reset to those values, since a recycled view
 * may still carry the highlight.
 */
package com.dralelix.android.ycpai.adapter.huodongpai;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.model.HuoDongPaiCategoryList;

import java.util.List;

//活动派--分类选择--适配器
public class HuoDongPaiChoiceAdapter extends BaseAdapter {


	private Context context;
	private List<HuoDongPaiCategoryList.ActivityCategoryListEntity> categories;
	private ViewHolder holder;
	private LayoutInflater inflater;
	/**
	 * Fixed at construction with no setter; a position outside the list simply highlights nothing.
	 */
	private int selectedPosition;
	
	public HuoDongPaiChoiceAdapter(Context context,List<HuoDongPaiCategoryList.ActivityCategoryListEntity> categories,int selectedPosition) {
		this.context = context;
		this.categories = categories;
		this.selectedPosition = selectedPosition;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the category entity itself, not its name.
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		if(view == null){
			view =  inflater.inflate(R.layout.layout_huodongpai_choice_item, group, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}

		holder.categoryText.setText(categories.get(position).getCategoryName());

		if (selectedPosition == position) {
			holder.categoryText.setTextColor(context.getResources().getColor(R.color.white));
			holder.categoryText.setBackgroundResource(R.drawable.textview_background_orange);
		} else {
			// Restoring the ColorStateList, not a single color, keeps any state-dependent colors
			// from the layout.
			holder.categoryText.setTextColor(holder.defaultTextColors);
			holder.categoryText.setBackgroundDrawable(holder.defaultBackground);
		}
		return view;
	}
	
 	static class ViewHolder {
 		
 		@Bind(R.id.tv_huoDongPai_choice_item)
 		TextView categoryText;
 		ColorStateList defaultTextColors;
 		Drawable defaultBackground;
 		
 		ViewHolder(View view) {
 			ButterKnife.bind(this, view);
 			// Captured right after binding and before getView styles anything, so the values
 			// reflect the layout's own defaults.
 			defaultTextColors = categoryText.getTextColors();
 			defaultBackground = categoryText.getBackground();
 		}
 	}
}
