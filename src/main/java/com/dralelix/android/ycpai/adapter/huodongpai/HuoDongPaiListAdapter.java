/*
 * Shows a list of activities as one card per entry, and opens the detail screen for an entry when
 * its card is tapped. The constructor keeps the caller's list by reference, and getCount, getItem
 * and getView all read it by position. getView inflates the row layout once per recycled view and
 * stores a ViewHuoDongPaiListHolder in the view's tag. It then fills in the picture, title, price,
 * a time line, a status badge, the address and a colored category tag. Only one row type exists,
 * so every recycled view carries the same kind of holder.
 */
package com.dralelix.android.ycpai.adapter.huodongpai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.huodongpai.HuoDongPaiActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.HuoDongPaiList;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;

import java.util.List;

/***
 *活动派的adapter
 *
 */
public class HuoDongPaiListAdapter extends BaseAdapter {

    /**
     * Used for resources, for inflation and for starting the detail activity from a click.
     */
    Context context;
    private List<HuoDongPaiList.ActivityListEntity> activities;
    private LayoutInflater inflater;
    private final int defaultViewType = 0;
    /**
     * Stays 1 to match getItemViewType, which always returns defaultViewType.
     */
    private int viewTypeCount = 1;


    public HuoDongPaiListAdapter(Context context, List<HuoDongPaiList.ActivityListEntity> activities) {
        this.activities = activities;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int position) {
        return getActivity(position);
    }

