/*
 * Drives the question-and-answer detail list as a ListView adapter. Row 0 shows the topic picture
 * and title, row 1 shows the topic description and author, and each later row shows one entry of
 * answerList, reached by subtracting two from the list position. getCount and getView tolerate a
 * null answer list or topic bean. However, setAnswerList and setMainBean do not trigger a redraw,
 * so the caller must call notifyDataSetChanged after supplying data. Row click handlers open user
 * pages, the comment screen or the answer detail screen. They also send praise requests whose
 * success is recorded in the shared PraiseStateStore. Video playback markers are cleared by
 * scrolling, by openNewsDetail and by VideoPlayerCallback.
 */
package com.galvovex.product.questionanswer.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activity.VideoViewActivity;
import com.galvovex.product.comment.ui.CommentActivity;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.OfficalAccountActivity;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.service.NewsCommentService;
import com.galvovex.product.newsdetail.service.PraiseStateStore;
import com.galvovex.product.questionanswer.bean.QADetailListBean;
import com.galvovex.product.questionanswer.presenter.QAActionListener;
import com.galvovex.product.questionanswer.ui.QADetailActivity;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.view.ExpandableTextView;
import com.galvovex.product.view.MySpannableTextView;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.TagTextView;
import com.galvovex.product.widget.TypefaceTextView;
import com.galvovex.product.widget.TypefaceTextViewInCircle;
import com.galvovex.product.widget.listvideo.VideoPlayerManager;
import com.galvovex.product.widget.listvideo.VideoSuperPlayer;
import com.google.gson.Gson;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QADetailAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    private String logTag = QADetailAdapter.class.getSimpleName();

    /**
     * The owning screen: the back arrow finishes it, the follow button calls toggleFollow on it,
     * and VideoPlayerCallback starts the full-screen player from it.
     */
    private QADetailActivity activity;

    private Context context;
    private ReaderApplication app;
    QAActionListener actionListener = null;

    /**
     * These are view type ids returned by getItemViewType. They must stay within 0 to
     * getViewTypeCount() - 1, because the ListView keeps one recycle pool per type.
     */
    private static final int TYPE_ANSWER_QUESTION = 0;
    private static final int TYPE_HEADER_VIEW = 1;
    private static final int TYPE_HEADER_INTRO = 2;
    /**
     * Written only by a successful praise callback, from the value PraiseStateStore.addPraise
     * returns.
     */
    private boolean currentPraised = false;
    private int selectedIndex = 0;

    private ArrayList<QADetailListBean.ListBean> answerList;
    private QADetailListBean.MainBean mainBean;

    /**
     * Compared as a string with the topic author's int id turned into text, to decide whether the
     * follow button is shown.
     */
    private String currentUserId;

    /**
     * Decides the follow button's label and style in the intro row, and is passed to
     * activity.toggleFollow on click.
     */
    private boolean isFollowed = false;
    /**
     * The answerList index (already shifted by two) of the answer last opened with openNewsDetail.
     * setPraiseCount writes to this entry. Before any detail has been opened it is 0, which points
     * at the first answer.
     */
    private int clickedPosition;

    /**
     * Pixel widths of the answer and question text views. They stay 0 until a posted runnable
     * reads them after the first answer row is laid out, and are then passed to setSpannableText
     * on every bind.
     */
    private int answerTextWidth;
    private int questionTextWidth;

    ListViewOfNews listView = null;

    /**
     * -1 means no row is marked as playing. onScroll compares this value with the visible range,
     * and both reset paths write -1 back.
     */
    private int playingPosition = -1;
    public VideoSuperPlayer videoPlayer;
    public VideoPlayerCallback videoPlayerCallback;
    private boolean isVideoActive;

    /**
     * Only stores references. Data arrives later through the setters, and nothing is inflated
     * until getView runs.
     */
    public QADetailAdapter(Context context, ReaderApplication application, ListViewOfNews listView, QAActionListener actionListener, QADetailActivity activity) {
        this.context = context;
        this.app = application;
        this.listView = listView;
        this.actionListener = actionListener;
        this.activity = activity;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Stores the caller's list object itself, so later changes made by the caller show up on the
     * next redraw. No redraw is triggered here.
     */
    public void setAnswerList(ArrayList<QADetailListBean.ListBean> answerList) {
        this.answerList = answerList;
    }

    /**
     * The topic bean feeds both header rows and the extras of openComment and startNewsDetail.
     * Those two methods read it without a null check.
     */
    public void setMainBean(QADetailListBean.MainBean mainBean) {
        this.mainBean = mainBean;
    }

    /**
     * Redraws immediately, so the intro row's follow label and style follow the new state.
     */
    public void setFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
        notifyDataSetChanged();
    }

    /**
     * Updates the answer at clickedPosition, which openNewsDetail sets, so this is meant to be
     * called after the user returns from an opened answer. It then redraws so the row shows the
     * new count.
     */
    public void setPraiseCount(int countPraise) {
        answerList.get(clickedPosition).setCountPraise(countPraise);
        notifyDataSetChanged();
    }

    /**
     * Three layouts are used: the picture header, the intro header and the answer row. This count
     * must match the distinct values of getItemViewType.
     */
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Two fixed header rows plus one row per answer. A null list counts as empty, so the two
     * headers always show. For example, five answers give seven rows, and position 2 shows
     * answerList.get(0).
     */
    @Override
    public int getCount() {
        int count = 0;
        if (answerList == null) {
            count = 0;
        } else {
            count = answerList.size();
        }
        Log.i(logTag, "getItemCount:position " + count);
        return count + 2;
    }

    /**
     * The header positions 0 and 1 have no backing item. Position 4, for example, returns
     * answerList.get(2).
     */
    @Override
    public Object getItem(int position) {
        return position < 2 ? null : answerList.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps position 0 to the picture header, position 1 to the intro header, and every other
     * position to an answer row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER_VIEW;
        } else if (position == 1) {
            return TYPE_HEADER_INTRO;
        } else {
            return TYPE_ANSWER_QUESTION;
        }
    }

    /**
     * Builds or reuses the row view for one position, then binds it according to its type. Each
     * branch reads only its own holder; the other two holders stay null for that call.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder2 = null;
        AnswerViewHolder holder = null;
        PictureViewHolder pictureViewHolder = null;

        // The type decides both the layout to inflate and the holder class stored as the tag. The
        // ListView only hands back a convertView of the same type, so the casts in the reuse
        // branch match.
        int type = getItemViewType(position);
        if (convertView == null) {
            if (type == TYPE_HEADER_VIEW) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_qa_detail_pic, null, false);
                pictureViewHolder = new PictureViewHolder(convertView);
                convertView.setTag(pictureViewHolder);
            } else if (type == TYPE_HEADER_INTRO) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_qa_deatil_intro, null, false);
                holder2 = new ViewHolder2(convertView);
                convertView.setTag(holder2);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.question_answer_list_item, null, false);
                holder = new AnswerViewHolder(convertView);
                convertView.setTag(holder);
            }
        } else {
            if (type == TYPE_HEADER_INTRO) holder2 = (ViewHolder2) convertView.getTag();
            else if (type == TYPE_ANSWER_QUESTION) {
                holder = (AnswerViewHolder) convertView.getTag();
                // A reused answer row may still hold the previous answer's video, so its player is
                // released before the row is rebound.
                holder.answerVideoPlayer.release();
            } else if (type == TYPE_HEADER_VIEW)
                pictureViewHolder = (PictureViewHolder) convertView.getTag();
        }

        // The listener is set again on every bind. The back arrow finishes the owning activity.
        if (type == TYPE_HEADER_VIEW) {
            pictureViewHolder.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            if (mainBean != null) {
                // An empty title clears the text instead of leaving earlier content. An empty
                // picture url skips loading, so the image keeps what it showed before.
                if (!StringUtils2.isEmpty(mainBean.getTitle())) {
                    pictureViewHolder.titleText.setText(mainBean.getTitle());
                } else {
                    pictureViewHolder.titleText.setText("");
                }

                if (!StringUtils2.isEmpty(mainBean.getPicTitle())) {
                    // Glide loads the topic picture with ".2" appended to the stored url, caches
                    // it on disk and shows the large placeholder while loading.
                    Glide.with(context).load(mainBean.getPicTitle() + ".2").asBitmap().centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big)
                            .into(pictureViewHolder.backdropImage);
                }
            }
        } else if (type == TYPE_HEADER_INTRO) {
            if (mainBean != null) {
                if (!StringUtils2.isEmpty(mainBean.getDescription())) {
                    holder2.expandTextView.setText(mainBean.getDescription());
                }
                holder2.askCount.setText(mainBean.getAnswerCount() + "");
                holder2.anwserCount.setText(mainBean.getAnswerCount() + "");
                // For a topic of type 0, the author block shows a fixed editor avatar and label
                // and hides the follow button, badge and title. Any other type shows the real
                // author.
                if (mainBean.getType() == 0) {
                    holder2.tvAttention.setVisibility(View.GONE);
                    holder2.touxiangPersonalItem.setImageResource(R.drawable.reportergong_topic_header);
                    holder2.bigVPersonalItem.setVisibility(View.GONE);
                    holder2.tvNamePersonalItem.setText("问小编  |  答你我所知");
                    holder2.tvShenfenPersonalItem.setVisibility(View.GONE);
                } else {
                    // With no current user id the follow button keeps its earlier visibility.
                    // Otherwise it is hidden only when the viewer is the topic author.
                    if (currentUserId != null) {
                        if (currentUserId.equals(mainBean.getUserID() + "")) {
                            holder2.tvAttention.setVisibility(View.GONE);
                        } else {
                            holder2.tvAttention.setVisibility(View.VISIBLE);
                        }
                    }
                    holder2.tvShenfenPersonalItem.setVisibility(View.VISIBLE);
                    // A user mark of 0 or 1 picks one of two badge images. Any other value hides
                    // the badge.
                    if (mainBean.getUserMark() == 0) {
                        holder2.bigVPersonalItem.setVisibility(View.VISIBLE);
                        holder2.bigVPersonalItem.setImageResource(R.drawable.user_photo_v);
                    } else if (mainBean.getUserMark() == 1) {
                        holder2.bigVPersonalItem.setVisibility(View.VISIBLE);
                        holder2.bigVPersonalItem.setImageResource(R.drawable.user_photo_ji);                    } else holder2.bigVPersonalItem.setVisibility(View.GONE);

                    if (!StringUtils2.isEmpty(mainBean.getUser())) {
                        holder2.tvNamePersonalItem.setText(mainBean.getUser());
                    } else {
                        holder2.tvNamePersonalItem.setText("");
                    }
                    // The author title is prefixed with a separator bar. An empty title clears the
                    // text, so a reused view does not keep an old title.
                    if (!StringUtils2.isEmpty(mainBean.getUserTitle())) {
                        holder2.tvShenfenPersonalItem.setText("| " + mainBean.getUserTitle());
                    } else {
                        holder2.tvShenfenPersonalItem.setText("");
                    }
                }
                // setType receives one of two style codes, each paired with the followed or
                // not-followed label. Both are recomputed from isFollowed on every bind.
                if (isFollowed) {
                    holder2.tvAttention.setType(106);
                    holder2.tvAttention.setText("已关注");
                } else {
                    holder2.tvAttention.setType(104);
                    holder2.tvAttention.setText("关注");
                }

                if (!StringUtils2.isEmpty(mainBean.getComment())) {
                    holder2.tvCommentQa.setText(mainBean.getComment());
                } else {
                    holder2.tvCommentQa.setText("");
                }

                // Passes the current state to the activity. The label only changes once isFollowed
                // is updated through setFollowed, which redraws the row.
                holder2.tvAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.toggleFollow(isFollowed);
                    }
                });
                // The name, title, comment and avatar views all follow one rule. If the author id
                // equals any of the three official ids held by the application, the official
                // account page opens; otherwise the user's dynamic page opens. The ids are parsed
                // from strings on each click, so a non-numeric id throws NumberFormatException.
                holder2.tvNamePersonalItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null == mainBean) return;
                        if(mainBean.getUserID() == Integer.parseInt(app.officialUserId3)||mainBean.getUserID() == Integer.parseInt(app.officialUserId2)||mainBean.getUserID() == Integer.parseInt(app.officialUserId1)) OfficalAccountActivity.launch(context, mainBean.getUserID() + "");
                        else MyDynamicActivity.start(context, mainBean.getUserID() + "");
                    }
                });
                holder2.tvShenfenPersonalItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null == mainBean) return;
                        if(mainBean.getUserID() == Integer.parseInt(app.officialUserId3)||mainBean.getUserID() == Integer.parseInt(app.officialUserId2)||mainBean.getUserID() == Integer.parseInt(app.officialUserId1)) OfficalAccountActivity.launch(context, mainBean.getUserID() + "");
                        else MyDynamicActivity.start(context, mainBean.getUserID() + "");
                    }
                });
                holder2.tvCommentQa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null == mainBean) return;
                        if(mainBean.getUserID() == Integer.parseInt(app.officialUserId3)||mainBean.getUserID() == Integer.parseInt(app.officialUserId2)||mainBean.getUserID() == Integer.parseInt(app.officialUserId1)) OfficalAccountActivity.launch(context, mainBean.getUserID() + "");
                        else MyDynamicActivity.start(context, mainBean.getUserID() + "");
                    }
                });
                holder2.touxiangPersonalItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null == mainBean) return;
                        if(mainBean.getUserID() == Integer.parseInt(app.officialUserId3)||mainBean.getUserID() == Integer.parseInt(app.officialUserId2)||mainBean.getUserID() == Integer.parseInt(app.officialUserId1)) OfficalAccountActivity.launch(context, mainBean.getUserID() + "");
                        else MyDynamicActivity.start(context, mainBean.getUserID() + "");
                    }
                });
                // A missing author icon falls back to the same default header image used for type
                // 0 topics.
                if (!StringUtils2.isEmpty(mainBean.getUserIcon())) {
                    Glide.with(context).load(mainBean.getUserIcon()).asBitmap().centerCrop().placeholder(R.drawable.living_icon_header)
                            .into(holder2.touxiangPersonalItem);
                } else {
                    holder2.touxiangPersonalItem.setImageResource(R.drawable.reportergong_topic_header);
                }
            }

        } else if (type != TYPE_HEADER_VIEW && type != TYPE_HEADER_INTRO) {

            // The width reads are posted so they run after layout. Until they run, the stored
            // widths stay 0, and rows bound earlier pass 0 to setSpannableText. Once a width is
            // non-zero, no further reads are posted.
            final AnswerViewHolder sizeHolder = holder;
            if (answerTextWidth == 0)
                sizeHolder.answerContent.post(new Runnable() {
                    @Override
                    public void run() {
                        answerTextWidth = sizeHolder.answerContent.getWidth();
                    }
                });

            if (questionTextWidth == 0)
                sizeHolder.answerContent.post(new Runnable() {
                    @Override
                    public void run() {
                        questionTextWidth = sizeHolder.questionTitle.getWidth();
                    }
                });

            // With a null or empty list, getCount reports only the two headers. If an answer row
            // still reaches this point, it is returned without binding.
            if(answerList == null || answerList.size() == 0)
                return convertView;

            // An answer of type 0 is shown under the fixed editor identity with no badge. Any
            // other type uses the answerer's own icon, title, mark and name.
            if (answerList.get(position - 2).getAnswerType() == 0) {
                holder.answerUserPhoto.setImageResource(R.drawable.reportergong_topic_header);
                holder.answerUserName.setText("问小编");
                holder.answerUserTitle.setText("| 答你我所知");
                holder.answerFlag.setVisibility(View.GONE);

            } else {
                String answerUserIcon = answerList.get(position - 2).getAnswerUserIcon();
                if (!StringUtils2.isEmpty(answerUserIcon)) {
                    Glide.with(context).load(answerUserIcon).asBitmap().centerCrop().placeholder(R.drawable.living_icon_header).into(holder.answerUserPhoto);
                } else {
                    holder.answerUserPhoto.setImageResource(R.drawable.reportergong_topic_header);
                }

                String answerUserTitle = answerList.get(position - 2).getAnswerUserTitle();
                if (!StringUtils2.isEmpty(answerUserTitle)) {
                    holder.answerUserTitle.setText("| " + answerUserTitle);
                } else {
                    holder.answerUserTitle.setText("");
                }
                // A mark of 0 shows the verified icon and 1 shows the account icon, with the flag
                // container visible in both cases. Any other value hides the whole container.
                int answerUserMark = answerList.get(position - 2).getAnswerUserMark();
                if (answerUserMark == 0) {
                    holder.answerFlag.setVisibility(View.VISIBLE);
                    holder.answerVerifiedIcon.setVisibility(View.VISIBLE);
                    holder.answerAccountIcon.setVisibility(View.GONE);
                } else if (answerUserMark == 1) {
                    holder.answerFlag.setVisibility(View.VISIBLE);
                    holder.answerVerifiedIcon.setVisibility(View.GONE);
                    holder.answerAccountIcon.setVisibility(View.VISIBLE);

                } else holder.answerFlag.setVisibility(View.GONE);

                String answerUserName = answerList.get(position - 2).getAnswerUserName();
                if (!StringUtils2.isEmpty(answerUserName)) {
                    holder.answerUserName.setText(answerUserName);
                }
            }

            int countView = 0;
            // The separate video container is hidden on every bind. Video is shown only through
            // answerVideoPlayer in the attachment block below.
            holder.videoContainer.setVisibility(View.GONE);
            countView = answerList.get(position - 2).getCountDiscuss();

            holder.commentCount.setText(countView + "");

            // A non-empty answer is laid out by setSpannableText using the measured width. An
            // empty answer shows a fixed waiting-for-answer text instead.
            String answer = answerList.get(position - 2).getAnswer();
            if (!StringUtils2.isEmpty(answer))
                holder.answerContent.setSpannableText(answer, answerTextWidth, holder.answerContent);
            else
                holder.answerContent.setText("该问题等待回答");

            // The praised flag is recomputed from PraiseStateStore on every bind, keyed by the
            // answer's file id as a string. A praise recorded in the store therefore wins over
            // whatever the loaded data said.
            answerList.get(position - 2).setPrise(PraiseStateStore.getInstance().isPraised(answerList.get(position - 2).getFileId() + ""));

            // Both branches show the same count. They differ only in the count colour and in which
            // of the two praise icons is visible.
            if (answerList.get(position - 2).isPrise()) {
                holder.praiseButton.setVisibility(View.GONE);
                holder.praiseCancelButton.setVisibility(View.VISIBLE);
                holder.praiseCount.setTextColor(Color.parseColor("#3e74f7"));
                holder.praiseCount.setText(answerList.get(position - 2).getCountPraise() + "");
            } else {
                holder.praiseButton.setVisibility(View.VISIBLE);
                holder.praiseCancelButton.setVisibility(View.GONE);
                holder.praiseCount.setTextColor(Color.parseColor("#999999"));
                holder.praiseCount.setText(answerList.get(position - 2).getCountPraise() + "");
            }

            String questionUserIcon = answerList.get(position - 2).getQuestionUserIcon();
            if (!StringUtils2.isEmpty(questionUserIcon)) {
                Glide.with(context).load(questionUserIcon).asBitmap().centerCrop().placeholder(R.drawable.living_icon_header).into(holder.questionUserPhoto);
            } else {
                holder.questionUserPhoto.setImageResource(R.drawable.reportergong_topic_header);
            }

            // Follows the same mark rule as the answerer: 0 shows the verified icon, 1 shows the
            // account icon, and anything else hides the flag.
            int questionUserMark = answerList.get(position - 2).getQuestionUserMark();
            if (questionUserMark == 0) {
                holder.questionFlag.setVisibility(View.VISIBLE);
                holder.questionVerifiedIcon.setVisibility(View.VISIBLE);
                holder.questionAccountIcon.setVisibility(View.GONE);
            } else if (questionUserMark == 1) {
                holder.questionFlag.setVisibility(View.VISIBLE);
                holder.questionVerifiedIcon.setVisibility(View.GONE);
                holder.questionAccountIcon.setVisibility(View.VISIBLE);
            } else holder.questionFlag.setVisibility(View.GONE);

            String questionUserName = answerList.get(position - 2).getQuestionUserName();
            if (!StringUtils2.isEmpty(questionUserName)) {
                holder.questionUserName.setText(questionUserName);
            }

            String question = answerList.get(position - 2).getQuestion();
            if (!StringUtils2.isEmpty(question)) {
                holder.questionTitle.setSpannableText(question, questionTextWidth, holder.questionTitle);
            }

            // DateUtils formats the stored answer time for display. An empty time hides the time
            // view entirely.
            String answertime = answerList.get(position - 2).getAnswertime();
            if (!StringUtils2.isEmpty(answertime)) {
                holder.answerTime.setVisibility(View.VISIBLE);
                String time = DateUtils.formatTime(answertime);
                holder.answerTime.setText(time);
            } else holder.answerTime.setVisibility(View.GONE);

            if (!StringUtils2.isEmpty(answerList.get(position - 2).getQuestiontime())) {
            }

            // Only the first attachment is displayed. Type 0 shows it as a picture, and type 2
            // shows the video player with its thumbnail loaded from the booth-map url. With no
            // attachments, both media views are hidden.
            List<QADetailListBean.ListBean.AttachmentsBean> attachments = answerList.get(position - 2).getAttachments();
            if (attachments != null && attachments.size() > 0) {
                QADetailListBean.ListBean.AttachmentsBean attachment = attachments.get(0);
                String url = attachment.getUrl();
                if (attachment.getType() == 0) {
                    holder.answerVideoPlayer.setVisibility(View.GONE);
                    holder.answerPicture.setVisibility(View.VISIBLE);
                    if (!StringUtils2.isEmpty(url))
                        Glide.with(context).load(url).centerCrop().crossFade().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).error(R.drawable.list_image_default_big).into(holder.answerPicture);
                    else
                        holder.answerPicture.setImageResource(R.drawable.list_image_default_big);
                } else if (attachment.getType() == 2) {
                    holder.answerPicture.setVisibility(View.GONE);
                    holder.answerVideoPlayer.setVisibility(View.VISIBLE);
                    String map = attachment.getBoothMap();
                    if (!StringUtils2.isEmpty(map))
                        Glide.with(context).load(map).centerCrop().crossFade().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).error(R.drawable.list_image_default_big).into(holder.answerVideoPlayer.thumbImageView);
                    else
                        holder.answerVideoPlayer.thumbImageView.setImageResource(R.drawable.list_image_default_big);
                    // The player is set up only when a video url exists. Without one, the
                    // thumbnail still shows.
                    if (!StringUtils2.isEmpty(url)) {
                        holder.answerVideoPlayer.setTopLayoutBG(true);
                        holder.answerVideoPlayer.setUp(url, 0, "");
                    }
                }
            } else {
                holder.answerVideoPlayer.setVisibility(View.GONE);
                holder.answerPicture.setVisibility(View.GONE);
            }
            // An isTop value of 1 shows the pinned marker; any other value hides it.
            if (answerList.get(position - 2).getIsTop() == 1)
                holder.topLayout.setVisibility(View.VISIBLE);
            else
                holder.topLayout.setVisibility(View.GONE);

            // A final copy of the holder for the anonymous listeners. Together with the captured
            // position, each listener acts on the answer at position - 2 as of this bind.
            final AnswerViewHolder bound = holder;
            bound.praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A request is sent only if the answer is not yet praised. With no logged-in
                    // account the uid sent is "0", and "IsQa" is passed through as the content
                    // kind.
                    if (!answerList.get(position - 2).isPrise()) {
                        Account account = app.getAccount();
                        NewsCommentService.getInstance().praise(account != null ? account.getMember().getUid() : "0", "" + answerList.get(position - 2).getFileId(), "IsQa",
                                new RequestCallback() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onFail(Object data) {
                                        handleFail((String) data);
                                    }

                                    @Override
                                    public void onSuccess(Object data) {
                                        handleSuccess((String) data);
                                    }

                                    public void handleSuccess(String data) {
                                        // Success requires the reply to be exactly the string
                                        // "true". The store records the praise, the answer's flag
                                        // and count are updated, and the captured row's views
                                        // change directly without a redraw. For example, a count
                                        // of 12 becomes 13 and turns blue.
                                        if (data != null && data.equals("true")) {
                                            currentPraised = PraiseStateStore.getInstance().addPraise(answerList.get(position - 2).getFileId() + "");
                                            answerList.get(position - 2).setPrise(currentPraised);
                                            bound.praiseButton.setVisibility(View.GONE);
                                            bound.praiseCancelButton.setVisibility(View.VISIBLE);
                                            int count = answerList.get(position - 2).getCountPraise() + 1;
                                            answerList.get(position - 2).setCountPraise(count);
                                            bound.praiseCount.setTextColor(Color.parseColor("#3e74f7"));
                                            bound.praiseCount.setText(count + "");
                                            ToastUtils.show(context, context.getResources().getString(R.string.prise_sucess));
                                        } else
                                            ToastUtils.show(context, context.getResources().getString(R.string.prise_failed));
                                    }

                                    // Network failures and non-"true" replies both end in the same
                                    // praise-failed toast.
                                    public void handleFail(String errorMsg) {
                                        ToastUtils.show(context, context.getResources().getString(R.string.prise_failed));
                                    }
                                });
                    } else {
                        ToastUtils.show(context, "您已经点过赞了");
                    }
                }
            });

            // The asker's id is an int. It is checked against the three official ids in the same
            // way as the topic author.
            bound.questionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int questionUserID = answerList.get(position - 2).getQuestionUserID();
                    if(questionUserID == Integer.parseInt(app.officialUserId3)||questionUserID == Integer.parseInt(app.officialUserId2)||questionUserID == Integer.parseInt(app.officialUserId1)) OfficalAccountActivity.launch(context, questionUserID + "");
                    else MyDynamicActivity.start(context, questionUserID + "");
                }
            });

            bound.answerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The answerer's id is stored as a string and parsed before the official-id
                    // check, so a non-numeric value throws NumberFormatException.
                    int answerUserID = Integer.parseInt(answerList.get(position - 2).getAnswerUserID());
                    if(answerUserID == Integer.parseInt(app.officialUserId3)||answerUserID == Integer.parseInt(app.officialUserId2)||answerUserID == Integer.parseInt(app.officialUserId1)) OfficalAccountActivity.launch(context, answerUserID + "");
                    else MyDynamicActivity.start(context, answerUserID + "");
                }
            });

            // The picture, the answer text, the question title and the ask area all open the
            // answer detail through openNewsDetail with the answer index.
            bound.answerPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewsDetail(position - 2);
                }
            });
            bound.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment button passes the raw list position, because openComment
                    // subtracts two itself.
                    openComment(false, position);
                }
            });
            bound.answerContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewsDetail(position - 2);
                }
            });
            bound.questionTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewsDetail(position - 2);
                }
            });
            bound.askQuestionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewsDetail(position - 2);
                }
            });
        }

        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * The range check subtracts one from both visible bounds. For example, with first visible 3
     * and last visible 7, a playingPosition of 2 to 6 is kept, while 1 or 7 causes a reset. The
     * isVideoActive test prevents repeated resets once playingPosition is -1.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stop the playing video once its row has scrolled out of sight
        if ((playingPosition < listView.getFirstVisiblePosition() - 1 || playingPosition > listView.getLastVisiblePosition() - 1)
                && isVideoActive)
        {
            // The same steps as resetVideoState, done inline. The redraw rebinds the visible rows,
            // which releases players in reused answer rows.
            playingPosition = -1;
            isVideoActive = false;
            videoPlayer = null;
            notifyDataSetChanged();
            VideoPlayerManager.releaseAll();
        }
    }

//  创建viewholder
    public static class AnswerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds one answer row's views, looked up once by id in the constructor. It extends
         * RecyclerView.ViewHolder, but here it is only stored as the row's tag and read back in
         * getView.
         */
        public MySpannableTextView questionTitle;
        public TextView questionUserName, questionTime;
        public ImageView questionUserPhoto;

        public MySpannableTextView answerContent;
        public TextView answerUserName, answerTime;
        public ImageView answerUserPhoto;

        public TextView praiseCount;
        public ImageView praiseButton, praiseCancelButton;

        public TextView commentCount;
        public ImageView commentButton;

        public SelfadaptionImageView answerPicture;
        /**
         * Looked up here but always set to GONE in getView.
         */
        private FrameLayout videoContainer;
        public SelfadaptionImageView answerVideoCover;
        View videoIcon;
        /**
         * Released when its row is reused, and set up only for attachments of type 2.
         */
        JCVideoPlayerStandard answerVideoPlayer;
        FrameLayout praiseLayout;
        RelativeLayout askQuestionLayout;
        LinearLayout answerLayout;
        LinearLayout questionLayout;
        LinearLayout topLayout;
        private TextView answerUserTitle;
        FrameLayout answerFlag;
        ImageView answerVerifiedIcon,answerAccountIcon;
        FrameLayout questionFlag;
        ImageView questionVerifiedIcon,questionAccountIcon;



        /**
         * findViewById returns null for an id not in the answer layout. The field then fails with
         * NullPointerException when getView first uses it.
         */
        public AnswerViewHolder(View view) {
            super(view);
            questionTitle=(MySpannableTextView) view.findViewById(R.id.q_user_title);
            questionUserName=(TextView) view.findViewById(R.id.q_user_name);
            questionTime=(TextView) view.findViewById(R.id.q_user_time);
            questionUserPhoto=(ImageView) view.findViewById(R.id.q_user_photo);
            answerContent=(MySpannableTextView) view.findViewById(R.id.tv_content_answer);
            answerUserName=(TextView) view.findViewById(R.id.a_user_name);
            answerTime=(TextView) view.findViewById(R.id.a_user_time);
            answerUserPhoto=(ImageView) view.findViewById(R.id.a_user_photo);
            praiseCount=(TextView) view.findViewById(R.id.a_prise_count);
            praiseButton=(ImageView) view.findViewById(R.id.a_prise_btn);
            praiseCancelButton=(ImageView) view.findViewById(R.id.a_prise_cancle_btn);
            commentCount=(TextView) view.findViewById(R.id.q_comment_count);
            commentButton=(ImageView) view.findViewById(R.id.q_comment_btn);
            answerPicture=(SelfadaptionImageView) view.findViewById(R.id.ivpic_question_answer_detail);
            videoContainer=(FrameLayout) view.findViewById(R.id.video_question_answer_detail);
            answerVideoCover=(SelfadaptionImageView) view.findViewById(R.id.iv_answer_video_question_answer);
            videoIcon=view.findViewById(R.id.video_icon);
            answerVideoPlayer=(JCVideoPlayerStandard) view.findViewById(R.id.item_video_view);
            praiseLayout=(FrameLayout) view.findViewById(R.id.a_prise_content);
            askQuestionLayout=(RelativeLayout) view.findViewById(R.id.ask_question_qa_detail);
            answerUserTitle=(TextView) view.findViewById(R.id.a_user_shenfen);
            answerLayout=(LinearLayout) view.findViewById(R.id.answer);
            questionLayout=(LinearLayout) view.findViewById(R.id.quizzer);
            topLayout=(LinearLayout) view.findViewById(R.id.istop);
            answerFlag=(FrameLayout) view.findViewById(R.id.answer_flag_qa);
            answerVerifiedIcon=(ImageView) view.findViewById(R.id.answer_qa_top_head_image_v);
            answerAccountIcon=(ImageView) view.findViewById(R.id.answer_qa_top_head_image_a);
            questionFlag=(FrameLayout) view.findViewById(R.id.question_flag_qa);
            questionVerifiedIcon=(ImageView) view.findViewById(R.id.question_qa_top_head_image_v);
            questionAccountIcon=(ImageView) view.findViewById(R.id.question_qa_top_head_image_a);
        }
    }

