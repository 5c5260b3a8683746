/*
 * Lists the question-and-answer entries of the reading history inside the BaseListFragment
 * framework: createPresenter supplies a ReadRecordPresenter2 and createAdapter a ReadRecordAdapter
 * over the base class's items list. For each record, the adapter picks one of two row layouts by
 * whether it carries a recommend object. It then fills avatar, name, label, picture and title, and
 * wires taps to QADetailActivity or to an author page. Recommend rows also carry follow and cancel
 * buttons. onFollowClick sends signed-out users to login, and otherwise calls followUser or
 * unfollowUser. Their callbacks normalise the server reply into a map, test it with
 * isSuccessResponse, then flip the buttons and the record's hasFollowed flag.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.bean.sugar.ReadRecord_Qa;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.presenter.ReadRecordPresenter2;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.memberCenter.ui.OfficalAccountActivity;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.ui.QADetailActivity;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.HighlightUtils;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.view.DrawableSpan;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.widget.MoreTextView;
import com.galvovex.product.widget.TagTextView;
import com.galvovex.product.widget.TypefaceTextViewInCircle;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 阅读记录 问答部分
 */

public class MyReadRecordListFragment_QA extends BaseListFragment {

    /**
     * Signed-in member, read from app.getAccount() on every follow or unfollow click.
     */
    private Account.MemberEntity currentMember;

    /**
     * Supplies the presenter the base class uses for this list, built from activity, this fragment
     * as its view, and app.
     */
    @Override
    protected ListPresenter createPresenter() {
        return new ReadRecordPresenter2(activity, this, app);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter stores the same items list object, not a copy, so it always reads whatever
        // the base class currently holds in items.
        return new ReadRecordAdapter(activity, items);
    }

    @Override
    public String getEmptyText() {
        // Empty-state text handed to the base class; it is paired with the icon from
        // getEmptyIconRes.
        return "暂时无阅读历史";
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.empty_readhistory;
    }

    /**
     * Holder for the recommend row layout, used when a record's recommend is non-null. Besides the
     * author views it holds the expandable text etv and the follow and unfollow buttons add and
     * cancle.
     */
    public class ViewHolder {
        @Bind(R.id.qa_list_item_top_divide)
        View qaListItemTopDivide;
        @Bind(R.id.touxiang_personal_item)
        NewUIRoundImageView touxiangPersonalItem;
        @Bind(R.id.big_v_personal_item)
        ImageView bigVPersonalItem;
        @Bind(R.id.tv_name_personal_item)
        TypefaceTextViewInCircle tvNamePersonalItem;
        @Bind(R.id.tv_shenfen_personal_item)
        TypefaceTextViewInCircle tvShenfenPersonalItem;
        @Bind(R.id.tv_attention)
        TagTextView tvAttention;
        @Bind(R.id.etv)
        MoreTextView etv;
        @Bind(R.id.qa_list_item_divide)
        View qaListItemDivide;
        @Bind(R.id.tv_content_personal_item)
        TypefaceTextViewInCircle tvContentPersonalItem;
        @Bind(R.id.pictitle_personal_item)
        ImageView pictitlePersonalItem;
        @Bind(R.id.recommend_xyselfmedia_item_add)
        ImageView add;
        @Bind(R.id.recommend_xyselfmedia_item_cancel)
        ImageView cancle;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the plain question row, used when recommend is null. It adds category, question
     * count, bottom bar, two dividers and the recommend flag.
     */
    class ViewHolder2 {

        @Bind(R.id.touxiang_personal_item)
        NewUIRoundImageView touxiangPersonalItem;
        @Bind(R.id.big_v_personal_item)
        ImageView bigVPersonalItem;
        @Bind(R.id.tv_name_personal_item)
        TypefaceTextViewInCircle tvNamePersonalItem;
        @Bind(R.id.tv_shenfen_personal_item)
        TypefaceTextViewInCircle tvShenfenPersonalItem;

