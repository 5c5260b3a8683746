/*
 * Shows the user's reading history of reports and topics as a list, on top of BaseListFragment,
 * which uses the presenter and adapter that the factory methods here return. The presenter is
 * built with the position that was set earlier, and the adapter renders each Readrecordreport row
 * into the reporter_list_item layout. A row shows the author avatar, name, time, a status or topic
 * tag, title and content, and one attachment area chosen from the attachment JSON: a single
 * picture, an audio clip, a video, or a grid of up to three images. Tapping the author parts opens
 * a profile screen, and tapping the row opens the detail screen for that report or topic. Audio
 * playback state lives in the adapter, so only one clip plays across all rows at a time.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.bean.sugar.Readrecordreport;
import com.galvovex.product.memberCenter.presenter.ReadRecordListPresenter;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.OfficalAccountActivity;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.bean.ReporterGangListBean.Attachment;
import com.galvovex.product.reportergang.ui.ReporterTopicDetailActivity;
import com.galvovex.product.reportergang.ui.UserReportDetailActivity;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.AudioPlayerUtils;
import com.galvovex.product.util.HighlightUtils;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.widget.TagTextView;
import com.galvovex.product.widget.TypefaceTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * List fragment for read records that fills in the presenter, the adapter and the empty-state text
 * and icon for BaseListFragment.
 */
public class MyReadRecordListFragment_Report extends BaseListFragment {

    /**
     * Starts at -1 until setPosition is called; createPresenter reads it when it runs, so a later
     * change does not reach a presenter that already exists.
     */
    private int position = -1;
    public void setPosition(int pos) {
        this.position = pos;
    }
    @Override
    protected ListPresenter createPresenter() {
        // Passes this fragment and the current position to the presenter, which gets the value
        // held at the moment of this call.
        return new ReadRecordListPresenter(activity,this,app,position);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Hands the inherited items list to the adapter by reference, so the adapter reads
        // whatever that same list holds when the view refreshes.
        return new ReadRecordAdapter(activity,items);
    }

    @Override
    public String getEmptyText() {
        // Text shown in the empty state when the list has no records.
        return "暂时无阅读历史";
    }
    @Override
    protected int getEmptyIconRes() {
        return R.drawable.empty_readhistory;
    }

    /**
     * Adapter that binds each Readrecordreport to a recycled row through a ViewHolder and keeps
     * the audio playback state for all rows.
     */
    public class ReadRecordAdapter extends BaseAdapter {
        protected Context context;
        protected List<Readrecordreport> records;

