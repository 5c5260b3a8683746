/*
 * Supplies an AdapterView list with one interview page. Row 0 is a header built from the interview
 * and its guest, and each later row shows one question with its answer; when there are no Q&As, a
 * single placeholder row follows the header instead. getCount, getItemViewType and getQaEntity
 * share one position scheme, in which row n maps to qaList index n - 1. getView reuses recycled
 * rows through holders stored as view tags, fills them from the model, and wires the profile
 * expand toggle and the per-row share buttons. The toggle state and the one-time line measurement
 * live in adapter fields, so they persist across getView calls.
 */
package com.dralelix.android.ycpai.adapter.wentaba;

import android.app.Activity;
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
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.WenTaBaDetailForV20200;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;

import java.util.List;

public class WenTaBaDetailAdapter extends BaseAdapter {

    /**
     * getItemViewType returns these ids, and they must stay within 0 to getViewTypeCount() - 1.
     */
    private static final int VIEW_TYPE_MAIN = 0;

    private static final int VIEW_TYPE_ANSWER = 1;

    /**
     * Line limit for the guest profile while it is collapsed. The expand button is shown only when
     * the laid-out profile has more lines than this.
     */
    private static final int MAX_COLLAPSED_LINES = 4;

    private static final int STATE_INITIAL = 0;

    private static final int STATE_COLLAPSED = 1;

    private static final int STATE_EXPANDED = 2;

    // display state
    int expandState = STATE_COLLAPSED;

    Context context;

    /**
     * shareQaItem reads this model again to get the guest head image and the share URL.
     */
    private WenTaBaDetailForV20200 detailData;

    private LayoutInflater inflater;

    private WenTaBaDetailForV20200.InterviewEntity interview;

    private List<WenTaBaDetailForV20200.QaListEntity> qaList;

    /**
     * Serves both as the number of view types and as the row count when there are no Q&As (header
     * plus placeholder), so changing it alters both.
     */
    private int viewTypeCount = 2;

    /**
     * Set after the first pre-draw measurement of the profile and never reset, so the expand
     * button's visibility is decided once per adapter.
     */
    boolean linesMeasured = false;

    ViewHolderAnswer answerHolder = null;

    ViewHolderMain mainHolder = null;

    /**
     * Valid only for positions 1 and up with a non-empty qaList, because it delegates to
     * getQaEntity.
     */
    @Override
    public Object getItem(int position) {
        return getQaEntity(position);
    }

    /**
     * Caches interview and qaList from detailData at construction. shareQaItem later casts context
     * to Activity, so an Activity must be passed.
     */
    public WenTaBaDetailAdapter(Context context, WenTaBaDetailForV20200 detailData) {
        this.context = context;
        this.detailData = detailData;
        this.inflater = LayoutInflater.from(context);
        this.interview = detailData.getInterview();
        this.qaList = detailData.getQaList();
    }

    @Override
    public int getCount() {
        // With three Q&As this returns 4 (the header plus rows 1 to 3). With a null or empty list
        // it returns 2: the header and the placeholder row.
        return (qaList != null && qaList.size() != 0) ? qaList.size() + 1 : viewTypeCount;
    }

