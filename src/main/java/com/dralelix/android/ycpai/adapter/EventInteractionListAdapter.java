/*
 * Flattens a list of Category objects into one sectioned list, in which each category takes up
 * getItemCount() consecutive positions. The first position of each category is a header whose item
 * is used as a String, and the remaining positions are interaction entities. getItem and
 * getItemViewType both find a position by walking the categories and subtracting each category's
 * start offset, and getView uses the view type to pick between the header layout and the item
 * layout. Item rows choose a coloured tag, a name and a background from the summary flag, a match
 * against the constructor's userId, and the user type. Image grids open the full-size URLs in the
 * hosting BaseActivity. Header rows are disabled, so only interaction rows respond to clicks.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.Category;
import com.dralelix.android.ycpai.model.ReporterEventDetail;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventInteractionListAdapter extends BaseAdapter {

    private List<ReporterEventDetail.DataEntity.InteractionListEntity.MobileInteractionImgEntity> mobileInteractionImgEntityList;
    /**
     * The two type values, 0 and 1, must stay below VIEW_TYPE_COUNT, because ListView uses them as
     * indexes into its per-type recycled-view pools.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int VIEW_TYPE_COUNT = 2;
    private LayoutInflater mInflater;
    private ArrayList<Category> mListData;
    private Context context;
    private AlbumAdapter albumAdapter;
    /**
     * Compared with each interaction's user id; a match gets the orange tag and the user's
     * nickname.
     */
    private int userId;

    public EventInteractionListAdapter(Context context, ArrayList<Category> pData, int userId) {
        this.context = context;
        mListData = pData;
        this.userId = userId;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Sums the item counts of every category, headers included; a null category list gives 0
        // rows.
        int count = 0;
        if (mListData != null) {
            for (Category category : mListData) {
                count += category.getItemCount();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        if (mListData == null || position < 0 || position > getCount())
            return null;
        // Start offset of the current category in the flattened list. With counts 3 and 4,
        // position 5 gives 5-0=5, which is not below 3, so the offset becomes 3; then 5-3=2 is
        // below 4, so item 2 of the second category is returned.
        int categroyFirstIndex = 0;
        for (Category category : mListData) {
            int size = category.getItemCount();
            int categoryIndex = position - categroyFirstIndex;
            if (categoryIndex < size) {
                return category.getItem(categoryIndex);
            }
            categroyFirstIndex += size;
        }
        // Reached only when the position lies past every category, in which case the result is
        // null.
        return item;
    }

    @Override
    public int getItemViewType(int position) {
        if (mListData == null || position < 0 || position > getCount())
            return TYPE_ITEM;
        // A position is a header when it equals some category's start offset. With counts 3 and 4,
        // positions 0 and 3 are headers and all others are items.
        int categroyFirstIndex = 0;
        for (Category category : mListData) {
            int size = category.getItemCount();
            int categoryIndex = position - categroyFirstIndex;
            if (categoryIndex == 0) {
                return TYPE_CATEGORY_ITEM;
            }
            categroyFirstIndex += size;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because getViewTypeCount reports two types, the ListView hands back a convertView
        // inflated for the same type, so each branch can reuse it directly.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_CATEGORY_ITEM:
                if (convertView == null) {
                    // Header rows have no holder, so the TextView is looked up on every bind.
                    convertView = mInflater.inflate(R.layout.even_follow_list_adapter_item_head, null);
                }
                TextView textView = (TextView) convertView.findViewById(R.id.header);
                // Relies on item 0 of each category being a String; any other type throws
                // ClassCastException here.
                String categoryName = (String) getItem(position);
                textView.setText(categoryName);
                break;
            case TYPE_ITEM:
                ViewHolder viewHolder;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.even_follow_list_adapter_item, null);
                    viewHolder = new ViewHolder();
                    viewHolder.userHeadIv = (CircularImageView) convertView.findViewById(R.id.iv_even_follow_list_item_userhead);
                    viewHolder.tagTv = (TextView) convertView.findViewById(R.id.tv_even_follow_list_item_tag);
                    viewHolder.userNameTv = (TextView) convertView.findViewById(R.id.tv_even_follow_list_item_username);
                    viewHolder.contentTv = (TextView) convertView.findViewById(R.id.tv_even_follow_list_item_content);
                    viewHolder.followContentRl = (RelativeLayout) convertView.findViewById(R.id.rl_even_follow_list_item_content);
                    viewHolder.picGv = (NoScrollGridView) convertView.findViewById(R.id.gv_even_follow_list_item_pic);
                    convertView.setTag(viewHolder);
                } else {

                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // Every non-header item must be an InteractionListEntity, or this cast fails.
                ReporterEventDetail.DataEntity.InteractionListEntity interactionEntity = (ReporterEventDetail.DataEntity.InteractionListEntity) getItem(position);
                CommonLog.logDebug(getClass(), "interactionEntity:" + interactionEntity);
                MApplication.getImageLoader().displayImage(interactionEntity.getUserHeadImg(), viewHolder.userHeadIv);
                // The summary flag is checked first, then the own-user match, then user types 2
                // and 3. For example, a non-summary entry by the current user with type 2 gets the
                // orange tag, because the user check comes before the type check.
                if (interactionEntity.isIsSummary()) {
                    viewHolder.tagTv.setText("帮小编");
                    viewHolder.tagTv.setTextColor(context.getResources().getColor(R.color.blue));
                    viewHolder.tagTv.setBackgroundResource(R.drawable.textview_border_blue);
                    viewHolder.userNameTv.setText(interactionEntity.getUserRealName());
                    // The summary branch and the type-3 branch apply the same blue tag, real name
                    // and light-blue background.
                    viewHolder.followContentRl.setBackgroundResource(R.drawable.textview_background_light_blue);
                } else {
                    int userTypeId = interactionEntity.getUserTypeId();
                    if (interactionEntity.getUserId() == userId) {
                        viewHolder.tagTv.setText("题主");
                        viewHolder.tagTv.setTextColor(context.getResources().getColor(R.color.orange));
                        viewHolder.tagTv.setBackgroundResource(R.drawable.textview_border_orange);
                        viewHolder.userNameTv.setText(interactionEntity.getUserNickName());
                        viewHolder.followContentRl.setBackgroundResource(R.drawable.textview_background_light_orange);
                    } else if (2 == userTypeId) {
                        viewHolder.tagTv.setText("帮小记");
                        viewHolder.tagTv.setTextColor(context.getResources().getColor(R.color.green));
                        viewHolder.tagTv.setBackgroundResource(R.drawable.textview_border_green);
                        viewHolder.userNameTv.setText(interactionEntity.getUserRealName());
                        viewHolder.followContentRl.setBackgroundResource(R.drawable.textview_background_light_green);
                    } else if (3 == userTypeId) {
                        viewHolder.tagTv.setText("帮小编");
                        viewHolder.tagTv.setTextColor(context.getResources().getColor(R.color.blue));
                        viewHolder.tagTv.setBackgroundResource(R.drawable.textview_border_blue);
                        viewHolder.userNameTv.setText(interactionEntity.getUserRealName());
                        viewHolder.followContentRl.setBackgroundResource(R.drawable.textview_background_light_blue);
                    } else {
                        // Any other user type gets an empty tag, and resource id 0 clears the
                        // backgrounds so a recycled row loses the previous row's styling.
                        viewHolder.tagTv.setText("");
                        viewHolder.tagTv.setBackgroundResource(0);
                        viewHolder.userNameTv.setText(interactionEntity.getUserNickName());
                        viewHolder.followContentRl.setBackgroundResource(0);
                    }
                }

                viewHolder.contentTv.setText(interactionEntity.getInteractionText());

                // The grid is cleared before the image check, so a recycled row never shows the
                // previous interaction's pictures.
                viewHolder.picGv.setVisibility(View.GONE);
                viewHolder.picGv.setAdapter(null);
                mobileInteractionImgEntityList = interactionEntity.getMobileInteractionImg();
                if (mobileInteractionImgEntityList != null && !mobileInteractionImgEntityList.isEmpty()) {
                    viewHolder.picGv.setVisibility(View.VISIBLE);
                    // Filled in step, so the tapped grid index also indexes the matching full-size
                    // URL.
                    final List<String> albumUrlsSmallList = new ArrayList<String>();
                    final List<String> albumUrlsBigList = new ArrayList<String>();
                    for (ReporterEventDetail.DataEntity.InteractionListEntity.MobileInteractionImgEntity mobileInteractionImgImgEntity : mobileInteractionImgEntityList) {
                        albumUrlsSmallList.add(mobileInteractionImgImgEntity.getSmallFormatUrl());
                        albumUrlsBigList.add(mobileInteractionImgImgEntity.getBigFormatUrl());
                    }
                    String[] albumUrlsSmall = new String[0];
                    albumUrlsSmall = albumUrlsSmallList.toArray(albumUrlsSmall);
                    albumUrlsSmall = (String[])albumUrlsSmall;
                    albumAdapter = new AlbumAdapter(context, albumUrlsSmall, false, albumUrlsSmall.length);
                    viewHolder.picGv.setAdapter(albumAdapter);

                    // Captures this row's full-size list, and requires the context to be a
                    // BaseActivity, since the cast would otherwise throw.
                    viewHolder.picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ((BaseActivity) context).imageBrower(position, null, (Serializable) albumUrlsBigList, "image");
                        }
                    });
                }
                break;
        }

        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView ask isEnabled for each position, which is what lets
        // the header rows be disabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected; every other position can.
        return getItemViewType(position) != TYPE_CATEGORY_ITEM;
    }

    private class ViewHolder {
        TextView tagTv, userNameTv, contentTv;
        CircularImageView userHeadIv;
        RelativeLayout followContentRl;
        NoScrollGridView picGv;
    }
}
