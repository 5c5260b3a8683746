/*
 * Shows a viewed user's feed of actions as a list and opens a matching detail screen when a row is
 * tapped. The fragment supplies a presenter, an adapter and the empty-state icon and text to
 * BaseListFragment. The fields context, app, items, activity and column are not declared here, so
 * they come from that base class or above. MyDynamicAdapter picks one of two row layouts by item
 * type: type 8 uses the image-list layout with ViewHolder1, and every other type uses the standard
 * layout with ViewHolder. Taps on standard rows lead to openItem, openReplyList, openReport or
 * openQaDetail, and each of these builds an Intent from the tapped MyDynamic and starts an
 * activity.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.activefaction.ui.ActiveDetailActivity;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.ui.CommentReplyListActivity;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.presenter.MyDynamicPresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.beans.MyDynamic;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.newsdetail.DetailVideoActivity;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.questionanswer.bean.QADetailListBean;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.ui.QADetailActivity;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.ui.ReporterTopicDetailActivity;
import com.galvovex.product.reportergang.ui.UserReportDetailActivity;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicFragment extends BaseListFragment {
    /**
     * A single list that is reused across calls to openReplyList. Each call empties it before
     * adding the current item's discussion picture, if there is one.
     */
    ArrayList<Comment.Attachment> attachments = new ArrayList<>();

    /**
     * Casts the host to MyDynamicActivity, so this fragment only works inside that activity. Any
     * other host throws a ClassCastException here. Whose feed is loaded comes from the activity's
     * viewed user id.
     */
    @Override
    protected ListPresenter createPresenter() {
        MyDynamicActivity activity = (MyDynamicActivity) getActivity();
        return new MyDynamicPresenter(context, this, app, 0, activity.getViewedUserId());
    }

    /**
     * Hands the adapter the base class's items list itself, not a copy, so rows reflect whatever
     * the presenter puts into that list.
     */
    @Override
    protected BaseAdapter createAdapter() {
        return new MyDynamicAdapter(context, items);
    }

    /**
     * Always false, so the list does not offer pull-to-refresh.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }


    @Override
    protected int getEmptyIconRes() {
        return R.drawable.empty_ask;
    }

    @Override
    public String getEmptyText() {
        return "您还没有动态哦";
    }

    /**
     * Adapter over MyDynamic items that serves two row layouts and wires each standard row's tap
     * targets to the fragment's open methods.
     */
    public class MyDynamicAdapter extends BaseAdapter {
        protected Context context;
        protected List<MyDynamic> items;

        /**
         * userHead stays null when there is no account or the account has no member. Otherwise it
         * holds the member's head value, read once when the adapter is built.
         */
        public MyDynamicAdapter(Context context, List<MyDynamic> items) {
            this.context = context;
            this.items = items;
            final Account account = app.getAccount();
            if (account != null && account.getMember() != null) {
                userHead = account.getMember().getHead();
            }
        }

        private String userHead;

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows no rows instead of throwing.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for every position. getView reads items directly instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Must stay equal to the number of values getItemViewType can return (0 and 1),
            // because the list recycles row views separately for each type.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 8 maps to view type 1 and every other type maps to 0. For example, a type-3
            // item gets 0 and is drawn with the standard layout.
            int last = 0;

            if (items.get(position).getType() == 8) {
                last = 1;
            } else {
                last = 0;
            }
            return last;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolder1 holder1 = null;
            int type = getItemViewType(position);
            // The list only hands back a row of the same view type, so the tag cast matches the
            // holder class chosen for that type. A view without a tag is inflated again.
            if (convertView != null && convertView.getTag() != null) {
                if (type == 0) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    holder1 = (ViewHolder1) convertView.getTag();
                }
            } else {
                if (type == 0) {
                    // Inflates with attachToRoot false, because the list attaches the returned row
                    // itself. The new holder is kept in the tag so later reuse skips the id
                    // lookups.
                    convertView = LayoutInflater.from(MyDynamicFragment.this.context).inflate(R.layout.adapter_my_dynamic, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else if (type == 1) {
                    convertView = LayoutInflater.from(MyDynamicFragment.this.context).inflate(R.layout.imagelistview_item_weibo, parent, false);
                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);
                }

            }
            final MyDynamic item = items.get(position);
            if (type == 0) {
                holder.newstitle.setText(item.getArticleTitle());

                // Types 0, 9, 10 and 11 show the item's own content, and the other listed types
                // show a fixed action label. Type 3 shows one label when sourceType is 1 and
                // another otherwise. Any type not listed leaves the content text as it was.
                switch (item.getType()) {
                    case 0:
                        holder.content.setText(item.getContent());
                        break;
                    case 1:
                        holder.content.setText("发布了活动");

                        break;
                    case 2:
                        holder.content.setText("发布了爆料");

                        break;
                    case 3:
                        if (item.getSourceType() == 1) {
                            holder.content.setText("发表意见");

                        } else {
                            holder.content.setText("补充爆料");

                        }
                        break;
                    case 4:
                        holder.content.setText("发表了最新意见");

                        break;
                    case 5:
                        holder.content.setText("发布了新的跟进内容");

                        break;
                    case 6:
                        holder.content.setText("回答了问题");

                        break;
                    case 7:
                        holder.content.setText("提出了问题");

                        break;
                    case 9:
                        holder.content.setText(item.getContent());

                        break;
                    case 10:
                        holder.content.setText(item.getContent());
                        break;
                    case 11:
                        holder.content.setText(item.getContent());
                        break;
                    case 12:
                        holder.content.setText("发布了文章");
                        break;
                }
                // The name is only written when it is non-empty, so an empty name keeps whatever
                // text the view already holds.
                if (!(StringUtils2.isEmpty(item.getUserName()))) {
                    holder.name.setText(item.getUserName());
                }
                // Formats the creation time as, for example, 2020-01-31 09:05.
                String time = DateUtils.formatDate(item.getCreatedTime(), "yyyy-MM-dd HH:mm");
                holder.time.setText(time);
                String head = item.getPortraitUrl();
                // The portrait is loaded only when a URL exists. Otherwise any pending load is
                // cleared and the default picture is shown.
                if (!StringUtils2.isEmpty(head)) {
                    Glide.with(activity)
                            .load(head)
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.drawable.userphoto)
                            .into(holder.head);
                } else {
                    Glide.clear(holder.head);
                    holder.head.setImageResource(R.drawable.userphoto);
                }
                // Shows the article picture only when a URL exists. Otherwise the view is set to
                // GONE so it takes no space. A failed load shows the nflogo drawable.
                if (!StringUtils2.isEmpty(item.getArticlePic())) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(item.getArticlePic())
                            .centerCrop()
                            .crossFade()
                            .error(R.drawable.nflogo)
                            .crossFade()
                            .into(holder.imageView);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }

                // The discussion picture fills the attachment image under the same show-or-GONE
                // rule, using the common StringUtils blank check instead of StringUtils2.
                String discuss = item.getDiscussPic();
                if (!StringUtils.isBlank(discuss)) {
                    holder.attachmentImageView.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(discuss)
                            .centerCrop()
                            .crossFade()
                            .error(R.drawable.nflogo)
                            .crossFade()
                            .into(holder.attachmentImageView);
                } else {
                    holder.attachmentImageView.setVisibility(View.GONE);
                }

                // All three listeners are replaced on every getView, so a recycled row always acts
                // on the item captured for its current position.
                holder.linearLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openItem(item);
                    }
                });

                // Type 0 opens the reply list. Types 2, 3, 4 and 5 open the report detail, and
                // type 10 does too but only when sourceType is 0. A tap on any other type does
                // nothing.
                holder.attachmentImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        switch (item.getType()) {
                            case 0:
                                openReplyList(item);
                                break;
                            case 2:
                            case 3:
                                openReport(item);
                                break;
                            case 10:
                                if (item.getSourceType() == 0) {
                                    openReport(item);

                                }
                                break;
                            case 4:
                                openReport(item);
                                break;
                            case 5:
                                openReport(item);
                                break;
                        }
                    }
                });

                // The content text uses its own routing. Types 3 and 10 with a sourceType other
                // than 0 open the topic detail, whose bean title is the item's content rather than
                // its article title.
                holder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        switch (item.getType()) {
                            case 0:
                                openReplyList(item);
                                break;
                            case 2:
                                openReport(item);
                                break;
                            case 3:
                            case 10:
                                if (item.getSourceType() == 0) {
                                    openReport(item);
                                } else {
                                    ReporterGangListBean bean = new ReporterGangListBean();
                                    bean.setFileId(item.getArticleId());
                                    bean.setTitle(item.getContent());
                                    bean.setPicTitle(item.getArticleTitle());
                                    bean.setContent(item.getContent());
                                    ReporterTopicDetailActivity.launch((Activity) MyDynamicFragment.this.context, bean);
                                }
                                break;
                            case 4:
                                openReport(item);
                                break;
                            case 5:
                                openReport(item);
                                break;
                            case 7:
                                // Only the first entry of the item's list is used. A null or empty
                                // list makes the tap do nothing.
                                if (item.getList() != null && item.getList().size() > 0) {
                                    QADetailListBean.ListBean bean = item.getList().get(0);
                                    // Serializes the list entry to JSON with Gson, and
                                    // openQaDetail passes that string on under QATopicAnswerStr.
                                    com.google.gson.Gson gson = new com.google.gson.Gson();
                                    String s = gson.toJson(bean);

                                    openQaDetail(bean, s);
                                }
                                break;


                        }
                    }
                });
            } else if (type == 1) {
                // Writes an empty string when there is no content, so a recycled type-1 row does
                // not keep the previous title.
                String activityTitle = items.get(position).getContent();
                if (!StringUtils2.isEmpty(activityTitle)) {
                    holder1.imagelistTv.setText(activityTitle);
                } else {
                    holder1.imagelistTv.setText("");
                }

                String imageUrl = items.get(position).getPortraitUrl();
                // Unlike the standard row, an empty portrait URL here neither clears a pending
                // load nor resets the image.
                if (!StringUtils2.isEmpty(imageUrl)) {
                    Glide.with(activity)
                            .load(imageUrl)
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.drawable.userphoto)
                            .into(holder1.reportergongListItemHead);
                }
                String activity_name = items.get(position).getUserName();
                if (!StringUtils2.isEmpty(activity_name)) {
                    holder1.reportergongListItemName.setText(activity_name);
                }
                // The name and time are only written when non-empty, so a blank value leaves the
                // recycled row's previous text in place.
                String activity_time = DateUtils.formatDate(item.getCreatedTime(), "yyyy-MM-dd HH:mm");
                if (!StringUtils2.isEmpty(activity_time)) {
                    holder1.mydynamicListItemTime.setText(activity_time);
                }
            }
            return convertView;
        }

        /**
         * Chooses the target screen from the item type alone, and for types 3 and 10 also from
         * sourceType. Types not listed fall through to a second switch on sourceType.
         */
        private void openItem(MyDynamic item1) {
            int type = item1.getType();
            Intent intent = new Intent();
            Bundle mbundle = new Bundle();
            switch (type) {
                // Types 1 and 9 open the activity detail with a bean that carries only the article
                // id.
                case 1://活动
                case 9:
                    ActiveListBean activeBean = new ActiveListBean();
                    activeBean.setFileId(item1.getArticleId());
                    mbundle.putSerializable("ActiveListBean", activeBean);
                    intent.putExtras(mbundle);
                    intent.setClass(MyDynamicFragment.this.context, ActiveDetailActivity.class);
                    MyDynamicFragment.this.context.startActivity(intent);
                    break;
                // Types 2, 4 and 5 open the report detail through UserReportDetailActivity.start.
                // The article title fills both the title and the picture title.
                case 2://爆料
                case 4:
                case 5:
                    ReporterGangListBean rglb = new ReporterGangListBean();
                    rglb.setFileId(item1.getArticleId());
                    rglb.setTitle(item1.getArticleTitle());
                    rglb.setPicTitle(item1.getArticleTitle());
                    rglb.setContent(item1.getContent());
                    intent.putExtra("report", rglb);
                    UserReportDetailActivity.start((Activity) MyDynamicFragment.this.context, rglb);

                    break;
                case 3:
                case 10:
                    // sourceType 1 opens the topic detail with the content used as title. Any
                    // other sourceType opens the report detail with the article title.
                    if (item1.getSourceType() == 1) {
                        ReporterGangListBean rglb1 = new ReporterGangListBean();
                        rglb1.setFileId(item1.getArticleId());
                        rglb1.setTitle(item1.getContent());
                        rglb1.setPicTitle(item1.getArticleTitle());
                        rglb1.setContent(item1.getContent());
                        ReporterTopicDetailActivity.launch((Activity) MyDynamicFragment.this.context, rglb1);
                    } else {
                        ReporterGangListBean rglb1 = new ReporterGangListBean();
                        rglb1.setFileId(item1.getArticleId());
                        rglb1.setTitle(item1.getArticleTitle());
                        rglb1.setPicTitle(item1.getArticleTitle());
                        rglb1.setContent(item1.getContent());
                        intent.putExtra("report", rglb1);

                        UserReportDetailActivity.start((Activity) MyDynamicFragment.this.context, rglb1);

                    }
                    break;
                case 6://问答
                case 7:
                case 11:
                    // The Q&A detail takes the file id as a string, so the int article id is
                    // concatenated with an empty string.
                    QuestionAnswerListBean questionAnswerListBean = new QuestionAnswerListBean();
                    questionAnswerListBean.setFileId(item1.getArticleId() + "");
                    QADetailActivity.start(MyDynamicFragment.this.context, questionAnswerListBean);
                    break;
                // Type 103 is matched explicitly so that it opens nothing, instead of falling into
                // the default routing.
                case 103:
                    break;
                default:
                    // Reached by types 0, 8, 12 and any unlisted type. sourceType 1 opens the
                    // image viewer, 2 the video detail, 6 the live detail, and any other value the
                    // news detail.
                    switch (item1.getSourceType()) {
                        case 1://图片
                            mbundle.putInt("column_id", -1);
                            mbundle.putInt("theParentColumnId", -1);
                            mbundle.putInt("news_id", item1.getArticleId());
                            intent.putExtras(mbundle);
                            intent.setClass(MyDynamicFragment.this.context, ImageViewActivity.class);
                            MyDynamicFragment.this.context.startActivity(intent);
                            break;
                        case 2://视频
                            // Parses the literal "2", so column_id is 2 for video, while the other
                            // branches pass -1.
                            mbundle.putInt("column_id", Integer.parseInt("2"));
                            mbundle.putInt("news_id", item1.getArticleId());
                            mbundle.putString("fullNodeName", "");
                            mbundle.putString("leftImageUrl", item1.getArticlePic());

                            intent.putExtras(mbundle);
                            // This branch starts the activity from the fragment's activity field,
                            // while the other branches use the fragment's context.
                            intent.setClass(activity, DetailVideoActivity.class);
                            activity.startActivity(intent);
                            break;
                        case 6://直播
                            SeeLiving living = new SeeLiving();
                            intent.setClass(MyDynamicFragment.this.context, LivingListItemDetailActivity.class);
                            living.fileId = item1.getArticleId() + "";
                            living.title = item1.getArticleTitle();
                            living.content = item1.getContent();
                            mbundle.putSerializable("seeLiving", living);
                            intent.putExtras(mbundle);
                            MyDynamicFragment.this.context.startActivity(intent);
                            break;

                        default://新闻
                            mbundle.putInt("column_id", -1);
                            mbundle.putInt("news_id", item1.getArticleId());
                            mbundle.putString("theTitle", item1.getArticleTitle());
                            mbundle.putString("leftImageUrl", item1.getArticlePic());
                            mbundle.putBoolean("isPdf", false);
                            // Passes the base class's column object through to the news detail as
                            // a serializable extra.
                            mbundle.putSerializable("column", column);
                            intent.putExtras(mbundle);
                            intent.setClass(MyDynamicFragment.this.context, NewsDetailService.NewsDetailActivity.class);
                            MyDynamicFragment.this.context.startActivity(intent);
                    }
            }
        }

        /**
         * Holds the standard row's views. The constructor binds every field by id through the
         * matching binder.
         */
        class ViewHolder {
            @Bind(R.id.mydynamic_list_item_newstitle)
            TextView newstitle;
            @Bind(R.id.mydynamic_list_item_time)
            TextView time;
            @Bind(R.id.mydynamic_list_item_username)
            TextView name;
            @Bind(R.id.mydynamic_list_item_head)
            NewUIRoundImageView head;
            @Bind(R.id.mydynamic_list_item_newsimage)
            ImageView imageView;
            @Bind(R.id.mydynamic_list_item_content)
            TextView content;
            @Bind(R.id.mycomment_image)
            SelfadaptionImageView attachmentImageView;
            @Bind(R.id.mydynamic_list_item_newslayout)
            LinearLayout linearLayout;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }


        /**
         * Holds the type-8 row's views. getView fills only the head, name, title text and time.
         */
        class ViewHolder1 {

            @Bind(R.id.reportergong_list_item_head)
            NewUIRoundImageView reportergongListItemHead;
            @Bind(R.id.reportergong_list_item_name)
            TextView reportergongListItemName;
            @Bind(R.id.imagelist_tv)
            TypefaceTextView imagelistTv;
            @Bind(R.id.iamgelist_iv1)
            SelfadaptionImageView iamgelistIv1;
            @Bind(R.id.iamgelist_iv2)
            SelfadaptionImageView iamgelistIv2;
            @Bind(R.id.iamgelist_iv3)
            SelfadaptionImageView iamgelistIv3;
            @Bind(R.id.mydynamic_list_item_time)
            TypefaceTextView mydynamicListItemTime;
            @Bind(R.id.news_item_cardview)
            LinearLayout newsItemCardview;

            ViewHolder1(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Builds a Comment from the feed item and opens the reply list with it as the parent comment.
     * The item's operate id is passed as parentId and the praise count is set to 0.
     */
    public void openReplyList(MyDynamic item) {
        Intent intent = new Intent(context, CommentReplyListActivity.class);
        Comment comment = new Comment();
        comment.setUserID(item.getUserId() + "");
        comment.setUserIcon(item.getPortraitUrl());
        // Empties the shared list first, so a picture from an earlier tap is never attached to
        // this comment.
        if (attachments.size() > 0) {
            attachments.clear();
        }

        // When there is no discussion picture, setAttachments is not called, so the comment keeps
        // whatever attachments it was created with.
        if (!StringUtils.isBlank(item.getDiscussPic())) {
            Comment.Attachment attachment = new Comment.Attachment();
            attachment.type = 1;
            attachment.url = item.getDiscussPic();
            attachments.add(attachment);
            comment.setAttachments(attachments);
        }
        comment.setUserName(item.getUserName());
        comment.setCreated(item.getCreatedTime());
        comment.setContent(item.getContent());
        comment.setCountPraise(0);
        comment.setArticleId(item.getArticleId() + "");
        comment.setArticleType(item.getType());
        comment.setSourceType(item.getSourceType());
        Bundle bundle = new Bundle();
        bundle.putSerializable("parentComment", comment);
        bundle.putInt("type", item.getType());
        bundle.putString("imageUrl", item.getArticlePic());
        bundle.putString("title", item.getArticleTitle());
        bundle.putInt("parentId", item.getOperateId());
        bundle.putBoolean("Iscoment", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the report detail with a bean built from the article id, title and content, plus an
     * Iscomment flag set to true.
     */
    public void openReport(MyDynamic item) {
        Intent intent = new Intent();
        ReporterGangListBean reporterGangListBean = new ReporterGangListBean();
        reporterGangListBean.setFileId(item.getArticleId());
        reporterGangListBean.setTitle(item.getArticleTitle());
        reporterGangListBean.setPicTitle(item.getArticleTitle());
        reporterGangListBean.setContent(item.getContent());
        intent.putExtra("report", reporterGangListBean);
        intent.putExtra("Iscomment", true);
        intent.setClass(context, UserReportDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the news detail in Q&A answer mode. The entry's file id is passed as both theNewsID
     * and news_id, and the column ids are set to -1. The serialized entry s goes under
     * QATopicAnswerStr, and the remaining text extras are empty strings.
     */
    private void openQaDetail(QADetailListBean.ListBean bean, String s) {
        Intent intent = new Intent();
        Bundle mbundle = new Bundle();
        mbundle.putString("imageUrl", "");
        mbundle.putString("columnId", "-1");
        mbundle.putInt("totalCounter", 1);
        mbundle.putInt("theNewsID", bean.getFileId());
        mbundle.putInt("thisParentColumnId", -1);
        mbundle.putInt("countPraise", 0);
        mbundle.putString("thisParentColumnName", "");
        mbundle.putString("fullNodeName", "");
        mbundle.putInt("news_id", bean.getFileId());
        mbundle.putInt("column_id", -1);
        mbundle.putString("leftImageUrl", "");
        mbundle.putString("theTitle", "");
        mbundle.putString("QATopicAnswerStr", s);
        mbundle.putBoolean("isQATopicAnswer", true);
        mbundle.putBoolean("scribeArticle", false);
        intent.putExtras(mbundle);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
        context.startActivity(intent);
    }
}
