/*
 * Feeds a list view that shows one comment and its replies: position 0 is a header row with the
 * parent comment, the article's image and title, attached pictures and follow buttons, and every
 * later position is a reply taken from the comments list at position minus one. getView inflates
 * or reuses a holder per row type, fills it, and attaches click listeners that praise a comment
 * through PraiseTask, open the report dialog, start a reply through OnReplyListener, follow or
 * unfollow the author through the FollowPresenter, or open the commented article via
 * dispatchByType. Praise state lives in a CommentPraiseProvider, which getView consults so that
 * praised comments stay marked when rows are redrawn.
 */
package com.galvovex.product.comment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.activefaction.ui.ActiveDetailActivity;
import com.galvovex.product.activity.ImageGalleryActivity;
import com.galvovex.product.http.HttpHelper;
import com.galvovex.product.base.CommentBaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.ui.ReportDialog;
import com.galvovex.product.memberCenter.presenter.FollowPresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.memberCenter.ui.OfficalAccountActivity;
import com.galvovex.product.newsdetail.DetailVideoActivity;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.adapter.ImageGridAdapter;
import com.galvovex.product.provider.CommentPraiseProvider;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.ui.QADetailActivity;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.ui.ReporterTopicDetailActivity;
import com.galvovex.product.reportergang.ui.UserReportDetailActivity;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.welcome.beans.ConfigResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;

public class ReplyAdapter extends BaseAdapter {
    private String TAG = "ReplyAdapter";
    private Context context;
    private Activity activity;
    private ArrayList<Comment> comments;
    private OnReplyListener listener;
    private Animation animation;
    private CommentPraiseProvider praiseCache;
    private ReaderApplication application;
    /**
     * When true, tapping back-to-article routes by the comment's article type; it takes precedence
     * over sourceTypeMode in dispatchByType, and when both are false the tap is posted on the
     * EventBus instead.
     */
    private boolean articleTypeMode;
    private boolean sourceTypeMode;
    private String imageUrl;
    private String title;
    private Comment comment;
    private FollowPresenter followManager;
    /**
     * Site-wide discussion settings, null when no site config was loaded; loadUserIcon reads its
     * default icon for comments whose user id is "-100".
     */
    private ConfigResponse.Discuss discuss = null;
    /**
     * Set by the host through setFollowing; it decides which follow button the header shows for
     * another user's comment, and the follow buttons themselves do not change it.
     */
    private boolean following = false;
    /**
     * Current user's id, kept across getView calls and clicks and starting at "0"; getView and
     * both follow buttons refresh it from the account, while userName, userHead and userIntro are
     * refreshed only by the follow button.
     */
    private String userId = "0";
    private String userName = "";
    private String userHead = "";
    private String userIntro = "";
    /**
     * Column passed along to the news detail screen; dispatchByType creates an empty one when none
     * has been set.
     */
    public Column column;

    public void setArticleTypeMode(boolean articleTypeMode) {
        this.articleTypeMode = articleTypeMode;
    }

