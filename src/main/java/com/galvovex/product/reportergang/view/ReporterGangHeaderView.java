/*
 * Builds a header: an auto-scrolling pager of report and topic cards, a vignette overlay, and a
 * row of page dots. Its height comes from the width divided by ratio. The constructor inflates the
 * layout and builds one dot per topArticleNum. setHeaderInfo hands a new list to the pager
 * adapter, and onPageSelected moves the focused dot. Tapping a card records the click, then opens
 * a report detail screen for type 0 and a topic detail screen for any other type.
 */
package com.galvovex.product.reportergang.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.ui.ReporterTopicDetailActivity;
import com.galvovex.product.reportergang.ui.UserReportDetailActivity;
import com.galvovex.product.util.ActiveClickTracker;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.view.DynamicHeightImageView;
import com.galvovex.product.widget.RollViewPager.LoopPagerAdapter;
import com.galvovex.product.widget.RollViewPager.RollPagerView;
import com.galvovex.product.widget.TypefaceTextView;

import java.util.ArrayList;

public class ReporterGangHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener{
	/**
	 * Only onMeasure reads this field, and setRatio changes it. For example, a width of
	 * 1080 px gives a height of (int)(1080 / 1.78) = 606 px.
	 */
	private double ratio = 1.78f;
	/**
	 * Holds this view so the layout can be inflated into it.
	 */
	private ReporterGangHeaderView self = null;
	private Context context = null;
	/**
	 * The constructor's Context must be an Activity, because init casts it and report cards start
	 * detail screens with it.
	 */
	public Activity activity = null;
	LayoutInflater inflater;
	private View rootView;
	public RollPagerView rollPager;
	private DynamicHeightImageView vignetteView;
	private HeaderPagerAdapter pagerAdapter;

	private LinearLayout dotsLayout;
	private ImageView changeCityView;
	private ImageView activeRecommendView;
	private TypefaceTextView firstNumView;
	private TypefaceTextView secondNumView;

	//头条小红点
	private int topArticleNum = 0;
	/**
	 * This list is passed to the pager adapter by reference, and setHeaderInfo replaces both
	 * references together.
	 */
	private ArrayList<ReporterGangListBean> headerList = new ArrayList<>();
	private int unusedIndex = 0;
	private String unusedTitle = "";
	private String unusedSubtitle = "";
	/**
	 * Holds exactly topArticleNum dots, in pager order. Index 0 starts focused.
	 */
	private ArrayList<View> dotViews = null;
	/**
	 * currentIndex and lastIndex hold the focused dot, so onPageSelected can switch the old dot
	 * back to normal.
	 */
	private int currentIndex =0;
	private int lastIndex=0;

	public ReporterGangHeaderView(Context context, int topArticleNum) {
		super(context);
		this.topArticleNum = topArticleNum;
		// init must run before initDots, because initDots looks up the dots container through
		// rootView.
		init(context);
		initDots();
	}

	private void init(Context context) {
		self = this;
		this.context = context;
		activity = (Activity) context;

		inflater = LayoutInflater.from(this.context);
		// With a non-null root, inflate attaches the layout's children to this view and returns
		// this view, so rootView is this header.
		rootView = inflater.inflate(R.layout.new_headerview, self);

		rollPager = (RollPagerView)rootView.findViewById(R.id.viewpager);
		pagerAdapter = new HeaderPagerAdapter(rollPager, headerList);
		rollPager.setAdapter(pagerAdapter);
		// Registering here is what makes onPageSelected run and keep the dots in step with the
		// pager.
		rollPager.getViewPager().addOnPageChangeListener(this);
		vignetteView = (DynamicHeightImageView)rootView.findViewById(R.id.vignetting);
		// The vignette's height-to-width ratio is the reciprocal of the pager's ratio. For
		// example, a pager ratio of 2.0 gives 0.5, so the vignette matches the pager's height.
		vignetteView.setHeightRatio(1.0/rollPager.getRatio());

		changeCityView = (ImageView)rootView.findViewById(R.id.header_changecity);
		activeRecommendView = (ImageView)rootView.findViewById(R.id.header_active_recommend);
		firstNumView = (TypefaceTextView)rootView.findViewById(R.id.header_chosetag_firstnum);
		secondNumView = (TypefaceTextView)rootView.findViewById(R.id.header_chosetag_secondtnum);

		activeRecommendView.setVisibility(View.VISIBLE);
	}

	/**
	 * This keeps this view's own height, the pager and the vignette in step.
	 */
	public void setRatio(double ratio){
		this.ratio = ratio;
		if(rollPager!=null){
			rollPager.setRatio(ratio);
		}
		if(vignetteView!=null){
			vignetteView.setHeightRatio(1.0/ratio);
		}
	}

	public void setVignetResource(int vignetResource){
		// This works only after construction, because init assigns vignetteView.
		vignetteView.setBackgroundResource(vignetResource);
	}

	/**-------------------会跳动的点点  begin-------------------*/
	//初始化小点
	private void initDots() {
		dotViews =new ArrayList<>();
		dotsLayout = (LinearLayout)rootView.findViewById(R.id.header_ll_dots);
		dotsLayout.setVisibility(View.VISIBLE);
		createDots();
	}

