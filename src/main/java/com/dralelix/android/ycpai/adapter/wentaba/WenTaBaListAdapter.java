/*
 * Feeds a ListView with WenTaBa topics in three row layouts, and getItemViewType picks one per
 * item from its status and formatted start time. getViewTypeCount declares the three types, so the
 * ListView only hands back a recycled view of the same type, and that lets getView cast the view's
 * tag to the matching holder class. getView first reads every display value from the item, then
 * either inflates the layout for the type and builds a holder by id lookups or reuses the tagged
 * holder, and finally fills in that holder. All three layouts show the avatar, name, summary,
 * badge, introduction, latest question time and question count, and only type 0 also shows the
 * deadline prompt.
 */
package com.dralelix.android.ycpai.adapter.wentaba;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.utils.CommonUtil;

import java.util.List;

public class WenTaBaListAdapter extends BaseAdapter {
    /**
     * Holds the caller's list reference, not a copy, so getCount, getItem and getItemViewType all
     * see its current contents.
     */
    private List<WenTaBa> items;
    private Context context;
    /**
     * Created once in the constructor and reused for every row that needs inflating.
     */
    private LayoutInflater inflater;

    public WenTaBaListAdapter(Context context, List<WenTaBa> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder for this row's type gets assigned below; the other two stay null and are
        // never touched for this row.
        ViewHolder0 holder0 = null;
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        WenTaBa item = items.get(position);

        String personName = item.getPersonName();
        String personHeadImg = item.getHeadImg();
        String personSummary = item.getSummary();
        boolean isHot = item.isHot();
        boolean isRecommend = item.getIsRecommend();
        String introduction = item.getInterviewIntroduction();
        // startTime is displayed only in type 0 rows, and the same formatLater value also decides
        // the type in getItemViewType.
        String startTime = CommonUtil.formatLater(item.getStartTime());
        String publishTime = CommonUtil.format(item.getPublishTime());
        String askCount = item.getAskCount();
        // The type has to be known before inflating because it selects both the layout and the
        // holder class.
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.wentaba_list_adapter_item0, null);
                    holder0 = new ViewHolder0();
                    holder0.userHead = (ImageView) convertView.findViewById(R.id.iv_wentaba_list_userhead0);
                    holder0.userName = (TextView) convertView.findViewById(R.id.tv_wentaba_list_username0);
                    holder0.summary = (TextView) convertView.findViewById(R.id.tv_wentaba_summary0);
                    holder0.ishot = (ImageView) convertView.findViewById(R.id.iv_wentaba_ishot0);
                    // The badge's tag keeps the drawable that the layout started with. When a
                    // recycled view was last showing the recommend icon, the hot branch can
                    // restore the original image from this tag.
                    holder0.ishot.setTag(holder0.ishot.getDrawable());
                    holder0.introduction = (TextView) convertView.findViewById(R.id.tv_wentaba_introduction0);
                    holder0.askLayout = (RelativeLayout) convertView.findViewById(R.id.rl_wentaba_ask0);
                    holder0.ask = (TextView) convertView.findViewById(R.id.tv_wentaba_ask0);
                    holder0.publishTime = (TextView) convertView.findViewById(R.id.tv_wentaba_publishtime0);
                    holder0.askCount = (TextView) convertView.findViewById(R.id.tv_wentaba_askcount0);
                    convertView.setTag(holder0);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.wentaba_list_adapter_item1, null);
                    holder1 = new ViewHolder1();
                    holder1.userHead = (ImageView) convertView.findViewById(R.id.iv_wentaba_list_userhead1);
                    holder1.userName = (TextView) convertView.findViewById(R.id.tv_wentaba_list_username1);
                    holder1.summary = (TextView) convertView.findViewById(R.id.tv_wentaba_summary1);
                    holder1.ishot = (ImageView) convertView.findViewById(R.id.iv_wentaba_ishot1);
                    holder1.ishot.setTag(holder1.ishot.getDrawable());
                    holder1.introduction = (TextView) convertView.findViewById(R.id.tv_wentaba_introduction1);
                    holder1.askLayout = (RelativeLayout) convertView.findViewById(R.id.rl_wentaba_ask1);
                    holder1.publishTime = (TextView) convertView.findViewById(R.id.tv_wentaba_publishtime1);
                    holder1.askCount = (TextView) convertView.findViewById(R.id.tv_wentaba_askcount1);
                    convertView.setTag(holder1);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.wentaba_list_adapter_item2, null);
                    holder2 = new ViewHolder2();
                    holder2.userHead = (ImageView) convertView.findViewById(R.id.iv_wentaba_list_userhead2);
                    holder2.userName = (TextView) convertView.findViewById(R.id.tv_wentaba_list_username2);
                    holder2.summary = (TextView) convertView.findViewById(R.id.tv_wentaba_summary2);
                    holder2.ishot = (ImageView) convertView.findViewById(R.id.iv_wentaba_ishot2);
                    holder2.ishot.setTag(holder2.ishot.getDrawable());
                    holder2.introduction = (TextView) convertView.findViewById(R.id.tv_wentaba_introduction2);
                    holder2.askLayout = (RelativeLayout) convertView.findViewById(R.id.rl_wentaba_ask2);
                    holder2.publishTime = (TextView) convertView.findViewById(R.id.tv_wentaba_publishtime2);
                    holder2.askCount = (TextView) convertView.findViewById(R.id.tv_wentaba_askcount2);
                    convertView.setTag(holder2);
                    break;
                default:
                    break;

            }
        } else {
            // The ListView only passes back a view of the same type, so the tag holds the holder
            // class that matches this case.
            switch (type) {
                case 0:
                    holder0 = (ViewHolder0) convertView.getTag();
                    break;
                case 1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case 2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 0:
                //加载头像
                if (CommonUtil.isNotEmpty(personHeadImg)) {
                    MApplication.getImageLoader().displayImage(personHeadImg, holder0.userHead);
                } else {
                    MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png", holder0.userHead);
                }
                //主持人名称
                holder0.userName.setText(personName);
                //主持人简介
                holder0.summary.setText(personSummary);
                // Recommend takes priority over hot, so an item with both flags true gets the
                // recommend icon. An item with neither flag has its badge made INVISIBLE, which
                // hides it but keeps its space in the layout.
                if (isRecommend) {
                    holder0.ishot.setVisibility(View.VISIBLE);
                    holder0.ishot.setImageResource(R.mipmap.tab_recommend);
                } else if (isHot) {
                    holder0.ishot.setVisibility(View.VISIBLE);
                    holder0.ishot.setImageDrawable((Drawable) holder0.ishot.getTag());
                } else {
                    holder0.ishot.setVisibility(View.INVISIBLE);
                }
                //话题简介
                holder0.introduction.setText(introduction);
                //交流时间（还有XXX截止，我来提问）
                holder0.ask.setText("还有" + startTime + "截止，我来提问");
                //最新发问时间
                holder0.publishTime.setText(publishTime);
                //提问数
                holder0.askCount.setText(askCount);
                break;
            // Type 1 rows have no ask text, so no deadline prompt is set here; askLayout is looked
            // up but left unchanged.
            case 1:
                //加载头像
                if (CommonUtil.isNotEmpty(personHeadImg)) {
                    MApplication.getImageLoader().displayImage(personHeadImg, holder1.userHead);
                } else {
                    MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png", holder1.userHead);
                }
                //主持人
                holder1.userName.setText(personName);
                //主持人简介
                holder1.summary.setText(personSummary);
                if (isRecommend) {
                    holder1.ishot.setVisibility(View.VISIBLE);
                    holder1.ishot.setImageResource(R.mipmap.tab_recommend);
                } else if (isHot) {
                    holder1.ishot.setVisibility(View.VISIBLE);
                    holder1.ishot.setImageDrawable((Drawable) holder1.ishot.getTag());
                } else {
                    holder1.ishot.setVisibility(View.INVISIBLE);
                }
                //话题简介
                holder1.introduction.setText(introduction);
                //最新发问时间
                holder1.publishTime.setText(publishTime);
                //提问数
                holder1.askCount.setText(askCount);
                break;
            // Filled the same way as type 1, but into the separate type 2 layout and holder class.
            case 2:
                //加载头像
                if (CommonUtil.isNotEmpty(personHeadImg)) {
                    MApplication.getImageLoader().displayImage(personHeadImg, holder2.userHead);
                } else {
                    MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png", holder2.userHead);
                }
                //主持人
                holder2.userName.setText(personName);
                //主持人简介
                holder2.summary.setText(personSummary);
                if (isRecommend) {
                    holder2.ishot.setVisibility(View.VISIBLE);
                    holder2.ishot.setImageResource(R.mipmap.tab_recommend);
                } else if (isHot) {
                    holder2.ishot.setVisibility(View.VISIBLE);
                    holder2.ishot.setImageDrawable((Drawable) holder2.ishot.getTag());
                } else {
                    holder2.ishot.setVisibility(View.INVISIBLE);
                }
                //话题简介
                holder2.introduction.setText(introduction);
                //最新发问时间
                holder2.publishTime.setText(publishTime);
                //提问数
                holder2.askCount.setText(askCount);
                break;
        }

        return convertView;
    }

    /**
     * The count must cover every value that getItemViewType returns (0, 1 and 2), because the
     * ListView keeps one recycle pool per type index.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    //根据状态和开始时间决定列表项的显示样式
    @Override
    public int getItemViewType(int position) {

        // Status "2" gives type 1 when the formatted start time is "0" and type 0 otherwise.
        // Status "3" gives type 1, status "4" gives type 2, and any other status gets the base
        // adapter's default type, which is 0. For example, status "2" with a formatted start of
        // "0" is drawn with layout item1.
        WenTaBa item = items.get(position);
        String status = item.getStatus();
        String startTime = CommonUtil.formatLater(item.getStartTime());

        int type = 0;
        if (status.equals("2")) {
            if ("0".equals(startTime))
                type = 1;
            else
                type = 0;
        }
        else if (status.equals("3")) {
            type = 1;
        }
        else if (status.equals("4")) {
            type = 2;
        } else {
            type = super.getItemViewType(position);
        }
        return type;
    }


    /**
     * Plain containers that getView fills through findViewById on the first inflation; the whole
     * holder is then stored in the row view's tag.
     */
    class ViewHolder0 {

        ImageView userHead;        //主持人头像
        TextView userName;            //主持人名称
        TextView summary;             //主持人简介
        ImageView ishot;               //是否热门
        TextView introduction;       //话题简介
        RelativeLayout askLayout;   //我要提问
        TextView ask;                 //给主持人提问
        TextView publishTime;        //最新回复时间
        TextView askCount;               //提问数

    }

    /**
     * Same fields as ViewHolder0 except ask, because the item1 layout has no deadline prompt.
     */
    class ViewHolder1 {

        ImageView userHead;        //主持人头像
        TextView userName;            //主持人
        TextView summary;             //主持人简介
        ImageView ishot;               //是否热门
        TextView introduction;       //话题简介
        RelativeLayout askLayout;   //我要提问

        TextView publishTime;        //最新回复时间
        TextView askCount;               //提问数

    }

    /**
     * Has the same fields as ViewHolder1, but it is its own class so that each view type casts its
     * tag to its own holder.
     */
    class ViewHolder2 {

        ImageView userHead;        //主持人头像
        TextView userName;            //主持人
        TextView summary;             //主持人简介
        ImageView ishot;               //是否热门
        TextView introduction;       //话题简介
        RelativeLayout askLayout;   //我要提问

        TextView publishTime;        //最新回复时间
        TextView askCount;            //提问数

    }

}
