/*
 * Drives the question detail list. Position 0 is a header describing the WenTaBa interview, and
 * each later position shows one InterviewAsk with its first answer. getCount adds one row for the
 * header, and getItem and getView subtract one to reach the ask list. getItemViewType picks the
 * header or answer layout, and getView inflates it only when no recycled row is given, keeping the
 * holder in the row's tag. The expand and collapse state of the header introduction lives in
 * adapter fields that getView and the listeners it installs both read and write.
 */
package com.dralelix.android.ycpai.adapter.wentaba;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.InterviewAsk;
import com.dralelix.android.ycpai.model.MobileAnswerList;
import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;

import java.util.List;

/**
 * 功能描述：问她吧内显示详情页面adapter
 */
public class WenTaBaAnswerAdapter extends BaseAdapter {
    /**
     * getItemViewType returns only TYPE_TOP and TYPE_ANSWER, and a list widget needs every
     * returned type to be below getViewTypeCount().
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_ANSWER = 1;
    private static final int TYPE_EXTRA = 2;
    /**
     * Returned by getViewTypeCount; the list widget keeps one pool of recycled rows per type.
     */
    private int viewTypeCount = 2;
    /**
     * Set only by the three-argument constructor, and read whenever the header row at position 0
     * is bound.
     */
    private WenTaBa wenTaBa;
    private List<InterviewAsk> asks;
    Context context;
    private LayoutInflater inflater;
    /**
     * The line limit the introduction returns to when the expand control collapses it.
     */
    private static final int maxCollapsedLines = 4;
    // 1 = introduction collapsed, 2 = expanded
    int expandState = 1;
    /**
     * The holders of the most recently bound header and answer rows. getView reassigns them on
     * every call, and the header's listeners read topHolder when they run, not the holder that was
     * current when they were created.
     */
    ViewHolderAnswer answerHolder = null;
    ViewHolderTop topHolder = null;
    /**
     * Set by the first header pre-draw pass. Once it is true, later header binds no longer change
     * the visibility of the expand control.
     */
    boolean expandChecked = false;

