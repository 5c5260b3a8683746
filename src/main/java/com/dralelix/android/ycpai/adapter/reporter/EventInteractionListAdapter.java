/*
 * Feeds a list of an event's interactions grouped into categories, where each category gives one
 * header row followed by its interaction rows. A flat list position is mapped onto the categories
 * by walking them in order and subtracting their item counts; getCount, getItem and
 * getItemViewType each repeat this walk on every call. getView picks the header or the item layout
 * from the view type. For item rows it styles a tag and a content background by who wrote the
 * post, fills in the time and text, and attaches an image grid whose taps open the large images in
 * the hosting activity.
 */
package com.dralelix.android.ycpai.adapter.reporter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.adapter.AlbumAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.Category;
import com.dralelix.android.ycpai.model.ReporterEventDetail;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventInteractionListAdapter extends BaseAdapter {

    /**
     * getItemViewType returns TYPE_HEADER or TYPE_ITEM, and ListView requires these codes to lie
     * between 0 and getViewTypeCount() - 1.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_EXTRA = 2;
    private LayoutInflater inflater;
    private ArrayList<Category> categories;
    /**
     * Author id of the topic; an entry whose user id matches it gets the orange tag ahead of any
     * user-type styling.
     */
    private int topicUserId;
    private List<ReporterEventDetail.InteractionListEntity.MobileInteractionImgEntity> interactionImgs;
    Context context;
    private AlbumAdapter albumAdapter;

    /**
     * The caller's list object itself is kept, so changes to it appear after notifyDataSetChanged.
     * context must be a BaseActivity for image taps to work.
     */
    public EventInteractionListAdapter(Context context, ArrayList<Category> mList, int topicUserId) {
        this.context = context;
        this.categories = mList;
        this.topicUserId = topicUserId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Each category's count includes its header row. A null category list gives 0 rows.
        int total = 0;
        if (categories != null) {
            for (Category category : categories) {
                total += category.getItemCount();
            }
        }
        return total;
    }

    @Override
    public Object getItem(int position) {
        if (categories != null && position >= 0 && position <= getCount()) {
            // With counts 3 and 2, position 4 gives idx 4 in the first category, which is not
            // below 3. It then gives idx 1 in the second category and returns that category's item
            // 1. Index 0 of a category is its header, which getView reads as a String; the other
            // indices are read as interaction entities.
            int previousCategoryTotal = 0;
            for (Category category : categories) {
                int categoryCount = category.getItemCount();
                int idx = position - previousCategoryTotal;
                if (idx < categoryCount) {
                    return category.getItem(idx);
                }
                previousCategoryTotal += categoryCount;
            }
        }
        return null;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each row, which is how header rows stay
        // unclickable.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        return (getItemViewType(position) != TYPE_HEADER);
    }

    // The first entry of each category is its header
    @Override
    public int getItemViewType(int position) {
        if (categories != null && position >= 0 && position <= getCount()) {
            // idx is 0 only at a category's first row. With counts 3 and 2, positions 0 and 3 are
            // headers and positions 1, 2 and 4 are items. In later categories idx turns negative
            // and never matches.
            int previousCategoryTotal = 0;
            for (Category category : categories) {
                int categoryCount = category.getItemCount();
                int idx = position - previousCategoryTotal;
                if (idx == 0) {
                    return TYPE_HEADER;
                }
                previousCategoryTotal += categoryCount;
            }
            return TYPE_ITEM;
        }
        return TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView only hands back a convertView of the same view type, so the tag cast and the
        // header lookup below both hold.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ViewHolder holder;
                if (convertView == null) {
                    // Inflating with a null parent means the root's layout params from the XML are
                    // not applied.
                    convertView = inflater.inflate(R.layout.even_interaction_list_item, null);
                    holder = new ViewHolder(convertView);

                    // Storing the holder as the tag lets reused rows skip the view lookups.
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Non-header positions hold InteractionListEntity objects, and this cast relies on
                // that.
                final ReporterEventDetail.InteractionListEntity entity = (ReporterEventDetail.InteractionListEntity) getItem(position);
                MApplication.getImageLoader().displayImage(entity.getUserHeadImg(), holder.userHeadImage);
                // A summary entry wins over everything else. Otherwise the topic-author check
                // comes before the user type, so an author of type 2 still gets the orange tag.
                if (entity.isIsSummary()) {
                    holder.tagText.setText("帮小编");
                    holder.tagText.setTextColor(context.getResources().getColor(R.color.blue));
                    holder.tagText.setBackgroundResource(R.drawable.textview_border_blue);
                    holder.usernameText.setText(entity.getUserRealName());
                    holder.contentLayout.setBackgroundResource(R.drawable.textview_background_light_blue);
                } else {
                    int userTypeId = entity.getUserTypeId();
                    if (entity.getUserId() == topicUserId) {
                        holder.tagText.setText("题主");
                        holder.tagText.setTextColor(context.getResources().getColor(R.color.orange));
                        holder.tagText.setBackgroundResource(R.drawable.textview_border_orange);
                        holder.usernameText.setText(entity.getUserNickName());
                        holder.contentLayout.setBackgroundResource(R.drawable.textview_background_light_orange);
                    } else if (2 == userTypeId) {
                        holder.tagText.setText("帮小记");
                        holder.tagText.setTextColor(context.getResources().getColor(R.color.green));
                        holder.tagText.setBackgroundResource(R.drawable.textview_border_green);
                        holder.usernameText.setText(entity.getUserRealName());
                        holder.contentLayout.setBackgroundResource(R.drawable.textview_background_light_green);
                    } else if (3 == userTypeId) {
                        holder.tagText.setText("帮小编");
                        holder.tagText.setTextColor(context.getResources().getColor(R.color.blue));
                        holder.tagText.setBackgroundResource(R.drawable.textview_border_blue);
                        holder.usernameText.setText(entity.getUserRealName());
                        holder.contentLayout.setBackgroundResource(R.drawable.textview_background_light_blue);
                    } else {
                        // Plain users clear the tag and the background because a recycled row may
                        // still carry the styling of the entry it last showed.
                        holder.tagText.setText("");
                        holder.tagText.setBackgroundResource(0);
                        holder.usernameText.setText(entity.getUserNickName());
                        holder.contentLayout.setBackgroundResource(0);
                    }
                }
                // Shows only the HH:mm part of the timestamp
                holder.timeText.setText(entity.getInteractionTime().substring(11, 16));
                holder.contentText.setText(entity.getInteractionText());
                // The grid is hidden and emptied first so that a recycled row shows none of the
                // previous entry's pictures when this entry has none.
                holder.picGridView.setVisibility(View.GONE);
                holder.picGridView.setAdapter(null);
                interactionImgs = entity.getMobileInteractionImg();
                if (interactionImgs != null && interactionImgs.size() != 0) {
                    holder.picGridView.setVisibility(View.VISIBLE);
                    // Both URL lists are filled in the same order, so a tapped grid position
                    // indexes the matching large image.
                    final List<String> smallImageUrls = new ArrayList<String>();
                    final List<String> bigImageUrls = new ArrayList<String>();
                    for (ReporterEventDetail.InteractionListEntity.MobileInteractionImgEntity mobileInteractionImg : interactionImgs) {
                        smallImageUrls.add(mobileInteractionImg.getSmallFormatUrl());
                        bigImageUrls.add(mobileInteractionImg.getBigFormatUrl());
                    }
                    // A new AlbumAdapter with the default cell size is built on every bind of a
                    // row that has images.
                    albumAdapter = new AlbumAdapter(context, smallImageUrls, AlbumAdapter.defaultItemWidth,
                            AlbumAdapter.defaultItemHeight);
                    holder.picGridView.setAdapter(albumAdapter);
                    holder.picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ((BaseActivity) context).openImageBrowser(position, (Serializable) bigImageUrls);
                        }
                    });
                }

                break;
            case TYPE_HEADER:
                // Header rows use no holder, so the TextView is looked up again on each bind.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.even_interaction_list_item_head, null);
                }
                TextView textView = (TextView) convertView.findViewById(R.id.header);
                // A header position's item is its category's title, cast to String.
                textView.setText((String) getItem(position));
                break;
        }
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.view_interaction_list_item_line)
        View lineView;
        @Bind(R.id.iv_interaction_list_item_userHead)
        CircularImageView userHeadImage;
        @Bind(R.id.tv_interaction_list_item_tag)
        TextView tagText;
        @Bind(R.id.tv_interaction_list_item_username)
        TextView usernameText;
        @Bind(R.id.tv_interaction_list_item_time)
        TextView timeText;
        @Bind(R.id.tv_interaction_list_item_content)
        TextView contentText;
        @Bind(R.id.gv_interaction_list_item_pic)
        NoScrollGridView picGridView;
        @Bind(R.id.rl_interaction_list_item_content)
        RelativeLayout contentLayout;
        @Bind(R.id.rl_interaction_list_item)
        RelativeLayout itemLayout;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