    public WenTaBaDetailForV20200.QaListEntity getQaEntity(int position) {
        // Positions are offset by the header row, so position 1 reads index 0 and position 3 reads
        // index 2.
        return qaList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final int type = getItemViewType(position);

        if (convertView == null) {
            // 获取各个view type的对应的convertView
            switch (type) {
                // 主要部分
                case VIEW_TYPE_MAIN:
                    // Because the parent is null, the root's layout_ attributes are not resolved
                    // against the list.
                    convertView = inflater.inflate(R.layout.wentaba_detail_main_item, null);

                    mainHolder = new ViewHolderMain(convertView);
                    // Each fresh inflation of the header resets the toggle state to collapsed, so
                    // the first tap expands the profile.
                    expandState = STATE_COLLAPSED;
                    // 加各个View Type的viewHolder 存在convertView中
                    convertView.setTag(mainHolder);
                    break;
                // 回答列表
                case VIEW_TYPE_ANSWER:
                    if (qaList != null && qaList.size() > 0) {
                        convertView = inflater.inflate(R.layout.wentaba_detail_answer_list_item, null);
                        answerHolder = new ViewHolderAnswer(convertView);
                        convertView.setTag(answerHolder);
                    } else {
                        // The placeholder row gets no tag. For this reason, both the recycle
                        // branch and the fill step below skip holder access when the list is
                        // empty.
                        convertView = inflater.inflate(R.layout.wentaba_wait_ask_as_foot_view, null);
                    }
                    break;
            }
        } else {
            switch (type) {
                case VIEW_TYPE_MAIN:
                    // The list recycles views by type, so a recycled header still carries the
                    // holder it was given when inflated.
                    mainHolder = (ViewHolderMain) convertView.getTag();
                    break;
                // 回答列表
                case VIEW_TYPE_ANSWER:
                    if (qaList != null && qaList.size() > 0) {
                        answerHolder = (ViewHolderAnswer) convertView.getTag();
                    }
                    break;
            }
        }

        switch (type) {
            case VIEW_TYPE_MAIN:
                // 1. 头图
                String wentabaDetailImageUrl = interview.getTitleImg().getBigUrl();
                // 2. 标题
                String wentabaDetailTitle = interview.getIntro();
                // 3. 状态
                String status = "状态";
                // Status values 100 and 102 select the two labels. Any other value keeps the
                // default label.
                if (interview.getStatus() == 100) {
                    status = "进行中";
                } else if (interview.getStatus() == 102) {
                    status = "已结束";
                }

                WenTaBaDetailForV20200.InterviewEntity.PersonageEntity peson = interview.getPersonage();
                // 4.用户头像
                String headImg = peson.getHeadImg();
                // 5.用户昵称
                String name = peson.getName();
                // 6.用户简介
                String summary = peson.getSummary();
                // 7.详细简介
                String profile = peson.getProfile();

                MApplication.getImageLoader().displayImage(wentabaDetailImageUrl, mainHolder.titleImage);
                mainHolder.title.setText(wentabaDetailTitle);

                // When CommonUtil.isNotEmpty rejects the URL, the bundled default avatar asset is
                // shown instead. Answer rows apply the same rule to both of their avatars.
                if (CommonUtil.isNotEmpty(headImg)) {
                    MApplication.getImageLoader().displayImage(headImg, mainHolder.userHead);
                } else {
                    MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png", mainHolder.userHead);
                }

                mainHolder.username.setText(name);
                mainHolder.summary.setText(summary);
                mainHolder.profile.setText(profile);

                // Fills the three placeholders of wentaba_detail_status in order: the comment
                // count, the reply count, then the status label.
                String statusText = context.getString(R.string.wentaba_detail_status, interview.getComments(),
                        interview.getReplys(), status);

                mainHolder.askCount.setText(statusText);

                // The line count is only known after layout, so the check waits for the pre-draw
                // pass. The listener removes itself after its first run and returns true so that
                // frame still draws.
                mainHolder.profile.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // linesMeasured makes this a one-time decision: a later rebind of
                                // the header keeps the first result even if the profile text has
                                // changed.
                                if (!linesMeasured) {
                                    // 行数不超过折叠行数时隐藏展开按钮
                                    if (mainHolder.profile.getLineCount() <= MAX_COLLAPSED_LINES) {
                                        mainHolder.expandButton.setVisibility(View.GONE);
                                    } else {
                                        mainHolder.expandButton.setVisibility(View.VISIBLE);
                                    }
                                    linesMeasured = true;
                                }
                                mainHolder.profile.getViewTreeObserver().removeOnPreDrawListener(this);
                                return true;
                            }
                        });

                // Tapping anywhere in the user row toggles the profile. The collapsed state limits
                // it to MAX_COLLAPSED_LINES, the expanded state removes the limit, and the button
                // icon swaps to match.
                mainHolder.userRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any other state value, such as STATE_INITIAL, makes the tap do nothing.
                        if (expandState == STATE_EXPANDED) {
                            mainHolder.profile.setMaxLines(MAX_COLLAPSED_LINES);
                            mainHolder.profile.requestLayout();
                            // setCompoundDrawables draws using the drawable's current bounds, so
                            // they are first set to the drawable's minimum size; without this the
                            // icon would have no size.
                            Drawable d = context.getResources().getDrawable(R.mipmap.icon_expand_details);
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            mainHolder.expandButton.setCompoundDrawables(d, null, null, null);
                            expandState = STATE_COLLAPSED;
                        } else if (expandState == STATE_COLLAPSED) {
                            mainHolder.profile.setMaxLines(Integer.MAX_VALUE);
                            mainHolder.profile.requestLayout();
                            Drawable d = context.getResources().getDrawable(R.mipmap.icon_hide_details);
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            mainHolder.expandButton.setCompoundDrawables(d, null, null, null);
                            expandState = STATE_EXPANDED;
                        }
                    }
                });
                break;
            case VIEW_TYPE_ANSWER:
                // Placeholder rows have no answer holder, so rows are filled only when there are
                // Q&As.
                if (qaList != null && qaList.size() > 0) {
                    // 1. 头像
                    WenTaBaDetailForV20200.QaListEntity qaListEntity = getQaEntity(position);

                    WenTaBaDetailForV20200.QaListEntity.QuestionEntity question = qaListEntity.getQuestion();

                    String userHeadImg = question.getUserHeadImg();
                    // 2. 用户名
                    String userNickName = question.getUserNickName();
                    // 3. 问题
                    String askText = question.getAskText();
                    if (CommonUtil.isNotEmpty(userHeadImg)) {
                        MApplication.getImageLoader().displayImage(userHeadImg, answerHolder.askUserHead);
                    } else {
                        MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png", answerHolder.askUserHead);
                    }

                    answerHolder.askUsername.setText(userNickName);

                    answerHolder.askText.setText(askText);

                    WenTaBaDetailForV20200.QaListEntity.AnswerEntity answer = qaListEntity.getAnswer();
                    // 4. 回答
                    // 1）头像
                    String answerUserHeadImg = answer.getUserHeadImg();
                    // 2) 答案
                    String answerText = answer.getAnswerText();
                    // 3)回答者姓名
                    String answerUserNickName = answer.getUserNickName();
                    // 4)回答时间
                    String answerTime = answer.getAnswerTime();

                    if (CommonUtil.isNotEmpty(answerUserHeadImg)) {
                        MApplication.getImageLoader().displayImage(answerUserHeadImg, answerHolder.answerUserHead);
                    } else {
                        MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png", answerHolder.answerUserHead);
                    }

                    answerHolder.answerUserName.setText(answerUserNickName);
                    answerHolder.answerText.setText(answerText);
                    answerHolder.answerTime.setText(CommonUtil.format(answerTime));
                    // Because position is final, the listener shares the row bound in this call. A
                    // recycled row gets a new listener the next time it is bound.
                    answerHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareQaItem(view, position);
                        }
                    });
                }
                break;
        }

        return convertView;
    }

    /**
     * Callers must pass a list position of 1 or more, which is converted to index position - 1, as
     * in getQaEntity.
     */
    final void shareQaItem(View view, int position) {

        if (qaList != null) {
            // 访谈者的头像
            String headImg = detailData.getInterview().getPersonage().getHeadImg();

            // 问题
            String askText = qaList.get(position - 1).getQuestion().getAskText();
            // 回答
            String answerText = qaList.get(position - 1).getAnswer().getAnswerText();
            // 链接
            String shareBaseUrl = detailData.getInterview().getShareUrl() + "?ai=";
            // The link is the interview share URL followed by ?ai= and the question id. For
            // example, base S and id 57 give S?ai=57, which is trimmed of surrounding whitespace
            // before use.
            StringBuffer shareUrl = new StringBuffer(shareBaseUrl);
            shareUrl.append(qaList.get(position - 1).getQuestion().getQuestionId());

            // Both the popup instance and the window manager come from context cast to Activity,
            // which is why the constructor must receive an Activity.
            CommonUsePopupWindow.getInstance((Activity) context).showShareMenu(view, shareUrl.toString().trim(), askText,
                    answerText, headImg, Constants.KitShareType.KIT_WENTABA_QA,
                    ((Activity) context).getWindowManager());
        }

    }

    @Override
    public int getItemViewType(int position) {
        // view的总共的type 1. 头图和回答列表
        if (position == 0) {
            return VIEW_TYPE_MAIN;
        } else if (position > 0) {
            return VIEW_TYPE_ANSWER;
        }

        // Only negative positions reach this line. BaseAdapter's default returns 0, which is the
        // header type.
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Must be 2 to cover VIEW_TYPE_MAIN and VIEW_TYPE_ANSWER. The list keeps recycled views
        // apart by this count and the returned types.
        return viewTypeCount;
    }

    /**
     * viewHolder for main
     */
    static class ViewHolderMain {

        @Bind(R.id.iv_wenTaBa_title)
        ImageView titleImage;

        @Bind(R.id.tv_wenTaBa_title)
        TextView title;

        @Bind(R.id.iv_wenTaBa_userHead)
        CircularImageView userHead;

        @Bind(R.id.tv_wenTaBa_username)
        TextView username;

        @Bind(R.id.tv_wenTaBa_summary)
        TextView summary;

        @Bind(R.id.rl_wenTaBa_user)
        RelativeLayout userRow;

        @Bind(R.id.tv_wenTaBa_profile)
        TextView profile;

        @Bind(R.id.tv_wenTaBa_expand)
        TextView expandButton;

        @Bind(R.id.tv_wenTaBa_askCount)
        TextView askCount;

        /**
         * Binding must finish here before any field is read, and a missing id makes construction
         * fail.
         */
        ViewHolderMain(View main) {
            ButterKnife.bind(this, main);
        }
    }

    /**
     * viewHolder for answer list
     */
    static class ViewHolderAnswer {

        @Bind(R.id.iv_wenTaBa_answer_list_item_askUserHead)
        CircularImageView askUserHead;

        @Bind(R.id.tv_wenTaBa_answer_list_item_askUsername)
        TextView askUsername;

        @Bind(R.id.tv_wenTaBa_answer_list_item_askText)
        TextView askText;

        @Bind(R.id.iv_wenTaBa_answer_list_item_answerUserHead)
        CircularImageView answerUserHead;

        @Bind(R.id.tv_wenTaBa_answer_list_item_answerUserName)
        TextView answerUserName;

        @Bind(R.id.tv_wenTaBa_answer_list_item_answerText)
        TextView answerText;

        @Bind(R.id.tv_wenTaBa_answer_list_time)
        TextView answerTime;

        @Bind(R.id.iv_wenTaBa_qa_share)
        ImageView shareButton;

        /**
         * The answer layout must contain all eight bound ids, or construction fails inside
         * ButterKnife.bind.
         */
        ViewHolderAnswer(View item) {
            ButterKnife.bind(this, item);
        }
    }

}
