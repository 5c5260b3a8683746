/*
 * Lists system messages in a fragment whose list view, presenter slot and items list come from
 * BaseListFragment. The base class obtains a SysMsgPresenter and a SysMsgAdapter through the two
 * factory methods, and an empty-state text and icon through the two getters. The adapter shares
 * the fragment's items list, so rows reflect whatever is placed there. For each row, the adapter
 * maps the message's raw type to one of three row layouts and reuses or inflates a view with its
 * ButterKnife holder. It then fills the view from the SysInfo fields and attaches a click handler
 * that opens report, question or activity details depending on the type.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.product.R;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.activefaction.ui.ActiveDetailActivity;
import com.galvovex.product.memberCenter.presenter.SysMsgPresenter;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.beans.SysInfo;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.ui.QADetailActivity;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.ui.UserReportDetailActivity;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.widget.TypefaceTextView;
import com.galvovex.product.widget.TypefaceTextViewInCircle;

import java.util.List;

/**
 * 系统消息
 */
public class SysMsgListFragment extends BaseListFragment {


    @Override
    protected ListPresenter createPresenter() {
        // The presenter is built from the activity and listView held by the base class, plus this
        // fragment.
        return new SysMsgPresenter(activity, this, listView);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter keeps a reference to the fragment's items list rather than a copy of its
        // elements, so changes made to that list show up once the adapter is notified.
        return new SysMsgAdapter(activity, items);
    }

    @Override
    public String getEmptyText() {
        return "暂时无消息内容";
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.empty_message;
    }

    /**
     * Adapter over SysInfo items that renders three row layouts chosen from each item's raw type.
     * As an inner class, it uses the fragment's activity and startActivity in its click handlers.
     */
    public class SysMsgAdapter extends BaseAdapter {

        protected Context context;
        protected List<SysInfo> items;