        public ReadRecordAdapter(Context context, List<Readrecordreport> records){
            this.context = context;
            this.records = records;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list view asks for no rows instead of failing.
            return records != null ? records.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a null or empty list; a position outside a non-empty list is passed
            // straight to List.get.
            return records != null && records.size() > 0 ? records.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        /**
         * Search keywords for title highlighting; while this is null or empty, titles are shown as
         * plain text.
         */
        private List<String> keywords = null;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Readrecordreport readrecordreport = this.records.get(position);

            ViewHolder holder;
            // A recycled view without a tag has no holder, so it is treated like a missing view
            // and a fresh row is inflated.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(activity, R.layout.reporter_list_item, null);
                holder = new ViewHolder();
                holder.headView = (NewUIRoundImageView) convertView.findViewById(R.id.reportergong_list_item_head);
                holder.nameView = (TextView) convertView.findViewById(R.id.reportergong_list_item_name);
                holder.timeView = (TextView) convertView.findViewById(R.id.reportergong_list_item_time);
                holder.tagView = (TagTextView) convertView.findViewById(R.id.reportergong_list_item_tag);
                holder.titleView = (TextView) convertView.findViewById(R.id.reportergong_list_item_title);
                holder.contentView = (TextView) convertView.findViewById(R.id.reportergong_list_item_content);
                holder.imagesLayout = (FrameLayout) convertView.findViewById(R.id.reportergong_list_item_images);
                holder.image1View = (SelfadaptionImageView) convertView.findViewById(R.id.reportergong_list_item_iv1);
                holder.image2View = (SelfadaptionImageView) convertView.findViewById(R.id.reportergong_list_item_iv2);
                holder.image3View = (SelfadaptionImageView) convertView.findViewById(R.id.reportergong_list_item_iv3);
                holder.imageCountView = (TypefaceTextView) convertView.findViewById(R.id.reportergong_list_item_image_count);
                holder.singlePicView = (SelfadaptionImageView) convertView.findViewById(R.id.reportergong_list_item_onlypic);
                holder.videoView = (JCVideoPlayerStandard) convertView.findViewById(R.id.reportergong_list_item_video);
                holder.audioLayout = (LinearLayout) convertView.findViewById(R.id.audio_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                // A reused row may still hold the previous item's video, so its player is released
                // before the row is bound again.
                holder.videoView.release();
            }

            final int itemType;
            if (records != null && records.size() > 0){
                String userIcon = readrecordreport.userIcon;
                if (!StringUtils.isBlank(userIcon)) {
                    Glide.with(activity).load(userIcon).asBitmap().centerCrop().placeholder(R.drawable.reportergong_baoliao_header).into(holder.headView);
                } else {
                    holder.headView.setImageResource(R.drawable.reportergong_baoliao_header);
                }

                String user = readrecordreport.user;
                if (!StringUtils.isBlank(user)) {
                    // A record with sourceType 1 always shows the fixed label instead of the user
                    // name, and so does any record whose user is blank.
                    if (readrecordreport.sourceType != 1){
                        holder.nameView.setText(user);
                    } else {
                        holder.nameView.setText( "帮小编");
                    }
                } else {
                    holder.nameView.setText( "帮小编");
                }

                String createTime = readrecordreport.createTime;
                if (!StringUtils.isBlank(createTime)) {
                    holder.timeView.setText(DateUtils.formatTime(createTime));
                } else {
                    holder.timeView.setText("");
                }

                holder.tagView.setVisibility(View.VISIBLE);
                itemType = readrecordreport.type;
                // Type 0 is a report with a status tag. For example, markStatus 2 hides the tag
                // but keeps its space (INVISIBLE), 5 shows an orange "跟进中" tag, and any other
                // value shows a grey "已解决" tag. Every other type shows a blue "话题" tag.
                if (itemType == 0) {
                    int markStatus = readrecordreport.markStatus;
                    if (markStatus ==2){
                        holder.tagView.setVisibility(View.INVISIBLE);
                    }else{
                        if (markStatus ==5){
                            holder.tagView.setText("跟进中");
                            holder.tagView.setTagColor("#FD9D84");
                        }else{
                            holder.tagView.setText("已解决");
                            holder.tagView.setTagColor("#999999");
                        }
                    }
                } else {
                    holder.tagView.setText("话题");
                    holder.tagView.setTagColor("#76BFF1");

                }

                String title = readrecordreport.title;
                // With keywords present, HighlightUtils returns markup that Html.fromHtml renders;
                // a blank result clears the title rather than falling back to the raw text.
                if (keywords != null && keywords.size() > 0){
                    String highlightText = HighlightUtils.highlight(keywords, title);
                    if (!StringUtils.isBlank(highlightText))
                        holder.titleView.setText(Html.fromHtml(highlightText));
                    else
                        holder.titleView.setText("");
                }else {
                    if (!StringUtils.isBlank(title))
                        holder.titleView.setText(title);
                    else
                        holder.titleView.setText("");
                }

                String content = readrecordreport.content;
                if (!StringUtils.isBlank(content)) {
                    holder.contentView.setText(content);
                } else {
                    holder.contentView.setText("");
                }

                // All four media areas are hidden first because a recycled row may still show the
                // previous item's media; only the branch below that matches this record turns one
                // back on.
                holder.singlePicView.setVisibility(View.GONE);
                holder.audioLayout.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.GONE);
                holder.imagesLayout.setVisibility(View.GONE);
                String att = readrecordreport.attachment;
                List<Attachment> attachments=null;
                // The attachment field is a JSON array turned into Attachment objects by Gson; a
                // blank field leaves the list null, and the row then shows no media.
                if (!StringUtils.isBlank(att)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<Attachment>>() {}.getType();
                    attachments = gson.fromJson(att, type);
                }
                if (attachments != null && attachments.size() > 0) {
                    int attSize = attachments.size();
                    // A single attachment is shown by its type: 1 is a picture, 3 is audio and 2
                    // is video. Any other type leaves every media area hidden.
                    if (attSize == 1) {
                        final Attachment attachment = attachments.get(0);
                        if (attachment != null) {
                            final int attachmentType = attachment.getType();
                            final String url = attachment.getUrl();
                            if (attachmentType == 1) {
                                holder.singlePicView.setVisibility(View.VISIBLE);
                                if (!StringUtils.isBlank(url)) {
                                    // The picture view is already visible, so a blank URL leaves
                                    // whatever image the recycled view last held.
                                    Glide.with(activity).load(url).centerCrop().error(R.drawable.list_image_default).crossFade().into(holder.singlePicView);
                                }
                            } else if (attachmentType == 3) {
                                holder.audioLayout.setVisibility(View.VISIBLE);
                                // The listener captures this row's url, so each click plays that
                                // row's own clip.
                                holder.audioLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {//播放语音
                                        // Any clip that is already selected is stopped first, and
                                        // its animation view is reset to the still image before
                                        // the new choice is made.
                                        if (selectedView != null) {
                                            previousView = selectedView;
                                            selectedView.setBackgroundResource(R.drawable.adj);
                                            selectedView = null;
                                            AudioPlayerUtils.stop();
                                        }
                                        selectedView = v.findViewById(R.id.id_recorder_anim);
                                        // Tapping the row that is already playing only clears the
                                        // flag, since the audio was stopped just above, so the
                                        // second tap acts as a stop.
                                        if (previousView == selectedView && playing) {
                                            playing = false;
                                        } else {
                                            if (playing == false || previousView != selectedView) {
                                                selectedView.setBackgroundResource(R.drawable.play);
                                                ((AnimationDrawable) selectedView.getBackground()).start();
                                                playing = true;
                                                // When the clip finishes, the flag is cleared and
                                                // whatever view is selected at that time goes back
                                                // to the still image.
                                                AudioPlayerUtils.play(url, new MediaPlayer.OnCompletionListener() {
                                                    @Override
                                                    public void onCompletion(MediaPlayer mp) {
                                                        playing = false;
                                                        selectedView.setBackgroundResource(R.drawable.adj);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                            } else if (attachmentType == 2) {
                                holder.videoView.setVisibility(View.VISIBLE);
                                holder.videoView.setTopLayoutBG(false);
                                // The player gets the attachment URL with an empty title. The
                                // thumbnail is loaded separately from picTitle with ".2" appended,
                                // and the default image is used when picTitle is blank.
                                holder.videoView.setUp(url, 0, "");
                                if (!StringUtils.isBlank(readrecordreport.picTitle)) {
                                    Glide.with(activity).load(readrecordreport.picTitle + ".2").centerCrop().error( R.drawable.list_image_default).crossFade().into(holder.videoView.thumbImageView);
                                } else {
                                    holder.videoView.thumbImageView.setImageResource(R.drawable.list_image_default);
                                }
                            }
                        }
                    } else {
                        // Two or more attachments go to the three-image grid.
                        holder.imagesLayout.setVisibility(View.VISIBLE);

                        // The badge uses the record's picCount string, not the attachment count.
                        // For example, picCount "5" shows "5图", while "3" or less hides the badge.
                        int count = Integer.parseInt(readrecordreport.picCount);
                        if (count > 3){
                            holder.imageCountView.setVisibility(View.VISIBLE);
                            holder.imageCountView.setText(count + "图");
                        }else {
                            holder.imageCountView.setVisibility(View.GONE);
                        }

                        List<ImageView> listImageViews = new ArrayList<>();
                        List<String> listImageUrls = new ArrayList<>();
                        listImageViews.add(holder.image1View);
                        listImageViews.add(holder.image2View);
                        listImageViews.add(holder.image3View);
                        // Every non-null attachment URL gets ".0" appended for the grid. Null
                        // entries are skipped, so the URLs after them move up one slot.
                        for (int j = 0; j < attSize; j++) {
                            Attachment attachment = attachments.get(j);
                            if (attachment != null) {
                                listImageUrls.add(attachment.getUrl() + ".0");
                            }
                        }
                        // Only three image views exist, so attachments past the third are not
                        // shown. For example, with two URLs the first two slots load them and the
                        // third becomes INVISIBLE, which keeps the grid spacing.
                        for (int j = 0; j < listImageViews.size(); j++) {
                            // Each slot is reset to the logo first so a recycled view never keeps
                            // an earlier row's image while the new one loads.
                            listImageViews.get(j).setImageResource(R.drawable.nflogo);
                            if (listImageUrls != null && listImageUrls.size() > 0 && j < listImageUrls.size()) {
                                String imageUrl = listImageUrls.get(j);
                                if (!StringUtils.isBlank(imageUrl)) {
                                    listImageViews.get(j).setVisibility(View.VISIBLE);
                                    // In no-image mode a picture loads only when imageLoadAllowed
                                    // is set; otherwise the logo stays. Outside that mode the
                                    // image always loads, and the disk cache keeps both the source
                                    // and the resized result.
                                    if (app.dataManager.noImageMode) {
                                        if (app.dataManager.imageLoadAllowed) {
                                            Glide.with(activity).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nflogo).into(listImageViews.get(j));
                                        } else {
                                            listImageViews.get(j).setImageResource(R.drawable.nflogo);
                                        }
                                    } else {
                                        Glide.with(activity).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nflogo).into(listImageViews.get(j));
                                    }
                                } else {
                                    listImageViews.get(j).setVisibility(View.INVISIBLE);
                                }
                            } else {
                                listImageViews.get(j).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                holder.headView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The three official account ids are stored as strings and parsed on each
                        // click. A match opens the official account page, and any other user opens
                        // that user's dynamic page.
                        if (readrecordreport.userID == Integer.parseInt(app.officialUserId3) || readrecordreport.userID == Integer.parseInt(app.officialUserId2) || readrecordreport.userID == Integer.parseInt(app.officialUserId1)) {
                            OfficalAccountActivity.launch(activity, "" + readrecordreport.userID);
                        } else {
                            MyDynamicActivity.start(activity, "" + readrecordreport.userID);
                        }
                    }
                });
                // The name does the same thing as the avatar, so either one leads to the author.
                holder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (readrecordreport.userID == Integer.parseInt(app.officialUserId3) || readrecordreport.userID == Integer.parseInt(app.officialUserId2) || readrecordreport.userID == Integer.parseInt(app.officialUserId1)) {
                            OfficalAccountActivity.launch(activity, "" + readrecordreport.userID);
                        } else {
                            MyDynamicActivity.start(activity, "" + readrecordreport.userID);
                        }
                    }
                });
                // The time text is also a link to the author, with the same official-account
                // check.
                holder.timeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (readrecordreport.userID == Integer.parseInt(app.officialUserId3) || readrecordreport.userID == Integer.parseInt(app.officialUserId2) || readrecordreport.userID == Integer.parseInt(app.officialUserId1)) {
                            OfficalAccountActivity.launch(activity, "" + readrecordreport.userID);
                        } else {
                            MyDynamicActivity.start(activity, "" + readrecordreport.userID);
                        }
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail screen gets a bean that holds only the record's file id.
                        ReporterGangListBean rgbean = new ReporterGangListBean();
                        rgbean.setFileId(readrecordreport.fileid);
                        // itemType is final so the listener can capture it. Type 0 opens the user
                        // report detail, and any other type opens the topic detail, matching the
                        // tag chosen above.
                        if (itemType == 0) {
                            UserReportDetailActivity.start(activity, rgbean);
                        } else {
                            ReporterTopicDetailActivity.launch(activity, rgbean);
                        }
                    }
                });

            }
            return convertView;
        }

        /**
         * The audio animation view now marked as playing; it is shared by all rows and is null
         * when nothing is selected.
         */
        private View selectedView;
        /**
         * The view that was selected before the last tap, compared with the new one to tell a
         * second tap on the same row from a tap on another row.
         */
        private View previousView;
        /**
         * True while a clip is playing. It is cleared by a stop tap or by the completion callback.
         */
        private boolean playing;

        /**
         * Holds a row's child views once they are looked up after inflation, so recycled rows skip
         * findViewById. It is stored as the row's tag.
         */
        class ViewHolder {
            NewUIRoundImageView headView;//头像
            TextView nameView;//姓名
            TextView timeView;//时间
            TagTextView tagView;
            TextView titleView;//标题
            TextView contentView;//正文
            FrameLayout imagesLayout;
            SelfadaptionImageView image1View;
            SelfadaptionImageView image2View;
            SelfadaptionImageView image3View;
            TypefaceTextView imageCountView;
            SelfadaptionImageView singlePicView;
            JCVideoPlayerStandard videoView;
            LinearLayout audioLayout;
        }

    }
}
