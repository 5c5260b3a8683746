/*
 * Feeds a ListView whose first row is a header for one WenTaBa and whose other rows each show one
 * InterviewAsk with its first answer. getCount adds one slot for the header, and getItemViewType
 * maps position 0 to type 0 and every positive position to type 1, so getItem and getView subtract
 * one to reach the ask index. getView inflates a fresh row or reuses a recycled one through the
 * holder kept as its tag, then binds data for that type. The header's collapse state, mState and
 * hasMesure, lives on the adapter rather than on the row, so it persists across rebinds and
 * recycling.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.InterviewAsk;
import com.dralelix.android.ycpai.model.MobileAnswerList;
import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;

import java.util.List;

public class WenTaBaAnswerAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Header data, read only when binding type 0; only the three-argument constructor assigns it.
	 */
	private WenTaBa wenTaBa;
	/**
	 * Ask rows, read at index position - 1; its size also supplies the header's answer count.
	 */
	private List<InterviewAsk> anterviewAskList;
	private LayoutInflater mLayoutInflater;

	/**
	 * Line limit for the collapsed introduction; the expand control is hidden when the
	 * introduction fits within it.
	 */
	private static final int VIDEO_CONTENT_DESC_MAX_LINE = 4;
	private static final int SHOW_CONTENT_NONE_STATE = 0;
	/**
	 * Values held by mState, toggled by the expand control's click listener; the adapter starts
	 * collapsed.
	 */
	private static final int SHRINK_UP_STATE = 1;
	private static final int SPREAD_STATE = 2;
	/**
	 * Set after the first pre-draw check, so the expand control's visibility is decided once per
	 * adapter instance, not once per bind.
	 */
	private boolean hasMesure = false;
	private int mState = SHRINK_UP_STATE;

	/**
	 * Must match the distinct values getItemViewType returns, 0 and 1, so the list keeps separate
	 * recycle pools for header and ask rows.
	 */
	private int VIEW_TYPE_COUNT = 2;

	public WenTaBaAnswerAdapter(Context context, WenTaBa wenTaBa,
			List<InterviewAsk> anterviewAskList) {
		super();
		this.context = context;
		this.wenTaBa = wenTaBa;
		this.anterviewAskList = anterviewAskList;
		mLayoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Leaves wenTaBa unassigned; the header binding reads wenTaBa, so showing that row needs the
	 * other constructor.
	 */
	public WenTaBaAnswerAdapter(Context context,
			List<InterviewAsk> anterviewAskList) {
		super();
		this.context = context;
		this.anterviewAskList = anterviewAskList;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// One extra slot for the header row; with an empty ask list the count is 1 and only the
		// header is shown.
		return anterviewAskList.size() + 1;
	}

	@Override
	public Object getItem(int postion) {
		// Shifted by the header: position 3 returns the ask at index 2.
		return anterviewAskList.get(postion - 1);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	/**
	 * Holders are fields rather than locals, so the header's anonymous listeners can still reach
	 * vhTop after getView returns; every bind overwrites them with the holder of the row being
	 * bound.
	 */
	ViewHolderAnswer vhAnswer = null;

	ViewHolderTop vhTop = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		final int howShow = getItemViewType(position);
		// A null convertView means a fresh row: the layout for its type is inflated, child views
		// are looked up once and the holder is stored as the tag. A recycled view comes back with
		// its earlier holder, and getViewTypeCount keeps header and ask views in separate pools.
		if (convertView == null) {
			switch (howShow) {
			case 0: {
				convertView = mLayoutInflater.inflate(
						R.layout.layout_wentaba_main, null);

				vhTop = new ViewHolderTop();
				vhTop.introductionTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_introduction);
				vhTop.nameTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_username);
				vhTop.expandTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_expand);
				vhTop.userHeadIv = (ImageView) convertView
						.findViewById(R.id.iv_wentaba_userhead);
				vhTop.summaryTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_summary);
				vhTop.timeleftTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_timeleft);
				vhTop.askCountTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_askcount);
				convertView.setTag(vhTop);
				break;
			}
			case 1: {
				convertView = mLayoutInflater.inflate(
						R.layout.wentaba_answer_list_adapter_item, null);
				vhAnswer = new ViewHolderAnswer();
				vhAnswer.askUserheadIv = (CircularImageView) convertView
						.findViewById(R.id.iv_wentaba_answerlist_askuserhead);
				vhAnswer.askUserNameTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_answerlist_askusername);
				vhAnswer.askTextTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_answerlist_asktext);
				vhAnswer.answerUserheadIv = (CircularImageView) convertView
						.findViewById(R.id.iv_wentaba_answerlist_answeruserhead);
				vhAnswer.answerUserNameTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_answerlist_answerusername);
				vhAnswer.answerTextTv = (TextView) convertView
						.findViewById(R.id.tv_wentaba_answerlist_answertext);
				convertView.setTag(vhAnswer);

				break;
			}
			default:
				break;
			}
		} else {
			switch (howShow) {
			case 0:
				vhTop = (ViewHolderTop) convertView.getTag();
				break;
			case 1:
				vhAnswer = (ViewHolderAnswer) convertView.getTag();
				break;
			default:
				break;
			}
		}

		switch (howShow) {
		case 0:
			String headImg = wenTaBa.getHeadImg();
			String name = wenTaBa.getPersonName();
			String summary = wenTaBa.getSummary();
			String introduction = wenTaBa.getInterviewIntroduction();
			CommonUtil.formatLater(wenTaBa.getStartTime());
			
			String askCount = wenTaBa.getAskCount();

			// A null or blank URL falls back to the bundled default avatar.
			if (CommonUtil.isNoBlankAndNoNull(headImg)) {
				MApplication.getImageLoader().displayImage(headImg,
						vhTop.userHeadIv);
			} else {
				MApplication.getImageLoader().displayImage(
						"assets://pic_userhead_default.png", vhTop.userHeadIv);
			}

			vhTop.nameTv.setText(name);
			vhTop.summaryTv.setText(summary);
			vhTop.introductionTv.setText(introduction);
			// The line count is only known after layout, so it is read in a pre-draw listener,
			// which removes itself first so each registration runs once.
			ViewTreeObserver viewTreeObserver = vhTop.introductionTv
					.getViewTreeObserver();
			viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

				@Override
				public boolean onPreDraw() {
					vhTop.introductionTv.getViewTreeObserver().removeOnPreDrawListener(this);
					// Guarded by hasMesure: an introduction laid out in 6 lines shows the expand
					// control and one in 3 hides it, and later binds keep that first result.
					if (!hasMesure) {
						if (vhTop.introductionTv.getLineCount() <= VIDEO_CONTENT_DESC_MAX_LINE) {
							vhTop.expandTv.setVisibility(View.GONE);
						} else {
							vhTop.expandTv.setVisibility(View.VISIBLE);
						}

						hasMesure = true;
					}

					return true;
				}
			});

			// Switches the introduction between 4 lines and unlimited lines and swaps the icon to
			// match. mState belongs to this adapter instance.
			vhTop.expandTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mState == SPREAD_STATE) {
						vhTop.introductionTv
								.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
						// Asks for a new layout pass so the row is measured again at the new
						// height.
						vhTop.introductionTv.requestLayout();

						Drawable drawable = context.getResources().getDrawable(
								R.mipmap.icon_show_details);
						// setCompoundDrawables draws nothing without bounds, so the drawable's
						// minimum width and height serve as its box.
						drawable.setBounds(0, 0, drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						vhTop.expandTv.setCompoundDrawables(drawable, null,
								null, null);
						mState = SHRINK_UP_STATE;
					} else if (mState == SHRINK_UP_STATE) {
						vhTop.introductionTv.setMaxLines(Integer.MAX_VALUE);
						vhTop.introductionTv.requestLayout();

						Drawable drawable = context.getResources().getDrawable(
								R.mipmap.icon_hide_details);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						vhTop.expandTv.setCompoundDrawables(drawable, null,
								null, null);
						mState = SPREAD_STATE;
					}
				}
			});
			
			Drawable drawable = context.getResources().getDrawable(
					R.mipmap.icon_answer_orange);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());

			vhTop.timeleftTv.setCompoundDrawables(drawable, null, null, null);
			// The answer count shown is the number of loaded asks, formatted into the string
			// resource.
			vhTop.timeleftTv.setText(context.getString(
					R.string.wentaba_toask_answer, anterviewAskList.size()));

			// askCount must parse as an int; a null or non-numeric value throws
			// NumberFormatException at this point.
			CharSequence askCountChar = context.getString(
					R.string.wentaba_toask_asks,
					Integer.parseInt(askCount));
			vhTop.askCountTv.setText(askCountChar);
			// The ask count text is still set, but its view is hidden.
			vhTop.askCountTv.setVisibility(View.GONE);
			break;
		case 1:
			// Shifted for the header, so position 1 binds the ask at index 0.
			InterviewAsk interviewAsk = anterviewAskList.get(position - 1);
			String askUserHeadImg = interviewAsk.getAskUserHeadImg();
			List<MobileAnswerList> wenTaBaAnswerList = interviewAsk
					.getWenTaBaAnswerList();

			if (CommonUtil.isNoBlankAndNoNull(askUserHeadImg)) {
				MApplication.getImageLoader().displayImage(askUserHeadImg,
						vhAnswer.askUserheadIv);
			} else {
				MApplication.getImageLoader().displayImage(
						"assets://pic_userhead_default.png", vhAnswer.askUserheadIv);
			}
			vhAnswer.askUserNameTv.setText(interviewAsk.getAskUserNickName());
			vhAnswer.askTextTv.setText(interviewAsk.getAskText());

			// Only the first answer is shown. With a null or empty list the answer views are
			// cleared, so a recycled row does not keep its previous answer.
			if (wenTaBaAnswerList != null && !wenTaBaAnswerList.isEmpty()) {
				MobileAnswerList wenTaBaAnswer = wenTaBaAnswerList.get(0);

				String answerUserHeadImg = wenTaBaAnswer.getAnswerUserHeadImg();

				if (CommonUtil.isNoBlankAndNoNull(answerUserHeadImg)) {
					MApplication.getImageLoader().displayImage(
							answerUserHeadImg, vhAnswer.answerUserheadIv);
				} else {
					MApplication.getImageLoader().displayImage(
							"assets://pic_userhead_default.png",
							vhAnswer.answerUserheadIv);
				}
				vhAnswer.answerUserNameTv.setText(wenTaBaAnswer.getAnswerUserNickName());
				vhAnswer.answerTextTv.setText(wenTaBaAnswer.getAnswerText());
			} else {
				MApplication.getImageLoader().displayImage(
						"assets://pic_userhead_default.png",
						vhAnswer.answerUserheadIv);
				vhAnswer.answerUserNameTv.setText("");
				vhAnswer.answerTextTv.setText("");
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is the header and each positive position is an ask row; a negative position
		// falls back to BaseAdapter's default of 0.
		if (position == 0) {
			return 0;
		} else if (position > 0) {
			return 1;
		}

		return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	class ViewHolderTop {
		private ImageView userHeadIv;
		private TextView summaryTv;
		private TextView introductionTv;
		private TextView nameTv;

		private TextView expandTv;

		private TextView timeleftTv;
		private TextView askCountTv;

	}

	class ViewHolderAnswer {
		CircularImageView askUserheadIv;
		TextView askUserNameTv;
		TextView askTextTv;
		CircularImageView answerUserheadIv;
		TextView answerUserNameTv;
		TextView answerTextTv;
	}
}