        @Bind(R.id.tv_content_personal_item)
        TypefaceTextViewInCircle tvContentPersonalItem;
        @Bind(R.id.tv_sorts_personal_item)
        TypefaceTextViewInCircle tvSortsPersonalItem;
        @Bind(R.id.tv_ask_count_personal_item)
        TypefaceTextViewInCircle tvAskCountPersonalItem;
        @Bind(R.id.pictitle_personal_item)
        SelfadaptionImageView pictitlePersonalItem;
        @Bind(R.id.qa_list_item_bottom)
        LinearLayout bottomLayout;
        @Bind(R.id.qa_list_item_divide)
        View divideView;
        @Bind(R.id.qa_list_item_top_divide)
        View topDivideView;
        @Bind(R.id.qa_list_item_recomment_flag)
        TypefaceTextViewInCircle recommendFlag;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * getItemViewType routes each record to ViewHolder2 or ViewHolder by its recommend field, and
     * getView fills the matching layout and attaches the tap handlers.
     */
    public class ReadRecordAdapter extends BaseAdapter {
        protected Context context;
        protected List<ReadRecord_Qa> records;
        /**
         * These type codes must stay within 0 to getViewTypeCount() - 1, as BaseAdapter requires.
         */
        private final int viewTypeQa = 0;
        private final int viewTypeRecommend = 1;
        /**
         * Shared by all rows: getView stores the current title here before cutting it, and a
         * runnable posted for a row may rewrite it later.
         */
        private String titleText;
        /**
         * When non-empty, question-row titles go through HighlightUtils and are shown as HTML,
         * bypassing the length cut and flag icon.
         */
        private List<String> highlightKeywords = null;
        /**
         * Switches question rows between a compact style (2 title lines, flag icon, recommend
         * label, bottom divider) and a full style (4 lines, bottom bar, top divider).
         */
        private boolean showRecommend = false;

        public ReadRecordAdapter(Context context, List<ReadRecord_Qa> records) {
            this.context = context;
            this.records = records;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows no rows instead of failing.
            return records != null ? records.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id follows the slot, not the record, when the
            // list changes.
            return position;
        }

        public int getItemViewType(int pos) {
            // Assumes records is non-null and pos is below getCount, which holds for the positions
            // the list asks about.
            ReadRecord_Qa record = records.get(pos);
            if (record.recommend == null) {
                return viewTypeQa;
            } else {
                return viewTypeRecommend;
            }
        }

        public int getViewTypeCount() {
            // Two layouts, so the list keeps separate recycle pools and only hands back a
            // convertView of the same type.
            return 2;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Only the holder matching this row's type gets assigned; the other stays null for the
            // whole call.
            ViewHolder hold = null;
            ViewHolder2 hold2 = null;
            int viewType = getItemViewType(position);
            // A recycled view already carries the holder of its own type, because recycling is per
            // view type. A view with no tag is inflated fresh. Example: a record whose recommend
            // is null gets question_answer_personal_item with a ViewHolder2 tag.
            if(view == null || view.getTag() == null){
                if(viewType == viewTypeQa) {
                    view = LayoutInflater.from(activity).inflate(R.layout.question_answer_personal_item, parent, false);
                    hold2 = new ViewHolder2(view);
                    view.setTag(hold2);
                } else {
                    view = LayoutInflater.from(activity).inflate(R.layout.question_answer_personal_item_recommend, parent, false);
                    hold = new ViewHolder(view);
                    view.setTag(hold);
                }
            } else {
                if(viewType == viewTypeQa) {
                    hold2 = (ViewHolder2) view.getTag();
                } else {
                    hold = (ViewHolder) view.getTag();
                }
            }

            if (viewType == viewTypeQa) {
                // Guards against a position past the list end. If it fails, only the click
                // listeners below are attached.
                if (records != null && records.size() > 0 && position < records.size()) {
                    ReadRecord_Qa readRecord_qa = records.get(position);

                    int type = readRecord_qa.type;
                    // Type 0 shows a fixed name, label and header image without the badge. Type 1
                    // shows the badge and the record's own label and name. Any other type value
                    // leaves these views as the recycled row had them.
                    if (type == 0) {
                        hold2.bigVPersonalItem.setVisibility(View.GONE);
                        hold2.tvShenfenPersonalItem.setVisibility(View.VISIBLE);
                        hold2.tvShenfenPersonalItem.setText("| 答你我所知");
                        hold2.tvNamePersonalItem.setText("问小编");
                        hold2.touxiangPersonalItem.setImageResource(R.drawable.reportergong_topic_header);
                    } else if (type == 1) {
                        hold2.bigVPersonalItem.setVisibility(View.VISIBLE);
                        String userTitle = readRecord_qa.userTitle;
                        // An empty userTitle hides the label; otherwise it gets the same "| "
                        // prefix as the fixed type 0 label.
                        if (!StringUtils2.isEmpty(userTitle)) {
                            hold2.tvShenfenPersonalItem.setVisibility(View.VISIBLE);
                            hold2.tvShenfenPersonalItem.setText("| " + userTitle);
                        } else {
                            hold2.tvShenfenPersonalItem.setVisibility(View.GONE);
                        }

                        String user = readRecord_qa.user;
                        // An empty user name leaves the existing text in place, which on a
                        // recycled row is the earlier record's name.
                        if (!StringUtils2.isEmpty(user)) {
                            hold2.tvNamePersonalItem.setText(user);
                        }
                    }

                    // When the icon is blank, no load is started and the avatar shows the default
                    // header.
                    if (!StringUtils.isBlank(readRecord_qa.userIcon)) {
                        Glide.with(activity).load(readRecord_qa.userIcon).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.living_icon_header).into(hold2.touxiangPersonalItem);
                    } else if (type != 0) {
                        Glide.clear(hold2.touxiangPersonalItem);
                        hold2.touxiangPersonalItem.setImageResource(R.drawable.living_icon_header);
                    }

                    String picTitle = readRecord_qa.picTitle;
                    if (!StringUtils2.isEmpty(picTitle)) {
                        // In no-image mode, the picture loads only when imageLoadAllowed is set,
                        // and otherwise shows the default big image. Outside that mode it always
                        // loads, falling back to the same default on error.
                        if (app.dataManager.noImageMode) {
                            if (app.dataManager.imageLoadAllowed) {
                                Glide.with(activity).load(picTitle).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.list_image_default_big).into(hold2.pictitlePersonalItem);
                            } else {
                                hold2.pictitlePersonalItem.setImageResource(R.drawable.list_image_default_big);
                            }
                        } else {
                            Glide.with(activity).load(picTitle).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.list_image_default_big).into(hold2.pictitlePersonalItem);
                        }
                    } else {
                        // No picture: cancel any pending load on the reused view before setting
                        // the default, so a late result cannot replace it.
                        Glide.clear(hold2.pictitlePersonalItem);
                        hold2.pictitlePersonalItem.setImageResource(R.drawable.list_image_default_big);
                    }