    /**
     * The asks list is kept without copying, so getCount and the rows follow later changes to it.
     */
    public WenTaBaAnswerAdapter(Context context, WenTaBa wenTaBa, List<InterviewAsk> asks) {
        this.context = context;
        this.wenTaBa = wenTaBa;
        this.asks = asks;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Leaves wenTaBa unset, so the header row has no interview data to read.
     */
    public WenTaBaAnswerAdapter(Context context, List<InterviewAsk> asks) {
        this.context = context;
        this.asks = asks;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One extra row for the header: 3 asks give a count of 4, with positions 1 to 3 mapping to
        // asks 0 to 2.
        return asks.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 1 maps to asks.get(0); the header at position 0 has no matching ask.
        return asks.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is read first so that both the inflate branch and the recycle branch use the
        // holder class that fits the row. The list widget only passes back a convertView created
        // for the same view type.
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_TOP:
                    convertView = inflater.inflate(R.layout.layout_wentaba_detail_top, null);
                    topHolder = new ViewHolderTop(convertView);
                    convertView.setTag(topHolder);
                    break;
                case TYPE_ANSWER:
                    convertView = inflater.inflate(R.layout.wentaba_answer_list_item, null);
                    answerHolder = new ViewHolderAnswer(convertView);
                    convertView.setTag(answerHolder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_TOP:
                    topHolder = (ViewHolderTop) convertView.getTag();
                    break;
                case TYPE_ANSWER:
                    answerHolder = (ViewHolderAnswer) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case TYPE_TOP:
                String headImg = wenTaBa.getHeadImg();
                String personName = wenTaBa.getPersonName();
                String summary = wenTaBa.getSummary();
                String interviewIntroduction = wenTaBa.getInterviewIntroduction();
                CommonUtil.formatLater(wenTaBa.getStartTime());
                String askCount = wenTaBa.getAskCount();
                // An empty URL falls back to the bundled default picture, so a reused header never
                // keeps an older image.
                if (CommonUtil.isNotEmpty(headImg)) {
                    MApplication.getImageLoader().displayImage(headImg, topHolder.userHead);
                } else {
                    MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png", topHolder.userHead);
                }
                topHolder.username.setText(personName);
                topHolder.summary.setText(summary);
                topHolder.introduction.setText(interviewIntroduction);
                // The line count is only known after layout, hence the pre-draw hook. Returning
                // true lets the frame draw. A listener is added on every header bind and removes
                // itself on its first run, and expandChecked limits the check to one run.
                topHolder.introduction.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        topHolder.introduction.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (!expandChecked) {
                            // An introduction of up to 4 lines fits the collapsed height, so the
                            // expand control is hidden; at 5 or more lines it is shown.
                            if (topHolder.introduction.getLineCount() <= 4) {
                                topHolder.expand.setVisibility(View.GONE);
                            } else {
                                topHolder.expand.setVisibility(View.VISIBLE);
                            }
                            expandChecked = true;
                        }
                        return true;
                    }
                });
                // Each click flips the state. From 2, the text is capped at maxCollapsedLines and
                // the expand icon is shown. From 1, the cap is lifted with Integer.MAX_VALUE and
                // the hide icon is shown. requestLayout makes the list measure the header again
                // for its new height. Each bind replaces the previous click listener, since a view
                // holds only one.
                topHolder.expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (expandState == 2) {
                            topHolder.introduction.setMaxLines(maxCollapsedLines);
                            topHolder.introduction.requestLayout();
                            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_expand_details);
                            // setBounds is needed because setCompoundDrawables draws with the
                            // drawable's own bounds, which start out empty; the
                            // WithIntrinsicBounds variant would size it by itself.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            topHolder.expand.setCompoundDrawables(drawable, null, null, null);
                            expandState = 1;
                        } else if (expandState == 1) {
                            topHolder.introduction.setMaxLines(Integer.MAX_VALUE);
                            topHolder.introduction.requestLayout();
                            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_hide_details);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            topHolder.expand.setCompoundDrawables(drawable, null, null, null);
                            expandState = 2;
                        }
                    }
                });
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_answer_orange);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                topHolder.timeLeft.setCompoundDrawables(drawable, null, null, null);
                // Fills the format resource with the number of loaded asks; for example, 3 asks
                // put 3 into the string.
                topHolder.timeLeft.setText(context.getString(R.string.wentaba_toask_answer, asks.size()));
                // askCount must hold a decimal integer, because Integer.parseInt throws
                // NumberFormatException for anything else, including null.
                String askCountSend = context.getString(R.string.wentaba_toask_asks, Integer.parseInt(askCount));
                topHolder.askCount.setText(askCountSend);
                topHolder.askCount.setVisibility(View.GONE);
                break;
            case TYPE_ANSWER:
                // Subtracting one skips the header, so position 1 binds asks.get(0).
                InterviewAsk ask = asks.get(position - 1);
                String askHeadImg = ask.getAskUserHeadImg();
                List<MobileAnswerList> answers = ask.getWenTaBaAnswerList();
                if (CommonUtil.isNotEmpty(askHeadImg)) {
                    MApplication.getImageLoader().displayImage(askHeadImg, answerHolder.askUserHead);
                } else {
                    MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png", answerHolder.askUserHead);
                }
                answerHolder.askUsername.setText(ask.getAskUserNickName());
                answerHolder.askText.setText(ask.getAskText());
                // Only the first answer of an ask is shown, so a non-null answer list must hold at
                // least one entry before get(0).
                if (null != answers) {
                    MobileAnswerList answer = answers.get(0);
                    String answerHeadImg = answer.getAnswerUserHeadImg();
                    if (CommonUtil.isNotEmpty(answerHeadImg)) {
                        MApplication.getImageLoader().displayImage(answerHeadImg, answerHolder.answerUserHead);
                    } else {
                        MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png", answerHolder.answerUserHead);
                    }
                    answerHolder.answerUserName.setText(answer.getAnswerUserNickName());
                    answerHolder.answerText.setText(answer.getAnswerText());
                } else {
                    MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png", answerHolder.answerUserHead);
                    answerHolder.answerUserName.setText("");
                    answerHolder.answerText.setText("");
                }
                break;
            case TYPE_EXTRA:
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and every positive position is an answer row. A negative
        // position falls back to BaseAdapter's default type, which is 0.
        return position == 0 ? TYPE_TOP : position > 0 ? TYPE_ANSWER : super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    /**
     * The field types must fit the views in layout_wentaba_detail_top, since binding casts each
     * lookup to the type of its field.
     */
    static class ViewHolderTop {
        @Bind(R.id.iv_wentaba_userHead)
        ImageView userHead;
        @Bind(R.id.tv_wentaba_username)
        TextView username;
        @Bind(R.id.tv_wentaba_summary)
        TextView summary;
        @Bind(R.id.rl_wentaba_user)
        RelativeLayout userRow;
        @Bind(R.id.tv_wentaba_introduction)
        TextView introduction;
        @Bind(R.id.tv_wentaba_expand)
        TextView expand;
        @Bind(R.id.tv_wentaba_timeLeft)
        TextView timeLeft;
        @Bind(R.id.tv_wentaba_askCount)
        TextView askCount;

        ViewHolderTop(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binding casts each lookup to the type of its field, so the two head ids in
     * wentaba_answer_list_item must be CircularImageView views.
     */
    static class ViewHolderAnswer {
        @Bind(R.id.iv_wentaba_answer_list_item_askUserHead)
        CircularImageView askUserHead;
        @Bind(R.id.tv_wentaba_answer_list_item_askUsername)
        TextView askUsername;
        @Bind(R.id.tv_wentaba_answer_list_item_askText)
        TextView askText;
        @Bind(R.id.iv_wentaba_answer_list_item_answerUserHead)
        CircularImageView answerUserHead;
        @Bind(R.id.tv_wentaba_answer_list_item_answerUserName)
        TextView answerUserName;
        @Bind(R.id.tv_wentaba_answer_list_item_answerText)
        TextView answerText;

        ViewHolderAnswer(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