//    视图绑定方式
    class ViewHolder2 {
        /**
         * ButterKnife fills these fields through the generated binder, which throws if any id is
         * missing. Field names and types must stay in step with that binder.
         */
        @Bind(R.id.touxiang_personal_item)
        NewUIRoundImageView touxiangPersonalItem;
        @Bind(R.id.big_v_personal_item)
        ImageView bigVPersonalItem;
        @Bind(R.id.touxiang)
        FrameLayout touxiang;
        @Bind(R.id.tv_name_personal_item)
        TypefaceTextViewInCircle tvNamePersonalItem;
        @Bind(R.id.tv_shenfen_personal_item)
        TypefaceTextViewInCircle tvShenfenPersonalItem;
        @Bind(R.id.tv_personal)
        LinearLayout tvPersonal;
        @Bind(R.id.tv_comment_qa)
        TypefaceTextViewInCircle tvCommentQa;
        @Bind(R.id.tv_attention)
        TagTextView tvAttention;
        @Bind(R.id.expandable_text)
        TypefaceTextView expandableText;
        @Bind(R.id.expand_collapse)
        ImageButton expandCollapse;
        @Bind(R.id.expand_text_view)
        ExpandableTextView expandTextView;
        @Bind(R.id.question_user_describe)
        LinearLayout questionUserDescribe;
        @Bind(R.id.ask_count)
        TypefaceTextView askCount;
        @Bind(R.id.anwser_count)
        TypefaceTextView anwserCount;
        @Bind(R.id.status)
        TypefaceTextView status;
        @Bind(R.id.title_question_answer)
        RelativeLayout titleQuestionAnswer;

        /**
         * Triggers the generated binder's bind with this holder as target and the row view as
         * source.
         */
        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the picture header's back arrow, backdrop image and title. It is stored only as the
     * header row's tag.
     */
    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView backButton;
        public ImageView backdropImage;
        TypefaceTextViewInCircle titleText;

        public PictureViewHolder(View view) {
            super(view);
            backButton = (ImageView) view.findViewById(R.id.back);
            backdropImage = (ImageView) view.findViewById(R.id.backdrop);
            titleText = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_title_qa_detail);
        }
    }

    /**
     * Records an action and a read for the main topic's file id, not the answer's, then opens the
     * news detail screen for the answer. The bundle uses the answer's file id as both theNewsID
     * and news_id, sets the column ids to -1 and the names to empty strings, and marks the screen
     * as a QA answer. The answer JSON goes in QATopicAnswerStr, and the topic JSON travels
     * separately as the MainBean extra. mainBean must be non-null here.
     */
    private void startNewsDetail(QADetailListBean.ListBean listBean, String boxStr, String mainBeanStr) {
        ActionRecorder.getInstance(app).record(mainBean.getFileId() + "", "问答", false);

        ReadRecordManager.getInstance(app).record(mainBean.getFileId() + "", ReadRecordManager.TYPE_QA, ReadRecordManager.ACTION_READ);

        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("imageUrl", "");
        b.putString("columnId", "-1");
        b.putInt("totalCounter", 1);
        b.putInt("theNewsID", listBean.getFileId());
        b.putInt("thisParentColumnId", -1);
        b.putInt("countPraise", listBean.getCountPraise());
        b.putString("thisParentColumnName", "");
        b.putString("fullNodeName", "");
        b.putInt("news_id", listBean.getFileId());
        b.putInt("column_id", -1);
        b.putString("leftImageUrl", mainBean.getPicTitle());
        b.putString("theTitle", "");

        b.putString("QATopicAnswerStr", boxStr);
        b.putBoolean("isQATopicAnswer", true);
        b.putBoolean("scribeArticle", false);
        intent.putExtra("MainBean", mainBeanStr);
        intent.putExtras(b);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * position is a list position, and the answer index is position - 2. Source 9 and sourceType
     * "9" are passed unchanged, while the image and title come from the topic bean.
     */
    public void openComment(boolean isOpenInput, int position) {
        Intent intent = new Intent(context, CommentActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("isInput", isOpenInput);
        b.putInt("newsid", answerList.get(position - 2).getFileId());
        b.putInt("source", 9);
        String sourceType = "9";
        b.putString("sourceType", sourceType);
        b.putString("imageUrl", mainBean.getPicTitle());
        b.putString("title", mainBean.getTitle());
        b.putInt("type", 0);
        b.putBoolean("isPdf", false);
        b.putString("fullNodeName", "");
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * Clears the adapter's playback markers and redraws, which releases players in reused answer
     * rows. It then asks VideoPlayerManager to release every player.
     */
    public void resetVideoState() {
        playingPosition = -1;
        isVideoActive = false;
        videoPlayer = null;
        notifyDataSetChanged();
        VideoPlayerManager.releaseAll();
    }

    /**
     * revisePosition is already an answerList index. clickedPosition is saved first so that a
     * later setPraiseCount updates this answer, and video is stopped before the new screen opens.
     * Gson serializes both beans; a blank or "null" answer JSON skips the launch.
     */
    public void openNewsDetail(int revisePosition) {
        clickedPosition = revisePosition;
        resetVideoState();
        QADetailListBean.ListBean listBean = answerList.get(revisePosition);
        if (listBean != null) {
            Gson g = new Gson();
            String boxStr = g.toJson(listBean);
            String mainBeanStr = g.toJson(mainBean);
            if (!StringUtils.isBlank(boxStr) && !"null".equals(boxStr)) {
                startNewsDetail(listBean, boxStr, mainBeanStr);
            }
        }
    }

    /**
     * Receives player events for one inline video. It has no constructor, so container, player,
     * videoUrl and adapter must be assigned before the player reports any event.
     */
    public class VideoPlayerCallback implements VideoSuperPlayer.VideoPlayerListener {
        View container;
        VideoSuperPlayer player;
        String videoUrl;
        QADetailAdapter adapter;

        @Override
        public void onClose() {
            closeVideo();
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) player.getSuperVideoView().getLayoutParams();
            params.width = adapter.context.getResources().getDisplayMetrics().widthPixels;
            // The video is scaled to full screen width, keeping its aspect ratio. For example, on
            // a 1080 px wide screen a 1280x720 video gives 1080 / 1280 = 0.84375, and 0.84375 ×
            // 720 = 607.5, truncated to 607.
            params.height = (int) (((float) params.width / width) * height);
        }

        @Override
        public void onFullScreen() {
            // Full screen opens only while the activity is locked to portrait. The url and current
            // playback position are passed on, and request code 1 lets the activity recognise the
            // returned result.
            if (adapter.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(new Intent(adapter.activity, VideoViewActivity.class));
                intent.putExtra("url", videoUrl);
                intent.putExtra("position", player.getCurrentPosition());
                adapter.activity.startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onComplete() {
            closeVideo();
        }

        /**
         * Writes the adapter's video fields directly, closes this player and releases all players.
         * It then shows the container again and hides the player view.
         */
        public void closeVideo() {
            adapter.isVideoActive = false;
            adapter.videoPlayer = null;
            adapter.playingPosition = -1;
            player.close();
            VideoPlayerManager.releaseAll();
            container.setVisibility(View.VISIBLE);
            player.setVisibility(View.GONE);
        }
    }

    /**
     * 接收登录信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(MemberEvent.LoginInfoEvent2 event) {
        // As a sticky main-thread subscriber, it also receives the last LoginInfoEvent2 posted
        // before registration. The status is read into a local variable only.
        int account = event.status;
    }

}