    public HuoDongPaiList.ActivityListEntity getActivity(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position is its id, so ids follow the list order rather than the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /**
         * 获取View的type，根据type选择加载相应的list_item
         */
        int viewType = getItemViewType(position);

        ViewHuoDongPaiListHolder viewHuoDongPaiListHolder = null;
        final HuoDongPaiList.ActivityListEntity activityListEntity = getActivity(position);
        String name = activityListEntity.getTitle();
        String smallPic = activityListEntity.getTitleImg().getSmallFormatUrl();
        String bigPic = activityListEntity.getTitleImg().getBigFormatUrl();
        String price = activityListEntity.getCost();
        activityListEntity.getApplyEndTime();
        String address = activityListEntity.getLocation();
        String category = activityListEntity.getCategoryName();
        String categoryColor = activityListEntity.getCategoryColor();
        String startTime = activityListEntity.getStartTime();
        String endTime = activityListEntity.getEndTime();
        String applyStartTime = activityListEntity.getApplyStartTime();
        String applyEndTime = activityListEntity.getApplyEndTime();
        boolean needApply = activityListEntity.isNeedApply();
        if (convertView == null) {
            switch (viewType) {
                case 0:
                    // Inflating against parent with attachToRoot false gives the row the parent's
                    // layout params without adding it; the list adds the row itself.
                    convertView = inflater.inflate(R.layout.huodongpai_list_item, parent, false);
                    //启动视图绑定
                    viewHuoDongPaiListHolder = new ViewHuoDongPaiListHolder(convertView);
                    convertView.setTag(viewHuoDongPaiListHolder);
                    break;
            }
        } else {
            switch (viewType) {
                case 0:
                    // A recycled view already holds its holder in its tag, so its views are not
                    // looked up again.
                    viewHuoDongPaiListHolder = (ViewHuoDongPaiListHolder) convertView.getTag();
                    break;
            }
        }
        // Every field, including the status visibility, is set on each call, because a recycled
        // row still shows the values of the entry it displayed before.
        switch (viewType) {
            case 0:
                MApplication.getImageLoader().displayImage(bigPic, viewHuoDongPaiListHolder.bigPic);
                viewHuoDongPaiListHolder.title.setText(name);
                viewHuoDongPaiListHolder.price.setText(price);
                //时间
                if (needApply) {
                    if (!CommonUtil.formatLater(applyStartTime).equals("0")) {
                        // The time string is cut by index, so it must start with a yyyy-MM-dd
                        // prefix: characters 5–6 give the month and 8–9 give the day. A shorter
                        // string throws StringIndexOutOfBoundsException.
                        viewHuoDongPaiListHolder.time.setText(applyStartTime.substring(5, 7) + "月" + applyStartTime.substring(8, 10) + "日开始报名");
                        viewHuoDongPaiListHolder.status.setVisibility(View.GONE);
                    } else if (!CommonUtil.formatLater(applyEndTime).equals("0")) {
                        viewHuoDongPaiListHolder.time.setText(applyEndTime.substring(5, 7) + "月" + applyEndTime.substring(8, 10) + "日截止");
                        viewHuoDongPaiListHolder.status.setVisibility(View.VISIBLE);
                        viewHuoDongPaiListHolder.status.setText("报名中");
                    } else if (!CommonUtil.formatLater(startTime).equals("0")) {
                        viewHuoDongPaiListHolder.time.setText(startTime.substring(5, 7) + "月" + startTime.substring(8, 10) + "日开始");
                        viewHuoDongPaiListHolder.status.setVisibility(View.GONE);
                    } else if (!CommonUtil.formatLater(endTime).equals("0")) {
                        viewHuoDongPaiListHolder.time.setText(endTime.substring(5, 7) + "月" + endTime.substring(8, 10) + "日结束");
                        viewHuoDongPaiListHolder.status.setVisibility(View.VISIBLE);
                        viewHuoDongPaiListHolder.status.setText("进行中");

                    } else {
                        viewHuoDongPaiListHolder.time.setText("活动已结束");
                        viewHuoDongPaiListHolder.status.setVisibility(View.GONE);
                    }
                } else {
                    // Without sign-up, the same order is used minus the two sign-up checks.
                    if (!CommonUtil.formatLater(startTime).equals("0")) {
                        viewHuoDongPaiListHolder.time.setText(startTime.substring(5, 7) + "月" + startTime.substring(8, 10) + "日开始");
                        viewHuoDongPaiListHolder.status.setVisibility(View.GONE);
                    } else if (!CommonUtil.formatLater(endTime).equals("0")) {
                        viewHuoDongPaiListHolder.time.setText(endTime.substring(5, 7) + "月" + endTime.substring(8, 10) + "日结束");
                        viewHuoDongPaiListHolder.status.setVisibility(View.VISIBLE);
                        viewHuoDongPaiListHolder.status.setText("进行中");
                    } else {
                        viewHuoDongPaiListHolder.time.setText("活动已结束");
                        viewHuoDongPaiListHolder.status.setVisibility(View.GONE);
                    }
                }
                viewHuoDongPaiListHolder.address.setText(address);
                // 分类标签边框颜色
                GradientDrawable myGrad = (GradientDrawable) context.getResources().getDrawable(R.drawable.textview_border_red).mutate();
                // Both the 2-pixel border and the text take the category color, and
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                myGrad.setStroke(2, Color.parseColor(categoryColor));
                viewHuoDongPaiListHolder.tag.setBackground(myGrad);
                viewHuoDongPaiListHolder.tag.setText(category);
                viewHuoDongPaiListHolder.tag.setTextColor(Color.parseColor(categoryColor));

                // A new listener is set on each bind and captures this call's entry, so a recycled
                // card opens the entry it currently shows.
                viewHuoDongPaiListHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonLog.logDebug(getClass(), "activityListEntity:" + activityListEntity);
                        Intent intent = new Intent(context, HuoDongPaiActivity.class);
                        // HuoDongPaiActivity receives the entry's id under the extra key
                        // activityId.
                        intent.putExtra("activityId", activityListEntity.getActivityId());
                        context.startActivity(intent);
                    }
                });

                break;
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        return defaultViewType;
    }

    /**
     * 缓存列表项的各控件
     */
    static class ViewHuoDongPaiListHolder {
        @Bind(R.id.cv_huoDongPai_list_item_card)
        CardView cardView;
        @Bind(R.id.iv_huoDongPai_list_item_bigPic)
        ImageView bigPic;
        @Bind(R.id.tv_huoDongPai_list_item_title)
        TextView title;
        @Bind(R.id.tv_huoDongPai_list_item_price)
        TextView price;
        @Bind(R.id.tv_huoDongPai_list_item_time)
        TextView time;
        @Bind(R.id.tv_huoDongPai_list_item_address)
        TextView address;
        @Bind(R.id.tv_huoDongPai_tag)
        TextView tag;
        @Bind(R.id.tv_huoDongPai_status)
        TextView status;
        @Bind(R.id.tv_huoDongPai_list_item_detail)
        RelativeLayout detail;


        /**
         * 实例化各控件
         */
        ViewHuoDongPaiListHolder(View view) {
            //视图绑定框架
            ButterKnife.bind(this, view);
        }
    }
}
