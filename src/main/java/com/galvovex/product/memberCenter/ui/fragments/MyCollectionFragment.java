/*
 * Shows the user's collected items as a list by supplying a presenter, an adapter, and empty-state
 * text and icon to BaseListFragment. CollectionAdapter renders each row from a string map: the
 * title, one image chosen from three size keys, author and verified flags, and up to four detail
 * lines whose kinds come from app.dataManager.listDetailTypes. Tapping a row records the read,
 * submits a browse task, and then uses the row's "type" and "articleType" to pick a detail
 * activity and fill its Bundle. The fragment's column is shared state: the click handler creates
 * it if it is null and can change its style, and both getView and setDetailText check its style
 * index against 225.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.askgov.bean.AskGovBean;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.bean.Column;
import com.galvovex.product.campaign.bean.ActivityBean;
import com.galvovex.product.campaign.ui.NewsActivityDetailActivity;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.presenter.MyCollectionPresenter;
import com.galvovex.product.memberCenter.beans.AuthorInfoBean;
import com.galvovex.product.newsdetail.DetailVideoActivity;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity_pic;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.galvovex.product.widget.TagTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each row is a HashMap<String, String>, and the adapter and openLivingDetail read its fields only
 * by key through MapUtils.
 */
public class MyCollectionFragment extends BaseListFragment {

    /**
     * The presenter gets this fragment as a constructor argument, together with the context and
     * app.
     */
    @Override
    protected ListPresenter createPresenter() {
        return new MyCollectionPresenter(context, this, app);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter gets the fragment's items list itself, not a copy, because the constructor
        // just assigns the reference.
        return new CollectionAdapter(context, items);
    }

    /**
     * The empty-state text means "no collected content yet"; it is shown with the icon below.
     */
    @Override
    public String getEmptyText() {
        return "暂时无收藏内容";
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.empty_collect;
    }

    public class CollectionAdapter extends BaseAdapter {

        /**
         * Caches the views found in one inflated row so a recycled row skips findViewById; it is
         * stored in the row view's tag.
         */
        private class ViewHolder {
            TextView titleView;
            SelfadaptionImageView iconView;
            TextView detailView0 = null;
            TextView detailView1 = null;
            TextView detailView2 = null;
            TextView detailView3 = null;
            TagTextView tagView = null;
            ImageView verifiedFlagView = null;
            ImageView authorFlagView = null;
        }

        protected Context context;
        /**
         * The initial empty list is always replaced by the constructor argument, which may be
         * null; getCount treats null as zero rows.
         */
        protected List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        /**
         * Read once in the constructor; it stays null when the application has no site config at
         * that moment.
         */
        private ConfigResponse.Discuss discussConfig = null;

        public CollectionAdapter(Context context,
                                 List<HashMap<String, String>> items) {
            this.context = context;
            this.items = items;
            if (ReaderApplication.getInstance().siteConfig != null) {
                this.discussConfig = ReaderApplication.getInstance().siteConfig.getDiscuss();
            }
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Always returns null, so rows are read from items by position and never through
            // getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so an id no longer names the same item once the list
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflates with the fragment's context, not the adapter's context field, and
                // passes false so the parent only supplies layout params.
                convertView = LayoutInflater.from(MyCollectionFragment.this.context).inflate(
                        R.layout.adapter_my_collection_item, parent, false);
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.my_collect_item_title);
                holder.detailView0 = (TextView) convertView.findViewById(R.id.detail0);
                holder.detailView1 = (TextView) convertView.findViewById(R.id.detail1);
                holder.detailView2 = (TextView) convertView.findViewById(R.id.detail2);
                holder.detailView3 = (TextView) convertView.findViewById(R.id.detail3);
                holder.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
                holder.authorFlagView = (ImageView) convertView.findViewById(R.id.flag_a);
                holder.verifiedFlagView = (ImageView) convertView.findViewById(R.id.flag_v);
                holder.iconView = (SelfadaptionImageView) convertView
                        .findViewById(R.id.my_collect_item_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Expects position to be within items; the list view only asks for positions below
            // getCount.
            final HashMap<String, String> item = items.get(position);

            String lTitle = MapUtils.getString(item, "title");
            holder.titleView.setText(lTitle);

            final String lImageUrl = getImageUrl(item);
            Log.i("ActivityAdapter", "imageUrl====" + lImageUrl);
            // Visibility is reset first because a recycled row may still be GONE from an earlier
            // row that had no image.
            holder.iconView.setVisibility(View.VISIBLE);
            if (!StringUtils.isBlank(lImageUrl)) {
                // A failed load shows the default big image in place of the picture, while a blank
                // URL hides the icon view.
                Glide.with(MyCollectionFragment.this.context).load(lImageUrl).centerCrop().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.list_image_default_big)
                        .into(holder.iconView);
            } else {
                holder.iconView
                        .setImageResource(R.drawable.list_image_default_big);
                holder.iconView.setVisibility(View.GONE);
            }

