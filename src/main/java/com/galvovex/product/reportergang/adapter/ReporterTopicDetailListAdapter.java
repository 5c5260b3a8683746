/*
 * Feeds an AdapterView one header row describing a reporter topic, followed by one row per answer,
 * and wires taps on those rows to other screens and services. Callers supply data through
 * setReportDetail and setReporterGangList. getCount, getItemViewType and getView then map position
 * 0 to the header holder and position n to listItems entry n-1, reusing holders stored as view
 * tags. Item rows play audio through AudioPlayerUtils and video through JCVideoPlayerStandard, and
 * the adapter keeps the playing audio icon in fields that releaseMedia resets. Praise state comes
 * from PraiseStateStore, and name and avatar taps go through openUserProfile.
 */
package com.galvovex.product.reportergang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activity.ImageGalleryActivity;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.memberCenter.ui.OfficalAccountActivity;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.adapter.ImageGridAdapter;
import com.galvovex.product.newsdetail.service.NewsCommentService;
import com.galvovex.product.newsdetail.service.PraiseStateStore;
import com.galvovex.product.reportergang.bean.ReportDetailBean;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.ui.ReporterInviteActivity;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.AudioPlayerUtils;
import com.galvovex.product.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.view.MySpannableTextView;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.widget.TypefaceTextView;
import com.galvovex.product.widget.listvideo.VideoSuperPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Index 0 is the topic header, built from reportDetail's main bean. Each later index shows one
 * ListBean answer. Any tap that opens the detail screen needs reportDetail and reporterGangList to
 * be set first.
 */
public class ReporterTopicDetailListAdapter extends BaseAdapter {
    /**
     * Used for inflating, loading images, showing toasts and starting every screen this adapter
     * opens.
     */
    private Context context;
    /**
     * A scratch flag shared by all rows. Each item bind and each praise tap overwrite it from
     * PraiseStateStore, so it only reflects the row handled last.
     */
    private boolean isPraised = false;
    /**
     * Because this is static, every adapter instance shares one expand state. A value of 1 means
     * the header text is collapsed and 2 means a tap expanded it. Each header bind sets it back to
     * 1.
     */
    private static int expandState = 1;
    private String logTag = "ReporterTopicDetailListAdapter";
    /**
     * Starts as an empty list so getCount returns 1 before any data arrives. setReportDetail may
     * later replace it with null, which getCount also handles.
     */
    private List<ReportDetailBean.ListBean> listItems = new ArrayList<>();

    private ReportDetailBean reportDetail;
    private ReaderApplication application;
    private ReporterGangListBean reporterGangList;
    /**
     * The pixel width of an answer's content view. It is measured once after the first item is
     * laid out and reused for every later row. A value of 0 means it has not been measured yet.
     */
    private int contentWidth;

    // 播放音频
    private boolean isAudioPlaying;
    /**
     * The recorder icon whose animation is running, or null when no clip plays.
     */
    private View playingAudioView;// 正在播放的view
    /**
     * The icon that was playing before the latest tap. It is compared by identity to tell a second
     * tap on the same row from a tap on another row.
     */
    private View previousAudioView;// 上一个view

    /**
     * Type ids must lie between 0 and getViewTypeCount() minus 1, hence the values 0 and 1 with a
     * count of 2.
     */
    private final int viewTypeTop = 0;
    private final int viewTypeItem = 1;
    /**
     * Every getItemViewType call writes this field, so it holds the type of the position asked
     * about last.
     */
    public int viewType;

    // 视频播放相关
    public VideoSuperPlayer currentVideoPlayer;
    HashMap<Integer, SoftReference<ImageGridAdapter>> viewCache = new HashMap<>();
    private int selectedPosition = -1;

    /**
     * Data arrives later through the two setters. Until then the list shows only an empty header.
     */
    public ReporterTopicDetailListAdapter(Context context, ReaderApplication application) {
        this.context = context;
        this.application = application;
    }

    /**
     * A null bean keeps the current listItems. A non-null bean replaces them with its own list,
     * which may be null. Nothing here calls notifyDataSetChanged, so the caller must do that for
     * the list to redraw.
     */
    public void setReportDetail(ReportDetailBean reportDetail) {
        this.reportDetail = reportDetail;
        if (reportDetail != null)
            this.listItems = this.reportDetail.getList();
    }

