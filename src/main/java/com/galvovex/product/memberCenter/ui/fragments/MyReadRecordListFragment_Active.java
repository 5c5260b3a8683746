/*
 * Shows the user's reading history of activities as a list and opens an activity's detail screen
 * when a row is tapped. The fragment gives BaseListFragment a ReadRecordPresenter, a
 * ReadRecordAdapter over the inherited items list, and the empty-state text and icon. getView
 * reuses each row's ActiveHolderView through the view tag. It fills the row's title, image, tag,
 * dates, status, address and cost from the ReadRecord_Active at that position. It also sets a
 * click listener that calls openActiveDetail, which copies the record into an ActiveListBean and
 * starts ActiveDetailActivity with it.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.activefaction.ui.ActiveDetailActivity;
import com.galvovex.product.bean.sugar.ReadRecord_Active;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.presenter.ReadRecordPresenter;
import com.galvovex.product.util.HighlightUtils;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.widget.TagTextView;
import com.galvovex.product.widget.TypefaceTextViewInCircle;

import java.util.List;

/**
 * 阅读记录列表：活动
 */
public class MyReadRecordListFragment_Active extends BaseListFragment {

    /**
     * The presenter receives the fragment's activity, this fragment and app as they are.
     */
    @Override
    protected ListPresenter createPresenter() {
        return new ReadRecordPresenter(activity, this, app);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter stores this same list object rather than a copy, so it shows whatever the
        // fragment holds in items.
        return new ReadRecordAdapter(activity, items);
    }

    @Override
    public String getEmptyText() {
        return "暂时无阅读历史";
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.empty_readhistory;
    }

    public class ReadRecordAdapter extends BaseAdapter {

        protected Context context;
        protected List<ReadRecord_Active> records;
        /**
         * getView reads this for every row to show or hide the split line; false hides it.
         */
        private boolean showSplit = false;

        public ReadRecordAdapter(Context context, List<ReadRecord_Active> items) {
            this.context = context;
            this.records = items;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return records != null ? records.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position.
            return position;
        }


