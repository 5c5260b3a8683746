/*
 * Draws the large-picture news row of a multi-type list from a NewHotItemContent1 item.
 * onCreateView inflates the row and stores a freshly bound ViewHolder as the root's tag, and
 * onBindView later reads that tag back, so binding works only on views this provider created.
 * Binding fills in the title, the board name, a colored category tag, a video marker and the main
 * picture, which is loaded through the application's shared image loader. Rows are reused, so each
 * branch writes its view in both cases and no value from an earlier item stays on screen.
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
import com.dralelix.android.ycpai.utils.CommonUtil;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.MutiTypeItem;

public class NewHotItemViewProvider1 extends ItemViewProvider<NewHotItemContent1> {
    @Override
    @NonNull
    public View onCreateView(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {
        // attachToRoot is false, so the parent's layout parameters are applied but the list, not
        // the inflater, adds the view.
        View root = inflater.inflate(R.layout.newhot_topics_item_first, parent, false);
        root.setTag(new ViewHolder(root));
        return root;
    }

    @Override
    protected void onBindView(@NonNull View itemView, @NonNull NewHotItemContent1 item, @NonNull MutiTypeItem contents) {
        ViewHolder holder = (ViewHolder) itemView.getTag();

        TopicsData.TopicEntity.ContentsEntity.ContentListEntity contentList = item.contentListEntity;
        holder.tvFirstBigpicTitle.setText(contentList.getTitle());
        // A null or empty board name writes an empty string, which clears text that a reused row
        // may still carry.
        if (!TextUtils.isEmpty(contentList.getBoardName())) {
            holder.tvFirstBoard.setText(contentList.getBoardName());
        } else {
            holder.tvFirstBoard.setText("");
        }
        // Whenever catgName is non-empty, catgColor must be a string Color.parseColor accepts,
        // such as #RRGGBB, because it is parsed for both the border and the text.
        if (CommonUtil.isNotEmpty(contentList.getCatgName())) {
            // mutate() gives this row its own drawable state, so the 2-pixel stroke does not
            // recolor other views that loaded the same border resource.
            GradientDrawable myGrad = (GradientDrawable) itemView.getResources().getDrawable(R.drawable.textview_border_red).mutate();
            myGrad.setStroke(2, Color.parseColor(contentList.getCatgColor()));
            holder.tvFirstTag.setBackground(myGrad);
            holder.tvFirstTag.setText(contentList.getCatgName());
            holder.tvFirstTag.setTextColor(Color.parseColor(contentList.getCatgColor()));
            holder.tvFirstTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvFirstTag.setVisibility(View.GONE);
        }
        // type 3 is a video item
        if (contentList.getTypeId() == 3) {
            holder.ivBigVideo.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, unlike GONE, so video and non-video rows keep
            // the same layout.
            holder.ivBigVideo.setVisibility(View.INVISIBLE);
        }
        // The title image's big URL wins. Otherwise the first imgList entry's big URL is used.
        // With neither, the picture is cleared.
        if ((contentList.getTitleImg() != null) && !TextUtils.isEmpty(contentList.getTitleImg().getBigUrl())) {
            MApplication.getImageLoader().displayImage(contentList.getTitleImg().getBigUrl(), holder.ivFirstBigpic);
        } else if (contentList.getImgList() != null && contentList.getImgList().size() > 0) {
            MApplication.getImageLoader().displayImage(contentList.getImgList().get(0).getBigUrl(), holder.ivFirstBigpic);
        } else {
            holder.ivFirstBigpic.setImageDrawable(null);
        }
    }

    /**
     * Holds the row's views. The constructor's ButterKnife.bind fills every annotated field before
     * the holder is stored as the root's tag.
     */
    public static class ViewHolder extends ItemViewProvider.ViewHolder {
        @Bind(R.id.tv_first_news_board)
        TextView tvFirstBoard;
        @Bind(R.id.iv_first_bigpic)
        ImageView ivFirstBigpic;
        @Bind(R.id.tv_first_bigpic_title)
        TextView tvFirstBigpicTitle;
        @Bind(R.id.tv_first_news_tag)
        TextView tvFirstTag;
        @Bind(R.id.tv_first_news_time)
        TextView tvFirstTime;
        @Bind(R.id.tv_first_news_reads)
        TextView tvFirstReads;
        @Bind(R.id.iv_first_news_comment)
        ImageView ivFirstComment;
        @Bind(R.id.tv_first_news_comments)
        TextView tvFirstComments;
        @Bind(R.id.rl_bigpicnews)
        LinearLayout rlBigpicnews;
        @Bind(R.id.iv_first_bigpic_video)
        ImageView ivBigVideo;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