    /**
     * Supplies the cover picture and topic title that openNewsDetail passes on. It must be
     * non-null before any answer row is tapped.
     */
    public void setReporterGangList(ReporterGangListBean reporterGangList) {
        this.reporterGangList = reporterGangList;
    }

    @Override
    public int getViewTypeCount() {
        // There are two layouts, the header and the answer row. The recycler keeps a separate pool
        // for each.
        return 2;
    }

    @Override
    public int getCount() {
        // The extra row is the header. With 3 answers the list has 4 rows, and with a null list it
        // still shows the header alone.
        return listItems == null ? 1 : listItems.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the header and has no bean, so it returns null. Position 2 returns
        // listItems entry 1.
        return position == 0 ? null : listItems.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when the data changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            viewType = viewTypeTop;
        } else {
            viewType = viewTypeItem;
        }
        return viewType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only one of the two holders is filled, chosen by the row type below.
        ReportTopicTopHolderView topHolder = null;
        ReportTopicItemHolderView holder = null;
        // The type picks the layout and holder for this row. Both switches below depend on it
        // being computed for this position.
        viewType = getItemViewType(position);

        // A view without a tag is treated as new and inflated again. The recycler only hands back
        // a convertView of the same type, so the cast in the else branch matches the layout.
        if (convertView == null || convertView.getTag() == null) {
            switch (viewType) {
                case viewTypeTop:
                    // The holder is stored as the tag so a reused view can skip the id lookups.
                    convertView = View.inflate(context, R.layout.reportertopic_detail_top, null);
                    topHolder = new ReportTopicTopHolderView(convertView);
                    convertView.setTag(topHolder);
                    break;
                case viewTypeItem:
                    convertView = View.inflate(context, R.layout.reporter_topic_list_item, null);
                    holder = new ReportTopicItemHolderView(convertView);
                    convertView.setTag(holder);
                    break;
                default:
                    break;
            }
        } else {
            switch (viewType) {
                case viewTypeTop:
                    topHolder = (ReportTopicTopHolderView) convertView.getTag();
                    break;
                case viewTypeItem:
                    holder = (ReportTopicItemHolderView) convertView.getTag();
                    // Releasing the reused row's player stops any video still tied to the answer
                    // it showed before, ahead of binding the new answer.
                    holder.jcVideoView.release();
                    break;
                default:
                    break;
            }
        }

