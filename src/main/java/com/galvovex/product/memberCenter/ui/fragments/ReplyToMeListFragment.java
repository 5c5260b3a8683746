/*
 * Fills BaseListFragment's list with comment replies, supplying a ReplyListPresenter, an adapter,
 * and the icon and text shown when the list is empty. The adapter draws each MyComment.ListEntity
 * as a row with the replier's photo, an optional article thumbnail, the title, the reply text, its
 * time, and the parent comment it answers. Two areas of each row react to taps. Tapping the reply
 * text opens CommentReplyListActivity with a Comment rebuilt from the entry. Tapping the source
 * area opens a detail screen chosen by the entry's source type and article type. The adapter
 * shares the base class's items list, the fragment's column field, and the image flags in
 * app.dataManager.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.galvovex.product.bean.Column;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.ui.CommentReplyListActivity;
import com.galvovex.product.memberCenter.presenter.ReplyListPresenter;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.beans.MyComment;
import com.galvovex.product.newsdetail.DetailVideoActivity;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity_pic;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.ui.QADetailActivity;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.ui.ReporterTopicDetailActivity;
import com.galvovex.product.reportergang.ui.UserReportDetailActivity;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class ReplyToMeListFragment extends BaseListFragment{

    /**
     * The presenter gets the host activity, this fragment as its view, and the app object. It is
     * presumably the part that fills the items list the adapter shows.
     */
    @Override
    protected ListPresenter createPresenter() {
        return new ReplyListPresenter(activity, this, app);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Removes the list's dividers before the adapter is built. The row layout is therefore
        // drawn with no separator between rows.
        newsListFragment.setDividerHeight(0);
        // The adapter keeps the list it is given rather than a copy, so entries later put into
        // that list show up once the adapter is notified.
        return new ReplyToMeAdapter(activity, items);
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.empty_comment;
    }

    @Override
    public String getEmptyText() {
        return "没有新的回复";
    }

    /**
     * Picks the first non-blank picture URL. For example, a blank small picture and a middle
     * picture of "m.jpg" give "m.jpg". When all three are blank, the big-picture value is returned
     * unchanged, which may be blank or null, and getView then hides the thumbnail.
     */
    public String getListImageUrl(MyComment.ListEntity article) {
        // small picture first, then middle, then big
        String imageUrl = article.getPicSmall();
        if (StringUtils.isBlank(imageUrl)) {
            imageUrl = article.getPicMiddle();
        }
        if (StringUtils.isBlank(imageUrl)) {
            imageUrl = article.getPicBig();
        }

        return imageUrl;
    }

    /**
     * Inner, not static, so it can read the fragment's app, account, column, activity and context
     * fields.
     */
    public class ReplyToMeAdapter extends BaseAdapter {
        protected Context context;
        protected List<MyComment.ListEntity> items;

        public ReplyToMeAdapter(Context context, List<MyComment.ListEntity> items) {
            this.context = context;
            this.items = items;

        }

        @Override
        public int getCount() {
            // A null list counts as zero rows instead of failing.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids do not stay with an entry if the list is
            // reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final MyComment.ListEntity item = items.get(position);
            // The URL is resolved once per row. The click handler below captures this same value
            // and passes it on.
            final String imageUrl = getListImageUrl(item);

            ViewHolder holder;
            // A recycled view without a tag is treated like no view at all and inflated fresh. The
            // tag is what carries the holder between calls.
            if(convertView == null || convertView.getTag() == null){
                // Inflated with no parent, so the row's root layout parameters from the XML are
                // not applied against the list.
                convertView = View.inflate(context, R.layout.reply_to_me_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            //用户头像
            if (app.dataManager.noImageMode) {
                if (app.dataManager.imageLoadAllowed) {
                    Glide.with(ReplyToMeListFragment.this.context).load(item.getUserIcon()).asBitmap().placeholder(R.drawable.userphoto).into(holder.replyUserPhoto);
                } else {
                    holder.replyUserPhoto.setImageResource(R.drawable.userphoto);
                }
            } else {
                Glide.with(ReplyToMeListFragment.this.context).load(item.getUserIcon()).asBitmap().placeholder(R.drawable.userphoto).into(holder.replyUserPhoto);
            }

            // Visibility is set on both branches because rows are recycled. A row that last showed
            // a thumbnail must be hidden again for an entry without one.
            if (imageUrl == null || StringUtils2.isEmpty(imageUrl)) {
                holder.article_icon.setVisibility(View.GONE);
            } else {
                holder.article_icon.setVisibility(View.VISIBLE);
                Glide.with(ReplyToMeListFragment.this.context).load(imageUrl).asBitmap().placeholder(R.drawable.default_comment).into(holder.article_icon);
            }

            holder.article_title.setText(item.getTopic());
            holder.replyContent.setText(item.getContent());
            holder.replyUserName.setText(item.getUserName());

            // Formats the creation time with a four-digit year, month, day, and 24-hour hours and
            // minutes.
            holder. timeView.setText(DateUtils.formatDate(item.getCreated(), "yyyy-MM-dd HH:mm"));

            try {
                // A full-width colon is appended after the parent user's name. If getInfo returns
                // null, the catch block below blanks both fields.
                holder.originalContentUser.setText(item.getInfo().getParentUser()+"："); //要判断异常
                holder.originalContent.setText(item.getInfo().getParentContent());
            } catch (Exception e) {
                // entries without parent info leave the original content blank
                holder.originalContentUser.setText("");
                holder.originalContent.setText("");
            }



            // Listeners are set again on every getView call, replacing those of a recycled row.
            // This way each tap acts on the entry the row currently shows.
            holder.replyContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, CommentReplyListActivity.class);
                    // The Comment is built only from the list entry, so the next screen can show
                    // the parent comment without another lookup.
                    Comment parentComment = new Comment();
                    // Concatenating with an empty string turns the numeric id into the String the
                    // setter takes.
                    parentComment.setUserID(""+item.getParentUserID());
                    // The raw cast requires the attachments to be an ArrayList at runtime; any
                    // other List type throws here on tap.
                    parentComment.setAttachments((ArrayList) item.getAttachments());
                    // The icon set is the signed-in member's head image, and it is skipped when
                    // there is no account or member.
                    if (account != null&&account.getMember()!=null) {
                        parentComment.setUserIcon(account.getMember().getHead());
                    }
                    // Entries without parent info leave the parent user, time and content unset.
                    if (item.getInfo() != null) {
                        parentComment.setUserName(item.getInfo().getParentUser());
                        parentComment.setCreated(item.getInfo().getParentTime());
                        parentComment.setContent(item.getInfo().getParentContent());
                    }
                    parentComment.setCountPraise(item.getCountPraise());
                    parentComment.setArticleId(""+item.getArticleID());
                    parentComment.setArticleType(item.getArticleType());
                    parentComment.setSourceType(item.getSourceType());
                    parentComment.setType(item.getType());

                    // The receiving activity reads these values by key, so the key strings must
                    // match the ones it reads.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("parentComment", parentComment);
                    bundle.putInt("parentId", item.getParentID());
                    bundle.putInt("type", item.getType());
                    bundle.putString("imageUrl", imageUrl);
                    bundle.putString("title", item.getTopic());
                    bundle.putBoolean("IsReply", true);

                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });

            holder.source_linearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The column is created lazily on the first tap and kept in the fragment's
                    // field, so later taps reuse that same object.
                    if(column == null) {
                        column = new Column();
                    }

                    // Dispatches first on source type, and for source types 0 and 8 also on
                    // article type. For example, source 8 with article 104 opens
                    // UserReportDetailActivity. Source 8 with article 0, or source 0 with article
                    // 3, matches no inner case, so nothing opens. Any source type not listed, such
                    // as 3, falls to the default news screen.
                    switch(item.getSourceType())
                    {
                        case 0:

                            switch (item.getArticleType()){

                                case 0://文章
                                    // Passes a column id of -1 instead of a real column.
                                    bundle.putInt("column_id", -1);
                                    bundle.putInt("news_id",item.getArticleID());
                                    bundle.putString("theTitle", item.getTopic());
                                    bundle.putBoolean("isPdf",false);
                                    bundle.putSerializable("column", column);
                                    intent.putExtras(bundle);
                                    intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
                                    activity.startActivity(intent);
                                    break;
                                case 1://图集
                                    bundle.putInt("column_id", -1);
                                    bundle.putInt("theParentColumnId", -1);

                                    bundle.putInt("news_id", item.getArticleID());
                                    intent.putExtras(bundle);
                                    intent.setClass(activity, ImageViewActivity.class);
                                    activity.startActivity(intent);
                                    break;
                                case 2://视频

                                    // Unlike the other article types, the video screen gets a
                                    // column id of 2 and an empty node name.
                                    bundle.putInt("column_id", Integer.parseInt("2"));
                                    bundle.putInt("news_id", item.getArticleID());
                                    bundle.putString("fullNodeName", "");
                                    bundle.putString("leftImageUrl", "http://media.example/pad/pic/2018-06/28/a40c75c4-d2c9-41a8-ad92-b4cbbb5df1aa.png");
                                    intent.putExtras(bundle);
                                    // This branch builds and starts the intent from the fragment's
                                    // context field rather than from activity.
                                    intent.setClass(ReplyToMeListFragment.this.context, DetailVideoActivity.class);
                                    ReplyToMeListFragment.this.context.startActivity(intent);
                                    break;
                                case 6://图文直播
                                    // Source 0 with article type 6 opens the same screen as a live
                                    // source whose live type is 1.
                                    SeeLiving seeLiving = new SeeLiving();
                                    intent.setClass(activity, LivingListItemDetailActivity.class);
                                    seeLiving.fileId = "" + item.getArticleID();
                                    seeLiving.title = item.getTopic();
                                    seeLiving.content = item.getContent();
                                    bundle.putSerializable("seeLiving", seeLiving);
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                    break;
                                // Builds a bean carrying only the article id.
                                // QADetailActivity.start builds and starts its own intent, so the
                                // bundle is unused on this path.
                                case 101://问答
                                    QuestionAnswerListBean questionAnswerListBean = new QuestionAnswerListBean();
                                    questionAnswerListBean.setFileId("" + item.getArticleID());
                                    QADetailActivity.start(activity, questionAnswerListBean);
                                    break;
                                case 102://活动
                                    ActiveListBean activeListBean = new ActiveListBean();
                                    activeListBean.setFileId(item.getArticleID());
                                    bundle.putSerializable("ActiveListBean", activeListBean);
                                    intent.putExtras(bundle);
                                    intent.setClass(activity, ActiveDetailActivity.class);
                                    activity.startActivity(intent);
                                    break;
                                case 104://新闻随手拍
                                    // The entry's content fills both the title and the content of
                                    // the bean, and the topic fills the picture title. The same
                                    // mapping is used in the other three report branches.
                                    ReporterGangListBean reporterGangListBean4 = new ReporterGangListBean();
                                    reporterGangListBean4.setFileId(item.getArticleID());
                                    reporterGangListBean4.setTitle(item.getContent());
                                    reporterGangListBean4.setPicTitle(item.getTopic());
                                    reporterGangListBean4.setContent(item.getContent());
                                    // Only this branch casts activity to Activity before the call.
                                    // The source-8 branch below passes it without a cast.
                                    UserReportDetailActivity.start((Activity) activity, reporterGangListBean4);
                                    break;
                                case 105://上报主题
                                    ReporterGangListBean reporterGangListBean5 = new ReporterGangListBean();
                                    reporterGangListBean5.setFileId(item.getArticleID());
                                    reporterGangListBean5.setTitle(item.getContent());
                                    reporterGangListBean5.setPicTitle(item.getTopic());
                                    reporterGangListBean5.setContent(item.getContent());
                                    ReporterTopicDetailActivity.launch(activity, reporterGangListBean5);
                                    break;
                            }
                            break;
                        case 1://直播
                            // Live type 0 opens the picture variant of the live screen and 1 opens
                            // the other. Any other live type opens nothing.
                            if (item.getLiveType() == 0){
                                SeeLiving seeLiving = new SeeLiving();
                                intent.setClass(activity, LivingListItemDetailActivity_pic.class);
                                seeLiving.fileId = ""+item.getArticleID();
                                seeLiving.title = item.getTopic();
                                seeLiving.content = item.getContent();
                                bundle.putSerializable("seeLiving", seeLiving);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            }else if (item.getLiveType() == 1){
                                SeeLiving seeLiving = new SeeLiving();
                                intent.setClass(activity, LivingListItemDetailActivity.class);
                                seeLiving.fileId = ""+item.getArticleID();
                                seeLiving.title = item.getTopic();
                                seeLiving.content = item.getContent();
                                bundle.putSerializable("seeLiving", seeLiving);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            }
                            break;
                        case 6://活动

                            // Source type 6 builds the same ActiveListBean as source 0 with
                            // article type 102.
                            ActiveListBean activeListBean = new ActiveListBean();
                            activeListBean.setFileId(item.getArticleID());
                            bundle.putSerializable("ActiveListBean", activeListBean);
                            intent.putExtras(bundle);
                            intent.setClass(activity, ActiveDetailActivity.class);
                            activity.startActivity(intent);
                            break;
                        case 8://报料

                            switch (item.getArticleType()) {
                                case 104://新闻随手拍
                                    ReporterGangListBean reporterGangListBean3 = new ReporterGangListBean();
                                    reporterGangListBean3.setFileId(item.getArticleID());
                                    reporterGangListBean3.setTitle(item.getContent());
                                    reporterGangListBean3.setPicTitle(item.getTopic());
                                    reporterGangListBean3.setContent(item.getContent());
                                    UserReportDetailActivity.start(activity, reporterGangListBean3);
                                    break;
                                case 105://上报主题
                                    ReporterGangListBean reporterGangListBean2 = new ReporterGangListBean();
                                    reporterGangListBean2.setFileId(item.getArticleID());
                                    reporterGangListBean2.setTitle(item.getContent());
                                    reporterGangListBean2.setPicTitle(item.getTopic());
                                    reporterGangListBean2.setContent(item.getContent());
                                    ReporterTopicDetailActivity.launch(activity, reporterGangListBean2);
                                    break;
                            }
                            break;
                        case 9://问政

                            // Source type 9 opens the same question-and-answer screen as source 0
                            // with article type 101.
                            QuestionAnswerListBean questionAnswerListBean = new QuestionAnswerListBean();
                            questionAnswerListBean.setFileId("" + item.getArticleID());
                            QADetailActivity.start(activity, questionAnswerListBean);
                            break;
                        default://文章

                            // Repeats the source 0, article type 0 branch, so every unlisted
                            // source type is opened as a news article with column id -1.
                            bundle.putInt("column_id", -1);
                            bundle.putInt("news_id",item.getArticleID());
                            bundle.putString("theTitle", item.getTopic());
                            bundle.putBoolean("isPdf",false);
                            bundle.putSerializable("column", column);
                            intent.putExtras(bundle);
                            intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
                            activity.startActivity(intent);
                            break;
                    }
                }
            });

            // The returned view carries its holder in its tag, so the next call with this view
            // skips inflation.
            return convertView;
        }

        /**
         * Fields are package-private so the generated ViewBinder in the same package can assign
         * them.
         */
        public class ViewHolder {
            @Bind(R.id.reply_content)
            TextView replyContent;
            @Bind(R.id.reply_user_name)
            TextView replyUserName;
            @Bind(R.id.reply_user_photo)
            ImageView replyUserPhoto;
            @Bind(R.id.original_content)
            TextView originalContent;
            @Bind(R.id.reply_time)
            TextView timeView;
            @Bind(R.id.article_title)
            TextView article_title;
            @Bind(R.id.original_content_username)
            TextView originalContentUser;
            @Bind(R.id.source_linearlayout)
            LinearLayout source_linearlayout;

            @Bind(R.id.article_icon)
            ImageView article_icon;

            ViewHolder(View view) {
                // Binding in the constructor requires the inflated view to contain all nine ids; a
                // missing one fails here, before the holder is stored as the tag.
                ButterKnife.bind(this, view);
            }
        }
    }


}
