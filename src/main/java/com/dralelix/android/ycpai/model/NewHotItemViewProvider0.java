/*
 * Draws a row for NewHotItemContent0 from the newhot_topics_item_zero layout, with a holder whose
 * views are bound by ButterKnife and kept as the row's tag. onBindView sets the title and, when a
 * category name exists, shows a tag whose border and text take the category colour, hiding the tag
 * otherwise. Since rows are recycled, each bind must set every view it changes on both branches.
 */
package com.dralelix.android.ycpai.model;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.utils.CommonUtil;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.MutiTypeItem;

public class NewHotItemViewProvider0 extends ItemViewProvider<
        NewHotItemContent0> {

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.newhot_topics_item_zero, parent, false);
        root.setTag(new ViewHolder(root));
        return root;
    }

    @Override
    protected void onBindView(@NonNull View view, @NonNull NewHotItemContent0 content, @NonNull MutiTypeItem mutiTypeItem) {
        ViewHolder holder = (ViewHolder) view.getTag();
        TopicsData.TopicEntity.ContentsEntity.ContentListEntity listEntity = content.contentListEntity;
        holder.tvZeroNewsTitle.setText(listEntity.getTitle());
        // A tag is shown only when the category name passes CommonUtil.isNotEmpty; the colour
        // string is then parsed without a check, and Color.parseColor throws
        // IllegalArgumentException for text it cannot read, such as a colour name it does not
        // know.
        if (CommonUtil.isNotEmpty(listEntity.getCatgName())){
            // mutate so the stroke colour is not shared with other tags using the same drawable
            GradientDrawable myGrad = (GradientDrawable)view.getResources().getDrawable(R.drawable.textview_border_red).mutate();
            // Example: with catgColor "#FF0000" the border becomes a 2-pixel red stroke and, on
            // the following lines, the tag text turns the same red.
            myGrad.setStroke(2, Color.parseColor(listEntity.getCatgColor()));
            holder.tvZeroNewsTag.setBackground(myGrad);
            holder.tvZeroNewsTag.setText(listEntity.getCatgName());
            holder.tvZeroNewsTag.setTextColor(Color.parseColor(listEntity.getCatgColor()));
            holder.tvZeroNewsTag.setVisibility(View.VISIBLE);
        }else {
            // Hiding the tag is needed because a recycled row may still show the previous item's
            // tag; GONE also frees the space it took.
            holder.tvZeroNewsTag.setVisibility(View.GONE);
        }
    }

    /**
     * Fields are package-private and not final so that the binder in this package can assign them
     * and later set them back to null.
     */
    public static class ViewHolder extends ItemViewProvider.ViewHolder {
        @Bind(R.id.tv_zero_news_title)
        TextView tvZeroNewsTitle;
        @Bind(R.id.tv_zero_news_tag)
        TextView tvZeroNewsTag;
        @Bind(R.id.tv_zero_news_time)
        TextView tvZeroNewsTime;
        @Bind(R.id.tv_zero_news_reads)
        TextView tvZeroNewsReads;
        @Bind(R.id.iv_first_news_comment)
        ImageView ivFirstNewsComment;
        @Bind(R.id.tv_zero_news_comments)
        TextView tvZeroNewsComments;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