        switch (viewType) {
            case viewTypeTop:
                // With no detail, or no main bean, the header keeps whatever an earlier bind put
                // there.
                if (reportDetail != null) {
                    final ReportDetailBean.MainBean mainBean = reportDetail.getMain();
                    if (mainBean != null) {
                        String user = mainBean.getUser();
                        if (!StringUtils.isBlank(user)) {
                            // A sourceType of 1 shows the fixed name 帮小编 in place of the user, and
                            // so does a blank user name.
                            if(mainBean.getSourceType() != 1){
                                topHolder.headNameView.setText(user);
                            }else {
                                topHolder.headNameView.setText("帮小编");
                            }
                        } else {
                            topHolder.headNameView.setText("帮小编");
                        }
                        String userIcon = mainBean.getUserIcon();
                        if (!StringUtils.isBlank(userIcon)) {
                            // Glide loads the avatar asynchronously and replaces any earlier load
                            // aimed at the same view. A blank icon url shows the bundled topic
                            // header image instead.
                            Glide.with(context).load(userIcon).asBitmap().centerCrop().placeholder(R.drawable.list_image_default).into(topHolder.headView);
                        } else {
                            topHolder.headView.setImageResource(R.drawable.reportergong_topic_header);
                        }

                        // Both badges are hidden first so a reused header does not keep an old
                        // badge. confirmXY 1 shows flagV, then confirmAuthor 1 overrides it: with
                        // both at 1, only flagA shows.
                        topHolder.flagV.setVisibility(View.GONE);
                        topHolder.flagA.setVisibility(View.GONE);
                        if (mainBean.getConfirmXY() == 1) {
                            topHolder.flagV.setVisibility(View.VISIBLE);
                            topHolder.flagA.setVisibility(View.GONE);
                        }
                        if (mainBean.getConfirmAuthor() == 1) {
                            topHolder.flagV.setVisibility(View.GONE);
                            topHolder.flagA.setVisibility(View.VISIBLE);
                        }


                        // Blank text is replaced with an empty string so no earlier title stays
                        // visible.
                        String title = mainBean.getTitle();
                        if (!StringUtils.isBlank(title)) {
                            topHolder.titleView.setText(title);
                        } else {
                            topHolder.titleView.setText("");
                        }

                        String content = mainBean.getContent();

                        if (!StringUtils.isBlank(content)) {
                            topHolder.expandableTextView.setText(content);
                        } else {
                            topHolder.expandableTextView.setText("");
                        }

                        // Both picture views start hidden. A list of exactly one picture shows the
                        // single image view. Any other non-null list, even an empty one, shows the
                        // grid.
                        topHolder.iamgeView.setVisibility(View.GONE);
                        topHolder.gridView.setVisibility(View.GONE);
                        ArrayList<ReportDetailBean.MainBean.PicBean> backGroundPic = mainBean.getBackGroundPic();
                        if (backGroundPic != null) {
                            int size = backGroundPic.size();
                            if (size == 1) {
                                topHolder.iamgeView.setVisibility(View.VISIBLE);
                                ReportDetailBean.MainBean.PicBean picBean = backGroundPic.get(0);
                                if (picBean != null) {
                                    // The single picture loads its url with a .2 suffix, while
                                    // grid cells below use .0.
                                    String picUrl = picBean.getUrl() + ".2";
                                    if (!StringUtils.isBlank(picUrl)) {
                                        Glide.with(context).load(picUrl).centerCrop().error(R.drawable.list_image_default).crossFade().into(topHolder.iamgeView);
                                    }
                                }
                            } else {
                                // picUrls skips null beans. The grid adapter and the gallery both
                                // get this same list, so a tapped cell's index matches its url.
                                final ArrayList<String> picUrls = new ArrayList<>();
                                for (int i = 0; i < size; i++) {
                                    ReportDetailBean.MainBean.PicBean picBean = backGroundPic.get(i);
                                    if (picBean != null) {
                                        picUrls.add(picBean.getUrl() + ".0");
                                    }
                                }
                                topHolder.gridView.setVisibility(View.VISIBLE);
                                ImageGridAdapter adapter = new ImageGridAdapter(context, picUrls);
                                topHolder.gridView.setAdapter(adapter);
                                // A grid tap opens ImageGalleryActivity with every picture url and
                                // the tapped index, so the gallery starts on that picture.
                                topHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(context, ImageGalleryActivity.class);
                                        intent.putStringArrayListExtra("urls", picUrls);
                                        intent.putExtra("position", position);
                                        context.startActivity(intent);
                                    }
                                });
                            }
                        }