            // Flag rules, traced: confirmXY 1 with confirmAuthor 0 shows only the verified flag;
            // confirmAuthor 1 shows only the author flag whatever confirmXY is, because the second
            // block runs last; both other than 1 leave the author flag INVISIBLE (still taking
            // space) and the verified flag GONE.
            int confirmXy = MapUtils.getInt(item, "confirmXY");
            int confirmAuthor = MapUtils.getInt(item, "confirmAuthor");
            if (confirmXy == 1) {
                if (holder.authorFlagView != null
                        && holder.verifiedFlagView != null) {
                    holder.authorFlagView.setVisibility(View.GONE);
                    holder.verifiedFlagView.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.authorFlagView != null
                        && holder.verifiedFlagView != null) {
                    holder.authorFlagView.setVisibility(View.INVISIBLE);
                    holder.verifiedFlagView.setVisibility(View.GONE);
                }
            }
            if (confirmAuthor == 1) {
                if (holder.authorFlagView != null
                        && holder.verifiedFlagView != null) {
                    holder.authorFlagView.setVisibility(View.VISIBLE);
                    holder.verifiedFlagView.setVisibility(View.GONE);
                }
            } else if (confirmXy != 1) {
                if (holder.authorFlagView != null
                        && holder.verifiedFlagView != null) {
                    holder.authorFlagView.setVisibility(View.INVISIBLE);
                    holder.verifiedFlagView.setVisibility(View.GONE);
                }
            }
            // Each list entry is a detail kind for one slot in order: entry 0 fills detail0, entry
            // 1 fills detail1, and so on, and slots past the list size are hidden.
            List<Integer> list;
            list = app.dataManager.listDetailTypes;
            // When the list is null or empty, none of the four detail views is touched, so a
            // recycled row keeps the text and visibility it had before.
            if (list != null && list.size() > 0) {
                if (list.size() > 0) {
                    setDetailText(holder.detailView0, list.get(0), item);
                }
                if (list.size() > 1) {
                    setDetailText(holder.detailView1, list.get(1), item);
                } else {
                    // With a single detail kind, the second line stays visible only when the
                    // column's style index is 225; otherwise it is hidden.
                    if (column==null||column.getColumnStyleIndex() != 225) { // 225直播样式中的第二行
                        holder.detailView1.setVisibility(View.GONE);
                    }
                }
                if (list.size() > 2) {
                    setDetailText(holder.detailView2, list.get(2), item);
                } else {
                    holder.detailView2.setVisibility(View.GONE);
                }
                if (list.size() > 3) {
                    setDetailText(holder.detailView3, list.get(3), item);
                } else {
                    holder.detailView3.setVisibility(View.GONE);
                }
            }
            // A new listener is set on every bind because a recycled view must open the item now
            // at this position, not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The read is logged, recorded and submitted as a browse task before any
                    // navigation, so it counts even when type matches no case.
                    ActionRecorder.getInstance(app).record(
                            MapUtils.getString(item, "articleID"), "", false);
                    ReadRecordManager.getInstance(app).addRecord(MapUtils.getString(item, "articleID"), "");
                    app.taskSubmitter.submitTask(MyCollectionFragment.this.context,
                            TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
                    // Integer.parseInt throws NumberFormatException when "type" is missing or not
                    // a number, so the click ends before opening anything.
                    int type = Integer.parseInt(MapUtils.getString(item, "type"));// 收藏记录的类别
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Creating the column here makes every bundled column non-null, and the new
                    // object stays on the fragment for later rows and clicks.
                    if (column == null) {
                        column = new Column();
                    }
                    // articleType is parsed for every row, not only type 0, so a non-numeric value
                    // stops every branch.
                    int articleType = Integer.parseInt(MapUtils.getString(item, "articleType"));

                    // Routing: 0 is an article split by articleType (0 plain, 1 image set, 2
                    // video); 1 is live; 3 is a PDF paper; 5 is ask-gov; 6 is an activity. Any
                    // other value opens nothing.
                    switch (type) {
                        case 0:
                            if (articleType == 0) {
                                bundle.putString("fullNodeName", MapUtils.getString(item, "column"));
                                bundle.putInt("column_id", -1);
                                bundle.putInt("news_id", Integer.parseInt(MapUtils.getString(item, "articleID")));
                                bundle.putString("leftImageUrl", lImageUrl);
                                bundle.putString("theTitle", MapUtils.getString(item, "title"));
                                // Case 3 sends the same extras to the same activity, and isPdf is
                                // what tells the two apart.
                                bundle.putBoolean("isPdf", false);
                                bundle.putSerializable("column", column);
                                intent.putExtras(bundle);
                                intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                                context.startActivity(intent);
                            } else if (articleType == 1) {// 图文
                                bundle.putInt("column_id", -1);
                                bundle.putInt("theParentColumnId", -1);
                                bundle.putInt("news_id", Integer.parseInt(MapUtils.getString(item, "articleID")));

                                bundle.putString("fullNodeName", MapUtils.getString(item, "column"));

                                intent.putExtras(bundle);
                                intent.setClass(context, ImageViewActivity.class);
                                context.startActivity(intent);
                            } else if (articleType == 2) {// 视频
                                bundle.putInt("column_id", Integer.parseInt("2"));
                                bundle.putInt("news_id", Integer.parseInt(MapUtils.getString(item, "articleID")));
                                bundle.putString("fullNodeName", "");
                                bundle.putString("leftImageUrl", getImageUrl(item));

                                intent.putExtras(bundle);
                                intent.setClass(activity, DetailVideoActivity.class);
                                activity.startActivity(intent);
                            }
                            break;
                        case 1: // 直播
                            openLivingDetail(item);
                            break;
                        case 3: // PDF报纸
                            bundle.putString("fullNodeName", MapUtils.getString(item, "column"));
                            bundle.putInt("column_id", -1);
                            bundle.putInt("news_id", Integer.parseInt(MapUtils.getString(item, "articleID")));
                            bundle.putString("leftImageUrl", lImageUrl);
                            bundle.putString("theTitle", MapUtils.getString(item, "title"));
                            bundle.putBoolean("isPdf", true);
                            bundle.putSerializable("column", column);
                            intent.putExtras(bundle);
                            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                            context.startActivity(intent);
                            break;
                        case 5: // 问政
                            // This changes the shared column object, so the new style stays on it
                            // for any later click and bundle.
                            column.setColumnStyle(222);

                            AskGovBean askGovBean = new AskGovBean();
                            askGovBean.setFileId(Integer.parseInt(MapUtils.getString(item, "articleID")));
                            askGovBean.setGroupId(-1);
                            askGovBean.setTitle(MapUtils.getString(item, "title"));
                            askGovBean.setImageUrl(lImageUrl);
                            bundle.putSerializable("askGovBean", askGovBean);
                            bundle.putSerializable("column", column);
                            // The detail activity gets the article type as the string "101" here,
                            // not an int, next to the ask-gov bean.
                            bundle.putString("articleType", "101");
                            intent.putExtras(bundle);
                            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                            context.startActivity(intent);
                            break;
                        case 6: // 活动
                            ActivityBean activityBean = new ActivityBean();
                            activityBean.setTitle(MapUtils.getString(item, "title"));
                            activityBean.setFileId(
                                    Integer.parseInt(MapUtils.getString(item, "articleID")));

                            bundle.putSerializable("data", activityBean);
                            // The article id is sent twice: inside the ActivityBean and again as
                            // the int extra theNewsID.
                            bundle.putInt("theNewsID", Integer.parseInt(MapUtils.getString(item, "articleID")));
                            bundle.putSerializable("fullNodeName", MapUtils.getString(item, "column"));
                            intent.putExtras(bundle);
                            intent.setClass(context, NewsActivityDetailActivity.class);
                            context.startActivity(intent);
                            break;
                    }

                }
            });
            return convertView;
        }

        /**
         * 获取item图片
         *
         * @param item
         */
        public String getImageUrl(HashMap<String, String> item) {

            // 图片显示优先级：小图<图片<大图
            String lImageUrl = MapUtils.getString(item, "picSmall");
            // A blank small image falls through to the middle one, and the check below does the
            // same for the big one.
            if (StringUtils.isBlank(lImageUrl)) {
                lImageUrl = MapUtils.getString(item, "picMiddle");
            }
            if (StringUtils.isBlank(lImageUrl)) {
                lImageUrl = MapUtils.getString(item, "picBig");
            }

            return lImageUrl;
        }

        /**
         * Sets one detail line from a kind code: 0 is the formatted time, 2 is the click count,
         * and 3 is the source or author. Any other code, 1 included, leaves the text null, which
         * hides the view.
         */
        public void setDetailText(TextView textView, int type,
                                  HashMap<String, String> item) {
            String detailText = null;

            switch (type) {
                case 0: // 时间
                    detailText = MapUtils.getString(item, "time");
                    detailText = DateUtils.formatTime(detailText);
                    break;
                case 2: // 点击量
                    String countClick = MapUtils.getString(item, "countClick");
                    int liveStatus = MapUtils.getInt(item, "liveStatus");
                    int liveType = MapUtils.getInt(item, "liveType");

                    // In the live style (index 225), liveStatus 0 or 1 reads "participated" and 2
                    // reads "watched"; for example countClick 15 with status 2 gives 15人已看. Any
                    // other status leaves the text null and the line hidden.
                    if (column != null && column.getColumnStyleIndex() == 225) {
                        switch (liveStatus) {
                            case 0:
                                detailText = countClick + "人参与";
                                break;
                            case 1:
                                detailText = countClick + "人参与";
                                break;
                            case 2:
                                detailText = countClick + "人已看";
                                break;
                        }
                    } else {
                        detailText = countClick + "人阅读";
                    }

                    break;
                case 3: // 作者名、媒体名
                    detailText = MapUtils.getString(item, "source");

                    // Fallback order when source is blank: the userName in the authorInfo JSON,
                    // and if that JSON does not parse or has an empty name, the app name from
                    // resources.
                    if (StringUtils.isBlank(detailText)) {
                        String authorInfoStr = MapUtils.getString(item, "authorInfo");
                        AuthorInfoBean authorInfoBean = JsonUtils.fromJson(authorInfoStr, AuthorInfoBean.class);
                        if (authorInfoBean == null || StringUtils2.isEmpty(authorInfoBean.getUserName())) {
                            detailText = MyCollectionFragment.this.context.getResources().getString(R.string.app_name);
                        } else {
                            detailText = authorInfoBean.getUserName();
                        }
                    }
                    break;
                default:
                    break;
            }
            if (textView != null) {
                // Blank text hides the line instead of showing it empty, and VISIBLE is set again
                // because a recycled view may have been hidden.
                if (!StringUtils.isBlank(detailText)) {
                    textView.setText(detailText);
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens a live item's detail page with a SeeLiving built from the row. Its fileId comes from
     * "liveId", while the newsid extra comes from "articleID".
     */
    private void openLivingDetail(HashMap<String, String> item) {

        int liveType = MapUtils.getInt(item, "liveType");

        SeeLiving d = new SeeLiving();
        d.countPraise = MapUtils.getInt(item, "countPraise");
        d.fileId = MapUtils.getString(item, "liveId");
        d.title = MapUtils.getString(item, "title");
        d.publishtime = MapUtils.getString(item, "publishtime");
        d.content = MapUtils.getString(item, "attAbstract");

        d.url = MapUtils.getString(item, "url");
        d.multimediaLink = MapUtils.getString(item, "multimediaLink");

        Intent intent;
        // liveType 0 opens the image-and-text live screen; every other value, including a missing
        // key turned into an int by MapUtils, opens the other live detail activity.
        if (liveType == 0) { // 图文直播
            intent = new Intent(activity, LivingListItemDetailActivity_pic.class);
        } else {
            intent = new Intent(activity, LivingListItemDetailActivity.class);
        }
        Bundle b = new Bundle();
        b.putSerializable("seeLiving", d);
        b.putString("sourceType", "1");
        // Integer.valueOf throws NumberFormatException when articleID is missing or not numeric,
        // so the screen does not open.
        b.putInt("newsid", Integer.valueOf(MapUtils.getString(item, "articleID")));
        b.putString("fullNodeName", "");
        intent.putExtras(b);
        // The intent is built with the fragment's activity but started through context.
        context.startActivity(intent);
    }
}
