/*
 * Feeds a ListView with one row per WenTaBa and picks one of three row layouts from the item's
 * status and formatted start time. getItemViewType decides the type, then getView either inflates
 * that layout with a new holder stored as the tag or takes the holder from a recycled view's tag.
 * Binding fills the avatar, name, summary, badge, introduction, publish time and ask count in
 * every layout; only type 0 also shows an ask prompt built from the start time. Each holder caches
 * the drawable its badge view had when inflated, which the binding step reuses for hot items.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.utils.CommonUtil;

import java.util.List;

public class WenTaBaListAdapter extends BaseAdapter {
	private Context context;
	private List<WenTaBa> wenTaBaList;
	private LayoutInflater mLayoutInflater;

	/**
	 * The list is kept by reference and read directly by getCount, getItem and getView, so changes
	 * to it are seen on the next pass.
	 */
	public WenTaBaListAdapter(Context context, List<WenTaBa> wenTaBaList) {
		this.wenTaBaList = wenTaBaList;
		this.context = context;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// No header row here, so positions map straight to list indices.
		return wenTaBaList.size();
	}

	@Override
	public Object getItem(int postion) {
		return wenTaBaList.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		// Only the holder matching this row's type gets assigned; the other two stay null and are
		// never read.
		ViewHolder0 vh0 = null;
		ViewHolder1 vh1 = null;
		ViewHolder2 vh2 = null;

		// Every field is read and formatted before the type is known, although the start time is
		// only displayed by type 0 rows.
		WenTaBa wenTaBa = wenTaBaList.get(position);

		String nickName = wenTaBa.getPersonName();
		String headImg = wenTaBa.getHeadImg();
		String summary = wenTaBa.getSummary();
		boolean isHot = wenTaBa.isHot();
		boolean isRecommend = wenTaBa.getIsRecommend();
		String introduction = wenTaBa.getInterviewIntroduction();
		String startTime = CommonUtil.formatLater(wenTaBa.getStartTime());
		String publishTime = CommonUtil.format(wenTaBa.getPublishTime());
		String askCount = wenTaBa.getAskCount();

		int type = getItemViewType(position);

		// On a fresh row the layout for its type is inflated and its holder set as the tag; a
		// recycled row already carries the holder of the same type, since getViewTypeCount keeps
		// three pools.
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = mLayoutInflater.inflate(
						R.layout.wentaba_list_adapter_item0, null);
				vh0 = new ViewHolder0();

				vh0.userHeadIv = (ImageView) convertView
						.findViewById(R.id.iv_wentaba_list_userhead0);
				vh0.userNameTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_list_username0);
				vh0.summaryTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_summary0);
				vh0.isHotIv = (ImageView) convertView
						.findViewById(R.id.iv_wentaba_ishot0);
				// Taken right after inflation, before any bind changes the image, so the hot badge
				// can later be restored from it.
				vh0.hotDrawable = vh0.isHotIv.getDrawable();
				vh0.introductionTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_introduction0);
				vh0.askRl = (RelativeLayout) convertView
						.findViewById(R.id.rl_wentaba_ask0);
				vh0.askTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_ask0);
				vh0.publishTimeTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_publishtime0);
				vh0.askcountTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_askcount0);
				convertView.setTag(vh0);
				break;

			case 1:
				convertView = mLayoutInflater.inflate(
						R.layout.wentaba_list_adapter_item1, null);
				vh1 = new ViewHolder1();

				vh1.userHeadIv = (ImageView) convertView
						.findViewById(R.id.iv_wentaba_list_userhead1);
				vh1.userNameTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_list_username1);
				vh1.summaryTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_summary1);
				vh1.isHotIv = (ImageView) convertView
						.findViewById(R.id.iv_wentaba_ishot1);
				// Same caching as type 0, for this layout's badge view.
				vh1.hotDrawable = vh1.isHotIv.getDrawable();
				vh1.introductionTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_introduction1);

				vh1.askRl = (RelativeLayout) convertView
						.findViewById(R.id.rl_wentaba_ask1);

				vh1.publishTimeTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_publishtime1);
				vh1.askcountTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_askcount1);

				convertView.setTag(vh1);
				break;
			case 2:
				convertView = mLayoutInflater.inflate(
						R.layout.wentaba_list_adapter_item2, null);
				vh2 = new ViewHolder2();
				vh2.userHeadIv = (ImageView) convertView
						.findViewById(R.id.iv_wentaba_list_userhead2);
				vh2.userNameTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_list_username2);
				vh2.summaryTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_summary2);
				vh2.isHotIv = (ImageView) convertView
						.findViewById(R.id.iv_wentaba_ishot2);
				// Same caching as type 0, for this layout's badge view.
				vh2.hotDrawable = vh2.isHotIv.getDrawable();
				vh2.introductionTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_introduction2);
				vh2.askRl = (RelativeLayout) convertView
						.findViewById(R.id.rl_wentaba_ask2);

				vh2.publishTimeTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_publishtime2);
				vh2.askcountTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_askcount2);

				convertView.setTag(vh2);
				break;
			default:
				break;
			}

		} else {
			switch (type) {
			case 0:
				vh0 = (ViewHolder0) convertView.getTag();
				break;
			case 1:
				vh1 = (ViewHolder1) convertView.getTag();
				break;
			case 2:
				vh2 = (ViewHolder2) convertView.getTag();
				break;
			default:
				break;
			}
		}

		// The bindings below repeat one pattern per layout; a change to the badge or avatar rule
		// has to be made in all three.
		switch (type) {
		case 0:
			if (CommonUtil.isNoBlankAndNoNull(headImg)) {
				MApplication.getImageLoader()
						.displayImage(headImg, vh0.userHeadIv);
			} else {
				MApplication.getImageLoader().displayImage(
						"assets://pic_userhead_default.png", vh0.userHeadIv);
			}
			vh0.userNameTv.setText(nickName);
			vh0.summaryTv.setText(summary);

			// Recommend takes precedence over hot. The hot branch restores the image the view was
			// inflated with, so a recycled row does not keep an image set earlier.
			if (isRecommend) {
				vh0.isHotIv.setVisibility(View.VISIBLE);
				vh0.isHotIv.setImageResource(R.mipmap.tab_recommend);
			} else {
				if (isHot) {
					vh0.isHotIv.setVisibility(View.VISIBLE);
					vh0.isHotIv.setImageDrawable(vh0.hotDrawable);
				} else {
					vh0.isHotIv.setVisibility(View.INVISIBLE);
				}
			}

			vh0.introductionTv.setText(introduction);
			// Only type 0 has this prompt; it wraps the start time as formatted by formatLater.
			vh0.askTv.setText("还有" + startTime + "截止，我来提问");
			vh0.publishTimeTv.setText(publishTime);
			vh0.askcountTv.setText(askCount);

			break;

		case 1:
			if (CommonUtil.isNoBlankAndNoNull(headImg)) {
				MApplication.getImageLoader().displayImage(headImg,
						vh1.userHeadIv);
			} else {
				MApplication.getImageLoader().displayImage(
						"assets://pic_userhead_default.png", vh1.userHeadIv);
			}
			vh1.userNameTv.setText(nickName);
			vh1.summaryTv.setText(summary);

			// Same badge rule as type 0: recommend first, then hot, otherwise hidden while keeping
			// its space.
			if (isRecommend) {
				vh1.isHotIv.setVisibility(View.VISIBLE);
				vh1.isHotIv.setImageResource(R.mipmap.tab_recommend);
			} else {
				if (isHot) {
					vh1.isHotIv.setVisibility(View.VISIBLE);
					vh1.isHotIv.setImageDrawable(vh1.hotDrawable);
				} else {
					vh1.isHotIv.setVisibility(View.INVISIBLE);
				}
			}

			vh1.introductionTv.setText(introduction);
			vh1.publishTimeTv.setText(publishTime);
			vh1.askcountTv.setText(askCount);

			break;
		case 2:
			if (CommonUtil.isNoBlankAndNoNull(headImg)) {
				MApplication.getImageLoader().displayImage(headImg,
						vh2.userHeadIv);
			} else {
				MApplication.getImageLoader().displayImage(
						"assets://pic_userhead_default.png", vh2.userHeadIv);
			}
			vh2.userNameTv.setText(nickName);
			vh2.summaryTv.setText(summary);

			// Same badge rule as the other two layouts.
			if (isRecommend) {
				vh2.isHotIv.setVisibility(View.VISIBLE);
				vh2.isHotIv.setImageResource(R.mipmap.tab_recommend);
			} else {
				if (isHot) {
					vh2.isHotIv.setVisibility(View.VISIBLE);
					vh2.isHotIv.setImageDrawable(vh2.hotDrawable);
				} else {
					vh2.isHotIv.setVisibility(View.INVISIBLE);
				}
			}

			vh2.introductionTv.setText(introduction);
			vh2.publishTimeTv.setText(publishTime);
			vh2.askcountTv.setText(askCount);

			break;

		default:
			break;
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// The type is recomputed from the item on every call, running formatLater on its start
		// time again.
		WenTaBa wenTaBa = wenTaBaList.get(position);
		String status = wenTaBa.getStatus();
		String startTime = CommonUtil.formatLater(wenTaBa.getStartTime());

		// status must be non-null here. Status "2" gives type 0 unless formatLater returns "0",
		// which gives type 1; "3" gives 1; "4" gives 2; any other status falls back to
		// BaseAdapter's 0. For example, status "4" selects layout item2.
		if (status.equals("2")) {
			return ("0".equals(startTime)) ? 1 : 0;
		} else if (status.equals("3")) {
			return 1;
		} else if (status.equals("4")) {
			return 2;
		}

		return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		// Covers types 0 to 2 from getItemViewType, so recycled views only return to rows of the
		// same layout.
		return 3;
	}

	/**
	 * Only this holder keeps askTv, for the prompt that type 0 rows show.
	 */
	class ViewHolder0 {
		ImageView userHeadIv;
		TextView userNameTv;
		TextView summaryTv;
		ImageView isHotIv;
		TextView introductionTv;
		TextView publishTimeTv;
		TextView askcountTv;
		TextView askTv;
		RelativeLayout askRl;
		Drawable hotDrawable;
	}

	class ViewHolder1 {
		Drawable hotDrawable;
		ImageView userHeadIv;
		TextView userNameTv;
		TextView summaryTv;
		ImageView isHotIv;
		TextView introductionTv;
		TextView publishTimeTv;
		TextView askcountTv;
		RelativeLayout askRl;
	}

	class ViewHolder2 {
		Drawable hotDrawable;
		ImageView userHeadIv;
		TextView userNameTv;
		TextView summaryTv;
		ImageView isHotIv;
		TextView introductionTv;
		TextView publishTimeTv;
		TextView askcountTv;
		RelativeLayout askRl;
	}
}
