/*
 * Renders one video-type content entry into a list row, the same way the live provider does.
 * onCreateView inflates the video layout and attaches a ViewHolder as the view's tag. onBindView
 * reads that holder back and sets the title and the main image from the entry's ContentListEntity.
 */
package com.dralelix.android.ycpai.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.MutiTypeItem;

/**
 * 视频贴
 */
public class NewHotItemViewProviderVideo extends ItemViewProvider<NewHotItemContentVideo> {

    /**
     * Called once per new row; the holder built here stays with the view for every later rebind.
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root =
                inflater.inflate(R.layout.newhot_topics_item_video, parent, false);
        root.setTag(new ViewHolder(root));
        return root;
    }

    @Override
    protected void onBindView(@NonNull View view,
                              @NonNull NewHotItemContentVideo NewHotItemContentNews, @NonNull MutiTypeItem item) {
        // The cast relies on the tag set in onCreateView; a view from another provider would throw
        // ClassCastException.
        ViewHolder holder = (ViewHolder) view.getTag();
        TopicsData.TopicEntity.ContentsEntity.ContentListEntity entity = NewHotItemContentNews.contentListEntity;
        holder.tvVideoItemTitle.setText(entity.getTitle());
        // The title image URL wins. The first imgList entry is used only when titleImg is null or
        // its URL is empty. With neither, ivVideoItemImg is cleared.
        if(entity.getTitleImg()!=null&& !TextUtils.isEmpty(entity.getTitleImg().getBigUrl())) {
            MApplication.getImageLoader().displayImage(
                    entity.getTitleImg().getBigUrl(),
                    holder.ivVideoItemImg);
        }else{
            if (entity.getImgList() != null  &&  entity.getImgList().size() > 0) {
                // Only index 0 is shown; its URL is passed as is, without the emptiness check
                // applied to titleImg.
                MApplication.getImageLoader().displayImage(
                        entity.getImgList().get(0).getBigUrl(),
                        holder.ivVideoItemImg);
            } else {
                // Without this, a recycled row would keep showing the previous entry's image.
                holder.ivVideoItemImg.setImageDrawable(null);
            }
        }

    }

    public static class ViewHolder extends ItemViewProvider.ViewHolder {

        @Bind(R.id.tv_video_title)
        TextView tvVideoItemTitle;
        @Bind(R.id.iv_video_icon)
        ImageView ivVideoItemVideo;
        @Bind(R.id.iv_video_item_img)
        ImageView ivVideoItemImg;

        ViewHolder(@NonNull View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

}