                    if (showRecommend) {
                        hold2.tvContentPersonalItem.setMaxLines(2);
                    } else {
                        hold2.tvContentPersonalItem.setMaxLines(4);
                    }
                    String title = readRecord_qa.title;

                    // With keywords, an empty highlight result clears the text instead of leaving
                    // the recycled row's title.
                    if (highlightKeywords != null && highlightKeywords.size() > 0) {
                        String s = HighlightUtils.highlight(highlightKeywords, title);
                        if (!StringUtils2.isEmpty(s)) {
                            hold2.tvContentPersonalItem.setText(Html.fromHtml(s));
                        } else {
                            hold2.tvContentPersonalItem.setText("");
                        }
                    } else {
                        if (!StringUtils2.isEmpty(title)) {
                            titleText = title;
                            // A one-element array lets the posted runnable set the flag from
                            // inside the anonymous class.
                            final boolean[] isMeasured = {false};
                            if (showRecommend) {
                                Log.i("AAA","getView: titleString:"+titleText);
                                final ViewHolder2 measuredHolder = hold2;
                                // Runs after the text view has laid out its text. When the last
                                // line is ellipsized, it shortens titleText to 34 or 37 characters
                                // plus "..." depending on density, or else drops the last 2
                                // characters. Example: an ellipsized 30-character title at density
                                // 2.0 becomes 28 characters plus "...". It only changes titleText,
                                // not the text already set on the view.
                                hold2.tvContentPersonalItem.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        isMeasured[0] = true;
                                        Layout layout = measuredHolder.tvContentPersonalItem.getLayout();
                                        int count = layout.getLineCount();
                                        // A layout with no lines is left alone; otherwise
                                        // getEllipsisCount on the last line tells whether the view
                                        // cut the text.
                                        if (count > 0) {
                                            if (layout.getEllipsisCount(count - 1) > 0) {

                                                if (titleText.length() > 34&&app.screenDensity>=3.0) {
                                                    titleText = titleText.substring(0, 34) + "...";
                                                    Log.i("AAA","run: 大于3.0，titleString："+titleText);
                                                } else if (titleText.length() > 37&&app.screenDensity<3.0) {
                                                    titleText = titleText.substring(0, 37) + "...";
                                                    Log.i("AAA","run: 小于3.0，titleString："+titleText);
                                                } else {
                                                    titleText = titleText.substring(0, titleText.length() - 2) + "...";
                                                }
                                            }
                                        }
                                    }
                                });

