/*
 * Renders comments as list rows with author, avatar, time, text, attached images, a few inline
 * replies and a praise button, and splits the rows into a hot section and a latest section at
 * latestIndex. getView reuses a ViewHolder kept in each row's tag, then fills it one of two ways.
 * A normal comment (id other than -1) gets click handlers that open the reply list, the author's
 * page, the image gallery, the reply callback or a praise request. A comment with id -1 is drawn
 * as a pending post by the current account, with no actions. A praise request is posted to the URL
 * from getEventUrl with the fields from buildPraiseParams. A "true" reply raises the count and
 * stores the id in SharedPreferences and CommentPraiseProvider, which later binds read to show the
 * praised icon.
 */
package com.galvovex.product.comment.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activity.ImageGalleryActivity;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.ui.CommentReplyListActivity;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.memberCenter.ui.OfficalAccountActivity;
import com.galvovex.product.newsdetail.adapter.ImageGridAdapter;
import com.galvovex.product.provider.CommentPraiseProvider;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.NonScrollListView;
import com.galvovex.product.welcome.beans.ConfigResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CommentAdapter extends BaseAdapter {

    /**
     * The constructor replaces this default with the caller's own list object, so updateComments
     * clears and refills that same object.
     */
    private ArrayList<Comment> comments=new ArrayList<>();
    private Context context;
    private ReaderApplication app;
    private CommentPraiseProvider praiseProvider;
    private String commentLabel;

    /**
     * Sent as userID in every praise request.
     */
    private String userId;

    private boolean loading;
    /**
     * Checked before a reply tap is forwarded to replyListener; the constructor sets it to true.
     */
    private boolean canReply;
    private ReplyListener replyListener;

    /**
     * Used by updateComments: when there are fewer comments than this, no hot section is shown.
     */
    private int minHotCount;
    /**
     * Position of the first latest comment. Rows before it form the hot section, and 0 means there
     * is no hot section. Example: with 3, rows 0 to 2 are hot and row 3 carries the latest header.
     */
    private int latestIndex;
    private int totalCount;

    /**
     * A single instance shared by every row, so cancelling it in getView or before a new praise
     * stops it on whichever row it is running.
     */
    private Animation praiseAnimation;

    /**
     * imageUrl and title go into both reply-list bundles built by the click handlers; source goes
     * only into the bundle from the more-replies link.
     */
    private String imageUrl;
    private String title;
    private int source;
    private String sourceType;

    /**
     * Optional; it is added to the reply-list bundles only when it is not blank.
     */
    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public CommentAdapter(Context context, ReaderApplication application, ArrayList<Comment> comments, int latestIndex, int minHotCount,
                          String userId, ReplyListener replyListener,String imageUrl, String title,int source) {
        commentLabel="评论";
        loading=false;
        canReply=true;
        this.comments =comments;
        this.latestIndex=latestIndex;
        // Takes the caller's latestIndex before the check below can reset latestIndex to 0.
        this.totalCount=latestIndex;
        this.minHotCount=minHotCount;
        this.context=context;
        this.app=application;
        praiseProvider=new CommentPraiseProvider(context);
        this.userId=userId;
        this.replyListener=replyListener;

        // Loaded once here and shared by all rows.
        this.praiseAnimation= AnimationUtils.loadAnimation(context,R.anim.dianzan);
        //评论数不足时不显示热门评论
        if (!(comments != null && comments.size() >= latestIndex)) {
            // Example: latestIndex 5 with only 3 comments becomes 0, so row 0 shows the latest
            // header and no hot header appears.
            this.latestIndex=0;
        }
        this.imageUrl= imageUrl;
        this.title= title;
        this.source=source;
    }
    /**
     * Refills the existing list instead of replacing the reference, then recomputes the split.
     * Fewer than minHotCount comments gives latestIndex 0; otherwise latestIndex becomes
     * totalCount. Example: with minHotCount 5, 10 comments and totalCount 4 put the latest header
     * on row 4, while 3 comments put it on row 0.
     */
    public void updateComments(ArrayList<Comment> comments, int totalCount){
        this.comments.clear();
        this.comments.addAll(comments);
        this.totalCount=totalCount;
        //评论数少于minHotCount时只显示最新评论
        if (!(this.comments == null || this.comments.size() >= minHotCount)) {
            this.latestIndex=0;
        }else{
            this.latestIndex=totalCount;
        }
        // Rebinds the visible rows with the new split.
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a given comment's id changes when updateComments reorders the
        // rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Reuses the holder stored in a recycled row's tag. A view without a tag is inflated
        // again, so every view this method returns carries a holder.
        if (convertView != null && convertView.getTag() != null)
            holder = (ViewHolder) convertView.getTag();
        else {
            convertView = LayoutInflater.from(context).inflate(R.layout.xdkb_newcomment_list_item, parent, false);//item布局
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final Comment comment = comments.get(position);//评论
        // The site's discussion config, or null when no site config is loaded; the default-user
        // (-100) cases below apply only when it is present.
        final ConfigResponse.Discuss discuss= ReaderApplication.getInstance().siteConfig!=null?ReaderApplication.getInstance().siteConfig.getDiscuss():null;
        // Header rule: row 0 gets the hot header when a hot section exists, row latestIndex gets
        // the latest header, and every other row hides it. When latestIndex is 0, row 0 fails the
        // first test and matches the second, so it shows the latest header.
        if(position == 0 && latestIndex > 0){
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText("热门评论");
        }else if(position == latestIndex){
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText("最新评论");
        }else{
            holder.flCommentHead.setVisibility(View.GONE);
        }
        final int id = comment.getId();
        // An id of -1 marks a comment the local user has just submitted; that row is drawn by the
        // else branch below, without praise, reply or navigation actions.
        if (id !=-1) {
            String name= DensityUtil.formatUserName(comment.getUserName());
            // User id -100 takes the configured default name instead of the formatted user name.
            if(!StringUtils.isBlank(comment.getUserID())&&comment.getUserID().equals("-100")&&discuss!=null){
                //默认用户使用配置的默认名称
                name=discuss.getDefaultName();
            }
            final String showName = name;
            holder.textNewcommentAuthor.setText(showName);
            // Visibility is reset on every bind because the pending branch hides these views, and
            // a recycled row may come from that branch.
            holder.commentPriseFl.setVisibility(View.VISIBLE);
            holder.newcommentGreatCount.setVisibility(View.VISIBLE);
            holder.reply.setVisibility(View.VISIBLE);
            holder.textNewcommentContent.setText(comment.getContent());
            // Hidden first, then shown again below only when more replies exist than are shown
            // inline.
            holder.moreReplyText.setVisibility(View.GONE);
            holder.moreReplyLayout.setVisibility(View.GONE);
            if (comment.getTopDiscuss() != null && comment.getTopDiscuss().size() != 0) {
                //显示回复
                holder.replyLv.setVisibility(View.VISIBLE);
                // A new adapter is set on every bind, replacing whatever a recycled row held.
                ReplyCommentAdapter replyCommentListAdapter = new ReplyCommentAdapter(context, comment.getTopDiscuss());
                holder.replyLv.setAdapter(replyCommentListAdapter);
                // Replies not shown inline. Example: countDiscuss 8 with 3 top replies gives more
                // = 5, and the link shows 5.
                int more = comment.getCountDiscuss() - comment.getTopDiscuss().size();
                if (more > 0) {
                    //显示回复的更多显示
                    holder.moreReplyText.setVisibility(View.VISIBLE);
                    holder.moreReplyLayout.setVisibility(View.VISIBLE);
                    holder.moreReplyText.setText("更多" + more + "条回复>");
                    holder.moreReplyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the full reply list for this comment, passing type 0 plus the
                            // row's source, image and title.
                            Intent intent = new Intent(context,
                                    CommentReplyListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("parentComment", comment);
                            bundle.putInt("parentId", comment.getId());
                            bundle.putInt("type", 0);
                            bundle.putInt("source", source);
                            bundle.putString("imageUrl", imageUrl);
                            bundle.putString("title", title);
                            if(!StringUtils.isBlank(sourceType)&&sourceType!=null){
                                bundle.putString("sourceType", sourceType);
                            }
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            }else{
                holder.replyLv.setVisibility(View.GONE);
            }
            //点击评论跳转到评论回复列表
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (id != -1) {
                        Intent intent = new Intent(context,
                                CommentReplyListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("parentComment", comment);
                        bundle.putInt("parentId", comment.getId());
                        // Unlike the more-replies link, this bundle carries the article id and no
                        // source.
                        bundle.putString("theNewsID", comment.getArticleId());//新闻id,用于查看评论
                        bundle.putString("imageUrl", imageUrl);
                        bundle.putString("title", title);
                        bundle.putInt("type", 0);
                        if(!StringUtils.isBlank(sourceType)&&sourceType!=null){
                            bundle.putString("sourceType", sourceType);
                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
            // A locally recorded praise switches the row to the praised icon. The count text set
            // below still comes from this adapter's own comment object.
            Comment praisedComment=praiseProvider.getPraisedComment(comment.getId());
            if (praisedComment != null) {
                holder.newcommentGreatImage.setVisibility(View.GONE);
                holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                int prase = praisedComment.getCountPraise();
            } else {
                holder.newcommentGreatImage.setVisibility(View.VISIBLE);
                holder.newcommentGreatCancleImage.setVisibility(View.GONE);
                int prase = comment.getCountPraise();
            }
            int prase = comment.getCountPraise();
            holder.newcommentGreatCount.setText(String.valueOf(prase));//评论点赞数量
            // formatTime gives relative or month-day text, or empty text when the creation time
            // cannot be parsed.
            holder.textNewcommentTime.setText(formatTime(comment.getCreated()));//评论时间
            // With noImageMode set, the avatar loads only while imageLoadAllowed is true and
            // otherwise shows the bundled head icon. With noImageMode clear, the avatar loads from
            // the comment's icon URL.
            if(ReaderApplication.getInstance().dataManager.noImageMode){
                if (ReaderApplication.getInstance().dataManager.imageLoadAllowed) {//评论是否显示图片
                    String striconurl = comment.getUserIcon();
                    if (!StringUtils.isBlank(comment.getUserID()) && comment.getUserID().equals("-100") && discuss != null) {
                        //默认用户使用配置的默认头像
                        striconurl = discuss.getDefaultIcon();
                    }
                    //评论头像
                    Glide.with(context).load(striconurl).asBitmap().placeholder(R.drawable.comment_icon_head)
                            .error(R.drawable.comment_icon_head).centerCrop().into(holder.newcommentUserPhoto);
                }else {
                    //无头像
                    holder.newcommentUserPhoto.setImageResource(R.drawable.comment_icon_head);
                }
            }else{
                //评论头像
                Glide.with(context).load(comment.getUserIcon()).asBitmap().placeholder(R.drawable.comment_icon_head)
                        .error(R.drawable.comment_icon_head).centerCrop().into(holder.newcommentUserPhoto);
            }

            holder.textNewcommentAuthor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment's user id and all three official ids must be numeric text,
                    // because Integer.parseInt throws NumberFormatException otherwise. A match
                    // opens the official account page; any other id opens that user's dynamic
                    // page.
                    int departUserId = Integer.parseInt(comment.getUserID());
                    if (departUserId==Integer.parseInt(app.officialUserId1)
                            ||departUserId==Integer.parseInt(app.officialUserId2)
                            ||departUserId==Integer.parseInt(app.officialUserId3)
                            ) {
                        //跳转到部门编辑中心
                        OfficalAccountActivity.launch(context, comment.getUserID());
                    } else {
                        //跳转到动态详情
                        MyDynamicActivity.start(context, comment.getUserID());
                    }

                }
            });
            holder.newcommentUserPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing as a tap on the author name.
                    int departUserId = Integer.parseInt(comment.getUserID());
                    if (departUserId==Integer.parseInt(app.officialUserId1)
                            ||departUserId==Integer.parseInt(app.officialUserId2)
                            ||departUserId==Integer.parseInt(app.officialUserId3)
                           ) {
                        //跳转到部门编辑中心
                        OfficalAccountActivity.launch(context, comment.getUserID());
                    } else {
                        //跳转到动态详情
                        MyDynamicActivity.start(context, comment.getUserID());
                    }
                }
            });

            // Stops the shared animation and hides the floating praise label, so a recycled row
            // does not keep showing an earlier praise.
            if(praiseAnimation!=null){
                praiseAnimation.cancel();
            }
            holder.dianzanTv.setVisibility(View.GONE);
            //点赞:是否可以点击评论的点赞按钮
            final ViewHolder vHolder=holder;
            holder.commentPriseFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled to block repeated requests while one is in flight. It
                    // is re-enabled from the request callbacks, or at once when already praised.
                    vHolder.commentPriseFl.setEnabled(false);
                    // The praised icon's visibility is the only check for an earlier praise, so
                    // this relies on getView having set it from praiseProvider.
                    if (vHolder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                        // 已点过赞
                        Toast.makeText(context, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                        vHolder.commentPriseFl.setEnabled(true);
                    } else {
                        Log.i("AAA","prise--0:");
                        // Both callbacks cast the result to String before handling it.
                        NetworkClient.getInstance().request(getEventUrl(),
                                buildPraiseParams(userId,id+""), new RequestCallback() {
                                    @Override
                                    public void onFail(final Object result) {
                                        //请求失败
                                        String results = (String) result;
                                        onPraiseFailure(results);
                                    }

                                    @Override
                                    public void onSuccess(final Object result) {
                                        //请求成功
                                        String results = (String) result;
                                        onPraiseSuccess(results);
                                    }

                                    @Override
                                    public void onStart() {
                                    }

                                    private void onPraiseSuccess(String result) {
                                        Log.i("AAA","prise-onSuccess:"+result);
                                        // Only the literal reply "true" counts as success; any
                                        // other body shows the failure toast.
                                        if(result.equals("true")){
                                            int count = comment.getCountPraise();
                                            count++;
                                            // The comment object is updated as well, so later
                                            // binds of this row show the raised count.
                                            comment.setCountPraise(count);
                                            if (vHolder.newcommentGreatCount != null) {
                                                vHolder.newcommentGreatImage.setVisibility(View.GONE);
                                                vHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);

                                                if(praiseAnimation!=null){
                                                    praiseAnimation.cancel();
                                                }
                                                vHolder.dianzanTv.setVisibility(View.VISIBLE);
                                                vHolder.dianzanTv.startAnimation(praiseAnimation);
                                                vHolder.newcommentGreatCount.setText(count + "");//评论点赞数
                                                // Hides the floating label 1000 ms after the
                                                // animation starts.
                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    public void run() {
                                                        vHolder.dianzanTv.setVisibility(View.GONE);
                                                    }
                                                }, 1000);
                                            }
                                            // Praised ids build up in one string, each prefixed by
                                            // "&". Example: starting with nothing stored, praising
                                            // ids 12 and 30 gives "&12&30".
                                            SharedPreferences rsp = app.getSharedPreferences("SignMsg", Context.MODE_PRIVATE);
                                            String strSign = rsp.getString("SignMsg", "");
                                            strSign = strSign + "&" + comment.getId();//获取存储的评论id存储到SharedPreferences

                                            SharedPreferences.Editor ed = rsp.edit();
                                            ed.putString("SignMsg", strSign);
                                            ed.apply();
                                            // Recording the comment here is what makes getView
                                            // show the praised icon for this id on later binds.
                                            praiseProvider.addPraisedComment(comment);
                                        }
                                        else{
                                            Toast.makeText(context, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
                                        }
                                        // Re-enabled after either outcome of a completed request.
                                        vHolder.commentPriseFl.setEnabled(true);
                                    }

                                    private void onPraiseFailure(String result) {
                                        Log.i("AAA", "prise-onFail-0:"+result);
                                        Toast.makeText(context, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
                                        vHolder.commentPriseFl.setEnabled(true);
                                    }
                                });
                    }
                }
            });

            //回复:是否可以回复评论
            holder.reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login screen opens only when the login flag is false and no account is
                    // held. Otherwise the comment goes to replyListener, provided canReply is set.
                    if(!ReaderApplication.isLoggedIn && app.getAccount()==null) {
                        //没有登录的情况下
                        Intent intent=new Intent();
                        intent.setClass(context,NewLoginActivity.class);
                        context.startActivity(intent);
                    }else {
                        if (canReply) {
                            replyListener.onReplyClick(comment);
                        }
                    }
                }
            });
            // getAttachments must return a list, since size() is called on it without a null
            // check.
            ArrayList<Comment.Attachment> urls = comment.getAttachments();
            final ArrayList<String> imageUrls=new ArrayList();
            for (int i=0;i<urls.size();i++) {
                imageUrls.add(urls.get(i).url);
            }
            // Posted comments use a fixed two-column grid at scale 1.5, whatever the image count.
            holder.imgGrid.setNumColumns(2);
            ImageGridAdapter adapter=new ImageGridAdapter(context,imageUrls,1.5f);
            holder.imgGrid.setAdapter(adapter);
            // Opens the gallery at the tapped index, with the URLs of all attachments.
            holder.imgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent=new Intent(context, ImageGalleryActivity.class);
                    intent.putStringArrayListExtra("urls",imageUrls);
                    Log.d("test",imageUrls.size()+"");
                    intent.putExtra("position",i);
                    context.startActivity(intent);
                }
            });

        } else {
            //提交正在回复状态的评论
            Account account = app.getAccount();
            String userName="";
            String userPic="";
            if (account!=null&&account.getMember()!=null){
                userName=account.getMember().getNickname();
                userPic=account.getMember().getHead();
            }
            // Hides every interactive part, so a pending comment can be neither praised nor
            // replied to.
            holder.commentPriseFl.setVisibility(View.GONE);
            holder.newcommentGreatCount.setVisibility(View.GONE);
            holder.dianzanTv.setVisibility(View.GONE);
            holder.reply.setVisibility(View.GONE);
            holder.replyLv.setVisibility(View.GONE);
            holder.moreReplyLayout.setVisibility(View.GONE);
            holder.moreReplyText.setVisibility(View.GONE);
            //先用userName
            holder.textNewcommentAuthor.setText(userName);
            holder.textNewcommentContent.setText(comment.getContent());
            // Pending comments show a fixed just-now label instead of a formatted time.
            holder.textNewcommentTime.setText("刚刚");

            if(!StringUtils.isBlank(userPic)){
                //评论头像
                Glide.with(context).load(userPic).asBitmap().placeholder(R.drawable.comment_icon_head).error(R.drawable.comment_icon_head).centerCrop().into(holder.newcommentUserPhoto);
            }else{
                // Clearing Glide first stops a load started for a recycled row from replacing the
                // default head icon.
                Glide.clear(holder.newcommentUserPhoto);
                holder.newcommentUserPhoto.setImageResource(R.drawable.comment_icon_head);
            }

            ArrayList<Comment.Attachment> urls = comment.getAttachments();
            // Columns and scale depend on the image count. Example: 2 images give 2 columns at
            // scale 1.5, and 5 images give 3 columns at scale 1.
            int numColumns=urls.size()<3?urls.size():3;
            float scale=urls.size()<3?1.5f:1;
            final ArrayList<String> imageUrls=new ArrayList();
            for (int i=0;i<urls.size();i++) {
                imageUrls.add(urls.get(i).url);
            }
            holder.imgGrid.setNumColumns(numColumns);
            ImageGridAdapter adapter=new ImageGridAdapter(context,imageUrls,scale);
            holder.imgGrid.setAdapter(adapter);

            // An empty listener replaces any listener left from a recycled row, so a tap on a
            // pending comment does nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }

        return convertView;
    }
    /**
     * Holds one row's views. The fields are package-private so
     * CommentAdapter$ViewHolder$$ViewBinder can assign them when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder {
         @Bind(R.id.fl_comment_head)
         FrameLayout flCommentHead;
         @Bind(R.id.comment_list_header)
         TextView commentListHeader;
         @Bind(R.id.newcomment_user_photo)
         NewUIRoundImageView newcommentUserPhoto;
        //名称
         @Bind(R.id.text_newcomment_author)
         TextView textNewcommentAuthor;
        //日期
         @Bind(R.id.text_newcomment_time)
         TextView textNewcommentTime;
        //点赞图片(评论热门,评论最新)
         @Bind(R.id.newcomment_great_image)
         ImageView newcommentGreatImage;
        //点赞取消图片(评论热门)
         @Bind(R.id.newcomment_great_cancle_image)
         ImageView newcommentGreatCancleImage;
        //点赞图标FrameLayout(评论热门,评论最新)
         @Bind(R.id.comment_prise_fl)
         FrameLayout commentPriseFl;
        //点赞数(评论热门,评论最新)
         @Bind(R.id.newcomment_great_count)
         TextView newcommentGreatCount;
         /**
          * Floating label shown while the praise animation plays.
          */
         @Bind(R.id.dianzan_tv)
         TextView dianzanTv;
        //评论内容
         @Bind(R.id.text_newcomment_content)
         TextView textNewcommentContent;
         /**
          * Inline list of the top replies.
          */
         @Bind(R.id.reply_lv)
         NonScrollListView replyLv;
         @Bind(R.id.more_reply_layout)
         LinearLayout moreReplyLayout;
        //显示回复数量
         @Bind(R.id.more_reply_text)
         TextView moreReplyText;
         @Bind(R.id.comment_img_grid)
         NoScrollGridView imgGrid;
        //评论中的"回复"
         @Bind(R.id.text_reply)
         TextView reply;

         ViewHolder(View view) {
             ButterKnife.bind(this, view);
        }

    }
    /**
     * Parses datestr with the pattern yyyy-MM-dd HH:m:s and asks DateUtils for relative text. When
     * that text counts days and the number exceeds 7, the result switches to month-day and time.
     * Example: 10 days gives the MM-dd HH:mm form, while 3 days keeps the relative text. Any
     * exception, including a null or unparsable datestr, is printed, and the method returns what
     * it had set by then, which is empty when parsing failed.
     */
    public static String formatTime(String datestr){
        String strFormatTime="";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        Date d = null;
        try {
            d = sdf.parse(datestr);
            String newTime = DateUtils.getRelativeTime(new Date().getTime(), d.getTime());
            strFormatTime=newTime;
            if(newTime!=null&&newTime.contains("天前")){
                // Takes the text before the day character as the number of days.
                String str=newTime.substring(0,newTime.indexOf("天"));
                if(Integer.parseInt(String.valueOf(str).trim())>7){
                    SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd HH:mm");
                    newTime=sdf1.format(d);
                    strFormatTime=newTime;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strFormatTime;
    }
    /**
     * The app_global_address string resource with "event" appended.
     */
    private String getEventUrl() {
        String url = ReaderApplication.getInstance().getResources().getString(R.string.app_global_address) + "event";
        return url;
    }
    /**
     * Builds the praise request body: eventId is the comment id as text and account is the user
     * id.
     */
    private HashMap buildPraiseParams(String account,String eventId) {
        // 点赞提交参数
        HashMap serviceParams = new HashMap();
        serviceParams.put("id", eventId);// 评论id
        serviceParams.put("type", "1");// 类型
        serviceParams.put("eventType","1");// 点赞事件
        serviceParams.put("userID", account);// 用户id
        // cityName and siteId are read from ReaderApplication each time a request is built.
        String cityName= ReaderApplication.getInstance().cityName;
        serviceParams.put("userOtherID", cityName);// 地区英文名
        serviceParams.put("siteID", String.valueOf(ReaderApplication.siteId+""));// 站点id
        return serviceParams;
    }
    /**
     * Implemented by the host; getView passes the tapped Comment as repliedThing.
     */
    public interface ReplyListener {
        public void onReplyClick(Object repliedThing);
    }
}