        public SysMsgAdapter(Context context, List<SysInfo> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows no rows instead of failing.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Always returns null; getView reads items directly by position, so nothing in this
            // adapter depends on getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Maps the raw message type to a row layout. Type 3 gives 1 (question layout), type 4
         * gives 2 (answer layout), and every other value, including 0, 2, 5 and 6, gives 0 (the
         * general sysmsg_item layout). For example, a SysInfo with type 4 gets view type 2 and is
         * drawn with ViewHolder2.
         */
        @Override
        public int getItemViewType(int position) {
            int type = items.get(position).getType();
            if (type == 3) {
                return 1;
            } else if (type == 4) {
                return 2;
            } else
                return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of distinct values getItemViewType returns (0, 1, 2). ListView
            // sizes its recycle pools from this count and hands back for reuse only views of the
            // same type.
            return 3;
        }


        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final SysInfo info = items.get(position);
            ViewHolder viewHolder = null;
            ViewHolder1 viewHolder1 = null;
            ViewHolder2 viewHolder2 = null;

            // isChange marks that a new row must be inflated. Afterwards only the one holder
            // variable that matches the view type is set.
            boolean isChange = false;
            int type = getItemViewType(position);
            // A recycled view comes from the pool of the same view type, so its tag is the
            // matching holder class and can be cast by type. A view without a tag is treated the
            // same as no view at all.
            if (view == null || (view != null && view.getTag() == null)) {
                isChange = true;
            } else {
                switch (type) {
                    case 0:
                        viewHolder = (ViewHolder) view.getTag();
                        break;
                    case 1:
                        viewHolder1 = (ViewHolder1) view.getTag();
                        break;
                    case 2:
                        viewHolder2 = (ViewHolder2) view.getTag();
                        break;
                    default:
                        break;
                }
            }

            // Each view type has its own layout and holder: 0 inflates sysmsg_item with
            // ViewHolder, 1 inflates question_myask_list_item with ViewHolder1, and 2 inflates
            // question_myanswer_list_item with ViewHolder2. The holder is stored as the view's tag
            // so the next recycle can find it.
            if (isChange) {
                switch (type) {
                    case 0:
                        view = View.inflate(context, R.layout.sysmsg_item, null);
                        viewHolder = new ViewHolder(view);
                        view.setTag(viewHolder);
                        break;
                    case 1:
                        view = View.inflate(context, R.layout.question_myask_list_item, null);
                        viewHolder1 = new ViewHolder1(view);
                        view.setTag(viewHolder1);
                        break;
                    case 2:
                        view = View.inflate(context, R.layout.question_myanswer_list_item, null);
                        viewHolder2 = new ViewHolder2(view);
                        view.setTag(viewHolder2);
                        break;
                    default:
                        break;
                }
            }
            // Fills the row. For view type 0, the raw type then decides which parts of the general
            // layout show; view types 1 and 2 fill the question or answer layout.
            switch (type) {
                case 0:
                    // Each case sets the visibility of the identity label, the detail line and the
                    // news block, so a recycled row does not keep another type's layout. Raw types
                    // with no case here, such as 7 or 8, change none of these and only get the
                    // time below.
                    switch (info.getType()) {
                        // News message: hides the identity label and detail line, and shows the
                        // news block with the article picture (nflogo as placeholder while
                        // loading) and its title.
                        case 0:
                            //新闻
                            viewHolder.aUserShenfen.setVisibility(View.GONE);
                            viewHolder.tvDetail.setVisibility(View.GONE);
                            viewHolder.mydynamicListItemNewslayout.setVisibility(View.VISIBLE);


                            String articlePic = info.getArticlePic();
                            String articleTitle = info.getArticleTitle();
                            Glide.with(context).load(articlePic).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(viewHolder.mydynamicListItemNewsimage);

                            if (!(StringUtils2.isEmpty(articleTitle)))
                                viewHolder.mydynamicListItemNewstitle.setText(articleTitle);
                            break;

                        // Types 1 and 9 share one branch: only the operate content text is shown,
                        // and the news block and detail line are hidden.
                        case 1:
                        case 9:

                            viewHolder.aUserShenfen.setVisibility(View.GONE);
                            viewHolder.mydynamicListItemNewslayout.setVisibility(View.GONE);
                            viewHolder.tvDetail.setVisibility(View.GONE);
                            String operateContent = info.getOperateContent();
                            if (!(StringUtils2.isEmpty(operateContent)))
                                viewHolder.content.setText(operateContent);
                            break;

                        // Report message: shows the identity label, the sender's icon and name,
                        // the content, and the news block with the article title and picture.
                        case 2:
                            viewHolder.aUserShenfen.setVisibility(View.VISIBLE);
                            viewHolder.tvDetail.setVisibility(View.GONE);
                            viewHolder.mydynamicListItemNewslayout.setVisibility(View.VISIBLE);
                            //爆料
                            String userIcon = info.getUserIcon();
                            if (!(StringUtils2.isEmpty(userIcon)))
                                Glide.with(context).load(userIcon).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.living_icon_header).into(viewHolder.userPhoto);
                            String currentUserName = info.getCurrentUserName();
                            if (!(StringUtils2.isEmpty(currentUserName)))
                                viewHolder.userName.setText(currentUserName);

                            String content = info.getContent();
                            if (!(StringUtils2.isEmpty(content)))
                                viewHolder.content.setText(content);

                            String articleTitle2 = info.getArticleTitle();
                            String articlePic2 = info.getArticlePic();
                            if (!(StringUtils2.isEmpty(articleTitle2)))
                                viewHolder.mydynamicListItemNewstitle.setText(articleTitle2);

                            // This load uses error rather than placeholder, so nflogo appears only
                            // when the picture fails to load; it also decodes without asBitmap.
                            if (!(StringUtils2.isEmpty(articlePic2)))
                                Glide.with(context).load(articlePic2).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nflogo).into(viewHolder.mydynamicListItemNewsimage);

                            // The confirm title gets a "| " prefix; for example, a confirm title
                            // of Editor is shown as "| Editor".
                            String confirmTitle = info.getConfirmTitle();
                            if (!(StringUtils2.isEmpty(confirmTitle)))
                                viewHolder.aUserShenfen.setText("| " + confirmTitle);
                            break;

                        // Activity message: the content goes into the main text and the operate
                        // content into the now visible detail line.
                        case 5://活动
                            viewHolder.aUserShenfen.setVisibility(View.GONE);
                            viewHolder.mydynamicListItemNewslayout.setVisibility(View.GONE);
                            viewHolder.tvDetail.setVisibility(View.VISIBLE);

                            String content1 = info.getContent();
                            if (!(StringUtils2.isEmpty(content1)))
                                viewHolder.content.setText(content1);

                            String operateContent1 = info.getOperateContent();
                            if (!(StringUtils2.isEmpty(operateContent1)))
                                viewHolder.tvDetail.setText(operateContent1);

                            break;
                        // Type 6 shows only the content text and hides all optional parts.
                        case 6:
                            viewHolder.aUserShenfen.setVisibility(View.GONE);
                            viewHolder.mydynamicListItemNewslayout.setVisibility(View.GONE);
                            viewHolder.tvDetail.setVisibility(View.GONE);
                            String content2 = info.getContent();
                            if (!(StringUtils2.isEmpty(content2)))
                                viewHolder.content.setText(content2);
                            break;
                        default:
                            break;
                    }
                    // Applies to every raw type drawn in the general layout. The creation time
                    // string is reformatted through DateUtils with the pattern yyyy-MM-dd HH:mm,
                    // and an empty string leaves the time view untouched.
                    String createdTime = info.getCreatedTime();
                    if (!(StringUtils2.isEmpty(createdTime)))
                        viewHolder.time.setText(DateUtils.formatDate(createdTime, "yyyy-MM-dd HH:mm"));
                    break;
                // Question row (raw type 3): fills the answerer-side views of ViewHolder1 with
                // icon, name, confirm title and content, writing an empty string wherever a value
                // is missing.
                case 1:
                    String aUserPhoto = info.getUserIcon();
                    if (!(StringUtils2.isEmpty(aUserPhoto)))
                        Glide.with(context).load(aUserPhoto).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.living_icon_header).into(viewHolder1.aUserPhoto);
                    String aUserName = info.getCurrentUserName();
                    if (!(StringUtils2.isEmpty(aUserName)))
                        viewHolder1.aUserName.setText(aUserName);
                    else
                        viewHolder1.aUserName.setText("");