                                // post only queues the runnable, so during this call the flag is
                                // still false and this cut decides what is shown. Example: a
                                // 40-character title becomes its first 34 characters plus "..." at
                                // density 3.0 or above, and its first 37 plus "..." below that. A
                                // 36-character title at density 2.0 is kept whole.
                                if (!isMeasured[0] && !StringUtils2.isEmpty(titleText)) {
                                    if (titleText.length() > 34 && app.screenDensity >= 3.0) {
                                        titleText = titleText.substring(0, 34) + "...";
                                        Log.i("AAA", "run: 大于3.0，titleString：" + titleText);
                                    } else if (titleText.length() > 37 && app.screenDensity < 3.0) {
                                        titleText = titleText.substring(0, 37) + "...";
                                        Log.i("AAA", "run: 小于3.0，titleString：" + titleText);
                                    }
                                }

                                // Two spaces are appended and the last is covered by the titleflag
                                // drawable, leaving one space between title and icon. Example: a
                                // 37-character title gives a 39-character string with the span
                                // over index 38.
                                String spanText = titleText + "  ";
                                SpannableString spannableString = new SpannableString(spanText);
                                Drawable drawable = activity.getResources().getDrawable(R.drawable.titleflag);
                                // A drawable needs bounds before a span can draw it; its minimum
                                // width and height are used.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                spannableString.setSpan(new DrawableSpan(drawable), spanText.length() - 1, spanText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                hold2.tvContentPersonalItem.setText(spannableString);
                            } else {
                                // Without showRecommend the full title is shown, limited only by
                                // the 4-line maximum set above.
                                hold2.tvContentPersonalItem.setText(titleText);
                            }
                        } else {
                            hold2.tvContentPersonalItem.setText("");
                        }
                    }

                    String catName = readRecord_qa.catName;
                    // An empty category leaves the existing text in place.
                    if (!StringUtils2.isEmpty(catName)) {
                        hold2.tvSortsPersonalItem.setText(catName);
                    }
                    // The count is turned into text and shown followed by the fixed suffix, e.g. 5
                    // becomes "5" plus that suffix.
                    String questionCount = readRecord_qa.questionCount + "";
                    if (StringUtils2.isEmpty(questionCount)) {
                        hold2.tvAskCountPersonalItem.setVisibility(View.GONE);
                    } else {
                        hold2.tvAskCountPersonalItem.setText(questionCount + "个提问");
                    }