    public void setSourceTypeMode(boolean sourceTypeMode) {
        this.sourceTypeMode = sourceTypeMode;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    /**
     * comment is the parent shown in the header row and args holds the replies. The animation and
     * praise cache are created from act, while most open methods start screens through context;
     * openUserReport and openReporterTopic cast context to Activity, so the caller must pass an
     * Activity there.
     */
    public ReplyAdapter(Activity act, OnReplyListener listener, ArrayList<Comment> args, Comment comment, String imageUrl, String newsTitle, FollowPresenter followPresenter,Context context) {
        this.context=context;
        this.activity = act;
        this.comments = args;
        this.listener = listener;
        this.animation = AnimationUtils.loadAnimation(act, R.anim.dianzan);
        this.praiseCache = new CommentPraiseProvider(act);
        this.application = (ReaderApplication) this.activity.getApplication();
        this.imageUrl = imageUrl;
        this.title = newsTitle;
        this.comment = comment;
        this.followManager = followPresenter;
        // siteConfig may be absent, in which case discuss stays null and the default-icon
        // substitution in loadUserIcon is skipped.
        if (ReaderApplication.getInstance().siteConfig!=null){
            discuss = ReaderApplication.getInstance().siteConfig.getDiscuss();
        }
    }

    class ViewHolder {
        @Bind(R.id.newcomment_user_photo)
        NewUIRoundImageView userPhoto;
        @Bind(R.id.text_newcomment_author)
        TextView userName;
        @Bind(R.id.text_newcomment_time)
        TextView time;
        @Bind(R.id.newcomment_great_count)
        TextView commentTime;
        @Bind(R.id.comment_prise_fl)
        FrameLayout priseBtn;
        @Bind(R.id.newcomment_great_image)
        ImageView greatView;
        @Bind(R.id.newcomment_great_cancle_image)
        ImageView greatCancleView;
        @Bind(R.id.text_newcomment_content)
        TextView commentContent;
        @Bind(R.id.dianzan_tv)
        TextView newDianzan;
        @Bind(R.id.more_jubao)
        View jubaoBtn;
        @Bind(R.id.more_reply)
        View replyBtn;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holder for the header row; besides the comment views it holds the article image and title,
     * the attachment grid and the two follow buttons.
     */
    class TopHolder {
        @Bind(R.id.newcomment_user_photo)
        NewUIRoundImageView userPhoto;
        @Bind(R.id.text_newcomment_author)
        TextView userName;
        @Bind(R.id.text_newcomment_time)
        TextView time;
        @Bind(R.id.newcomment_great_count)
        TextView commentTime;
        @Bind(R.id.comment_prise_fl)
        FrameLayout priseBtn;
        @Bind(R.id.newcomment_great_image)
        ImageView greatView;
        @Bind(R.id.newcomment_great_cancle_image)
        ImageView greatCancleView;
        @Bind(R.id.text_newcomment_content)
        TextView commentContent;
        @Bind(R.id.dianzan_tv)
        TextView newDianzan;
        @Bind(R.id.more_jubao)
        View jubaoBtn;
        @Bind(R.id.news_content_img)
        ImageView newsImg;
        @Bind(R.id.news_content_title)
        TextView newsTitle;
        @Bind(R.id.back_to_article)
        View backToArticle;
        @Bind(R.id.comment_img_grid)
        NoScrollGridView imgGrid;
        @Bind(R.id.newcomment_right_add)
        ImageView followAddBtn;
        @Bind(R.id.newcomment_right_cancel)
        ImageView followCancelBtn;

        TopHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * 对评论点赞的异步任务
     */
    class PraiseTask extends AsyncTask<Void, Integer, Map<String, String>> {
        /**
         * onPostExecute tests only countView for null before touching the other three views, so
         * callers pass either all four views or none.
         */
        private Comment comment;
        private TextView countView;
        private ImageView greatView;
        private ImageView greatCancleView;
        private TextView dianzanView;

        public PraiseTask(Comment comment, TextView countView, ImageView greatView, ImageView greatCancleView, TextView dianzanView) {
            this.comment = comment;
            this.countView = countView;
            this.greatView = greatView;
            this.greatCancleView = greatCancleView;
            this.dianzanView = dianzanView;
        }

        /**
         * Runs off the main thread and posts a praise event: uid falls back to "0" when no account
         * is signed in, and the request also carries the city name and site id. The map returned
         * by HttpHelper.post goes straight to onPostExecute.
         */
        protected Map<String, String> doInBackground(Void... unused) {
            // activity must be a CommentBaseActivity, since the account is read from it here
            // rather than from the application.
            Account aLogin = ((CommentBaseActivity) activity).getAccount();
            String uid = "0";
            if (aLogin != null) {
                uid = aLogin.getMember().getUserid();
            }

            ArrayList<NameValuePair> params = new ArrayList<>();
            String commentID = comment.getId() + "";
            params.add(new BasicNameValuePair("id", commentID));
            params.add(new BasicNameValuePair("type", "1"));
            params.add(new BasicNameValuePair("eventType", "1"));
            params.add(new BasicNameValuePair("userID", uid));
            params.add(new BasicNameValuePair("userOtherID", application.cityName));
            params.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteId)));


            Map<String, String> responseInfo = HttpHelper.post( application.homeUrl + "event", params);

            return responseInfo;
        }

        /**
         * Runs on the main thread. On a "true" success flag it raises the count by one, for
         * example 7 to 8, writes that into the comment and the count view, swaps the praise icons,
         * shows and animates the +1 label, and records the comment in the praise cache so later
         * getView calls keep it marked; any other value only shows a failure toast.
         */
        protected void onPostExecute(Map<String, String> responseInfo) {
            if (responseInfo.get("success").equals("true")) {
                int countP = comment.getCountPraise() + 1;
                comment.setCountPraise(countP);
                if (this.countView != null) {
                    greatView.setVisibility(View.GONE);
                    greatCancleView.setVisibility(View.VISIBLE);
                    dianzanView.setVisibility(View.VISIBLE);
                    dianzanView.startAnimation(animation);
                    this.countView.setText(countP + "");
                }

                praiseCache.addPraisedComment(comment);
            } else {
                Toast.makeText(activity, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Replaces the reply list without notifying the view; the caller must call
     * notifyDataSetChanged for the change to show.
     */
    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // One extra row for the header, so an empty reply list still yields a count of 1 and a
        // list of 3 replies yields 4.
        return this.comments.size() + 1;
    }

    @Override
    public Object getItem(int arg0) {
        // getView reads comments directly by position, so items and ids are not exposed here.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two row types, header and reply, so the list recycles each kind only into its own
        // layout.
        return 2;
    }

    @Override
    public int getItemViewType(int pos) {
        // Position 0 is the header (type 0); every other position is a reply (type 1).
        if (pos == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(final int pos, View convertView, final ViewGroup p) {
        View vi = convertView;
        TopHolder topholder0 = null;
        int type = this.getItemViewType(pos);
        ViewHolder holder = null;
        // A recycled view already carries the holder for its type in its tag, so that holder is
        // reused; otherwise the row layout for the type is inflated and a new holder is stored as
        // the tag.
        if (vi != null && vi.getTag()!=null) {
            switch (type) {
                case 0:
                    topholder0 = (TopHolder) vi.getTag();
                    break;
                case 1:
                    holder = (ViewHolder) vi.getTag();
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    vi = LayoutInflater.from(this.activity).inflate(R.layout.xdkb_soncomment_list_top_item, null);
                    topholder0 = new TopHolder(vi);
                    vi.setTag(topholder0);
                    break;
                case 1:
                    vi = LayoutInflater.from(this.activity).inflate(R.layout.xdkb_soncomment_list_item, null);
                    holder = new ViewHolder(vi);
                    vi.setTag(holder);
                    break;
            }
        }
        switch (type) {
            case 0:
                // The header always shows the adapter's parent comment, not an element of
                // comments.
                final Comment topComment = comment;

                // In no-image mode the article image loads only while loading is still allowed,
                // otherwise the default picture is shown; outside that mode it is always loaded,
                // with the default as Glide's error image.
                if(application.dataManager.noImageMode){
                    if(application.dataManager.imageLoadAllowed){
                        Glide.with(activity).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.list_image_default).into(topholder0.newsImg);
                    }else{
                        topholder0.newsImg.setImageResource(R.drawable.list_image_default);
                    }
                }else{
                    Glide.with(activity).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.list_image_default).into(topholder0.newsImg);
                }
                topholder0.newsTitle.setText(title);
                // A recycled header may still show the praised state, so the icons are reset first
                // and the cache lookup below marks them again.
                topholder0.greatView.setVisibility(View.VISIBLE);
                topholder0.greatCancleView.setVisibility(View.GONE);
                if (topComment != null) {
                    topholder0.userName.setText(topComment.getUserName());
                    String strTime = DateUtils.formatTime(topComment.getCreated());
                    topholder0.time.setText(strTime);
                    loadUserIcon(topComment, topholder0.userPhoto);
                    topholder0.userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // Tapping the author's name or photo opens that user's profile through
                    // openUserProfile.
                    topholder0.userName.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            openUserProfile(topComment);
                        }
                    });
                    topholder0.userPhoto.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            openUserProfile(topComment);
                        }
                    });


