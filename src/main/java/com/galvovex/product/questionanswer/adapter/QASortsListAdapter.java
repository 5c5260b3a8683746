/*
 * Supplies the rows of a question-and-answer list in two kinds: a plain question card, and a card
 * that also shows a recommended answer with follow and cancel buttons. getItemViewType picks the
 * kind from whether the bean has a recommend entry. getView then inflates or reuses a row, binds
 * it through the matching holder and fills it from the bean at that position, reading compactMode,
 * highlightWords and the application's image settings. Name, role and avatar clicks go to
 * openUserProfile, and row and answer clicks open the question detail. The follow buttons go
 * through toggleFollow to follow or unfollow, which send a request and update the buttons and the
 * bean's hasFollowed flag when the reply arrives.
 */
package com.galvovex.product.questionanswer.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.memberCenter.presenter.FollowPresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.memberCenter.ui.OfficalAccountActivity;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.ui.QADetailActivity;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ActiveClickTracker;
import com.galvovex.product.util.HighlightUtils;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.view.DrawableSpan;
import com.galvovex.product.widget.MoreTextView;
import com.galvovex.product.widget.TagTextView;
import com.galvovex.product.widget.TypefaceTextViewInCircle;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QASortsListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list so getCount and getView work before setQuestions is called; a null
     * list later makes getCount report zero rows.
     */
    private ArrayList<QuestionAnswerListBean> questions = new ArrayList<>();
    private ReaderApplication app;
    /**
     * Taken from the application's account the first time a logged-in user presses follow or
     * cancel, and reused for every later request.
     */
    private Account.MemberEntity member;
    private String deviceId;
    private FollowPresenter memberHelper;
    /**
     * Null or empty means titles are shown as plain text; otherwise each plain row's title goes
     * through HighlightUtils and is rendered as HTML.
     */
    private List<String> highlightWords = null;
    /**
     * Besides the two-line limit and the recommend flag, compact mode also swaps the bottom bar
     * and the two dividers and appends the title flag icon.
     */
    private boolean compactMode = false;//紧凑模式：显示推荐标记，内容最多两行
    /**
     * Holds the title of the row bound most recently. The posted layout check in getView works on
     * its own copy of the row's title.
     */
    private String titleText;

    public QASortsListAdapter(Context context, ReaderApplication app) {
        this.context = context;
        this.deviceId = DensityUtil.getDeviceId(context);
        this.app = app;
        this.memberHelper = new FollowPresenter(context, app);
    }

    /**
     * Stores the given list itself and does not notify the list view, so rows change only after
     * the list view is told to refresh.
     */
    public void setQuestions(ArrayList<QuestionAnswerListBean> questions) {
        this.questions = questions;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    @Override
    public int getCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow positions, not beans.
        return position;
    }

    /**
     * Type 0 is used for beans without a recommend entry and pairs with ViewHolder2 and the
     * question_answer_personal_item layout; type 1 pairs with ViewHolder and the recommend layout.
     * Both values must stay below getViewTypeCount.
     */
    private final int typeItem = 0;
    private final int typeRecommend = 1;

    /**
     * Holder for rows of type 1; ButterKnife.bind in the constructor writes the views straight
     * into these package-visible fields, so the field names and types must match the binder's
     * assignments.
     */
    static class ViewHolder {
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
     * Holder for rows of type 0, bound the same way; the picture here is a SelfadaptionImageView
     * rather than a plain ImageView.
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
     * Works in two phases: first get a holder, by reusing the tag of a recycled row or inflating
     * the layout for this row's type, then fill the views for that type and attach click
     * listeners. The listeners capture position and look the bean up again at click time.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ViewHolder2 viewHolder2 = null;
        //如果有缓存的convertView, 直接利用
        int type = getItemViewType(position);
        // The list view only hands back a row built for the same view type, because
        // getViewTypeCount and getItemViewType report both types, so the tag can be cast to the
        // holder for that type. A row without a tag is treated as new.
        if (convertView != null && convertView.getTag() != null) {
            if (type == typeItem) {
                viewHolder2 = (ViewHolder2) convertView.getTag();
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
        } else {
            //否则，重新实例化
            if (type == typeItem) {
                convertView = LayoutInflater.from(context).inflate(R.layout.question_answer_personal_item, parent, false);
                viewHolder2 = new ViewHolder2(convertView);
                convertView.setTag(viewHolder2);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.question_answer_personal_item_recommend, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);

            }
        }
        //绑定数据,设置数据
        if (type == typeItem) {
            // Filling is skipped for a missing list or an out-of-range position; the listeners
            // after this block are still attached.
            if (questions != null && questions.size() > 0 && position < questions.size()) {
                final QuestionAnswerListBean question = questions.get(position);
                int type1 = question.getType();
                // Type 0 rows show a fixed editor name, role text and header image and hide the
                // big-V badge; type 1 rows show the badge and take name and role from the bean.
                // Any other type leaves these views unchanged.
                if (type1 == 0) {
                    viewHolder2.bigVPersonalItem.setVisibility(View.GONE);
                    viewHolder2.tvShenfenPersonalItem.setVisibility(View.VISIBLE);
                    viewHolder2.tvShenfenPersonalItem.setText("| 答你我所知");
                    viewHolder2.tvNamePersonalItem.setText("问小编");
                    viewHolder2.touxiangPersonalItem.setImageResource(R.drawable.reportergong_topic_header);
                } else if (type1 == 1) {
                    viewHolder2.bigVPersonalItem.setVisibility(View.VISIBLE);
                    String userTitle = question.getUserTitle();
                    if (!StringUtils2.isEmpty(userTitle)) {
                        viewHolder2.tvShenfenPersonalItem.setVisibility(View.VISIBLE);
                        // The role text is shown after a bar, e.g. a user title of Editor becomes
                        // "| Editor".
                        viewHolder2.tvShenfenPersonalItem.setText("| " + userTitle);
                    } else {
                        viewHolder2.tvShenfenPersonalItem.setVisibility(View.GONE);
                    }
                    String user = question.getUser();
                    if (!StringUtils2.isEmpty(user)) {
                        viewHolder2.tvNamePersonalItem.setText(user);
                    }
                }
                // A blank icon URL shows the default header, so a recycled row keeps no image.
                String icon = question.getUserIcon();
                // Type 0 rows with a blank icon keep the fixed editor header set above, because
                // only other types fall back to the default header.
                if (!StringUtils.isBlank(icon)) {
                    Glide.with(context)
                            .load(question.getUserIcon())
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.living_icon_header)
                            .into(viewHolder2.touxiangPersonalItem);
                } else if (type1 != 0) {
                    Glide.clear(viewHolder2.touxiangPersonalItem);
                    viewHolder2.touxiangPersonalItem.setImageResource(R.drawable.living_icon_header);
                }

                String picTitle = question.getPicTitle();
                if (!StringUtils2.isEmpty(picTitle)) {
                    // In no-image mode the picture is loaded only when imageLoadAllowed is also
                    // set; otherwise the default image is shown without a request. Outside
                    // no-image mode it is always requested, and a failed load falls back to the
                    // same default image.
                    if (app.dataManager.noImageMode) {
                        if (app.dataManager.imageLoadAllowed) {
                            Glide.with(context)
                                    .load(picTitle)
                                    .centerCrop()
                                    .crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.list_image_default_big)
                                    .into(viewHolder2.pictitlePersonalItem);
                        } else {
                            viewHolder2.pictitlePersonalItem
                                    .setImageResource(R.drawable.list_image_default_big);
                        }
                    } else {
                        Glide.with(context).load(picTitle).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.list_image_default_big).into(viewHolder2.pictitlePersonalItem);
                    }
                } else {
                    // Clearing cancels any pending load into this reused view before the default
                    // image is set, so an older picture cannot arrive afterwards.
                    Glide.clear(viewHolder2.pictitlePersonalItem);
                    viewHolder2.pictitlePersonalItem.setImageResource(R.drawable.list_image_default_big);
                }

                // Two lines in compact mode and four otherwise; the ellipsis check further down
                // depends on this limit.
                if (compactMode) {
                    viewHolder2.tvContentPersonalItem.setMaxLines(2);
                } else {
                    viewHolder2.tvContentPersonalItem.setMaxLines(4);
                }
                String title = question.getTitle();
                // With highlight words the title is rendered as HTML from HighlightUtils and gets
                // no title flag, whatever the mode.
                if (null != highlightWords && highlightWords.size() > 0) {
                    title = HighlightUtils.highlight(highlightWords, title);
                    if (!StringUtils2.isEmpty(title)) {
                        viewHolder2.tvContentPersonalItem.setText(Html.fromHtml(title));
                    } else {
                        viewHolder2.tvContentPersonalItem.setText("");
                    }
                } else {
                    if (!StringUtils2.isEmpty(title)) {
                        titleText = title;
                        final boolean[] titleEllipsisSucc = {false};
                        // Compact mode shortens the title, appends a flag icon after it and posts
                        // a check that shortens it again if the laid-out text still ends in an
                        // ellipsis.
                        if (compactMode) {
                            Log.i("AAA", "getView: titleString:" + titleText);
                            final ViewHolder2 finalViewHolder = viewHolder2;
                            final String[] rowTitle = new String[1];
                            //布局完成后检查最后一行是否被省略，被省略则截短标题
                            viewHolder2.tvContentPersonalItem.post(new Runnable() {

                                @Override
                                public void run() {

                                    titleEllipsisSucc[0] = true;
                                    String titleText = rowTitle[0];
                                    Layout layout = finalViewHolder.tvContentPersonalItem.getLayout();
                                    int count = layout.getLineCount();
                                    if (count > 0) {
                                        // A non-zero ellipsis count on the last line means the
                                        // max-lines limit cut the text off there.
                                        if (layout.getEllipsisCount(count - 1) > 0) {
                                            // Example: at a screen density of 3.0 a 37-character
                                            // title is cut to its first 34 characters plus "...";
                                            // below 3.0 the cut applies only past 37 characters.
                                            if (titleText.length() > 34 && app.screenDensity >= 3) {
                                                titleText = titleText.substring(0, 34) + "...";
                                                Log.i("AAA", "run: 大于3.0，titleString：" + titleText);
                                            } else if (titleText.length() > 37 && app.screenDensity < 3) {
                                                titleText = titleText.substring(0, 37) + "...";
                                                Log.i("AAA", "run: 小于3.0，titleString：" + titleText);
                                            } else {
                                                // A title at or under the limit loses its last two
                                                // characters instead, e.g. 20 characters become 18
                                                // plus "...", 21 in all.
                                                titleText = titleText.substring(0, titleText.length() - 2) + "...";
                                            }
                                            // The flag is added again because setText replaces the
                                            // whole flagged span set when the row was bound.
                                            finalViewHolder.tvContentPersonalItem.setText(withTitleFlag(titleText));
                                        }
                                    }
                                }
                            });

                            if (!titleEllipsisSucc[0]) {//布局回调尚未执行时，按长度阈值直接截短
                                if (!StringUtils2.isEmpty(titleText)) {
                                    // Because the posted check has not run yet, this length cut is
                                    // the one applied when the row first shows: at density 3.0 or
                                    // more a 40-character title becomes 34 characters plus "...",
                                    // below 3.0 it becomes 37 plus "...", and a 30-character title
                                    // stays whole either way.
                                    if (titleText.length() > 34 && app.screenDensity >= 3) {
                                        titleText = titleText.substring(0, 34) + "...";
                                        Log.i("AAA", "run: 大于3.0，titleString：" + titleText);
                                    } else if (titleText.length() > 37 && app.screenDensity < 3) {
                                        titleText = titleText.substring(0, 37) + "...";
                                        Log.i("AAA", "run: 小于3.0，titleString：" + titleText);
                                    }
                                }
                            }

                            // Written after post but before the Runnable runs, so the posted check
                            // starts from this row's already shortened title.
                            rowTitle[0] = titleText;
                            // Two spaces are appended and the icon span covers only the last one,
                            // so "abc" becomes "abc  " with the span on the fifth character,
                            // leaving one visible space before the icon.
                            String flagText = titleText + "  ";

                            //在标题末尾追加标志图标
                            SpannableString spannableString = new SpannableString(flagText);
                            Drawable mDrawable = context.getResources().getDrawable(R.drawable.titleflag);
                            // A drawable draws nothing until its bounds are set; the minimum width
                            // and height keep the icon at its own size.
                            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                            DrawableSpan mSpan = new DrawableSpan(mDrawable);
                            spannableString.setSpan(mSpan, flagText.length() - 1, flagText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                            finalViewHolder.tvContentPersonalItem.setText(spannableString);

                        } else {
                            // Non-compact titles get neither shortening nor the flag icon.
                            viewHolder2.tvContentPersonalItem.setText(titleText);
                        }
                    } else {
                        viewHolder2.tvContentPersonalItem.setText("");
                    }
                }

                String catName = question.getCatName();
                if (!StringUtils2.isEmpty(catName)) {
                    viewHolder2.tvSortsPersonalItem.setText(catName);
                }

                String questionCount = question.getQuestionCount() + "";
                if (StringUtils2.isEmpty(questionCount)) {
                    viewHolder2.tvAskCountPersonalItem.setVisibility(View.GONE);
                } else {
                    viewHolder2.tvAskCountPersonalItem.setText(questionCount + "个提问");
                }

                // The two modes show opposite sets: compact shows the recommend flag and the lower
                // divider and hides the bottom bar and top divider, and normal mode does the
                // reverse.
                if (compactMode) {
                    viewHolder2.recommendFlag.setVisibility(View.VISIBLE);
                    viewHolder2.bottomLayout.setVisibility(View.GONE);
                    viewHolder2.divideView.setVisibility(View.VISIBLE);
                    viewHolder2.topDivideView.setVisibility(View.GONE);
                } else {
                    viewHolder2.recommendFlag.setVisibility(View.GONE);
                    viewHolder2.bottomLayout.setVisibility(View.VISIBLE);
                    viewHolder2.divideView.setVisibility(View.GONE);
                    viewHolder2.topDivideView.setVisibility(View.VISIBLE);
                }
            }
            // All three listeners open the same profile; they read the bean when clicked, so they
            // use the list as it is at that moment.
            viewHolder2.tvShenfenPersonalItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final QuestionAnswerListBean question = questions.get(position);
                    openUserProfile(question);
                }
            });
            viewHolder2.tvNamePersonalItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final QuestionAnswerListBean question = questions.get(position);
                    openUserProfile(question);
                }
            });
            viewHolder2.touxiangPersonalItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final QuestionAnswerListBean question = questions.get(position);
                    openUserProfile(question);
                }
            });
        } else {
            //数据处理
            if (questions != null && questions.size() > 0 && position < questions.size()) {
                final QuestionAnswerListBean question = questions.get(position);
                int type1 = question.getType();
                if (type1 == 0) {
                    viewHolder.bigVPersonalItem.setVisibility(View.GONE);
                    viewHolder.tvShenfenPersonalItem.setVisibility(View.VISIBLE);
                    viewHolder.tvShenfenPersonalItem.setText("| 答你我所知");
                    viewHolder.tvNamePersonalItem.setText("问小编");
                    viewHolder.touxiangPersonalItem.setImageResource(R.drawable.reportergong_topic_header);
                } else if (type1 == 1) {
                    viewHolder.bigVPersonalItem.setVisibility(View.VISIBLE);
                    String userTitle = question.getUserTitle();
                    if (!StringUtils2.isEmpty(userTitle)) {
                        viewHolder.tvShenfenPersonalItem.setVisibility(View.VISIBLE);
                        // Unlike plain rows, the role text is shown without the "| " prefix.
                        viewHolder.tvShenfenPersonalItem.setText(userTitle);
                    } else {
                        viewHolder.tvShenfenPersonalItem.setVisibility(View.GONE);
                    }
                    String user = question.getUser();
                    if (!StringUtils2.isEmpty(user)) {
                        viewHolder.tvNamePersonalItem.setText(user);
                    }
                }
                String icon = question.getUserIcon();
                if (!StringUtils.isBlank(icon)) {
                    Glide.with(context)
                            .load(question.getUserIcon())
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.living_icon_header)
                            .into(viewHolder.touxiangPersonalItem);
                } else if (type1 != 0) {
                    Glide.clear(viewHolder.touxiangPersonalItem);
                    viewHolder.touxiangPersonalItem.setImageResource(R.drawable.living_icon_header);
                }

                String picTitle = question.getPicTitle();
                if (!StringUtils2.isEmpty(picTitle)) {
                    if (app.dataManager.noImageMode) {
                        if (app.dataManager.imageLoadAllowed) {
                            Glide.with(context)
                                    .load(picTitle)
                                    .centerCrop()
                                    .crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.list_image_default_big)
                                    .into(viewHolder.pictitlePersonalItem);
                        } else {
                            viewHolder.pictitlePersonalItem
                                    .setImageResource(R.drawable.list_image_default_big);
                        }
                    } else {
                        Glide.with(context).load(picTitle).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.list_image_default_big).into(viewHolder.pictitlePersonalItem);
                    }
                } else {
                    Glide.clear(viewHolder.pictitlePersonalItem);
                    viewHolder.pictitlePersonalItem.setImageResource(R.drawable.list_image_default_big);
                }

                String title = question.getTitle();
                if (!StringUtils2.isEmpty(title)) {
                    viewHolder.tvContentPersonalItem.setText(title);
                }

                final XYSelfMediaBean.XYEntity recommend = new XYSelfMediaBean.XYEntity();
                //设置xy的icon
                recommend.setIcon(questions.get(position).getUserIcon());
                //设置xy的id
                recommend.setXyID(questions.get(position).getUserID() + "");
                //设置xy的简介
                recommend.setDescription(questions.get(position).getDescription());

                // A followed user shows only the cancel button. Otherwise only the follow button is
                // shown, and the cancel button is hidden.
                if (questions.get(position).getHasFollowed() == 1) {
                    viewHolder.add.setVisibility(View.GONE);
                    viewHolder.cancle.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.add.setVisibility(View.VISIBLE);
                    viewHolder.cancle.setVisibility(View.GONE);
                }

                // viewHolder is assigned more than once in this method, so a final copy is needed
                // for the anonymous listeners below to capture it.
                final ViewHolder cellHolder = viewHolder;

                //为此recommend这条item加点击事件
                viewHolder.add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The follow icon calls toggleFollow with isCancel false, which sends a
                        // follow request; the cancel icon passes true.
                        toggleFollow(false, questions.get(position), cellHolder);
                    }
                });

                //为此recommend这条item加点击事件
                viewHolder.cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleFollow(true, questions.get(position), cellHolder);
                    }
                });
                viewHolder.tvShenfenPersonalItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final QuestionAnswerListBean question = questions.get(position);
                        openUserProfile(question);
                    }
                });
                viewHolder.tvNamePersonalItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final QuestionAnswerListBean question = questions.get(position);
                        openUserProfile(question);
                    }
                });
                viewHolder.touxiangPersonalItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final QuestionAnswerListBean question = questions.get(position);
                        openUserProfile(question);
                    }
                });
            }
            // Gives the answer text a layout width of the screen width minus 34dp, converted to
            // pixels, before its four-line limit is set.
            int width = viewHolder.etv.getScreenWidth(context) - DensityUtil.dip2px(context, 34.0F);
            viewHolder.etv.setLayoutWidth(width);

            viewHolder.etv.setMaxLines(4);
            //推荐问答内容
            if (questions.get(position).getRecommend() != null) {
                String answer = questions.get(position).getRecommend().getAnswer();
                String question = questions.get(position).getRecommend().getQuestion();
                String cutMore;
                if (StringUtils2.isEmpty(question)) {
                    cutMore = "";
                } else {
                    cutMore = "【" + question + "】";
                }
                if (!StringUtils2.isEmpty(answer)) {
                    cutMore = cutMore + answer;
                }
                viewHolder.etv.setCloseText(cutMore);
            }

            // A click on the answer text records the click with ActiveClickTracker and opens the
            // detail screen, the same as a click on the row.
            viewHolder.etv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questions != null && questions.size() > 0 && position < questions.size()) {
                        final QuestionAnswerListBean question = questions.get(position);
                        if (question != null) {
                            ActiveClickTracker.track(question);
                            QADetailActivity.start(context, question);
                        }
                    }
                }
            });
        }
        // Attached to both row kinds; the bounds and null checks cover a list that changed after
        // the row was bound.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questions != null && questions.size() > 0 && position < questions.size()) {
                    final QuestionAnswerListBean question = questions.get(position);
                    if (question != null) {
                        ActiveClickTracker.track(question);
                        QADetailActivity.start(context, question);
                    }
                }
            }
        });
        return convertView;
    }


    /**
     * Returns 0 for a bean without a recommend entry and 1 otherwise; getView relies on this value
     * to choose both the layout and the holder class.
     */
    @Override
    public int getItemViewType(int position) {

        if (questions.get(position).getRecommend() == null) {
            return typeItem;
        } else {
            return typeRecommend;
        }
    }

    /**
     * Must equal the number of distinct values from getItemViewType, or the list view could hand a
     * row of one kind to the other.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public void setHighlightWords(List<String> highlightWords) {
        this.highlightWords = highlightWords;
    }

    /**
     * Builds the same flagged title as getView does in compact mode, for the posted ellipsis check
     * to reuse.
     */
    private SpannableString withTitleFlag(String text) {
        String flagText = text + "  ";
        SpannableString spannableString = new SpannableString(flagText);
        Drawable mDrawable = context.getResources().getDrawable(R.drawable.titleflag);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        spannableString.setSpan(new DrawableSpan(mDrawable), flagText.length() - 1, flagText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Sends the user of a question either to the official account screen or to the personal
     * dynamic screen, passing the user id as a string.
     */
    public void openUserProfile(QuestionAnswerListBean question) {//跳转到用户主页
        int type = question.getType();
        // A user id matching any of the three official ids, parsed from the application's strings,
        // counts as official; Integer.parseInt throws NumberFormatException if one of those
        // strings is not a number.
        if (question.getUserID() == Integer.parseInt(app.officialUserId3) ||
                question.getUserID() == Integer.parseInt(app.officialUserId2) ||
                question.getUserID() == Integer.parseInt(app.officialUserId1)) {//跳转到官方账号，否则个人主页
            String xyid = question.getUserID() + "";
            OfficalAccountActivity.launch(context, xyid);
        } else {
            String myId = question.getUserID() + "";
            MyDynamicActivity.start(context, myId);
        }
    }

    /**
     * Requires login: without it the login screen opens and no request is sent. isCancel false
     * follows the question's user, and true unfollows.
     */
    public void toggleFollow(boolean isCancel, QuestionAnswerListBean question, ViewHolder viewHolder) {
        if (!ReaderApplication.isLoggedIn) {
            Intent intent = new Intent();
            intent.setClass(context, NewLoginActivity.class);
            context.startActivity(intent);
        } else {
            if (null == this.member) {
                this.member = this.app.getAccount().getMember();
            }
            // A follow request carries two JSON objects with the same keys, userId, name,
            // portraitUrl, siteId and userInfo, one for the current member and one for the
            // question's user.
            if (!isCancel) {
                //myInfos
                Map<String, String> result = new HashMap<>();
                result.put("userId", member.getUserid());
                result.put("name", member.getUsername());
                result.put("portraitUrl", member.getHead());
                result.put("siteId", "" + ReaderApplication.siteId);
                result.put("userInfo", member.getIntroduce());
                String myInfos = JSON.toJSONString(result);
                //otherInfos
                Map<String, String> otherResult = new HashMap<>();
                int otherId = question.getUserID();
                otherResult.put("userId", "" + otherId);
                otherResult.put("name", question.getUser());
                otherResult.put("portraitUrl", question.getUserIcon());
                otherResult.put("siteId", "" + ReaderApplication.siteId);
                otherResult.put("userInfo", question.getDescription());
                String otherInfos = JSON.toJSONString(otherResult);
                follow(myInfos, otherInfos, viewHolder, question);
            } else {
                // Unfollow needs only the two ids.
                unfollow(member.getUserid(), question.getUserID(), viewHolder, question);
            }
        }
    }

    public void follow(String myInfos, String otherInfos, final ViewHolder viewHolder, final QuestionAnswerListBean question) {
        // Both JSON strings are URL-encoded into the myInfos and otherInfos query parameters of
        // the follow endpoint under the application's server URL.
        String url = this.app.serverUrl + "follow?myInfos=" + URLEncoder.encode(myInfos) + "&otherInfos=" + URLEncoder.encode(otherInfos);
        NetworkClient.getInstance().request(url, new RequestCallback() {
            // Each request gets its own callback and map, so parsed results of separate requests
            // are never mixed.
            private HashMap<String, String> resultMap = new HashMap<>();

            @Override
            public void onStart() {
            }

            @Override
            public void onFail(Object requestCode) {
                handleError((String) requestCode);
            }

            @Override
            public void onSuccess(Object requestCode) {
                handleResponse((String) requestCode);
            }

            // Turns the reply into string pairs: a bare "true" or "false" becomes a success entry,
            // and any other non-blank reply is parsed as a JSON object with each top-level value
            // stored as text. A parse error is printed and leaves the map with the entries stored
            // before it.
            public void handleResponse(String result) {
                if (!StringUtils.isBlank(result)) {
                    if (result.equals("true")) {
                        resultMap.put("success", "true");
                    } else if (result.equals("false")) {
                        resultMap.put("success", "false");
                    } else {
                        try {
                            JSONObject json = new JSONObject(result);
                            Iterator<?> it = json.keys();
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                resultMap.put(key, json.get(key).toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Only a code of 1 submits the follow task, e.g. a reply of {"code":1} does, while
                // "true" or {"code":0} does not.
                if (null != resultMap && resultMap.size() > 0 && resultMap.containsKey("code")) {
                    if (MapUtils.getInt(resultMap, "code") == 1) {
                        //完成关注任务
                        app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.FOLLOW);
                    }
                }
                // Whatever the reply, a successful request switches the row to the cancel button
                // and marks the bean followed, so later getView calls show the same state.
                viewHolder.add.setVisibility(View.GONE);
                viewHolder.cancle.setVisibility(View.VISIBLE);
                question.setHasFollowed(1);
            }

            // A failed request shows the follow button again and leaves hasFollowed unchanged.
            public void handleError(String error) {
                viewHolder.add.setVisibility(View.VISIBLE);
                viewHolder.cancle.setVisibility(View.GONE);
            }
        });
    }

    public void unfollow(String myId, int otherID, final ViewHolder viewHolder, final QuestionAnswerListBean question) {
        // The ids are appended as they are, without URL encoding.
        String url = this.app.serverUrl + "unFollow?myId=" + myId + "&otherID=" + otherID;
        NetworkClient.getInstance().request(url, new RequestCallback() {
            private HashMap<String, String> resultMap = new HashMap<>();

            @Override
            public void onStart() {
            }

            @Override
            public void onFail(Object requestCode) {
                handleError((String) requestCode);
            }

            @Override
            public void onSuccess(Object requestCode) {
                handleResponse((String) requestCode);
            }

            /**
             * 返回数据处理
             *
             * @param result
             */
            public void handleResponse(String result) {
                if (!StringUtils.isBlank(result)) {
                    if (result.equals("true")) {
                        resultMap.put("success", "true");
                    } else if (result.equals("false")) {
                        resultMap.put("success", "false");
                    } else {
                        try {
                            JSONObject json = new JSONObject(result);
                            Iterator<?> it = json.keys();
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                resultMap.put(key, json.get(key).toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // As with follow, any successful reply switches the row back to the follow button
                // and sets hasFollowed to 0.
                viewHolder.add.setVisibility(View.VISIBLE);
                viewHolder.cancle.setVisibility(View.GONE);
                question.setHasFollowed(0);
            }

            // A failed unfollow restores the cancel button and leaves hasFollowed as it was.
            public void handleError(String error) {
                viewHolder.add.setVisibility(View.GONE);
                viewHolder.cancle.setVisibility(View.VISIBLE);
            }
        });
    }

}
