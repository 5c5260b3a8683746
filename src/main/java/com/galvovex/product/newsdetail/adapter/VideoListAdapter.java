/*
 * Feeds one ListView on a video detail screen with five kinds of rows: an optional article header,
 * a divider, recommended videos, a comment section header and the comments. getCount,
 * getItemViewType and getItem all derive a row's kind and list index from the same offset
 * arithmetic, which depends on whether detail is set and on the cached recommendCount. getView
 * inflates or reuses the row for that kind and wires its click handlers, which call the network
 * client, the presenters and the local praise stores and then update the row's views directly.
 * Follow, subscribe and praise state lives in adapter fields shared by every rebind of the header
 * row.
 */
package com.galvovex.product.newsdetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activity.ImageGalleryActivity;
import com.galvovex.product.comment.adapter.CommentAdapter;
import com.galvovex.product.comment.adapter.ReplyCommentAdapter;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.ui.CommentReplyListActivity;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.presenter.FollowPresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.memberCenter.ui.OfficalAccountActivity;
import com.galvovex.product.newsdetail.service.NewsCommentService;
import com.galvovex.product.newsdetail.service.PraiseStateStore;
import com.galvovex.product.newsdetail.bean.NewsDetailResponse;
import com.galvovex.product.newsdetail.bean.VideoRecommendBean;
import com.galvovex.product.newsdetail.view.NewsItemClickListener;
import com.galvovex.product.provider.CommentPraiseProvider;
import com.galvovex.product.share.ShareHelper;
import com.galvovex.product.subscribe.presenter.SubscribePresenter;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.subscribe.ui.SelfMediaSubscribeDetailActivity;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.NonScrollListView;
import com.galvovex.product.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频详情页面的适配器，列表分别是“推荐”、“分割线”、“分割线-评论”和热评
 */
public class VideoListAdapter extends BaseAdapter {

    /**
     * May be null, in which case every count and offset treats it as empty.
     */
    private List<VideoRecommendBean> recommendList;//推荐视频的数据list
    private List<Comment> comments;//评论的数据list
    private NewsItemClickListener itemClickListener;//推荐视频的点击监听
    private CommentAdapter.ReplyListener commentClickListener;//评论的监听

    private Context context;
    private ReaderApplication app;
    private NewsDetailResponse detail;//文章信息
    private String imageUrl;//分享用的图片地址
    private LayoutInflater inflater;
    private String columnId;//文章的栏目id
    /**
     * Cached size of recommendList, refreshed only by the constructor and setRecommendList.
     * getItemViewType and getItem use this value while getCount reads the list's size, so the list
     * must not change size without setRecommendList being called again.
     */
    private int recommendCount = 0;//推荐视频的条数

    /**
     * Sent as myId in the follow check and as the acting user in follow, unfollow and subscribe
     * requests. The follow buttons re-read it from the account before each request.
     */
    private String userId = "0";//登陆用户的id 没登陆的话是0
    private String userName;//登陆用户的昵称 所有用Account来获取用户信息
    private String userHead = "";//登陆用户的头像地址
    private String userIntroduce = "";//登陆用户的描述

    /**
     * Read once in the constructor and passed only to the subscribe and unsubscribe calls.
     */
    private String deviceId = "";
    private boolean followed = false;//是否关注了视频发布者
    /**
     * Shared by the add and cancel buttons, so while a request from either is pending, both only
     * show a wait message. Inside this class it is set to false only when a click finds neither an
     * author nor a self-media account.
     */
    public boolean submitting = false;//关注请求是否进行中

    private FollowPresenter followPresenter;//关注的控制类
    private SubscribePresenter subscribePresenter;//订阅
    private Account account;//登陆用户的信息

    private String infoText;//文章描述
    private String abstractText;//描述摘要
    /**
     * Kept on the adapter rather than on the holder, so its value survives rebinds of the header
     * row. Only the expand arrow's click handler flips it.
     */
    private boolean arrowOpen = false;//摘要和描述是否打开
    /**
     * Set from PraiseStateStore in setDetailData and updated by togglePraise. The header's praise
     * button reads it at tap time.
     */
    private boolean isPraised = false;//是否点赞过
    /**
     * Re-parsed from detail.countPraise on each header bind, then moved by one in togglePraise.
     * Unlike detail.countPraise, it is not clamped and can drop below zero.
     */
    private int praiseCount = 0;//点赞总数
    private CommentPraiseProvider commentPraiseStore;//点赞数据层
    /**
     * One Animation instance shared by all comment rows, so it is cancelled before it is started
     * on another row.
     */
    private Animation praiseAnim;//点赞的动画效果