	private void createDots() {
		// This creates one dot per topArticleNum, whatever headerList later holds. Only the first
		// dot starts as focused.
		for (int i = 0; i < topArticleNum; i++) {
			Log.i("ReporterGangHeaderView","createDot: topArticleNum:" +topArticleNum);
			View dot = new View(context);

			// The dot size is 5 dp converted to pixels for this screen's density. The margins
			// below are raw pixels.
			int dotSizePx = DensityUtil.dip2px(context,5.0F);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSizePx,dotSizePx);
			params.setMargins(4, 4, 4, 4);
			if (i == 0) {
				dot.setBackgroundResource(R.drawable.focused);
			} else {
				dot.setBackgroundResource(R.drawable.normal);
			}
			dotsLayout.addView(dot, params);

			dotViews.add(dot);
		}
		// A single dot is hidden because there is nothing to page between. With zero dots the
		// layout stays visible but empty.
		if(dotViews.size()==1){
			dotsLayout.setVisibility(View.INVISIBLE);
		}
	}
	/**-------------------会跳动的点点  end-------------------*/

	public void setHeaderInfo(ArrayList<ReporterGangListBean> headerList) {
		Log.i("ReporterGangHeaderView","ReporterGangHeaderView-initHeaderInfo-" + headerList.toString());
		// The caller's list is kept, not copied, so later changes to it reach the adapter.
		this.headerList = headerList;

		if (pagerAdapter != null) {
			// pagerAdapter is assigned in init, so this branch runs whenever init has finished.
			pagerAdapter.setItems(headerList);
		}

	}

	//头条滚动的图片
	private class HeaderPagerAdapter extends LoopPagerAdapter {

		ArrayList<ReporterGangListBean> items = new ArrayList<>();

		public HeaderPagerAdapter(RollPagerView viewPager, ArrayList<ReporterGangListBean> items) {
			super(viewPager);
			this.items = items;
		}

		public void setItems(ArrayList<ReporterGangListBean> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public int getRealCount() {
			// Both counts are the list size, and a null list counts as 0.
			return items==null? 0 : items.size();
		}

		@Override
		public int getCount() {
			return items==null? 0 : items.size();
		}

		@Override
		public View createItemView(ViewGroup viewPager, int index) {
			// attachToRoot is false because the pager adds the page itself. The holder is tagged
			// for later lookups.
			View v = LayoutInflater.from(context).inflate(R.layout.active_top_item, viewPager, false);
			ActiveTopHolder holder = new ActiveTopHolder(v);
			v.setTag(holder);

			// An empty list or an out-of-range index returns an unbound card instead of throwing.
			if(items == null || items.size() <= 0 || index >= items.size()) return v;

			final ReporterGangListBean bean = items.get(index);
			if(bean == null) return  v;

			final int type = bean.getType();//0 图文上报  1话题
			String picUrl = bean.getPicTitle() + ".2";

			// In no-image mode the picture loads only when imageLoadAllowed is set, and otherwise
			// the default image is shown. Outside that mode it always loads, and on failure the
			// same default image is used.
			if (ReaderApplication.getInstance().dataManager.noImageMode) {
				// 检查当前连接状态
				if (ReaderApplication.getInstance().dataManager.imageLoadAllowed) {
					Glide.with(context).load(picUrl)
							.centerCrop()
							.error(R.drawable.list_image_default_big)
							.crossFade()
							.into(holder.image);
				}else{
					holder.image.setImageResource(R.drawable.list_image_default_big);
				}

			} else {
				Glide.with(context).load(picUrl)
						.centerCrop()
						.error(R.drawable.list_image_default_big)
						.crossFade()
						.into(holder.image);
			}
			holder.title.setText(bean.getTitle());

			// bean and type are final so this listener can capture the values for this card.
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                   ActiveClickTracker.track(bean);

				   if(0 == type){
					   //跳转至上报详情
					   UserReportDetailActivity.start(activity,bean);
				   }else{
					   //跳转至话题详情
					   ReporterTopicDetailActivity.launch(context,bean);

				   }

				}
			});

			return v;
		}
	}

	/**
	 * Caches the title and image lookups for one card.
	 */
	static class ActiveTopHolder {
		ActiveTopHolder(View root){
			title = (TextView)root.findViewById(R.id.active_top_title);
			image = (ImageView)root.findViewById(R.id.active_top_image);
		}

		TextView title;
		ImageView image;
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageSelected(int i) {
        // The modulo maps the pager position onto a dot index, for example position 7 with 3 dots
        // gives dot 1. It relies on dotViews holding topArticleNum entries.
        currentIndex = i%topArticleNum;
        dotViews.get(lastIndex).setBackgroundResource(R.drawable.normal);
        dotViews.get(currentIndex).setBackgroundResource(R.drawable.focused);
        // Saving the index lets the next call reset this dot before it focuses another.
        lastIndex = currentIndex;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		String widthSpecStr = MeasureSpec.toString(widthMeasureSpec);
		String heightSpecStr = MeasureSpec.toString(heightMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		// The parent's height spec is ignored, and only the width and ratio decide the height.
		int heightSpecSize = (int)(widthSpecSize / ratio);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

		String widthSpecModeString = MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
		String heightSpecSizeString = MeasureSpec.toString(heightSpecSize);
		setMeasuredDimension(widthSpecSize, heightSpecSize);
		// Children are measured exactly at the header's size, so the pager and vignette fill it
		// completely.
		this.measureChildren(MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY));
	}
}