                    String aUserShenfen = info.getConfirmTitle();
                    if (!(StringUtils2.isEmpty(aUserShenfen)))
                        viewHolder1.aUserShenfen.setText("| " + aUserShenfen);
                    else
                        viewHolder1.aUserShenfen.setText("");


                    String questionTitle = info.getArticleTitle();

                    // The title comes from getArticleTitle, with seven leading spaces that indent
                    // its first line; an empty title clears the view.
                    if (!(StringUtils2.isEmpty(questionTitle)))
                        viewHolder1.mydynamicListItemNewstitle.setText("       " + questionTitle);
                    else
                        viewHolder1.mydynamicListItemNewstitle.setText("");

                    String qUserTitle = info.getContent();

                    if (!(StringUtils2.isEmpty(qUserTitle)))
                        viewHolder1.aUserTitle.setText(qUserTitle);
                    else
                        viewHolder1.aUserTitle.setText("");

                    String questionImgUrl = info.getArticleTitle();
                    if (!(StringUtils2.isEmpty(questionImgUrl))){
                    }

                    break;
                // Answer row (raw type 4): unlike the question row, the user icon is loaded with
                // no emptiness check.
                case 2:
                    Glide.with(context).load(info.getUserIcon()).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.living_icon_header).into(viewHolder2.aUserPhoto);
                    String aUserName1 = info.getCurrentUserName();
                    if (!(StringUtils2.isEmpty(aUserName1)))
                        viewHolder2.aUserName.setText(aUserName1);
                    else
                        viewHolder2.aUserName.setText("");

                    String aUserShenfen1 = info.getConfirmTitle();
                    if (!(StringUtils2.isEmpty(aUserShenfen1)))
                        viewHolder2.aUserShenfen.setText("| " + aUserShenfen1);
                    else
                        viewHolder2.aUserShenfen.setText("");

                    // The title view shows the operate content, but whether it is set or cleared
                    // depends on the content field. An empty content clears the title even when
                    // operate content exists.
                    String questionTitle2 = info.getOperateContent();
                    String userDes = info.getContent();
                    if (!(StringUtils2.isEmpty(userDes)))
                        viewHolder2.mydynamicListItemNewstitle.setText(questionTitle2);
                    else
                        viewHolder2.mydynamicListItemNewstitle.setText("");

                    if (!(StringUtils2.isEmpty(userDes)))
                        viewHolder2.aUserTitle.setText(userDes);

                    // The article picture goes into the news image with a cross-fade and falls
                    // back to nflogo if loading fails; an empty URL skips the load.
                    String questionImgUrl2 = info.getArticlePic();
                    if (!(StringUtils2.isEmpty(questionImgUrl2)))
                        Glide.with(context).load(questionImgUrl2).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nflogo).into(viewHolder2.mydynamicListItemNewsimage);
                    break;
                default:
                    break;

            }
            // When clicked, the listener switches on the type of the item at position, while the
            // detail data comes from the info captured at bind time. Raw types without a case,
            // such as 0, 1, 6 or 9, do nothing on click.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (items.get(position).getType()) {
                        // Builds a ReporterGangListBean from the article id, title, picture and
                        // content, and opens UserReportDetailActivity with it.
                        case 2://爆料详情
                            ReporterGangListBean bean = new ReporterGangListBean();
                            bean.setFileId(info.getArticleId());
                            bean.setTitle(info.getArticleTitle());
                            bean.setPicTitle(info.getArticlePic());
                            bean.setContent(info.getContent());
                            UserReportDetailActivity.start(activity, bean);
                            break;
                        // Types 3 and 4 open the same question-and-answer detail screen. The
                        // article id is converted to a String by concatenation before it is passed
                        // to setFileId.
                        case 3://问答详情
                        case 4:
                            QuestionAnswerListBean askbean = new QuestionAnswerListBean();
                            askbean.setFileId(info.getArticleId() + "");
                            QADetailActivity.start(activity, askbean);
                            break;
                        // The activity bean carries only the article id and travels as a
                        // Serializable extra under the key "ActiveListBean". Unlike the other
                        // branches, this one builds the Intent itself and starts it through the
                        // fragment's startActivity.
                        case 5://活动详情
                            Intent intent5 = new Intent();
                            Bundle bundle5 = new Bundle();
                            ActiveListBean activebean = new ActiveListBean();
                            activebean.setFileId(info.getArticleId());
                            bundle5.putSerializable("ActiveListBean", activebean);
                            intent5.putExtras(bundle5);
                            intent5.setClass(activity, ActiveDetailActivity.class);
                            startActivity(intent5);

                            break;
                    }
                }
            });
            // The returned view is either the recycled one or the newly inflated one, and in both
            // cases it carries its holder as tag.
            return view;
        }


         class ViewHolder1 {
            @Bind(R.id.top_bg)
            View topBg;
            @Bind(R.id.question_title)
            TypefaceTextView questionTitle;
            @Bind(R.id.q_user_photo)
            NewUIRoundImageView qUserPhoto;
            @Bind(R.id.q_user_name)
            TypefaceTextView qUserName;
            @Bind(R.id.q_user_time)
            TypefaceTextView qUserTime;
            @Bind(R.id.q_user_title)
            TypefaceTextView qUserTitle;
            @Bind(R.id.q_split)
            View qSplit;
            /**
             * The trailing underscore in a_user_photo_ is part of the id the binder looks up for
             * this holder.
             */
            @Bind(R.id.a_user_photo_)
            NewUIRoundImageView aUserPhoto;
            @Bind(R.id.a_user_name)
            TypefaceTextView aUserName;
            @Bind(R.id.a_user_shenfen)
            TypefaceTextView aUserShenfen;
            @Bind(R.id.answer_line)
            LinearLayout answerLine;
            @Bind(R.id.a_user_time)
            TypefaceTextView aUserTime;
            @Bind(R.id.a_user_title)
            TypefaceTextView aUserTitle;
            @Bind(R.id.mydynamic_list_item_newsimage)
            ImageView mydynamicListItemNewsimage;
            @Bind(R.id.mydynamic_list_item_newstitle)
            TypefaceTextView mydynamicListItemNewstitle;
            @Bind(R.id.mydynamic_list_item_newslayout)
            LinearLayout mydynamicListItemNewslayout;
            @Bind(R.id.a_prise_count)
            TypefaceTextView aPriseCount;
            @Bind(R.id.q_comment_count)
            TypefaceTextView qCommentCount;
            @Bind(R.id.q_comment_btn)
            ImageView qCommentBtn;
            @Bind(R.id.a_prise_btn)
            ImageView aPriseBtn;
            @Bind(R.id.a_prise_cancle_btn)
            ImageView aPriseCancleBtn;
            @Bind(R.id.a_prise_content)
            FrameLayout aPriseContent;
            ViewHolder1(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Holder for the answer layout (view type 2). It has the same fields as ViewHolder1, but
         * the answerer photo uses the id a_user_photo.
         */
        class ViewHolder2 {
            @Bind(R.id.top_bg)
            View topBg;
            @Bind(R.id.question_title)
            TypefaceTextView questionTitle;
            @Bind(R.id.q_user_photo)
            NewUIRoundImageView qUserPhoto;
            @Bind(R.id.q_user_name)
            TypefaceTextView qUserName;
            @Bind(R.id.q_user_time)
            TypefaceTextView qUserTime;
            @Bind(R.id.q_user_title)
            TypefaceTextView qUserTitle;
            @Bind(R.id.q_split)
            View qSplit;
            @Bind(R.id.a_user_photo)
            NewUIRoundImageView aUserPhoto;
            @Bind(R.id.a_user_name)
            TypefaceTextView aUserName;
            @Bind(R.id.a_user_shenfen)
            TypefaceTextView aUserShenfen;
            @Bind(R.id.answer_line)
            LinearLayout answerLine;
            @Bind(R.id.a_user_time)
            TypefaceTextView aUserTime;
            @Bind(R.id.a_user_title)
            TypefaceTextView aUserTitle;
            @Bind(R.id.mydynamic_list_item_newsimage)
            ImageView mydynamicListItemNewsimage;
            @Bind(R.id.mydynamic_list_item_newstitle)
            TypefaceTextView mydynamicListItemNewstitle;
            @Bind(R.id.mydynamic_list_item_newslayout)
            LinearLayout mydynamicListItemNewslayout;
            @Bind(R.id.a_prise_count)
            TypefaceTextView aPriseCount;
            @Bind(R.id.q_comment_count)
            TypefaceTextView qCommentCount;
            @Bind(R.id.q_comment_btn)
            ImageView qCommentBtn;
            @Bind(R.id.a_prise_btn)
            ImageView aPriseBtn;
            @Bind(R.id.a_prise_cancle_btn)
            ImageView aPriseCancleBtn;
            @Bind(R.id.a_prise_content)
            FrameLayout aPriseContent;
            ViewHolder2(View view) {
                ButterKnife.bind(this, view);
            }
        }


        /**
         * Holder for the general sysmsg_item layout (view type 0). The ViewHolder binder fills it
         * when the constructor runs, and all ten ids must exist in that layout.
         */
        class ViewHolder {
            @Bind(R.id.user_photo)
            NewUIRoundImageView userPhoto;
            @Bind(R.id.user_name)
            TypefaceTextViewInCircle userName;
            @Bind(R.id.user_layout)
            LinearLayout userLayout;
            @Bind(R.id.content)
            TypefaceTextViewInCircle content;
            @Bind(R.id.tv_detail)
            TypefaceTextViewInCircle tvDetail;
            @Bind(R.id.time)
            TypefaceTextViewInCircle time;
            @Bind(R.id.mydynamic_list_item_newslayout)
            LinearLayout mydynamicListItemNewslayout;
            @Bind(R.id.mydynamic_list_item_newsimage)
            ImageView mydynamicListItemNewsimage;
            @Bind(R.id.mydynamic_list_item_newstitle)
            TypefaceTextView mydynamicListItemNewstitle;
            @Bind(R.id.a_user_shenfen)
            TypefaceTextView aUserShenfen;


            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