    /**
     * 构造函数 初始化参数
     */
    public VideoListAdapter(Context context, List<VideoRecommendBean> recommendList, List<Comment> comments,
                            NewsItemClickListener itemClickListener, NewsDetailResponse detail,
                            FollowPresenter followPresenter, SubscribePresenter subscribePresenter,
                            CommentAdapter.ReplyListener commentClickListener) {

        this.context = context;
        this.comments = comments;
        this.recommendList = recommendList;
        if (this.recommendList != null) {
            recommendCount = recommendList.size();
        }
        this.detail = detail;
        // context must lead to a ReaderApplication, or this cast throws ClassCastException.
        this.app = (ReaderApplication) context.getApplicationContext();
        commentPraiseStore = new CommentPraiseProvider(context);
        praiseAnim = AnimationUtils.loadAnimation(context, R.anim.dianzan);
        this.itemClickListener = itemClickListener;
        this.inflater = LayoutInflater.from(context);
        this.followPresenter = followPresenter;
        this.subscribePresenter = subscribePresenter;
        this.commentClickListener = commentClickListener;
        deviceId = DensityUtil.getDeviceId(context);

        // With no account or no member, userId stays "0", userHead and userIntroduce stay empty,
        // and userName stays null.
        account = app.getAccount();
        if (account != null && account.getMember() != null) {
            userId = account.getMember().getUserid();
            userName = account.getMember().getUsername();
            userHead = account.getMember().getHead();
            userIntroduce = account.getMember().getIntroduce();
        }
    }

    /** 设置评论数据 **/
    public void setComments(List comments) {
        // Only replaces the reference. The caller must call notifyDataSetChanged for the rows to
        // redraw.
        this.comments = comments;
    }

    /** 设置推荐视频的数据 **/
    public void setRecommendList(List recommendList) {
        // A null list resets recommendCount to 0, so the offsets in getItemViewType agree with
        // getCount, which also counts null as empty.
        this.recommendList = recommendList;
        if (this.recommendList != null) {
            recommendCount = recommendList.size();
        } else {
            recommendCount = 0;
        }
    }

    /** 设置文章信息和栏目、图片信息 并且判断文章的点赞状态和读者作者关注状态 **/
    public void setDetailData(NewsDetailResponse detail, String imageUrl, String columnId) {
        this.detail = detail;
        this.imageUrl = imageUrl;
        this.columnId = columnId;
        if (detail != null) {
            // Praise state is looked up by the article's fileId converted to a string.
            isPraised = PraiseStateStore.getInstance().isPraised("" + this.detail.fileId);
            if (detail.authorInfo != null) {//是否关注了改视频发布者
                // Asks followPresenter whether userId already follows the author, sending myId "0"
                // when no one is logged in. followPresenter must be non-null whenever the article
                // has authorInfo.
                HashMap params = new HashMap();
                params.put("myId", userId);
                params.put("userId", ""+detail.authorInfo.getUserID());
                followPresenter.checkFollow(params);
            }
        }

    }

    /**
     * Only stores the flag. The follow buttons show it the next time the header row is bound.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /** 获取listview 的item类型 主要是为了分别显示 推荐视频 评论 热评 **/
    @Override
    public int getViewTypeCount() {
        // Row kinds 0 to 4 as returned by getItemViewType: divider, recommended video, comment
        // section header, comment and article header.
        return 5;
    }

    @Override
    public int getCount() {
        // Example: with detail set, 3 recommendations and 2 comments, the count is 3 + 2 + 1 + 2 =
        // 8. The fixed 2 covers the divider and the comment section header.
        int cout = 0;
        if (recommendList != null)//推荐
            cout += recommendList.size();
        if (comments != null)//评论
            cout += comments.size();
        if (detail != null) {//文章头部信息
            cout++;
        }
        cout += 2;//是包括一个头部分割线，一个评论头 计算总条数
        return cout;
    }

