/*
 * Draws the small-picture news row of a multi-type list from a NewHotItemContent2 item.
 * onCreateView inflates the row and stores a bound ViewHolder as the root's tag, which onBindView
 * reads back, so binding works only on views this provider created. onBindView sets the title, the
 * board name, an optional colored category tag, a video marker for type 3 and one thumbnail loaded
 * through the application's shared image loader. Every branch writes its view in both cases,
 * because a reused row must not keep the previous item's text, tag or picture.
 */
package com.dralelix.android.ycpai.model;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.MutiTypeItem;

public class NewHotItemViewProvider2 extends ItemViewProvider<NewHotItemContent2> {

    @Override
    @NonNull
    public View onCreateView(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {
        View root = inflater.inflate(R.layout.newhot_topics_item_second, parent, false);
        root.setTag(new ViewHolder(root));
        return root;
    }

    @Override
    protected void onBindView(@NonNull View itemView, @NonNull NewHotItemContent2 item, @NonNull MutiTypeItem contents) {
        // The cast holds only because onCreateView set this tag. A view from anywhere else would
        // carry no holder here.
        ViewHolder holder = (ViewHolder) itemView.getTag();

        TopicsData.TopicEntity.ContentsEntity.ContentListEntity contentList = item.contentListEntity;
        holder.tvSecondPicnewsTitle.setText(contentList.getTitle());
        // A null or empty board name clears the text rather than leaving the old value in place.
        if (!TextUtils.isEmpty(contentList.getBoardName())) {
            holder.tvSecondBoard.setText(contentList.getBoardName());
        } else {
            holder.tvSecondBoard.setText("");
        }
        if (CommonUtil.isNotEmpty(contentList.getCatgName())) {
            // mutate() puts the 2-pixel stroke color on this row's own copy of the border
            // drawable, not on every view sharing that resource.
            GradientDrawable myGrad = (GradientDrawable) itemView.getResources().getDrawable(R.drawable.textview_border_red).mutate();
            // catgColor is parsed twice, once for the stroke and once for the text. It must be in
            // a form Color.parseColor takes, such as #RRGGBB, whenever catgName is non-empty.
            myGrad.setStroke(2, Color.parseColor(contentList.getCatgColor()));
            holder.tvSecondPicnewsTag.setBackground(myGrad);
            holder.tvSecondPicnewsTag.setText(contentList.getCatgName());
            holder.tvSecondPicnewsTag.setTextColor(Color.parseColor(contentList.getCatgColor()));
            holder.tvSecondPicnewsTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvSecondPicnewsTag.setVisibility(View.GONE);
        }

        // Type 3 is a video item. Only then is the small play marker shown and the type logged.
        if (contentList.getTypeId() == 3) {
            CommonLog.logDebug(getClass(), "contentListEntity.getTypeId() :" + contentList.getTypeId());
            holder.ivSmallVideo.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, so rows line up whether or not they are video.
            holder.ivSmallVideo.setVisibility(View.INVISIBLE);
        }

        // The title image's big URL is preferred. Otherwise the first imgList entry's small URL is
        // used, unlike the large-picture row. If neither exists, the picture is cleared.
        if (contentList.getTitleImg() != null && !TextUtils.isEmpty(contentList.getTitleImg().getBigUrl())) {
            MApplication.getImageLoader().displayImage(contentList.getTitleImg().getBigUrl(), holder.ivSecondNewspic);
        } else if (contentList.getImgList() != null && contentList.getImgList().size() > 0) {
            MApplication.getImageLoader().displayImage(contentList.getImgList().get(0).getSmallUrl(), holder.ivSecondNewspic);
        } else {
            holder.ivSecondNewspic.setImageDrawable(null);
        }
    }

    /**
     * Holds the row's views, which ButterKnife.bind fills in the constructor before the holder
     * becomes the root's tag.
     */
    public static class ViewHolder extends ItemViewProvider.ViewHolder {

        @Bind(R.id.iv_second_newspic)
        ImageView ivSecondNewspic;
        @Bind(R.id.tv_second_picnews_title)
        TextView tvSecondPicnewsTitle;
        @Bind(R.id.tv_second_picnews_tag)
        TextView tvSecondPicnewsTag;
        @Bind(R.id.tv_second_picnews_time)
        TextView tvSecondPicnewsTime;
        @Bind(R.id.tv_second_picnews_reads)
        TextView tvSecondPicnewsReads;
        @Bind(R.id.iv_second_news_comment)
        ImageView ivSecondNewsComment;
        @Bind(R.id.tv_second_picnews_comments)
        TextView tvSecondPicnewsComments;
        @Bind(R.id.rl_picnews)
        LinearLayout rlPicnews;
        @Bind(R.id.iv_second_newspic_small)
        ImageView ivSmallVideo;
        @Bind(R.id.tv_second_board)
        TextView tvSecondBoard;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