        /**
         * When this holds at least one word, titles are passed through HighlightUtils and rendered
         * as HTML. When it is null or empty, titles are shown as plain text.
         */
        private List<String> keywords = null;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ActiveHolderView holder;
            // The holder lives in the view's tag, so a recycled view without a tag is treated like
            // a new one and inflated again.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(activity, R.layout.activelist_item, null);
                holder = new ActiveHolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ActiveHolderView) convertView.getTag();
            }

            // A position outside the list returns the view unfilled and without a new listener, so
            // a recycled view keeps its earlier content.
            if (records != null && records.size() > 0 && position < records.size()) {
                final ReadRecord_Active record = records.get(position);
                if (null != record) {
                    //活动标题
                    String activeTitle = record.title;
                    if (keywords != null && keywords.size() > 0) {
                        String highlight = HighlightUtils.highlight(keywords, activeTitle);
                        // A blank highlight result clears the title instead of parsing empty HTML.
                        if (!StringUtils.isBlank(highlight)) {
                            holder.titleView.setText(Html.fromHtml(highlight));
                        } else {
                            holder.titleView.setText("");
                        }
                    } else {
                        if (!StringUtils.isBlank(activeTitle)) {
                            holder.titleView.setText(activeTitle);
                        } else {
                            holder.titleView.setText("");
                        }
                    }
                    // 头图
                    String topImgUrl = record.imageUrl;
                    if (!StringUtils.isBlank(topImgUrl)) {
                        // With noImageMode on, the image loads only when imageLoadAllowed is set.
                        // Otherwise the default drawable is shown.
                        if (app.dataManager.noImageMode) {
                            if (app.dataManager.imageLoadAllowed) {
                                // The URL is loaded with ".2" appended, cached on disk for all
                                // forms, and replaced by list_image_default if loading fails.
                                Glide.with(activity).load(topImgUrl + ".2").centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.list_image_default).into(holder.topImageView);
                            } else {
                                holder.topImageView.setImageResource(R.drawable.list_image_default);
                            }
                        } else {
                            Glide.with(activity).load(topImgUrl + ".2").centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.list_image_default).into(holder.topImageView);
                        }
                    } else {//设置默认图片
                        holder.topImageView.setImageResource(R.drawable.list_image_default);
                    }
                    // 设置活动分类
                    String cat = record.cat;
                    // Only a value containing a comma shows the tag, any other value hides it:
                    // "A,B" shows label A coloured by B.
                    if (!StringUtils.isBlank(cat) && cat.contains(",")) {
                        //根据逗号分割
                        String[] split = cat.split(",");
                        // Trailing empty parts are dropped by split, so "A," yields one element
                        // and falls to setType(200), while "," yields none and hides the tag.
                        if (split != null && split.length > 0) {
                            String tag1 = split[0];
                            holder.tagTextView.setText(tag1);
                            holder.tagTextView.setVisibility(View.VISIBLE);
                            if ((split.length) > 1) {
                                String tag2 = split[1];
                                holder.tagTextView.setTagColor(tag2);
                            } else {
                                //设置Tag颜色
                                holder.tagTextView.setType(200);
                            }
                        } else {
                            holder.tagTextView.setVisibility(View.GONE);

                        }
                    } else {
                        holder.tagTextView.setVisibility(View.GONE);
                    }
                    //活动时间
                    int status = Integer.parseInt(record.status);
                    //是否报名活动
                    int signup = record.signup;
                    // Both dates start empty, so a blank date still shows the suffix alone, for
                    // example just "截止".
                    String mStartDay = "";
                    String mEndDay = "";
                    // For sign-up activities the row shows the sign-up window; for all others it
                    // shows the activity's own start and end.
                    if (signup == 1) {
                        //报名开始日期
                        String startSignTime = record.startSignTime;
                        if (!StringUtils.isBlank(startSignTime)) {
                            // Keeps only the text before the first space, so "day time" becomes
                            // "day" and a bare day stays whole; the same rule applies below.
                            mStartDay = startSignTime.split(" ")[0];
                        }
                        //报名截止日期
                        String endSignTime = record.endSignTime;
                        if (!StringUtils.isBlank(endSignTime)) {
                            mEndDay = endSignTime.split(" ")[0];
                        }
                    } else {
                        //活动开始日期
                        String startTime = record.startTime;
                        if (!StringUtils.isBlank(startTime)) {
                            mStartDay = startTime.split(" ")[0];
                        }

                        //活动截止日期
                        String endTime = record.endTime;
                        if (!StringUtils.isBlank(endTime)) {
                            mEndDay = endTime.split(" ")[0];
                        }
                    }
                    // Codes 1 and 4 show the end day in red, 2 and 5 hide the time, and 0 and 3
                    // show the start day in the abstract colour. Any other code leaves the time
                    // and status views as they were.
                    if (status == 1 || status == 4) {
                        //活动中/报名中
                        holder.timeTextView.setVisibility(View.VISIBLE);
                        holder.timeTextView.setText(mEndDay + "截止");
                        holder.timeTextView.setTextColor(activity.getResources().getColor(R.color.red));
                        if (status == 1) {
                            holder.statusTextView.setText("活动进行中");
                        } else {
                            holder.statusTextView.setText("报名进行中");
                        }
                    } else if (status == 2 || status == 5) {
                        //活动结束/报名结束
                        holder.timeTextView.setVisibility(View.GONE);
                        if (status == 2) {
                            holder.statusTextView.setText("活动已结束");
                        } else {
                            holder.statusTextView.setText("报名已结束");
                        }
                    } else if (status == 0 || status == 3) {
                        //活动即将开始/报名即将开始
                        holder.timeTextView.setVisibility(View.VISIBLE);
                        holder.timeTextView.setText(mStartDay + "开始");
                        holder.timeTextView.setTextColor(activity.getResources().getColor(R.color.newslist_abstract));
                        if (status == 0) {
                            holder.statusTextView.setText("活动即将开始");
                        } else {
                            holder.statusTextView.setText("报名即将开始");
                        }
                    }
                    //活动地址
                    String activeAddress = record.address;
                    if (!StringUtils.isBlank(activeAddress)) {
                        holder.addressTextView.setText(activeAddress);
                    } else {
                        holder.addressTextView.setText("");
                    }
                    //活动价格
                    String cost = record.cost;
                    if (!StringUtils.isBlank(cost)) {
                        holder.costTextView.setText(cost);
                    } else {
                        holder.costTextView.setText("");
                    }
                }
                // This runs even when the record is null, so the split line always follows
                // showSplit.
                if (showSplit) {
                    holder.split.setVisibility(View.VISIBLE);
                } else {
                    holder.split.setVisibility(View.GONE);
                }
                // The listener is replaced on every bind, so a recycled row opens the record it
                // currently shows, which is captured as the final local.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开活动详情页
                        openActiveDetail(record);
                    }
                });
            }
            return convertView;
        }

    }
    /**
     * The fields are package-private so the view binder in this package can assign them directly.
     */
    public class ActiveHolderView {
        @Bind(R.id.active_list_item_image)
        SelfadaptionImageView topImageView;//头图
        @Bind(R.id.active_list_item_title)
        TypefaceTextViewInCircle titleView;//活动标题
        @Bind(R.id.active_list_item_time_text)
        TypefaceTextViewInCircle timeTextView;//活动时间
        @Bind(R.id.active_list_item_address_text)
        TypefaceTextViewInCircle addressTextView;//活动地址
        @Bind(R.id.active_list_item_tag)
        TagTextView tagTextView;//活动标签
        @Bind(R.id.active_list_item_status)
        TypefaceTextViewInCircle statusTextView;//活动报名状态
        @Bind(R.id.active_list_item_cost)
        TypefaceTextViewInCircle costTextView;//活动价格
        @Bind(R.id.active_list_split)
        View split;

        /**
         * The row layout must contain all eight bound ids, or binding throws.
         */
        ActiveHolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 打开活动详情页
     *
     * @param record
     */
    protected void openActiveDetail(ReadRecord_Active record) {
        // Only the listed fields are copied, so the detail screen receives no other data from the
        // record.
        ActiveListBean listBean = new ActiveListBean();
        listBean.setTitle(record.title);
        listBean.setAddress(record.address);
        listBean.setCat(record.cat);
        listBean.setCost(record.cost);
        listBean.setImageUrl(record.imageUrl);
        listBean.setFileId(record.fileId);
        listBean.setStartSignTime(record.startSignTime);
        listBean.setEndSignTime(record.endSignTime);
        listBean.setStartTime(record.startTime);
        listBean.setEndTime(record.endTime);
        // Integer.parseInt throws NumberFormatException when status is null or not a number, so
        // the detail screen is then not opened.
        int status = Integer.parseInt(record.status);
        listBean.setStatus(status);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The bean goes into the bundle under the key "ActiveListBean", which the receiving screen
        // must read with that same key.
        bundle.putSerializable("ActiveListBean", listBean);

        bundle.putBoolean("isFromMyActivity", false);
        intent.putExtras(bundle);
        // The intent is explicit, targeting ActiveDetailActivity, and is started from the
        // fragment's activity.
        intent.setClass(activity, ActiveDetailActivity.class);
        activity.startActivity(intent);
    }

}