                        // Shows the answer count followed by the fixed text 个参与, e.g. 12 gives
                        // 12个参与.
                        topHolder.partakeNumView.setText(mainBean.getAnswerCount() + "个参与");
                        // Resetting to 1 means the next tap on the text or the arrow performs the
                        // expansion again for this bind.
                        expandState = 1;
                        final ReportTopicTopHolderView topHolderFinal = topHolder;
                        // Tapping the text and tapping the arrow run the same one-way expansion.
                        // It lifts the line limit, requests layout, sets state 2 and hides the
                        // arrow. Later taps do nothing because the state is no longer 1.
                        topHolder.expandableTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (expandState == 1) {
                                    topHolderFinal.expandableTextView.setMaxLines(Integer.MAX_VALUE);
                                    topHolderFinal.expandableTextView.requestLayout();
                                    expandState = 2;
                                    topHolderFinal.expandImageButton.setVisibility(View.GONE);
                                }

                            }
                        });

                        // The name and the avatar both open the topic author's profile through
                        // openUserProfile.
                        topHolder.headNameView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openUserProfile(mainBean.getUserID());
                            }
                        });
                        topHolder.headView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openUserProfile(mainBean.getUserID());
                            }
                        });

                        topHolder.expandImageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (expandState == 1) {
                                    topHolderFinal.expandableTextView.setMaxLines(Integer.MAX_VALUE);
                                    topHolderFinal.expandableTextView.requestLayout();
                                    expandState = 2;
                                    topHolderFinal.expandImageButton.setVisibility(View.GONE);

                                }
                            }
                        });
                        // Posted so it runs after the text has been laid out, when getLayout can
                        // report the line count. The arrow shows only when the last visible line
                        // ends in an ellipsis, meaning more text is hidden.
                        topHolder.expandableTextView.post(new Runnable() {
                            @Override
                            public void run() {
                                Layout layout = topHolderFinal.expandableTextView.getLayout();
                                int lines = layout.getLineCount();
                                if (lines > 0) {
                                    if (layout.getEllipsisCount(lines - 1) > 0) {
                                        topHolderFinal.expandImageButton.setVisibility(View.VISIBLE);
                                    } else {
                                        topHolderFinal.expandImageButton.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });

                        topHolder.invitLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Inviting needs a logged-in user. Otherwise the tap only opens
                                // the login screen.
                                if (ReaderApplication.isLoggedIn) {
                                    ReporterInviteActivity.start(context, mainBean.getFileId());
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(context, NewLoginActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
                break;
            case viewTypeItem:
                // Answer rows are offset by the header, so row 1 shows listItems entry 0. The size
                // check guards against a list that shrank since getCount was last read.
                int pos = position - 1;
                if (listItems != null && listItems.size() > 0 && pos < listItems.size()) {
                    final ReportDetailBean.ListBean listBean = listItems.get(pos);
                    if (listBean != null) {
                        int sourceType = listBean.getSourceType();
                        String user = listBean.getUser();
                        // A sourceType of 1 replaces the author name with 帮小编. Otherwise a blank
                        // name leaves the field empty.
                        if(sourceType == 1){
                            user = "帮小编";
                        }
                        if (!StringUtils.isBlank(user)) {
                            holder.userNameView.setText(user);
                        } else {
                            holder.userNameView.setText("");
                        }
                        // Blank times clear the field so a reused row does not show the previous
                        // answer's time.
                        String publishtime = listBean.getPublishtime();
                        if (!StringUtils.isBlank(publishtime)) {
                            holder.timeView.setText(DateUtils.formatTime(publishtime));
                        } else {
                            holder.timeView.setText("");
                        }
                        // Answer avatars use a different placeholder from the header while
                        // loading. A blank url falls back to the topic header image.
                        String userIcon = listBean.getUserIcon();
                        if (!StringUtils.isBlank(userIcon)) {
                            Glide.with(context).load(userIcon).asBitmap().centerCrop().placeholder(R.drawable.living_icon_header).into(holder.headerView);
                        } else {
                            holder.headerView.setImageResource(R.drawable.reportergong_topic_header);
                        }

                        // This uses the same badge rule as the header: confirmAuthor 1 overrides
                        // confirmXY 1.
                        holder.flagV.setVisibility(View.GONE);
                        holder.flagA.setVisibility(View.GONE);
                        if (listBean.getConfirmXY() == 1) {
                            holder.flagV.setVisibility(View.VISIBLE);
                            holder.flagA.setVisibility(View.GONE);
                        }
                        if (listBean.getConfirmAuthor() == 1) {
                            holder.flagV.setVisibility(View.GONE);
                            holder.flagA.setVisibility(View.VISIBLE);
                        }

                        // The width is read in a posted task after layout. The row that starts the
                        // measurement still passes 0 to setSpannableText, and later rows use the
                        // measured value. Every answer row is assumed to share one content width.
                        if (contentWidth == 0) {
                            final ReportTopicItemHolderView holderFinal = holder;
                            holder.contentView.post(new Runnable() {
                                @Override
                                public void run() {
                                    contentWidth = holderFinal.contentView.getWidth();
                                }
                            });
                        }
                        String content = listBean.getContent();
                        if (!StringUtils.isBlank(content)) {
                            holder.contentView.setSpannableText(content, contentWidth, holder.contentView);
                        }
                        // A tap on the content, the comment area or the row itself does three
                        // things: it copies the topic title into the answer, serialises the answer
                        // with Gson, and opens the detail screen. Only the comment area asks that
                        // screen to open on its comments. Any exception is caught and printed, so
                        // a failed tap changes nothing on screen.
                        holder.contentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (reportDetail != null) {
                                        if (reportDetail.getMain() != null) {
                                            listBean.setTitle(reportDetail.getMain().getTitle());
                                        }
                                    }
                                    com.google.gson.Gson gson = new com.google.gson.Gson();
                                    String detailStr = gson.toJson(listBean);
                                    Log.i(logTag, "onClick: detailStr:" + detailStr);
                                    // Gson writes the text null for a null object. That result, or
                                    // a blank one, skips opening the screen.
                                    if (!StringUtils.isBlank(detailStr) && !"null".equals(detailStr)) {
                                        openNewsDetail(listBean, detailStr,false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (reportDetail != null) {
                                        if (reportDetail.getMain() != null) {
                                            listBean.setTitle(reportDetail.getMain().getTitle());
                                        }
                                    }
                                    com.google.gson.Gson gson = new com.google.gson.Gson();
                                    String detailStr = gson.toJson(listBean);
                                    Log.i(logTag, "onClick: detailStr:" + detailStr);
                                    if (!StringUtils.isBlank(detailStr) && !"null".equals(detailStr)) {
                                        openNewsDetail(listBean, detailStr,true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // 点赞 isPraised
                        isPraised = PraiseStateStore.getInstance().isPraised("" + listBean.getFileId());
                        // greatImageView shows for answers the store has not recorded as praised.
                        // greatCancleImageView shows for praised ones. The store key is the file
                        // id as text.
                        if (!isPraised) {
                            holder.greatImageView.setVisibility(View.VISIBLE);
                            holder.greatCancleImageView.setVisibility(View.GONE);
                        } else {
                            holder.greatImageView.setVisibility(View.GONE);
                            holder.greatCancleImageView.setVisibility(View.VISIBLE);
                        }

                        // Every media view is hidden first so a reused row shows only this
                        // answer's attachments.
                        holder.layout.setVisibility(View.GONE);
                        holder.yinpinLayout.setVisibility(View.GONE);
                        holder.imageView.setVisibility(View.GONE);
                        holder.jcVideoView.setVisibility(View.GONE);

                        holder.imagesLayout.setVisibility(View.GONE);
                        List<ReporterGangListBean.Attachment> attachments = listBean.getAttachments();
                        if (attachments != null && attachments.size() > 0) {
                            int size = attachments.size();
                            // A single attachment is shown according to its type, and an unknown
                            // type shows nothing. Two or more attachments always go to the
                            // three-slot image strip, whatever their types.
                            if (size == 1) {
                                ReporterGangListBean.Attachment attachment = attachments.get(0);
                                if (attachment != null) {
                                    int type = attachment.getType();
                                    final String url = attachment.getUrl();
                                    // type 1:图片 2:视频 3:语音

                                    if (type == 1) {
                                        holder.layout.setVisibility(View.VISIBLE);
                                        holder.imageView.setVisibility(View.VISIBLE);
                                        holder.jcVideoView.setVisibility(View.GONE);

                                        if (!StringUtils.isBlank(url)) {
                                            Glide.with(context).load(url).centerCrop().error(R.drawable.list_image_default).crossFade().into(holder.imageView);
                                        }
                                    } else if (type == 3) {
                                        holder.yinpinLayout.setVisibility(View.VISIBLE);

                                        // Every tap first stops the current clip and resets its
                                        // icon. A second tap on the row that is playing only stops
                                        // it. Any other tap starts the tapped clip with the
                                        // animated icon.
                                        holder.yinpinLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View mv) {
                                                // Stopping first keeps at most one clip playing at a
                                                // time. The old icon returns to its still drawable.
                                                if (playingAudioView != null) {
                                                    previousAudioView = playingAudioView;
                                                    playingAudioView.setBackgroundResource(R.drawable.adj);
                                                    playingAudioView = null;
                                                    AudioPlayerUtils.stop();
                                                }
                                                // The icon is looked up inside the tapped layout, so
                                                // each row has its own icon view.
                                                playingAudioView = mv.findViewById(R.id.id_recorder_anim);
                                                if (previousAudioView == playingAudioView && isAudioPlaying) {
                                                    isAudioPlaying = false;
                                                } else {
                                                    playingAudioView.setBackgroundResource(R.drawable.play);
                                                    // The play drawable must be an AnimationDrawable for
                                                    // this cast to succeed.
                                                    AnimationDrawable animation = (AnimationDrawable) playingAudioView.getBackground();
                                                    animation.start();
                                                    isAudioPlaying = true;
                                                    // On completion the flag is cleared and the icon
                                                    // held in playingAudioView at that moment is reset.
                                                    // That is this row's icon unless a later tap has
                                                    // replaced it.
                                                    AudioPlayerUtils.play(url, new MediaPlayer.OnCompletionListener() {
                                                        @Override
                                                        public void onCompletion(MediaPlayer mp) {
                                                            isAudioPlaying = false;
                                                            playingAudioView.setBackgroundResource(R.drawable.adj);
                                                        }
                                                    });
                                                }
                                            }
                                        });

                                    } else if (type == 2) {
                                        // Video uses the same frame as the single picture, but
                                        // swaps the image view for the player.
                                        holder.layout.setVisibility(View.VISIBLE);
                                        holder.imageView.setVisibility(View.GONE);
                                        holder.jcVideoView.setVisibility(View.VISIBLE);

                                        // A missing thumbnail falls back to the default image so a
                                        // reused row does not keep an old frame.
                                        if (!StringUtils.isBlank(attachment.getPicUrl())) {
                                            Glide.with(context).load(attachment.getPicUrl()).centerCrop().error(R.drawable.list_image_default).crossFade().into(holder.jcVideoView.thumbImageView);
                                        } else {
                                            holder.jcVideoView.thumbImageView.setImageResource(R.drawable.list_image_default);
                                        }

                                        // Hands the clip url to the player with an empty title.
                                        holder.jcVideoView.setUp(url, 0, "");
                                    }
                                }

                            } else {
                                holder.imagesLayout.setVisibility(View.VISIBLE);
                                // The count label appears only when there are more than three
                                // attachments, since three slots cannot show them all. For
                                // example, 5 attachments read 5图.
                                if (size > 3) {
                                    holder.imageCountView.setVisibility(View.VISIBLE);
                                    holder.imageCountView.setText(size + "图");
                                } else {
                                    holder.imageCountView.setVisibility(View.GONE);
                                }

                                ArrayList<ImageView> imageViews = new ArrayList<>();
                                ArrayList<String> imageUrls = new ArrayList<>();
                                imageViews.add(holder.imageView1);
                                imageViews.add(holder.imageView2);
                                imageViews.add(holder.imageView3);
                                // Urls are collected from every attachment, skipping null ones,
                                // but only the first three are drawn.
                                for (int i = 0; i < size; i++) {
                                    ReporterGangListBean.Attachment attachment = attachments.get(i);
                                    if (attachment != null) {
                                        imageUrls.add(attachment.getUrl());
                                    }
                                }

                                // Each slot first gets the placeholder. Slot i shows imageUrls
                                // entry i when that entry exists and is not blank. Otherwise the
                                // slot becomes INVISIBLE but keeps its space in the strip. With 2
                                // urls, slots 0 and 1 load and slot 2 stays empty.
                                for (int i = 0; i < imageViews.size(); i++) {
                                    imageViews.get(i).setImageResource(R.drawable.nflogo);
                                    if (imageUrls != null && imageUrls.size() > 0 && i < imageUrls.size()) {
                                        String picUrl = imageUrls.get(i);
                                        if (!StringUtils.isBlank(picUrl)) {
                                            imageViews.get(i).setVisibility(View.VISIBLE);
                                            // In no-image mode a picture loads only when
                                            // imageLoadAllowed is set, and otherwise keeps the
                                            // placeholder. Outside that mode it always loads, and
                                            // Glide caches both the source and the resized image
                                            // on disk.
                                            if (this.application.dataManager.noImageMode) {
                                                if (this.application.dataManager.imageLoadAllowed) {
                                                    Glide.with(context).load(picUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nflogo).into(imageViews.get(i));
                                                } else {
                                                    imageViews.get(i).setImageResource(R.drawable.nflogo);

                                                }
                                            } else {
                                                Glide.with(context).load(picUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nflogo).into(imageViews.get(i));
                                            }

                                        } else {
                                            imageViews.get(i).setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        imageViews.get(i).setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }

                        // The name and the time both lead to the author's profile.
                        holder.userNameView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openUserProfile(listBean.getUserID());
                            }
                        });
                        holder.timeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openUserProfile(listBean.getUserID());
                            }
                        });
                        // The avatar checks the official ids inline instead of calling
                        // openUserProfile, so a change to that rule must be made in both places.
                        holder.headerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The header avatar repeats the profile rule in openUserProfile.
                                // officialUserId3, officialUserId2 and officialUserId1 must hold
                                // integer text, because Integer.parseInt throws NumberFormatException on
                                // anything else.
                                if (listBean.getUserID() == Integer.parseInt(application.officialUserId3) || listBean.getUserID() == Integer.parseInt(application.officialUserId2) || listBean.getUserID() == Integer.parseInt(application.officialUserId1)) {
                                    OfficalAccountActivity.launch(context, listBean.getUserID() + "");
                                } else {
                                    MyDynamicActivity.start(context, listBean.getUserID() + "");
                                }
                            }
                        });
                        // A final copy so the praise callback can swap this row's icons.
                        final ReportTopicItemHolderView holderFinal = holder;
                        holder.priseLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The store is read again at tap time, because the state captured
                                // at bind time may be stale after another praise.
                                isPraised = PraiseStateStore.getInstance().isPraised("" + listBean.getFileId());
                                if (!isPraised) {
                                    String uid = "";
                                    //如果登陆了，
                                    Account account = application.getAccount();

                                    // Logged-out users praise with uid 0.
                                    if (account != null) {
                                        uid = account.getMember().getUid();
                                    } else {
                                        uid = "0";
                                    }
                                    // The request is tagged IsReport with the answer's file id,
                                    // and the result arrives later through the callback.
                                    NewsCommentService.getInstance().praise(uid, "" + listBean.getFileId(), "IsReport", new RequestCallback() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onSuccess(Object data) {
                                            String result = (String) data;
                                            // Only the exact text true counts as success. It
                                            // records the praise, swaps the icons at once, then
                                            // rebinds every row through notifyDataSetChanged.
                                            if (result!=null&&result.equals("true")) {
                                                isPraised = PraiseStateStore.getInstance().addPraise("" + listBean.getFileId());
                                                holderFinal.greatImageView.setVisibility(View.GONE);
                                                holderFinal.greatCancleImageView.setVisibility(View.VISIBLE);
                                                ToastUtils.show(context, context.getResources().getString(R.string.prise_sucess));
                                                notifyDataSetChanged();
                                            } else {
                                                ToastUtils.show(context, context.getResources().getString(R.string.prise_failed));
                                            }
                                        }

                                        // A failure only shows a toast. The icons stay unpraised,
                                        // so the user can tap again.
                                        @Override
                                        public void onFail(Object data) {
                                            String ErrorString = (String) data;
                                            ToastUtils.show(context, context.getResources().getString(R.string.prise_failed));

                                        }
                                    });

                                } else {
                                    ToastUtils.show(context, "您已经点过赞了");
                                }
                            }
                        });

                        // The row itself opens the detail screen like the content tap. Child views
                        // with their own listeners receive their own taps.
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (reportDetail != null) {
                                        if (reportDetail.getMain() != null) {
                                            listBean.setTitle(reportDetail.getMain().getTitle());
                                        }
                                    }
                                    com.google.gson.Gson gson = new com.google.gson.Gson();
                                    String detailStr = gson.toJson(listBean);
                                    Log.i(logTag, "onClick: detailStr:" + detailStr);
                                    if (!StringUtils.isBlank(detailStr) && !"null".equals(detailStr)) {
                                        openNewsDetail(listBean, detailStr,false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

                break;
        }

        // The returned view carries its holder as a tag, which the next reuse of this view relies
        // on.
        return convertView;
    }

    /**
     * Packs the answer into the extras the detail screen reads. The file id goes under both
     * theNewsID and news_id, the column ids are -1, and the caller's JSON travels as
     * reporterTopicAnswerStr with isReporterTopicAnswer set to true. isOpenComment tells the
     * screen whether to open on its comments.
     */
    private void openNewsDetail(ReportDetailBean.ListBean listBean, String detailStr,boolean isOpenComment) {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString("imageUrl", "");
        mBundle.putString("columnId", "-1");
        mBundle.putInt("totalCounter", 1);
        mBundle.putInt("theNewsID", listBean.getFileId());
        mBundle.putInt("thisParentColumnId", -1);
        mBundle.putInt("countPraise", listBean.getCountPraise());
        mBundle.putString("thisParentColumnName", "");
        mBundle.putString("fullNodeName", "");
        mBundle.putInt("news_id", listBean.getFileId());
        mBundle.putInt("column_id", -1);
        // reporterGangList must be set before this runs, or this line throws NullPointerException.
        mBundle.putString("leftImageUrl", reporterGangList.getPicTitle());
        mBundle.putString("theTitle", listBean.getTitle());
        mBundle.putString("reportTopicTitle", reporterGangList.getTitle());
        mBundle.putString("reporterTopicAnswerStr", detailStr);
        mBundle.putBoolean("isReporterTopicAnswer", true);
        mBundle.putBoolean("scribeArticle", false);
        mBundle.putBoolean("isOpenComment", isOpenComment);
        // reportDetail and its main bean must be non-null here, for the same reason.
        mBundle.putInt("ReportHelpId", reportDetail.getMain().getFileId());
        intent.putExtras(mBundle);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
        context.startActivity(intent);
    }

    // 顶部控件
    public class ReportTopicTopHolderView {
        @Bind(R.id.reportertopic_top_head)
        NewUIRoundImageView headView;
        @Bind(R.id.reportertopic_top_head_image_a)
        ImageView flagA;
        @Bind(R.id.reportertopic_top_head_image_v)
        ImageView flagV;
        @Bind(R.id.reportertopic_top_name)
        TextView headNameView;
        @Bind(R.id.reportertopic_top_title)
        TextView titleView;
        @Bind(R.id.expandable_text)
        TextView expandableTextView;
        @Bind(R.id.expandable_image)
        ImageView expandImageButton;
        @Bind(R.id.reportertopic_top_gridview)
        NoScrollGridView gridView;
        @Bind(R.id.reportertopic_top_onlypic)
        SelfadaptionImageView iamgeView;
        @Bind(R.id.reportertopic_top_partakenum)
        TextView partakeNumView;
        @Bind(R.id.reportertopic_top_invit_layout)
        LinearLayout invitLayout;

        ReportTopicTopHolderView(View view) {
            ButterKnife.bind(this, view);
        }

    }


    // 列表item holder
    public class ReportTopicItemHolderView {

        @Bind(R.id.reportertopic_list_item_head)
        NewUIRoundImageView headerView;
        @Bind(R.id.reportertopic_list_item_image_a)
        ImageView flagA;
        @Bind(R.id.reportertopic_list_item_image_v)
        ImageView flagV;
        @Bind(R.id.reportertopic_list_item_name)
        TextView userNameView;
        @Bind(R.id.reportertopic_list_item_time)
        TextView timeView;

        @Bind(R.id.reportertopic_prise_layout)
        FrameLayout priseLayout;
        @Bind(R.id.reportertopic_great_image)
        ImageView greatImageView;
        @Bind(R.id.reportertopic_great_cancle_image)
        ImageView greatCancleImageView;
        @Bind(R.id.reportertopic_list_item_comment)
        LinearLayout commentLayout;
        @Bind(R.id.reportertopic_list_item_content)
        MySpannableTextView contentView;

        @Bind(R.id.reportertopic_list_item_images)
        FrameLayout imagesLayout;
        @Bind(R.id.reportertopic_list_item_iv1)
        SelfadaptionImageView imageView1;
        @Bind(R.id.reportertopic_list_item_iv2)
        SelfadaptionImageView imageView2;
        @Bind(R.id.reportertopic_list_item_iv3)
        SelfadaptionImageView imageView3;
        @Bind(R.id.reportertopic_list_item_image_count)
        TypefaceTextView imageCountView;

        @Bind(R.id.reportertopic_list_item_video)
        FrameLayout layout;
        @Bind(R.id.reportertopic_list_item_videoimage)
        SelfadaptionImageView imageView;
        @Bind(R.id.reportertopic_list_item_jcvideo_view)
        JCVideoPlayerStandard jcVideoView;

        @Bind(R.id.reportertopic_list_item_audio_layout)
        LinearLayout yinpinLayout;

        /**
         * Binds the answer row's nineteen fields the same way. The answer layout must contain all
         * of their ids.
         */
        ReportTopicItemHolderView(View view) {
            ButterKnife.bind(this, view);
        }

    }


    // 释放音视频播放
    public void releaseMedia() {
        // Clears all playback state. It releases every JCVideoPlayer video, resets the animated
        // audio icon to its still drawable and stops AudioPlayerUtils. With nothing playing, it
        // only clears the fields and calls stop.
        isAudioPlaying = false;
        selectedPosition = -1;
        currentVideoPlayer = null;
        JCVideoPlayer.releaseAllVideos();
        if (playingAudioView != null) {
            playingAudioView.setBackgroundResource(R.drawable.adj);
            playingAudioView = null;
            isAudioPlaying = false;
        }
        // stop is called even when no icon was tracked, so a clip started elsewhere through
        // AudioPlayerUtils also ends here.
        AudioPlayerUtils.stop();
    }

    /**
     * Ids equal to the numeric officialUserId3, officialUserId2 or officialUserId1 open the official
     * account screen, and all others open the user's dynamic page. All three fields must parse as
     * integers or this throws.
     */
    public void openUserProfile(int userId) {
        if (userId == Integer.parseInt(application.officialUserId3) || userId == Integer.parseInt(application.officialUserId2) || userId == Integer.parseInt(application.officialUserId1)) {
            OfficalAccountActivity.launch(context, userId + "");
        } else {
            MyDynamicActivity.start(context, userId + "");
        }

    }
}