                    topholder0.commentTime.setText(topComment.getCountPraise() + "");
                    topholder0.commentContent.setText(topComment.getContent());

                    // A cached entry means this user already praised the comment; its stored count
                    // is shown, which already includes the increment made by PraiseTask.
                    Comment praisedComment = praiseCache.getPraisedComment(topComment.getId());
                    if (praisedComment != null) {
                        topholder0.greatView.setVisibility(View.GONE);
                        topholder0.greatCancleView.setVisibility(View.VISIBLE);
                        topholder0.commentTime.setText(praisedComment.getCountPraise() + "");
                    }
                }
                // userId keeps its earlier value, starting from "0", when no member is signed in.
                Account aLogin = application.getAccount();
                if (aLogin != null && aLogin.getMember() != null) {
                    userId = aLogin.getMember().getUserid();
                }

                // Follow buttons are set only when both ids are non-blank: the author viewing
                // their own comment sees neither, and anyone else sees cancel when following is
                // true and add otherwise. With a blank id the buttons keep their layout or
                // recycled visibility.
                if(!StringUtils.isBlank(userId)&& !StringUtils.isBlank(topComment.getUserID())){
                    if(userId.equals(topComment.getUserID())){
                        topholder0.followAddBtn.setVisibility(View.GONE);
                        topholder0.followCancelBtn.setVisibility(View.GONE);
                    }else{
                        if(following){
                            topholder0.followAddBtn.setVisibility(View.GONE);
                            topholder0.followCancelBtn.setVisibility(View.VISIBLE);
                        }else{
                            topholder0.followAddBtn.setVisibility(View.VISIBLE);
                            topholder0.followCancelBtn.setVisibility(View.GONE);
                        }
                    }
                }

                // The holder is copied into a final local so the click listeners can reach this
                // row's views.
                final TopHolder capturedHolder = topholder0;
                topholder0.priseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The visible cancel icon serves as the already-praised flag, set either
                        // by the cache check above or by a finished PraiseTask, so a second tap
                        // only shows a toast.
                        if (capturedHolder.greatCancleView.getVisibility() == View.VISIBLE) {
                            Toast.makeText(activity, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                        } else {
                            // The +1 label is hidden 1000 ms after the tap, counted from the click
                            // rather than from when PraiseTask shows it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    capturedHolder.newDianzan.setVisibility(View.GONE);


                                }
                            }, 1000);
                            new PraiseTask(topComment, capturedHolder.commentTime, capturedHolder.greatView, capturedHolder.greatCancleView,capturedHolder.newDianzan).execute();
                        }
                    }
                });

                topholder0.jubaoBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // The report dialog gets the list view as its parent and the comment's id.
                        new ReportDialog(activity, p, topComment.id, 0);
                    }
                });

                topholder0.backToArticle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // When either routing mode is set the article is opened here; otherwise
                        // this adapter is posted on the default EventBus for a subscriber to
                        // handle.
                        if (articleTypeMode||sourceTypeMode){
                            dispatchByType(topComment);
                        } else {
                            EventBus.getDefault().post(ReplyAdapter.this);
                        }
                    }
                });


                // Attachments lay out in at most three columns, and fewer than three get larger
                // cells: for example 2 pictures give 2 columns with ratio 1.5, and 5 pictures give
                // 3 columns with ratio 1.
                ArrayList<Comment.Attachment>attachments = topComment.getAttachments();
                if(attachments!=null&&attachments.size()>0){

                    final ArrayList<String> urls = new ArrayList<>();
                    int column = attachments.size()<3?attachments.size():3;
                    float binSizeRatio = attachments.size()<3?1.5f:1;
                    for(int i=0;i<attachments.size();i++){
                        urls.add(attachments.get(i).url);
                    }

                    topholder0.imgGrid.setNumColumns(column);
                    topholder0.imgGrid.setAdapter(new ImageGridAdapter(activity, urls, binSizeRatio));
                    // Tapping a picture opens the gallery with every attachment URL and the tapped
                    // position, so the gallery starts at that picture.
                    topholder0.imgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(ReplyAdapter.this.activity, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", urls);
                            Log.d("test",urls.size()+"");
                            intent.putExtra("position", position);
                            activity.startActivity(intent);
                        }
                    });
                }

                // Builds two JSON objects with userId, name, portraitUrl, siteId and userInfo, one
                // for the signed-in user and one for the comment author with an empty userInfo,
                // and hands both to the follow presenter. Without an account the self entry uses
                // the fields' last values.
                topholder0.followAddBtn.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View arg0) {
                        Account aLogin = application.getAccount();
                        if (aLogin != null && aLogin.getMember() != null) {
                            userId = aLogin.getMember().getUserid();
                            userName = aLogin.getMember().getUsername();
                            userHead = aLogin.getMember().getHead();
                            userIntro = aLogin.getMember().getIntroduce();
                        }

                        Map<String,String> self = new HashMap<>();
                        self.put("userId",userId);
                        self.put("name",userName);
                        self.put("portraitUrl",userHead);
                        self.put("siteId",application.siteId+"");
                        self.put("userInfo",userIntro);
                        String selfStr = JSON.toJSONString(self);

                        Map<String,String> target = new HashMap<>();
                        target.put("userId",topComment.getUserID());
                        target.put("name",topComment.getUserName());
                        target.put("portraitUrl",topComment.getUserIcon());
                        target.put("siteId",application.siteId+"");
                        target.put("userInfo","");
                        String targetStr = JSON.toJSONString(target);

                        followManager.follow(selfStr,targetStr);
                    }
                });

                topholder0.followCancelBtn.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View arg0) {
                        Account aLogin = application.getAccount();
                        if (aLogin != null && aLogin.getMember() != null) {
                            userId = aLogin.getMember().getUserid();
                        }
                        // Author ids must be numeric here, since unfollow takes the author's id
                        // parsed as an int.
                        followManager.unfollow(userId, Integer.parseInt(topComment.getUserID()));

                    }
                });

                break;
            case 1:
                // Reply rows are offset by the header, so position 1 reads comments[0].
                final Comment comment = comments.get(pos - 1);
                holder.greatView.setVisibility(View.VISIBLE);
                holder.greatCancleView.setVisibility(View.GONE);
                loadUserIcon(comment, holder.userPhoto);
                if (comment != null) {
                    holder.userName.setText(comment.getUserName());
                    final Comment finalComment1 = comment;
                    holder.userName.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            openUserProfile(finalComment1);
                        }
                    });
                    holder.userPhoto.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            openUserProfile(finalComment1);
                        }
                    });

                    String strTime = DateUtils.formatTime(comment.getCreated());
                    holder.time.setText(strTime);
                    loadUserIcon(comment, holder.userPhoto);
                    holder.commentTime.setText(comment.getCountPraise() + "");

                    // A non-blank cascade string adds its first '@'-delimited segment after the
                    // content, separated by "//".
                    String cascadeStr = comment.getCascade();

                    if (StringUtils.isBlank(cascadeStr)) {
                        holder.commentContent.setText(comment.getContent());
                    } else {
                        String u_n = "";
                        // The search starts at index 1 so a leading '@' is skipped and the segment
                        // runs up to the next '@'; with no second '@', u_n stays empty and only
                        // the content is shown.
                        int index = cascadeStr.indexOf("@", 1);
                        if (index != -1) {
                            u_n = cascadeStr.substring(0, index);
                        }
                        if (!StringUtils.isBlank(u_n)) {
                            // When the segment contains ':', the text up to and including it is
                            // coloured. Example: content "nice" (length 4) and cascade
                            // "@ab:hi@cd:ok" give u_n "@ab:hi", g = 3, text "nice//@ab:hi", and a
                            // span from 6 to 10 covering "@ab:".
                            int g = u_n.indexOf(":");
                            if (g != -1) {
                                int contL = comment.getContent().length();
                                SpannableStringBuilder style = new SpannableStringBuilder(comment.getContent() + "//" + u_n);
                                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), contL + 2, contL + g + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                holder.commentContent.setText(style);
                            } else {
                                holder.commentContent.setText(comment.getContent() + "//" + u_n);
                            }
                        } else {
                            holder.commentContent.setText(comment.getContent());
                        }
                    }

                    // The praise icons were reset at the top of this case; the cache marks them
                    // again, but the count shown stays the comment's own.
                    Comment praisedComment = praiseCache.getPraisedComment(comment.getId());
                    if (praisedComment != null) {
                        holder.greatView.setVisibility(View.GONE);
                        holder.greatCancleView.setVisibility(View.VISIBLE);
                    }
                }

                final ViewHolder capturedHolder0 = holder;
                holder.priseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (capturedHolder0.greatCancleView.getVisibility() == View.VISIBLE) {
                            Toast.makeText(activity, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    capturedHolder0.newDianzan.setVisibility(View.GONE);

                                }
                            }, 1000);
                            new PraiseTask(comment, capturedHolder0.commentTime, capturedHolder0.greatView, capturedHolder0.greatCancleView,capturedHolder0.newDianzan).execute();

                        }
                    }
                });
                // Reply rows praise and report the same way as the header, using this row's
                // comment.
                holder.jubaoBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        new ReportDialog(activity, p, comment.id, 0);
                    }

                });
                holder.replyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A reply needs a signed-in user: either the global login flag or a stored
                        // account is enough, otherwise the login screen opens instead of the
                        // listener being called.
                        boolean isLoggedIn = ReaderApplication.isLoggedIn;
                        if((!isLoggedIn) && application.getAccount()==null){
                            Intent loginIntent = new Intent();
                            loginIntent.setClass(context, NewLoginActivity.class);
                            context.startActivity(loginIntent);
                        }else{
                            listener.onReply(comment);
                        }
                    }
                });
                break;
        }

        return vi;
    }

    /**
     * Implemented by the host screen; onReply receives the Comment whose reply button was tapped.
     */
    public interface OnReplyListener {
        void onReply(Object obj);
    }

    /**
     * In no-image mode the icon loads only while loading is allowed, with comments from user id
     * "-100" using the site's default icon when discuss is set; a blank URL leaves the view as it
     * is. Outside that mode the URL is cut at its first '&', so "a.png&w=80" becomes "a.png", and
     * then loaded with the default head as placeholder and error image.
     */
    private void loadUserIcon(Comment comment, NewUIRoundImageView image) {
        if(ReaderApplication.getInstance().dataManager.noImageMode){
            if(ReaderApplication.getInstance().dataManager.imageLoadAllowed){
                String iconUrl = comment.getUserIcon();
                if(!StringUtils.isBlank(comment.getUserID())&&comment.getUserID().equals("-100")&&discuss!=null){
                    iconUrl = discuss.getDefaultIcon();
                }
                if (StringUtils2.isEmpty(iconUrl)) {
                } else {
                    Glide.with(activity).load(iconUrl).asBitmap().placeholder(R.drawable.comment_icon_head).error(R.drawable.comment_icon_head).centerCrop().into(image);
                }
            }else{
                image.setImageResource(R.drawable.comment_icon_head);
            }
        }else{
            String iconUrl = comment.getUserIcon();
            if(StringUtils.isBlank(iconUrl)||!iconUrl.contains("&")){
            }else{
                iconUrl = iconUrl.substring(0,iconUrl.indexOf("&"));
            }
            Glide.with(activity).load(iconUrl).asBitmap().placeholder(R.drawable.comment_icon_head).error(R.drawable.comment_icon_head).centerCrop().into(image);
        }
    }

    /**
     * articleTypeMode is checked first and routes by article type, looking at source type only for
     * article type 0; sourceTypeMode routes by source type and uses article type inside source
     * types 0 and 8. Codes with no case open nothing, except the default branches: article type 0
     * with another source type, and in sourceTypeMode any unlisted source type, open news detail.
     */
    public void dispatchByType(Comment comment) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // openNewsDetail puts column into its extras, so an empty Column is created once when the
        // host set none.
        if (column==null){
            column = new Column();
        }

        if (articleTypeMode) {
            switch (comment.getArticleType()) {
                case 0: {
                    switch (comment.getSourceType()) {
                        case 1:
                            openImageViewer(comment);
                            break;
                        case 2:
                            openVideo(comment);
                            break;
                        default:
                            openNewsDetail(comment);
                            break;
                    }
                }
                break;
                case 1: {
                    openActiveDetail(comment);
                    break;
                }
                case 9: {
                    openActiveDetail(comment);
                    break;
                }
                case 2:
                case 3:
                case 4:
                case 5:
                    openUserReport(comment);
                    break;
                case 6:
                case 7:
                case 11:
                    openQuestion(comment);
                    break;
                case 10:
                    openReporterTopic(comment);
                    break;
            }
        } else if (sourceTypeMode){
            switch (comment.getSourceType()) {
                case 0: {
                    switch (comment.getArticleType()) {
                        case 0: {
                            openNewsDetail(comment);
                            break;
                        }
                        case 1:{
                            openImageViewer(comment);
                            break;
                        }
                        case 2:{
                            openVideo(comment);
                            break;
                        }
                        case 101: {
                            openQuestion(comment);
                            break;
                        }
                        case 102: {
                            openActiveDetail(comment);
                            break;
                        }
                        case 104: {
                            openUserReport(comment);
                            break;
                        }
                        case 105:{
                            openReporterTopic(comment);
                        }
                        break;
                    }
                    break;
                }
                case 1: {
                    break;
                }
                case 6: {
                    openActiveDetail(comment);
                    break;
                }
                case 9: {
                    openQuestion(comment);
                    break;
                }
                case 8: {
                    switch (comment.getArticleType()) {
                        case 104:{
                            openUserReport(comment);
                        }
                        break;
                        case 105:{
                            openReporterTopic(comment);
                        }
                        break;
                    }
                    break;
                }
                default: {
                    openNewsDetail(comment);
                    break;
                }
            }
        }
    }

    /**
     * The article id becomes the bean's file id.
     */
    public void openActiveDetail(Comment SourceComment){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        ActiveListBean listData = new ActiveListBean();
        listData.setFileId(Integer.parseInt(SourceComment.getArticleId()));
        bundle.putSerializable("ActiveListBean", listData);
        intent.putExtras(bundle);
        intent.setClass(context, ActiveDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity for this cast; the comment's content serves as both the bean's
     * title and content, and the article title as its picture title.
     */
    public void openUserReport(Comment SourceComment){
        ReporterGangListBean bean = new ReporterGangListBean();
        bean.setFileId(Integer.parseInt(SourceComment.getArticleId()));
        bean.setTitle(SourceComment.getContent());
        bean.setPicTitle(SourceComment.getArticleTitle());
        bean.setContent(SourceComment.getContent());
        UserReportDetailActivity.start((Activity) context, bean);
    }

    /**
     * Builds the same bean as openUserReport but launches the reporter topic screen.
     */
    public void openReporterTopic(Comment SourceComment){
        ReporterGangListBean bean = new ReporterGangListBean();
        bean.setFileId(Integer.parseInt(SourceComment.getArticleId()));
        bean.setTitle(SourceComment.getContent());
        bean.setPicTitle(SourceComment.getArticleTitle());
        bean.setContent(SourceComment.getContent());
        ReporterTopicDetailActivity.launch((Activity) context, bean);
    }

    /**
     * The question id is passed as a string, so unlike the other open methods nothing is parsed
     * here.
     */
    public void openQuestion(Comment SourceComment){
        QuestionAnswerListBean listData = new QuestionAnswerListBean();
        listData.setFileId(SourceComment.getArticleId()+"");
        QADetailActivity.start(context, listData);
    }

    /**
     * Both column ids are -1, so the article id alone identifies what the image viewer shows.
     */
    public void openImageViewer(Comment SourceComment){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("column_id", -1);
        bundle.putInt("theParentColumnId", -1);
        bundle.putInt("news_id", Integer.parseInt(SourceComment.getArticleId()));
        intent.putExtras(bundle);
        intent.setClass(context, ImageViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Unlike the others this starts the video screen from activity rather than context, with
     * column id 2, an empty node name and a fixed left image.
     */
    public void openVideo(Comment SourceComment){
        Intent intent=  new Intent();
        Bundle bundle=  new Bundle();
        bundle.putInt("column_id", Integer.parseInt("2"));
        bundle.putInt("news_id",  Integer.parseInt(SourceComment.getArticleId()));
        bundle.putString("fullNodeName", "");
        bundle.putString("leftImageUrl", "http://media.example/pad/pic/2018-06/28/a40c75c4-d2c9-41a8-ad92-b4cbbb5df1aa.png");
        intent.putExtras(bundle);
        intent.setClass(activity, DetailVideoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens news detail with column id -1, the article title, isPdf false and the column field,
     * which is non-null when reached through dispatchByType.
     */
    public void openNewsDetail(Comment SourceComment) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("column_id", -1);
        bundle.putInt("news_id", Integer.parseInt(SourceComment.getArticleId()));
        bundle.putString("theTitle", SourceComment.getArticleTitle());
        bundle.putBoolean("isPdf", false);
        bundle.putSerializable("column", column);
        intent.putExtras(bundle);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * The author id and the three official ids from the application are all parsed as ints; a
     * match with any official id opens the official account page, any other id the user's dynamic
     * page.
     */
    public void openUserProfile(Comment SourceComment){
        int id = Integer.parseInt(SourceComment.getUserID());
        if (id != Integer.parseInt(application.officialUserId3)
                && id != Integer.parseInt(application.officialUserId2)
                && id != Integer.parseInt(application.officialUserId1)) {
            MyDynamicActivity.start(context, SourceComment.getUserID());
        } else {
            OfficalAccountActivity.launch(context, SourceComment.getUserID());
        }
    }


}