                    // Both branches set all four views, so a recycled row never keeps the other
                    // style's visibility.
                    if (showRecommend) {
                        hold2.recommendFlag.setVisibility(View.VISIBLE);
                        hold2.bottomLayout.setVisibility(View.GONE);
                        hold2.divideView.setVisibility(View.VISIBLE);
                        hold2.topDivideView.setVisibility(View.GONE);
                    } else {
                        hold2.recommendFlag.setVisibility(View.GONE);
                        hold2.bottomLayout.setVisibility(View.VISIBLE);
                        hold2.divideView.setVisibility(View.GONE);
                        hold2.topDivideView.setVisibility(View.VISIBLE);
                    }

                }

                // Listeners are reattached on every bind so a recycled row refers to its new
                // position. Each reads records.get(position) at tap time and opens the author
                // page.
                hold2.tvShenfenPersonalItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReadRecord_Qa readRecord_qa = records.get(position);
                        openAuthorPage(readRecord_qa);
                    }
                });

                hold2.tvNamePersonalItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReadRecord_Qa readRecord_qa = records.get(position);
                        openAuthorPage(readRecord_qa);
                    }
                });

                hold2.touxiangPersonalItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReadRecord_Qa readRecord_qa = records.get(position);
                        openAuthorPage(readRecord_qa);
                    }
                });

            } else {

                // Recommend row: same author, avatar and picture logic as the question row, except
                // the label has no "| " prefix and the title is set only when non-empty.
                if (records != null && records.size() > 0 && position < records.size()) {
                    ReadRecord_Qa readRecord_qa = records.get(position);
                    int type = readRecord_qa.type;
                    if (type == 0) {
                        hold.bigVPersonalItem.setVisibility(View.GONE);
                        hold.tvShenfenPersonalItem.setVisibility(View.VISIBLE);
                        hold.tvShenfenPersonalItem.setText("| 答你我所知");
                        hold.tvNamePersonalItem.setText("问小编");
                        hold.touxiangPersonalItem.setImageResource(R.drawable.reportergong_topic_header);
                    } else if (type == 1) {
                        hold.bigVPersonalItem.setVisibility(View.VISIBLE);
                        String userTitle = readRecord_qa.userTitle;
                        if (!StringUtils2.isEmpty(userTitle)) {
                            hold.tvShenfenPersonalItem.setVisibility(View.VISIBLE);
                            hold.tvShenfenPersonalItem.setText(userTitle);
                        } else {
                            hold.tvShenfenPersonalItem.setVisibility(View.GONE);
                        }

                        String user = readRecord_qa.user;
                        if (!StringUtils2.isEmpty(user)) {
                            hold.tvNamePersonalItem.setText(user);
                        }
                    }

                    if (!StringUtils.isBlank(readRecord_qa.userIcon)) {
                        Glide.with(activity).load(readRecord_qa.userIcon).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.living_icon_header).into(hold.touxiangPersonalItem);
                    } else if (type != 0) {
                        Glide.clear(hold.touxiangPersonalItem);
                        hold.touxiangPersonalItem.setImageResource(R.drawable.living_icon_header);
                    }

                    String picTitle = readRecord_qa.picTitle;
                    if (!StringUtils2.isEmpty(picTitle)) {
                        if (app.dataManager.noImageMode) {
                            if (app.dataManager.imageLoadAllowed) {
                                Glide.with(activity).load(picTitle).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.list_image_default_big).into(hold.pictitlePersonalItem);
                            } else {
                                hold.pictitlePersonalItem.setImageResource(R.drawable.list_image_default_big);
                            }
                        } else {
                            Glide.with(activity).load(picTitle).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.list_image_default_big).into(hold.pictitlePersonalItem);
                        }
                    } else {
                        Glide.clear(hold.pictitlePersonalItem);
                        hold.pictitlePersonalItem.setImageResource(R.drawable.list_image_default_big);
                    }

                    String title = readRecord_qa.title;
                    if (!StringUtils2.isEmpty(title)) {
                        hold.tvContentPersonalItem.setText(title);
                    }

                    XYSelfMediaBean.XYEntity xyEntity = new XYSelfMediaBean.XYEntity();
                    xyEntity.setIcon(records.get(position).userIcon);
                    xyEntity.setXyID(records.get(position).userID + "");
                    xyEntity.setDescription(records.get(position).description);

                    // A hasFollowed of 1 shows the cancel button. Otherwise the follow button
                    // is shown.
                    if (records.get(position).hasFollowed == 1) {
                        hold.add.setVisibility(View.GONE);
                        hold.cancle.setVisibility(View.VISIBLE);
                    } else {
                        hold.add.setVisibility(View.VISIBLE);
                        hold.cancle.setVisibility(View.GONE);
                    }

                    // A final copy lets the click listeners pass this row's holder to
                    // onFollowClick, whose network callbacks later flip add and cancle on it.
                    final ViewHolder component = hold;
                    // add starts a follow (isfollowed false), and cancle starts an unfollow
                    // (isfollowed true).
                    hold.add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onFollowClick(false, records.get(position), component);
                        }
                    });

                    hold.cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onFollowClick(true, records.get(position), component);
                        }
                    });

                    hold.tvShenfenPersonalItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReadRecord_Qa readRecord_qa = records.get(position);
                            openAuthorPage(readRecord_qa);
                        }
                    });

                    hold.tvNamePersonalItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReadRecord_Qa readRecord_qa = records.get(position);
                            openAuthorPage(readRecord_qa);
                        }
                    });

                    hold.touxiangPersonalItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReadRecord_Qa readRecord_qa = records.get(position);
                            openAuthorPage(readRecord_qa);
                        }
                    });

                }

                // The expandable text is measured against the screen width minus 34dp converted to
                // pixels; four lines cap the collapsed text.
                int width = hold.etv.getScreenWidth(activity) - DensityUtil.dip2px(activity, 34.0F);
                hold.etv.setLayoutWidth(width);
                hold.etv.setMaxLines(4);
                // The collapsed text is the question in 【】 brackets followed by the answer, and
                // either part is dropped when empty. Example: question Q and answer A give 【Q】A,
                // and both empty give an empty string.
                if (records.get(position).recommend != null) {
                    String closeTxt = "";
                    String asw = records.get(position).recommend.getAnswer();
                    String question = records.get(position).recommend.getQuestion();
                    if(!StringUtils2.isEmpty(question)){
                        closeTxt += "【" + question + "】";
                    }
                    if(!StringUtils2.isEmpty(asw)){
                        closeTxt += asw;
                    }
                    hold.etv.setCloseText(closeTxt);
                }

                // Tapping the text opens the same detail page as a row tap, keyed by fileid. The
                // guards skip taps whose position is past the current list end.
                hold.etv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (records != null && records.size() > 0 && position < records.size()) {
                            ReadRecord_Qa record = records.get(position);
                            if (record != null) {
                               QuestionAnswerListBean questionAnswerListBean = new QuestionAnswerListBean();
                                questionAnswerListBean.setFileId(record.fileid);
                                QADetailActivity.start(activity, questionAnswerListBean);
                            }
                        }
                    }
                });

            }

            // Row tap for both layouts: it builds a QuestionAnswerListBean carrying only the
            // record's fileid and starts QADetailActivity with it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (records != null && records.size() > 0 && position < records.size()) {
                        ReadRecord_Qa record = records.get(position);
                        if (record != null) {
                            QuestionAnswerListBean questionAnswerListBean = new QuestionAnswerListBean();
                            questionAnswerListBean.setFileId(record.fileid);
                            QADetailActivity.start(activity, questionAnswerListBean);
                        }
                    }
                }
            });

            return view;
        }
    }

    /**
     * Any of the three official ids opens OfficalAccountActivity, and any other user opens
     * MyDynamicActivity, both with userID as a string. The official ids are parsed on each call,
     * so a non-numeric value throws NumberFormatException.
     */
    public void openAuthorPage( ReadRecord_Qa record){
        int type = record.type;
        if (record.userID != Integer.parseInt(app.officialUserId3) && record.userID != Integer.parseInt(app.officialUserId2)
                && record.userID != Integer.parseInt(app.officialUserId1)) {
            MyDynamicActivity.start(activity, record.userID + "");
        }
        else {
            OfficalAccountActivity.launch(activity, record.userID + "");
        }
    }

    public void onFollowClick(final boolean isfollowed, final ReadRecord_Qa readRecord_qa, final ViewHolder viewHolder) {
        // Signed-out taps open the login screen and send no request, so the buttons keep their
        // current state.
        if (!ReaderApplication.isLoggedIn) {
            Intent intent = new Intent();
            intent.setClass(activity, NewLoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        // The member is read again on each tap, so a sign-in since the previous tap is picked up.
        currentMember = app.getAccount().getMember();
        // false means the follow button was tapped: both sides are described as JSON with the keys
        // userId, name, portraitUrl, siteId and userInfo, then passed to followUser. true sends
        // only the two ids to unfollowUser.
        if (!isfollowed) {

            HashMap myInfoMap = new HashMap();
            myInfoMap.put("userId", currentMember.getUserid());
            myInfoMap.put("name", currentMember.getUsername());
            myInfoMap.put("portraitUrl", currentMember.getHead());
            myInfoMap.put("siteId", ReaderApplication.siteId + "");
            myInfoMap.put("userInfo", currentMember.getIntroduce());
            String myInfos = JSON.toJSONString(myInfoMap);

            HashMap otherInfoMap = new HashMap();
            otherInfoMap.put("userId", readRecord_qa.userID + "");
            otherInfoMap.put("name", readRecord_qa.user);
            otherInfoMap.put("portraitUrl", readRecord_qa.userIcon);
            otherInfoMap.put("siteId", ReaderApplication.siteId + "");
            otherInfoMap.put("userInfo", readRecord_qa.description);
            String otherInfos = JSON.toJSONString(otherInfoMap);

            followUser(myInfos, otherInfos, viewHolder, readRecord_qa);
            return;
        }
        unfollowUser(currentMember.getUserid(), readRecord_qa.userID, viewHolder, readRecord_qa);
    }
    /**
     * 关注接口
     */
    public void followUser(String myInfos, String otherInfos, final ViewHolder viewHolder, final ReadRecord_Qa readRecord_qa) {
        // Both JSON strings are URL-encoded as query values of the follow endpoint under
        // app.serverUrl.
        String url = app.serverUrl + "follow?myInfos=" + URLEncoder.encode(myInfos) + "&otherInfos=" + URLEncoder.encode(otherInfos);
        NetworkClient.getInstance().request(url, new RequestCallback() {
            // Collects the parsed reply; each request builds a new callback and so a new map.
            HashMap<String, String> objectObjectHashMap = new HashMap<String, String>();

            @Override
            public void onFail(Object o) {
                // Both callbacks cast the payload to String; any other type throws
                // ClassCastException.
                handleFailure((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            @Override
            public void onStart() {

            }

            // Normalises the reply into a map: the bare words true or false become success=true or
            // success=false. Any other text is read as a JSON object whose top-level values are
            // stored as strings. Unparsable or blank text leaves the map empty, which fails the
            // check below. Example: {"code":1} gives code="1".
            public void handleSuccess(String response) {
                if(!StringUtils.isBlank(response)){
                    if(response.equals("true")){
                        objectObjectHashMap.put("success","true");
                    }else if(response.equals("false")){
                        objectObjectHashMap.put("success","false");
                    }else {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            Iterator<String> keys = jsonObject.keys();
                            while(keys.hasNext()){
                                String next = keys.next().toString();
                                String o = jsonObject.get(next).toString();
                                objectObjectHashMap.put(next,o);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                // A code of 1 also submits the FOLLOW task before the success check. A bare true
                // reply counts as success but submits no task.
                if (objectObjectHashMap != null && objectObjectHashMap.size() > 0 &&
                        objectObjectHashMap.containsKey("code") && MapUtils.getInt(objectObjectHashMap, "code") == 1) {
                    app.taskSubmitter.submitTask(activity, TaskSubmitUtil.TaskType.FOLLOW);
                }
                if (!isSuccessResponse(objectObjectHashMap)) {
                    handleFailure(response);
                    return;
                }
                // An accepted response switches the row to followed. hasFollowed is set to 1 so
                // a later rebind keeps that state.
                viewHolder.add.setVisibility(View.GONE);
                viewHolder.cancle.setVisibility(View.VISIBLE);
                readRecord_qa.hasFollowed = 1;
            }

            // On failure the row shows the follow button again, and hasFollowed is left as it was.
            public void handleFailure(String response) {
                viewHolder.add.setVisibility(View.VISIBLE);
                viewHolder.cancle.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Accepts success=true or a code of 1. A reply of false, or an empty map from unparsable text,
     * fails because neither condition holds.
     */
    private boolean isSuccessResponse(HashMap<String, String> map) {
        return "true".equals(map.get("success"))
                || (map.containsKey("code") && MapUtils.getInt(map, "code") == 1);
    }

    /**
     * Sends both ids as plain query parameters to the unFollow endpoint. The reply is parsed the
     * same way as in followUser, but no task is submitted.
     */
    public void unfollowUser(String myId, int otherId, final ViewHolder viewHolder, final ReadRecord_Qa readRecord_qa) {
        String url = app.serverUrl + "unFollow?myId=" + myId + "&otherID=" + otherId;
        NetworkClient.getInstance().request(url, new RequestCallback() {
            HashMap<String, String> objectObjectHashMap = new HashMap<String, String>();
            @Override
            public void onFail(Object o) {
                handleFailure((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            @Override
            public void onStart() {

            }

            public void handleSuccess(String response) {
                if(!StringUtils.isBlank(response)){
                    if(response.equals("true")){
                        objectObjectHashMap.put("success","true");
                    }else if(response.equals("false")){
                        objectObjectHashMap.put("success","false");
                    }else {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            Iterator<String> keys = jsonObject.keys();
                            while(keys.hasNext()){
                                String next = keys.next().toString();
                                String o = jsonObject.get(next).toString();
                                objectObjectHashMap.put(next,o);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                if (!isSuccessResponse(objectObjectHashMap)) {
                    handleFailure(response);
                    return;
                }
                // An accepted response switches the row back to unfollowed and sets hasFollowed
                // to 0 for later rebinds.
                viewHolder.add.setVisibility(View.VISIBLE);
                viewHolder.cancle.setVisibility(View.GONE);
                readRecord_qa.hasFollowed = 0;
            }

            // On failure the row shows the cancel button again, meaning still followed, and
            // hasFollowed is left as it was.
            public void handleFailure(String response) {
                viewHolder.add.setVisibility(View.GONE);
                viewHolder.cancle.setVisibility(View.VISIBLE);
            }
        });
    }
}
