/*
 * Turns a list of items, each a HashMap of string fields, into rows of one layout, and handles the
 * praise, share and open-detail actions from each row. getView reuses rows through a
 * DynamicViewHolder kept in the view's tag. It fills text, media and counts from the item's map
 * and rebinds click listeners that capture that item. Praise state is kept per fileId in three
 * maps shared between getView and togglePrise, so a count changed by a click survives row reuse.
 * setItems supplies the rows, and setUserInfo supplies one name and avatar shown on every row.
 */
package com.galvovex.product.subscribe.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.share.ShareHelper;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.digital.util.ClickGuard;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.service.NewsCommentService;
import com.galvovex.product.newsdetail.service.PraiseStateStore;
import com.galvovex.product.newsdetail.adapter.ImageGridAdapter;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SMDynamicListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each map is read by key: publishtime, content, fileId, countPraise, countDiscuss, videoUrl,
     * picCount, pic0 to picN-1 and title.
     */
    private ArrayList<HashMap<String, String>> items;
    //视图类型条目
    final int viewTypeNormal = 0;
    final int viewTypeImage = 1;
    //图片列表视图
    final int viewTypeGrid = 2;

    private String columnId = "-1";
    /**
     * The name and avatar URL are applied to every row; while a value is blank, getView leaves
     * that view as it already was.
     */
    private String userName = "";
    private String userHeadUrl = "";
    /**
     * These three are scratch values reused by whichever row or click ran last, not per-item
     * state; the per-item values live in the maps below.
     */
    private int praiseCount = 0;
    private int commentCount = 0;
    private boolean isPraised = false;
    /**
     * Maps fileId to whether it is praised. getView refreshes it from PraiseStateStore,
     * togglePrise updates it, and the praise click reads it to choose the opposite action.
     */
    private HashMap<String, Boolean> praiseStates = new HashMap<String, Boolean>();
    /**
     * Maps fileId to the praise count currently shown. It is seeded once from the item's
     * countPraise and then changed only by togglePrise, by +1 or -1 clamped at 0.
     */
    private HashMap<String, Integer> praiseCounts = new HashMap<String, Integer>();
    /**
     * Maps fileId to false once the row has been bound. A missing key means "first bind, take
     * countPraise from the map"; a present key means "use praiseCounts".
     */
    private HashMap<String, Boolean> praiseLoaded = new HashMap<String, Boolean>();
    private ReaderApplication app;

    public SMDynamicListAdapter(Context context, ReaderApplication app) {
        this.context = context;
        this.app=app;
    }

    /**
     * Stores the list reference as given and does not notify the list itself.
     */
    public void setItems(ArrayList<HashMap<String, String>> items) {
        this.items = items;
    }

    public void setUserInfo(String columnId, String username, String userHeadUrl) {
        this.columnId = columnId;
        this.userName = username;
        this.userHeadUrl = userHeadUrl;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for rows before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynamicViewHolder viewHolder = null;
        if (convertView != null) {
            if (convertView.getTag() != null) {
                viewHolder = (DynamicViewHolder) convertView.getTag();
            }
        }
        if (viewHolder == null) {
            convertView = View.inflate(context, R.layout.dynamiclist_normal, null);
            viewHolder = new DynamicViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // items is non-null here because getCount returned a positive size.
        final HashMap<String, String> map = items.get(position);
        // Copied to a final local so the anonymous click listeners below can capture this row's
        // holder.
        final DynamicViewHolder finalHolder = viewHolder;
        if (map != null) {
            int picCount = 0;
            String videoUrl = "";
            if (!StringUtils.isBlank(userName)) {
                viewHolder.userName.setText(userName);
            }
            if (!StringUtils.isBlank(userHeadUrl)) {
                Glide.with(context).load(userHeadUrl).asBitmap().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(viewHolder.userHeaderView);
            }
            String publishTime = MapUtils.getString(map, "publishtime");
            viewHolder.timeView.setText(DateUtils.formatTime(publishTime));
            String content = MapUtils.getString(map, "content");
            // Blank content hides the text view instead of leaving the previous row's text in a
            // recycled view.
            if (viewHolder.contentView == null || StringUtils.isBlank(content)) {
                if(viewHolder.contentView!=null) {
                    viewHolder.contentView.setVisibility(View.GONE);
                }
            }else{
                viewHolder.contentView.setVisibility(View.VISIBLE);
                viewHolder.contentView.setText(content);
            }
            // Appending "" always gives a string key; if the lookup yields null, the key becomes
            // the string "null".
            isPraised = PraiseStateStore.getInstance().isPraised(MapUtils.getString(map, "fileId")+"");
            praiseStates.put(MapUtils.getString(map, "fileId")+"", isPraised);
            if (isPraised) {
                viewHolder.prise.setVisibility(View.GONE);
                viewHolder.canclePrise.setVisibility(View.VISIBLE);
            } else {
                viewHolder.prise.setVisibility(View.VISIBLE);
                viewHolder.canclePrise.setVisibility(View.GONE);
            }
            // Example: the first bind of fileId "42" with countPraise 5 finds no praiseLoaded
            // entry, so it shows 5 and stores 42→false and 42→5. After a praise raises
            // praiseCounts to 6, a later bind of the same row reads 6 instead of the map's 5.
            boolean loaded = true;
            if (praiseLoaded.size() > 0 && praiseLoaded.containsKey(MapUtils.getString(map, "fileId")+"")) {
                loaded = praiseLoaded.get(MapUtils.getString(map, "fileId")+"");
            }
            if (!loaded) {
                praiseCount = praiseCounts.get(MapUtils.getString(map, "fileId")+"");
            } else {
                praiseCount = MapUtils.getInt(map, "countPraise");
                praiseLoaded.put(MapUtils.getString(map, "fileId")+"", false);
            }
            viewHolder.priseNum.setText(praiseCount + "");
            // The tag records which fileId this count view shows, so a late praise callback can
            // tell whether the view has since been reused for another item.
            viewHolder.priseNum.setTag(MapUtils.getString(map, "fileId")+"");
            praiseCounts.put(MapUtils.getString(map, "fileId")+"", praiseCount);
            // Unlike the praise count, the comment count is read straight from the map on every
            // bind.
            commentCount = MapUtils.getInt(map, "countDiscuss");
            viewHolder.commentNum.setText(commentCount + "");
            // All media views are hidden first because a recycled row may still show the previous
            // item's video, picture or grid.
            viewHolder.layout.setVisibility(View.GONE);
            viewHolder.videoLayout.setVisibility(View.GONE);
            viewHolder.onlyPicView.setVisibility(View.GONE);
            viewHolder.gridView.setVisibility(View.GONE);
            videoUrl = MapUtils.getString(map, "videoUrl");
            String picCountStr = MapUtils.getString(map, "picCount");
            // A blank picCount counts as 0; a non-numeric value throws NumberFormatException.
            picCount = StringUtils.isBlank(picCountStr) ? 0 : Integer.valueOf(picCountStr);
            // The video check and the picture checks are independent, so a row can show the video
            // frame together with a picture or grid.
            if (!StringUtils.isBlank(videoUrl)) {
                viewHolder.layout.setVisibility(View.VISIBLE);
                viewHolder.videoLayout.setVisibility(View.VISIBLE);
            }
            // Exactly one picture uses the single image view with pic0; two or more use the grid;
            // zero shows no picture.
            if (picCount == 1) {
                viewHolder.layout.setVisibility(View.VISIBLE);
                viewHolder.onlyPicView.setVisibility(View.VISIBLE);
                String url = MapUtils.getString(map, "pic0");

                if (!StringUtils.isBlank(url)) {
                    Glide.with(context).load(url).centerCrop().crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nflogo).into(viewHolder.onlyPicView);
                }
            } else if (picCount > 1) {
                //多张图片
                viewHolder.layout.setVisibility(View.VISIBLE);
                viewHolder.gridView.setVisibility(View.VISIBLE);
                //gridview设置adapter
                ArrayList<String> pics = getPicUrls(map);
                // Each multi-picture row gets its own adapter built from its own pics.
                ImageGridAdapter gridAdapter = new ImageGridAdapter(context, pics);
                // The same column count goes to both the grid view and its adapter so the two
                // agree.
                int columnsNum = 3;
                viewHolder.gridView.setNumColumns(columnsNum);
                gridAdapter.setColumnCount(columnsNum);
                viewHolder.gridView.setAdapter(gridAdapter);
            }


            // Listeners are set again on every bind so that a reused view acts on the item it
            // currently shows, through the captured map and holder.
            viewHolder.priseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // The current state comes from praiseStates rather than the icons. Its
                    // opposite is requested: praise when not praised, un-praise when praised.
                    isPraised = praiseStates.get(MapUtils.getString(map, "fileId")+"");
                    togglePrise(!isPraised, map, finalHolder.priseNum, finalHolder.prise, finalHolder.canclePrise);
                }
            });
            viewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNewsDetail(map, "");
                }
            });
            viewHolder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share(map);
                }
            });
            // Tapping anywhere on the row opens the detail page, the same as tapping the comment
            // area.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNewsDetail(map, "");
                }
            });
        }
        return convertView;
    }

    /**
     * Collects pic0 up to pic(picCount-1) and skips blank entries. For example, picCount 3 with
     * pic1 blank gives [pic0, pic2], so the list can be shorter than picCount.
     */
    private ArrayList<String> getPicUrls(HashMap<String, String> itemMap) {
        ArrayList<String> pics = new ArrayList<>();
        if (itemMap != null) {
            int picCountPic = 0;
            String picCountStr = MapUtils.getString(itemMap, "picCount");
            picCountPic = StringUtils.isBlank(picCountStr) ? 0 : Integer.valueOf(picCountStr);
            for (int i = 0; i < picCountPic; i++) {
                String url = MapUtils.getString(itemMap, "pic" + i);
                if (!StringUtils.isBlank(url)) {
                    pics.add(url);
                }
            }
        }
        return pics;
    }

    public void share(HashMap<String, String> itemMap) {
        shareWithImage(null, itemMap);
    }

    /**
     * The share is recorded with both ActionRecorder and ReadRecordManager before the link is
     * built. The item's content is passed as both of the first two text arguments.
     */
    public void shareWithImage(final String shareImageUrl, final HashMap<String, String> itemMap) {
        ActionRecorder.getInstance(app).recordShare(MapUtils.getString(itemMap, "fileId")+"", "");
        ReadRecordManager.getInstance(app).recordShare(MapUtils.getString(itemMap, "fileId")+"", "");
        // The share link is built from app.shareUrl, the fileId and ReaderApplication.siteId.
        // Sharing with no image passes null as the image URL.
        String url=app.shareUrl+"/"+MapUtils.getString(itemMap, "fileId")+"?site"+ReaderApplication.siteId;
        String content = MapUtils.getString(itemMap, "content");
        ShareHelper.getInstance(context).share(content,content,"","",url,shareImageUrl);
    }

    /**
     * A praise goes to the server and changes local state only when the reply is "true". An
     * un-praise makes no request in this method: it updates PraiseStateStore, the maps and the
     * views right away.
     */
    public void togglePrise(boolean isPrise, final HashMap<String, String> map, final TypefaceTextView priseNumView, final ImageView priseView, final ImageView cancleView) {
        if (isPrise) {
            Account account = ReaderApplication.getInstance().getAccount();
            NewsCommentService ncs = NewsCommentService.getInstance();
            // Without a signed-in account, "0" is sent as the user id.
            ncs.praise(account != null ? account.getMember().getUid() : "0", MapUtils.getString(map, "fileId")+"", "", new RequestCallback() {
                @Override
                public void onSuccess(Object o) {
                    handlePriseResult((String) o);
                }

                @Override
                public void onFail(Object o) {
                    handlePriseError((String) o);
                }

                @Override
                public void onStart() {

                }

                public void handlePriseResult(String result) {
                    // Any reply other than the exact string "true" counts as a failure and only
                    // shows a toast.
                    if (result != null && result.equals("true")) {
                        PraiseStateStore.getInstance().addPraise(MapUtils.getString(map, "fileId")+"");
                        praiseStates.put(MapUtils.getString(map, "fileId")+"", true);
                        ToastUtils.show(context, context.getResources().getString(R.string.prise_sucess));
                        // The new count is the stored count plus one, not the server's figure; for
                        // example, 5 becomes 6.
                        int praiseCount = praiseCounts.get(MapUtils.getString(map, "fileId")+"") + 1;
                        praiseCounts.put(MapUtils.getString(map, "fileId")+"", praiseCount);
                        // The store and praiseStates are already updated, so if the view was
                        // reused for another item, only the on-screen change is skipped, and the
                        // next bind of this item shows the praised state.
                        if ((MapUtils.getString(map, "fileId")+"").equals(priseNumView.getTag())) {
                            priseView.setVisibility(View.GONE);
                            cancleView.setVisibility(View.VISIBLE);
                            priseNumView.setText(praiseCount + "");
                        }
                    } else {
                        ToastUtils.show(context, context.getResources().getString(R.string.prise_failed));
                    }
                }

                // Any error reply shows the same failure toast and leaves all state unchanged.
                public void handlePriseError(String errorMsg) {
                    ToastUtils.show(context, context.getResources().getString(R.string.prise_failed));
                }
            });
        } else {
            PraiseStateStore.getInstance().removePraise(MapUtils.getString(map, "fileId")+"");
            priseView.setVisibility(View.VISIBLE);
            cancleView.setVisibility(View.GONE);
            praiseStates.put(MapUtils.getString(map, "fileId")+"", false);
            // The count never goes below zero. For example, a stored 0 minus 1 gives -1, so 0 is
            // shown and stored instead.
            int praiseCount = praiseCounts.get(MapUtils.getString(map, "fileId")+"") - 1;
            if (praiseCount >= 0) {
                priseNumView.setText(praiseCount + "");
                praiseCounts.put(MapUtils.getString(map, "fileId")+"", praiseCount);
            } else {
                priseNumView.setText("0");
                praiseCounts.put(MapUtils.getString(map, "fileId")+"", 0);
            }

            ToastUtils.show(context, "取消点赞成功");
        }
    }

    /**
     * Records the read and keeps the item through ReadRecordManager, and submits the browse task,
     * before building the detail screen's arguments.
     */
    protected void openNewsDetail(HashMap<String, String> itemMap, String imageUrl) {
        ActionRecorder.getInstance(app).record(MapUtils.getString(itemMap, "fileId"), "", false);
        ReadRecordManager.getInstance(app).addRecord(MapUtils.getString(itemMap, "fileId"), "");
        ReadRecordManager.getInstance(app).keepNews(itemMap);
        app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putString("imageUrl", imageUrl);
        data.putString("columnId", "");

        String extproperty = MapUtils.getString(itemMap, "extproperty");
        // totalCounter is the size of the whole list, not a position. fileId is passed as an int
        // under both theNewsID and news_id.
        data.putInt("totalCounter", items.size());
        data.putInt("theNewsID", MapUtils.getInt(itemMap, "fileId"));
        data.putInt("thisParentColumnId", -1);
        // This is the countPraise from the item's map, so a praise made in this list is not part
        // of the value passed on.
        int praiseCount = MapUtils.getInt(itemMap, "countPraise");
        data.putInt("countPraise", praiseCount);
        data.putString("thisParentColumnName", "");
        data.putString("fullNodeName", "");
        data.putInt("news_id", MapUtils.getInt(itemMap, "fileId"));
        data.putInt("column_id", -1);
        data.putString("leftImageUrl", imageUrl);
        data.putString("theTitle", MapUtils.getString(itemMap, "title"));

        data.putBoolean("scribeArticle", false);
        intent.putExtras(data);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
        context.startActivity(intent);
    }

    public class DynamicViewHolder {
        @Bind(R.id.dynamic_list_item_head)
        NewUIRoundImageView userHeaderView;
        @Bind(R.id.dynamic_list_item_name)
        TextView userName;
        @Bind(R.id.dynamic_list_item_time)
        TextView timeView;
        @Bind(R.id.dynamic_list_item_content)
        TextView contentView;

        @Bind(R.id.dynamic_list_item_layout)
        FrameLayout layout;
        @Bind(R.id.dynamic_list_item_gridview)
        NoScrollGridView gridView;
        @Bind(R.id.dynamic_list_item_onlypic)
        SelfadaptionImageView onlyPicView;
        @Bind(R.id.dynamic_list_item_video)
        FrameLayout videoLayout;
        @Bind(R.id.dynamic_list_item_videoimage)
        SelfadaptionImageView videoImageView;
        @Bind(R.id.dynamic_bottom_prise_layout)
        LinearLayout priseLayout;
        @Bind(R.id.dynamic_bottom_prise)
        ImageView prise;
        @Bind(R.id.dynamic_bottom_cancleprise)
        ImageView canclePrise;
        @Bind(R.id.dynamic_bottom_priseNum)
        TypefaceTextView priseNum;
        @Bind(R.id.dynamic_bottom_comment)
        LinearLayout commentLayout;
        @Bind(R.id.dynamic_bottom_commentNum)
        TypefaceTextView commentNum;
        @Bind(R.id.dynamic_bottom_share)
        LinearLayout share;

        DynamicViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