    @Override
    public int getItemViewType(int position) {
        // With detail set and 3 recommendations, position 0 is the header, 1 the divider, 2 to 4
        // the recommendations, 5 the comment header because 5 - 3 - 2 == 0, and 6 onwards the
        // comments. Without detail, every row moves up one place.
        int viewType = 0;//默认为分割线类型
        if (detail != null) {//是否有文章头部信息
            if (position == 0) {
                viewType = 4;//文章头部信息
            } else if (position == 1) {
                viewType = 0;//头部分割线
            } else if (position - 2 < recommendCount) {
                viewType = 1;//推荐视频
            } else if (position - recommendCount - 2 == 0) {
                viewType = 2;//分割线-评论文字
            } else {
                viewType = 3;//评论
            }
        } else {
            if (position == 0) {
                viewType = 0;
            } else if (position - 1 < recommendCount) {
                viewType = 1;
            } else if (position - recommendCount - 1 == 0) {
                viewType = 2;
            } else {
                viewType = 3;
            }
        }
        return viewType;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the header, divider and comment-header rows. A comment index subtracts
        // one more than the comment-header offset: with detail and 3 recommendations, position 6
        // maps to comments.get(0) and position 7 to comments.get(1).
        Object item = null;
        if (detail != null) {
            if (position == 0) {
            } else if (position == 1) {
            } else if (position - 2 < recommendCount) {
                item = recommendList.get(position - 2);
            } else if (position - recommendCount - 2 == 0) {
            } else {
                item = comments.get(position - recommendCount - 3);
            }
        } else {
            if (position == 0) {
            } else if (position - 1 < recommendCount) {
                item = recommendList.get(position - 1);
            } else if (position - recommendCount - 1 == 0) {
            } else {
                item = comments.get(position - recommendCount - 2);
            }
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    /** 通过getItemViewType 获取不同item 加载不同的view **/
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecommendViewHolder holder = null;
        CommentViewHolder viewHolder = null;
        RecommendHeaderInfo recommendHeaderInfo = null;
        // Only the holder variable matching the row kind gets filled. Kind 2 has no holder; it is
        // just inflated.
        int itemViewType = getItemViewType(position);
        if (convertView == null) {
            // Kinds 0 and 1 share one layout and one holder, so a recycled view of either kind
            // serves the other. Because getViewTypeCount declares five kinds, the ListView hands
            // back only views previously built for the same kind.
            switch (itemViewType) {
                case 0://推荐视频头部 分割线
                case 1://推荐视频
                    convertView = LayoutInflater.from(context).inflate(R.layout.video_list_recommend_item, parent, false);
                    holder = new RecommendViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case 2://分割线-评论文字
                    convertView = LayoutInflater.from(context).inflate(R.layout.xdkb_comment_list_header, parent, false);
                    break;
                case 3://评论
                    convertView = LayoutInflater.from(context).inflate(R.layout.xdkb_newcomment_list_item, parent, false);
                    viewHolder = new CommentViewHolder(convertView);
                    convertView.setTag(viewHolder);
                    break;
                case 4://文章头部信息
                    convertView = LayoutInflater.from(context).inflate(R.layout.video_list_recommend_header_info, parent, false);
                    recommendHeaderInfo = new RecommendHeaderInfo(convertView);
                    convertView.setTag(recommendHeaderInfo);
                    break;
            }
        } else {
            // Kind 2 has nothing to rebind, so a reused comment-header view is returned as it is.
            switch (itemViewType) {
                case 0://推荐视频头部 分割线
                case 1://推荐视频
                    holder = (RecommendViewHolder) convertView.getTag();
                    break;
                case 3://评论
                    viewHolder = (CommentViewHolder) convertView.getTag();
                    break;
                case 4://文章头部信息
                    recommendHeaderInfo = (RecommendHeaderInfo) convertView.getTag();
                    break;
            }
        }
        /** 根据不同类型 显示数据 **/
        switch (itemViewType) {
            case 0:
                // The divider reuses the recommendation layout, showing only its head part and
                // hiding the content.
                holder.flCommentHead.setVisibility(View.VISIBLE);
                holder.content.setVisibility(View.GONE);
                break;
            case 1:
                // getItem returns a VideoRecommendBean for every kind-1 position, so this cast
                // matches the offsets above.
                final VideoRecommendBean recommend = (VideoRecommendBean) getItem(position);

                //设置标题
                holder.title.setText(recommend.title);

                String source = recommend.source;
                String capiton;
                // Falls back to the app name when the source is null or blank.
                if (!StringUtils.isBlank(source)) {
                    capiton = source;
                } else {
                    capiton = context.getResources().getString(R.string.app_name);
                }
                holder.detail0.setText(capiton);
                holder.detail0.setVisibility(View.VISIBLE);
                //设置时间
                holder.detail1.setText(DateUtils.formatTime(recommend.publishtime));
                holder.detail1.setVisibility(View.VISIBLE);
                holder.flCommentHead.setVisibility(View.GONE);
                //设置图片
                if (app.dataManager.imageLoadAllowed) {
                    // Glide loads the small picture as a bitmap, with the default image as
                    // placeholder and on error. When loading is disabled, only the default image
                    // is set.
                    Glide.with(context).load(recommend.picS).asBitmap().placeholder(R.drawable.list_image_default).error(R.drawable.list_image_default).centerCrop().into(holder.imageView);
                } else {
                    holder.imageView.setImageResource(R.drawable.list_image_default);
                }

                //跳转到新的推荐视频的点击监听
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onNewsItemClick(recommend.relId, recommend.picS);
                    }
                });
                break;
            case 3:
                // item is final so that the click handlers below capture this row's comment.
                final Comment item = (Comment) getItem(position);
                //评论头部的显示
                if (position == recommendCount) {
                    viewHolder.flCommentHead.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.flCommentHead.setVisibility(View.GONE);
                }
                //设置评论点击事件
                viewHolder.moreReplyText.setVisibility(View.GONE);
                // The more-replies label is hidden on each bind just above and shown again only
                // when there is more than one top reply. The reply button is always shown, and it
                // passes this comment to the reply listener.
                viewHolder.textReply.setVisibility(View.VISIBLE);
                viewHolder.textReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentClickListener.onReplyClick(item);
                    }
                });
                viewHolder.textNewcommentAuthor.setText(DensityUtil.formatUserName(item.getUserName()));
                viewHolder.textNewcommentContent.setText(item.getContent());
                // A new ReplyCommentAdapter is built on each bind for the top replies. A null or
                // empty list hides the reply list instead.
                if (item.getTopDiscuss() != null && item.getTopDiscuss().size() != 0) {
                    viewHolder.replyLv.setVisibility(View.VISIBLE);
                    ReplyCommentAdapter replyCommentAdapter = new ReplyCommentAdapter(context, item.getTopDiscuss());
                    viewHolder.replyLv.setAdapter(replyCommentAdapter);
                    Log.d("getTopDiscuss", "getTopDiscuss-size:" + item.getTopDiscuss().toString());
                    if (item.getTopDiscuss().size() > 1) {
                        viewHolder.moreReplyText.setVisibility(View.VISIBLE);
                        // The label shows the comment's total reply count, not the size of the
                        // top-reply list. For example, 2 top replies with countDiscuss 7 show 7.
                        int countDiscuss = item.getCountDiscuss();
                        viewHolder.moreReplyText.setText("更多" + countDiscuss + "条回复>");
                        viewHolder.moreReplyText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the full reply list with the parent comment, its id, type
                                // 0, an empty image URL and the article title. detail must be
                                // non-null at tap time.
                                Intent intent = new Intent(context, CommentReplyListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("parentComment", item);
                                bundle.putInt("parentId", item.getId());
                                bundle.putInt("type", 0);
                                bundle.putString("imageUrl", "");
                                bundle.putString("title", detail.title);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                    }
                } else {
                    viewHolder.replyLv.setVisibility(View.GONE);
                }
                //点赞处理
                Comment comment = commentPraiseStore.getPraisedComment(item.getId());
                // A locally stored praised copy marks the comment as already praised and supplies
                // the count shown. Otherwise the count from item itself is shown with the
                // unpraised icon.
                int praiseCount = 0;
                if (comment != null) {
                    viewHolder.newcommentGreatImage.setVisibility(View.GONE);
                    viewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                    praiseCount = comment.getCountPraise();
                } else {
                    viewHolder.newcommentGreatImage.setVisibility(View.VISIBLE);
                    viewHolder.newcommentGreatCancleImage.setVisibility(View.GONE);
                    praiseCount = item.getCountPraise();
                }
                viewHolder.newcommentGreatCount.setText(String.valueOf(praiseCount));
                viewHolder.textNewcommentTime.setText(CommentAdapter.formatTime(item.getCreated()));
                // imageLoadAllowed decides only when noImageMode is on. Otherwise the avatar is
                // always loaded.
                if (app.dataManager.noImageMode) {
                    if (app.dataManager.imageLoadAllowed) {
                        Glide.with(context).load(item.getUserIcon()).asBitmap().placeholder(R.drawable.comment_icon_head).error(R.drawable.comment_icon_head).centerCrop().into(viewHolder.newcommentUserPhoto);
                    } else {
                        viewHolder.newcommentUserPhoto.setImageResource(R.drawable.comment_icon_head);
                    }
                } else {
                    Glide.with(context).load(item.getUserIcon()).asBitmap().placeholder(R.drawable.comment_icon_head)
                            .error(R.drawable.comment_icon_head).centerCrop().into(viewHolder.newcommentUserPhoto);
                }
                // Stops any run of the shared animation left over from an earlier praise before
                // this row's popup text is hidden.
                if (praiseAnim != null) {
                    praiseAnim.cancel();
                }
                viewHolder.dianzanTv.setVisibility(View.GONE);
                final CommentViewHolder finalViewHolder = viewHolder;
                viewHolder.commentPriseFl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The visible cancel image serves as the already-praised flag, so the
                        // check follows whatever state the row last displayed.
                        if (finalViewHolder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                            Toast.makeText(context, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.i("AAA", "prise--0:");
                            // Falls back to user id "0" when no one is logged in or when reading
                            // the account throws, for example with no member. The praise is still
                            // sent in either case.
                            String useId = "0";
                            if (app.isLoggedIn) {
                                try {
                                    useId = app.getAccount().getMember().getUid();
                                } catch (Exception e) {
                                    Log.e("TAG", e.getMessage());
                                }
                            }
                            //点赞请求
                            NetworkClient.getInstance().request(getEventUrl(), buildEventParams(useId, item.getId() + ""), new RequestCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    Log.i("AAA", "prise-onSuccess:" + result);
                                    // Only a response body of exactly "true" counts as success.
                                    // Any other body gives the same failure toast as onFail.
                                    if (result.equals("true")) {
                                        // The count is raised on item before addPraisedComment
                                        // stores it, so the stored copy carries the new count,
                                        // which the bind above later reads back. For example, 4
                                        // becomes 5 both on screen and in the store.
                                        int newPraiseCount = item.getCountPraise() + 1;
                                        item.setCountPraise(newPraiseCount);
                                        if (null != finalViewHolder.newcommentGreatCount) {
                                            finalViewHolder.newcommentGreatImage.setVisibility(View.GONE);
                                            finalViewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                            if (praiseAnim != null) {
                                                praiseAnim.cancel();
                                            }
                                            finalViewHolder.dianzanTv.setVisibility(View.VISIBLE);
                                            finalViewHolder.dianzanTv.startAnimation(praiseAnim);
                                            finalViewHolder.newcommentGreatCount.setText(newPraiseCount + "");
                                            // Hides the popup again 1000 ms later through a
                                            // Handler on the current thread's Looper.
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    finalViewHolder.dianzanTv.setVisibility(View.GONE);
                                                }
                                            }, 1000);
                                        }
                                        //保存点赞记录
                                        commentPraiseStore.addPraisedComment(item);
                                    } else {
                                        Toast.makeText(context, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFail(String strMsg) {
                                    Log.i("AAA", "prise-onFail-0:" + strMsg);
                                    Toast.makeText(context, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onStart() {

                                }
                            });
                        }
                    }
                });
                //设置评论的图片
                final ArrayList<Comment.Attachment> attachmentList = item.getAttachments();
                // attachments must be non-null. The URLs are copied in order, so each grid
                // position matches its gallery position.
                final ArrayList<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < attachmentList.size(); i++) {
                    imageUrls.add(attachmentList.get(i).url);
                }
                // A new two-column grid adapter is set on each bind, built from this comment's
                // URLs.
                viewHolder.imgGrid.setNumColumns(2);
                viewHolder.imgGrid.setAdapter(new ImageGridAdapter(context, imageUrls, 1.5f));
                viewHolder.imgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens the gallery at the tapped image, passing the whole URL list.
                        Intent intent = new Intent(context, ImageGalleryActivity.class);
                        intent.putStringArrayListExtra("urls", imageUrls);
                        Log.d("test", "" + imageUrls.size());
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
                break;
            case 4://文章头部信息
                // Kind 4 only arises when detail is set, so this check is always true here.
                if (detail != null) {
                    //设置标题
                    recommendHeaderInfo.title.setMaxLines(1);
                    recommendHeaderInfo.title.setText(detail.title);
                    //设置展开收起点击事件
                    final RecommendHeaderInfo header = recommendHeaderInfo;
                    recommendHeaderInfo.arrowUImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i("VideoListAdapter", "onClick: isOpen:" + arrowOpen);
                            // Each tap flips arrowOpen and rotates the arrow, and setFillAfter
                            // keeps the arrow at its final angle. Collapsing shows one title line
                            // and hides the extra block. Expanding shows two lines and fills the
                            // abstract view from the content's HTML.
                            if (arrowOpen) {//关闭摘要和描述
                                arrowOpen = false;
                                Animation anim = AnimationUtils.loadAnimation(context, R.anim.videodetail_arrowup);
                                anim.setFillAfter(true);
                                header.arrowUImageView.startAnimation(anim);
                                header.title.setMaxLines(1);
                                header.arrowLayout.setVisibility(View.GONE);
                            } else {//打开摘要和描述
                                arrowOpen = true;
                                Animation anim = AnimationUtils.loadAnimation(context, R.anim.videodetail_arrowdown);
                                anim.setFillAfter(true);
                                header.arrowUImageView.startAnimation(anim);
                                header.title.setMaxLines(2);

                                if (!StringUtils.isBlank(detail.content + "")) {
                                    header.abstractTextView.setVisibility(View.VISIBLE);
                                    header.abstractTextView.setText(Html.fromHtml(detail.content + ""));
                                } else {
                                    header.abstractTextView.setVisibility(View.GONE);
                                }
                                header.arrowLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    //设置时间
                    String realPassTime = DateUtils.formatTime(detail.publishtime);
                    // Publish time is formatted by DateUtils.formatTime.
                    recommendHeaderInfo.time.setText(realPassTime);
                    //设置来源
                    if (!StringUtils.isBlank(detail.source + "")) {
                        // The source line is written into the view bound as readCount.
                        recommendHeaderInfo.readCount.setText("来源：" + detail.source);
                    }
                    //设置描述和摘要
                    infoText = StringUtils2.htmlToText(detail.content);
                    // infoText is the content with its HTML removed, and abstractText is
                    // attAbstract. A blank value leaves its view as it was. The abstract view is
                    // also rewritten from the HTML content on expand, and whichever write ran last
                    // is what shows.
                    abstractText = detail.attAbstract + "";
                    if (recommendHeaderInfo.abstractTextView != null && !StringUtils.isBlank(abstractText)) {
                        recommendHeaderInfo.abstractTextView.setText(abstractText);
                    }
                    if (recommendHeaderInfo.infoTextView != null && !StringUtils.isBlank(infoText)) {
                        recommendHeaderInfo.infoTextView.setText(infoText);
                    }

                    //文章点赞状态
                    if (isPraised) {
                        // Shows one of the two praise icons, chosen by isPraised.
                        recommendHeaderInfo.priseView.setVisibility(View.GONE);
                        recommendHeaderInfo.cancelPriseView.setVisibility(View.VISIBLE);
                    } else {
                        recommendHeaderInfo.priseView.setVisibility(View.VISIBLE);
                        recommendHeaderInfo.cancelPriseView.setVisibility(View.GONE);
                    }
                    //文章点赞数
                    if (!StringUtils.isBlank(detail.countPraise)) {
                        // A non-blank countPraise must be a decimal integer, or parseInt throws. A
                        // blank count shows 0 and leaves praiseCount at its previous value.
                        praiseCount = Integer.parseInt(detail.countPraise);
                        recommendHeaderInfo.priseNumView.setText(detail.countPraise + "");
                    } else {
                        recommendHeaderInfo.priseNumView.setText("0");
                    }
                    //文章点赞事件处理
                    recommendHeaderInfo.pariseLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isPraised is read as the field at tap time, so a praise completed
                            // after this bind is taken into account.
                            togglePraise(isPraised, header.priseView, header.cancelPriseView, header.priseNumView);
                        }
                    });
                    //文章分享
                    recommendHeaderInfo.shareView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            share();
                        }
                    });

                    // Starting state: the author block is visible, but the follow button and
                    // avatar are hidden. Below, they are shown when an author or self-media
                    // account exists, and with neither the whole block is hidden.
                    recommendHeaderInfo.followLL.setVisibility(View.VISIBLE);
                    recommendHeaderInfo.followLayout.setVisibility(View.GONE);
                    recommendHeaderInfo.userPhoto.setVisibility(View.GONE);
                    // followed comes from setFollowed. For a self-media account, the local
                    // subscription list replaces it below.
                    if (followed) {
                        recommendHeaderInfo.addView.setVisibility(View.GONE);
                        recommendHeaderInfo.cancelView.setVisibility(View.VISIBLE);
                    } else {
                        recommendHeaderInfo.addView.setVisibility(View.VISIBLE);
                        recommendHeaderInfo.cancelView.setVisibility(View.GONE);
                    }
                    // The flags are applied in this order, so when both confirmXY and
                    // confirmAuthor are 1, the A flag is the one shown. When neither is 1, both
                    // flags are left untouched.
                    if (detail.confirmXY == 1) {
                        recommendHeaderInfo.falgV.setVisibility(View.VISIBLE);
                        recommendHeaderInfo.falgA.setVisibility(View.GONE);
                    }
                    if (detail.confirmAuthor == 1) {
                        recommendHeaderInfo.falgV.setVisibility(View.GONE);
                        recommendHeaderInfo.falgA.setVisibility(View.VISIBLE);
                    }

                    // Author info takes priority: xyAccountInfo is used only when authorInfo is
                    // null, which the click handlers below repeat.
                    if (detail.authorInfo != null) {//文章作者
                        recommendHeaderInfo.followLayout.setVisibility(View.VISIBLE);
                        recommendHeaderInfo.userPhoto.setVisibility(View.VISIBLE);
                        String headUrl = detail.authorInfo.getIcon();
                        // A blank icon URL skips loading, leaving the avatar as it was.
                        if (!StringUtils.isBlank(headUrl)) {
                            Glide.with(context).load(headUrl).asBitmap().placeholder(R.drawable.userphoto).error(R.drawable.userphoto).centerCrop().into(recommendHeaderInfo.userPhoto);
                        }
                        recommendHeaderInfo.userNameView.setText(detail.authorInfo.getUserName());
                    } else if (detail.xyAccountInfo != null) {//自媒体信息
                        recommendHeaderInfo.followLayout.setVisibility(View.VISIBLE);
                        recommendHeaderInfo.userPhoto.setVisibility(View.VISIBLE);
                        if (isSubscribed(detail.xyAccountInfo)) {
                            recommendHeaderInfo.addView.setVisibility(View.GONE);
                            recommendHeaderInfo.cancelView.setVisibility(View.VISIBLE);
                        } else {
                            recommendHeaderInfo.addView.setVisibility(View.VISIBLE);
                            recommendHeaderInfo.cancelView.setVisibility(View.GONE);
                        }

                        String headUrl = detail.xyAccountInfo.getIcon();
                        if (!StringUtils.isBlank(headUrl)) {
                            Glide.with(context).load(headUrl).asBitmap().placeholder(R.drawable.userphoto).error(R.drawable.userphoto).centerCrop().into(recommendHeaderInfo.userPhoto);
                        }
                        recommendHeaderInfo.userNameView.setText(detail.xyAccountInfo.getTopic());
                    } else {
                        recommendHeaderInfo.followLL.setVisibility(View.GONE);
                    }

                    //点击作者头像 跳转到相应的界面
                    recommendHeaderInfo.userPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (detail.authorInfo != null) {
                                int userID = detail.authorInfo.getUserID();
                                // Each official id string must parse as an int, or this tap
                                // throws. An author id equal to any of the three opens the
                                // official account page; any other id opens the user's dynamic
                                // page.
                                if (userID != Integer.parseInt(app.officialUserId1) && userID != Integer.parseInt(app.officialUserId2)
                                        && userID != Integer.parseInt(app.officialUserId3)) {
                                    MyDynamicActivity.start(context, userID + "");
                                } else {
                                    OfficalAccountActivity.launch(context, "" + userID);
                                }

                            } else if (detail.xyAccountInfo != null) {
                                openSelfMediaDetail(detail.xyAccountInfo);
                            }
                        }
                    });

                    //订阅按钮 关注 取消处理
                    recommendHeaderInfo.addView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 是否登录
                            if (app.isLoggedIn) {
                                // While submitting is set, the request is skipped and a wait
                                // message is shown.
                                if (!submitting) {
                                    // The account is read again at tap time, so a login made after
                                    // construction is used.
                                    account = app.getAccount();
                                    if (account != null && account.getMember() != null) {
                                        userId = account.getMember().getUserid();
                                        userName = account.getMember().getUsername();
                                        userHead = account.getMember().getHead();
                                        userIntroduce = account.getMember().getIntroduce();
                                    }
                                    if (detail.authorInfo != null) {
                                        // One map is serialized twice: first the current user,
                                        // then, after clear(), the author under the same five
                                        // keys. This yields the two JSON strings passed to follow.
                                        HashMap map = new HashMap();
                                        map.put("userId", userId);//用户id
                                        map.put("name", userName);//昵称
                                        map.put("portraitUrl", userHead);//用户头像地址
                                        map.put("siteId", app.siteId + "");//siteId
                                        map.put("userInfo", userIntroduce);//用户描述信息
                                        String userInfo = JSON.toJSONString(map);
                                        map.clear();

                                        map.put("userId", detail.authorInfo.getUserID() + "");//用户id
                                        map.put("name", detail.authorInfo.getUserName());//昵称
                                        map.put("portraitUrl", detail.authorInfo.getIcon());//用户头像地址
                                        map.put("siteId", app.siteId + "");//siteId
                                        map.put("userInfo", detail.authorInfo.getDescription());//用户描述信息
                                        String friendString = JSON.toJSONString(map);


                                        followPresenter.follow(userInfo,friendString);
                                    } else if (detail.xyAccountInfo != null) {
                                        // Self-media accounts use subscribe with the device id
                                        // instead of the follow call.
                                        subscribePresenter.subscribe(detail.xyAccountInfo, userId, userName, deviceId);
                                    }
                                    // Stays set while a request is out; the result callbacks clear it.
                                    submitting = detail.authorInfo != null || detail.xyAccountInfo != null;
                                } else {
                                    ToastUtils.show(context, "正在处理请稍候");
                                }
                            } else {
                                // 未登录
                                Intent intent = new Intent();
                                // Without a login, the login screen opens and nothing is sent.
                                intent.setClass(context, NewLoginActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    });
                    recommendHeaderInfo.cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (app.isLoggedIn) {
                                if (!submitting) {
                                    account = app.getAccount();
                                    if (account != null && account.getMember() != null) {
                                        userId = account.getMember().getUserid();
                                        userName = account.getMember().getUsername();
                                        userHead = account.getMember().getHead();
                                        userIntroduce = account.getMember().getIntroduce();
                                    }
                                    if (detail.authorInfo != null) {
                                        // Unfollow takes the author's numeric id directly rather
                                        // than a JSON string.
                                        followPresenter.unfollow(userId, detail.authorInfo.getUserID());
                                    } else if (detail.xyAccountInfo != null) {
                                        subscribePresenter.unsubscribe(detail.xyAccountInfo, userId, deviceId);
                                    }
                                    // Same rule as the add button: the flag is set only when a
                                    // request was actually sent.
                                    submitting = detail.authorInfo != null || detail.xyAccountInfo != null;
                                } else {
                                    ToastUtils.show(context, "正在处理请稍候");
                                }
                            } else {
                                // 未登录
                                Intent intent = new Intent();
                                intent.setClass(context, NewLoginActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    });
                }
                break;
        }

        return convertView;
    }

    private String getEventUrl() {
        // The endpoint is the app_global_address string resource with "event" appended.
        return ReaderApplication.getInstance().getResources().getString(R.string.app_global_address) + "event";
    }

    /* 构造请求地址的参数*/
    private HashMap<String, String> buildEventParams(String userId, String id) {
        // type and eventType are fixed at "1". userOtherID carries the application's cityName, and
        // siteID carries the site id as a string.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", "1");
        params.put("eventType", "1");
        params.put("userID", userId);
        params.put("userOtherID", ReaderApplication.getInstance().cityName);
        params.put("siteID", app.siteId + "");
        return params;
    }

    //获取是否已经订阅自媒体
    private boolean isSubscribed(XYSelfMediaBean.XYEntity entity) {
        // Linear scan of the application's selfMediaList, comparing xyID values. A null entity or
        // a null list entry never matches, giving false.
        boolean result = false;
        for (XYSelfMediaBean.XYEntity self : ReaderApplication.getInstance().selfMediaList) {
            if ((self != null && entity != null) && (self.getXyID().equals(entity.getXyID()))) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void openSelfMediaDetail(XYSelfMediaBean.XYEntity entity) {
        // Passes both the xyID and the serialized entity to the self-media detail screen.
        Intent intent = new Intent(context, SelfMediaSubscribeDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("xyID", entity.getXyID());
        bundle.putSerializable("entity", entity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //分享文章
    public void share() {
        // A null type is passed to ShareHelper unchanged.
        shareToPlatform(null);
    }

    //点击分享
    public void shareToPlatform(String type) {
        // The share is recorded with both ActionRecorder and ReadRecordManager before ShareHelper
        // is called.
        ActionRecorder.getInstance(app).recordShare(detail.fileId + "", columnId);
        ReadRecordManager.getInstance(app).recordShare(detail.fileId + "", columnId);
        if (detail != null) {
            String title = detail.title;
            // subtitle must be non-null, because toString is called on it.
            String subTitle = detail.subtitle.toString();
            // Example: fileId 42 and siteId 3 append "/42?site3" to shareUrl.
            String url = app.shareUrl + "/" + detail.fileId + "?site" + app.siteId;
            // imageUrl comes from setDetailData and stays null if that was never called.
            ShareHelper.getInstance(context).share(title, subTitle, "", imageUrl, url, type);
        }
    }

    /*在文章页面 对文章进行点赞*/
    public void togglePraise(boolean isPraised, final ImageView priseView, final ImageView cancelPriseView, final TextView priseNumView) {
        // The parameter shadows the isPraised field. The field is updated only through
        // VideoListAdapter.this.
        if (!isPraised) {//点赞请求网络
            Account account = app.getAccount();
            // With no account, the praise is sent as user "0". A non-null account must have a
            // member, because getUserid is called on it.
            NewsCommentService.getInstance().praise(account != null ? account.getMember().getUserid() : "0", detail.fileId + "", "", new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (result != null && result.equals("true")) {//点赞成功
                        // The field takes the value returned by addPraise rather than a fixed
                        // true.
                        VideoListAdapter.this.isPraised = PraiseStateStore.getInstance().addPraise(detail.fileId + "");
                        ToastUtils.show(context, context.getResources().getString(R.string.prise_sucess));

                        // Counts up from the value parsed at the last header bind. For example, 4
                        // becomes 5 and detail.countPraise becomes "5", so a later rebind shows
                        // the same number.
                        praiseCount++;
                        detail.countPraise = praiseCount + "";
                        priseNumView.setText(praiseCount + "");
                        cancelPriseView.setVisibility(View.VISIBLE);
                        priseView.setVisibility(View.GONE);

                        // Posted as a sticky event, so subscribers that register later still
                        // receive the new count.
                        EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent2(praiseCount));
                    } else {
                        ToastUtils.show(context, context.getResources().getString(R.string.prise_failed));
                    }
                }

                @Override
                public void onFail(String strMsg) {
                    ToastUtils.show(context, context.getResources().getString(R.string.prise_failed));
                }

                @Override
                public void onStart() {
                }
            });
        } else {//点赞取消 保存本地记录
            // Cancelling only removes the local record; no request is sent.
            PraiseStateStore.getInstance().removePraise(detail.fileId + "");
            VideoListAdapter.this.isPraised = false;
            ToastUtils.show(context, "取消点赞成功");

            // Example: from 0, the field becomes -1 while detail.countPraise and the view both
            // show 0. A following praise brings the field back to 0 and shows 0.
            praiseCount--;
            detail.countPraise = Math.max(praiseCount, 0) + "";
            if (praiseCount >= 0) {
                priseNumView.setText(praiseCount + "");
            } else {
                priseNumView.setText("0");
            }
            cancelPriseView.setVisibility(View.GONE);
            priseView.setVisibility(View.VISIBLE);
        }
    }

    //====推荐视频的holder====
    class RecommendViewHolder {
        /**
         * Used for both the divider and recommendation rows. ButterKnife fills these fields from
         * the row view in the constructor.
         */
        @Bind(R.id.recommend_video_item_image)
        ImageView imageView;
        @Bind(R.id.recommend_video_item_title)
        TextView title;
        @Bind(R.id.detail0)
        TextView detail0;
        @Bind(R.id.detail1)
        TextView detail1;
        @Bind(R.id.detail2)
        TextView detail2;
        @Bind(R.id.detail3)
        TextView detail3;
        @Bind(R.id.fl_comment_head)
        View flCommentHead;
        @Bind(R.id.video_list_recommend_content)
        View content;

        RecommendViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //====视频文章信息的holder====
    class RecommendHeaderInfo {

        /**
         * Holder for the article header row. Its fields are filled by ButterKnife through
         * VideoListAdapter$RecommendHeaderInfo$$ViewBinder.
         */
        @Bind(R.id.video_detail_read)
        TextView readCount;
        @Bind(R.id.video_detail_time)
        TextView time;
        @Bind(R.id.video_detail_source)
        TextView sourceView;

        @Bind(R.id.user_photo)
        NewUIRoundImageView userPhoto;
        @Bind(R.id.item_video_image_v)
        ImageView falgV;
        @Bind(R.id.item_video_image_a)
        ImageView falgA;
        @Bind(R.id.user_name)
        TextView userNameView;
        @Bind(R.id.video_detail_title)
        TextView title;
        @Bind(R.id.video_detail_up)
        ImageView arrowUImageView;
        @Bind(R.id.video_detail_upLayout)
        LinearLayout arrowLayout;

        @Bind(R.id.video_detail_follow)
        FrameLayout followLayout;
        @Bind(R.id.video_detail_follow_add)
        ImageView addView;
        @Bind(R.id.video_detail_follow_cancel)
        ImageView cancelView;
        @Bind(R.id.video_detail_followlayout)
        LinearLayout followLL;

        @Bind(R.id.video_detail_info)
        TextView infoTextView;
        @Bind(R.id.video_detail_abstract)
        TextView abstractTextView;
        @Bind(R.id.video_detail_abstract_bg)
        LinearLayout abstractTextBg;

        @Bind(R.id.video_detail_prise_layout)
        LinearLayout pariseLayout;
        @Bind(R.id.video_detail_prise)
        ImageView priseView;
        @Bind(R.id.video_detail_cancel_prise)
        ImageView cancelPriseView;
        @Bind(R.id.video_detail_prise_num)
        TextView priseNumView;
        @Bind(R.id.video_detail_share)
        LinearLayout shareView;

        RecommendHeaderInfo(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for comment rows. Its fields are filled by ButterKnife through
     * VideoListAdapter$CommentViewHolder$$ViewBinder, which requires every id below to be in the
     * comment row layout.
     */
    class CommentViewHolder {
        @Bind(R.id.fl_comment_head)
        View flCommentHead;
        @Bind(R.id.comment_list_header)
        TextView commentListHeader;
        @Bind(R.id.newcomment_user_photo)
        NewUIRoundImageView newcommentUserPhoto;
        @Bind(R.id.text_newcomment_author)
        TypefaceTextView textNewcommentAuthor;
        @Bind(R.id.text_newcomment_time)
        TypefaceTextView textNewcommentTime;
        @Bind(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @Bind(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @Bind(R.id.comment_prise_fl)
        FrameLayout commentPriseFl;
        @Bind(R.id.newcomment_great_count)
        TypefaceTextView newcommentGreatCount;
        @Bind(R.id.dianzan_tv)
        TypefaceTextView dianzanTv;
        @Bind(R.id.text_newcomment_content)
        TypefaceTextView textNewcommentContent;
        @Bind(R.id.reply_lv)
        NonScrollListView replyLv;
        @Bind(R.id.more_reply_text)
        TypefaceTextView moreReplyText;
        @Bind(R.id.text_reply)
        TypefaceTextView textReply;
        @Bind(R.id.comment_img_grid)
        NoScrollGridView imgGrid;

        CommentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
