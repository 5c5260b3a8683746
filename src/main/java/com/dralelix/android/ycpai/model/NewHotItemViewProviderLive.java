/*
 * Renders one live-type content entry into a list row. onCreateView inflates the row layout and
 * stores a ViewHolder as the view's tag. onBindView later reads that tag back and fills the title
 * and the main image from the entry's ContentListEntity. The holder is built once per inflated
 * row, so rebinding a recycled row reuses the views it already looked up.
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

public class NewHotItemViewProviderLive extends ItemViewProvider<NewHotItemContentLive> {

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root =
                inflater.inflate(R.layout.newhot_topics_item_live, parent, false);
        // The tag is the only link between the row and its holder; onBindView casts it back and
        // would fail on a view not created here.
        root.setTag(new ViewHolder(root));
        return root;
    }

    @Override
    protected void onBindView(@NonNull View view,
                              @NonNull NewHotItemContentLive NewHotItemContentNews, @NonNull MutiTypeItem item) {
        ViewHolder holder = (ViewHolder) view.getTag();
        TopicsData.TopicEntity.ContentsEntity.ContentListEntity entity = NewHotItemContentNews.contentListEntity;
        holder.tvLiveItemTitle.setText(entity.getTitle());
        // The title image URL wins. The first imgList entry is used only when titleImg is null or
        // its URL is empty. With neither, ivLiveItemImg is cleared.
        if (entity.getTitleImg() != null && !TextUtils.isEmpty(entity.getTitleImg().getBigUrl())) {
            MApplication.getImageLoader().displayImage(
                    entity.getTitleImg().getBigUrl(),
                    holder.ivLiveItemImg);
        } else {
            if (entity.getImgList() != null && entity.getImgList().size() > 0) {
                MApplication.getImageLoader().displayImage(
                        entity.getImgList().get(0).getBigUrl(),
                        holder.ivLiveItemImg);
            } else {
                // Clearing matters for recycled rows, which would otherwise keep the previous
                // entry's image.
                holder.ivLiveItemImg.setImageDrawable(null);
            }
        }

    }

    public static class ViewHolder extends ItemViewProvider.ViewHolder {

        @Bind(R.id.tv_live_title)
        TextView tvLiveItemTitle;
        @Bind(R.id.iv_live_item_img)
        ImageView ivLiveItemImg;
        @Bind(R.id.iv_live_icon)
        ImageView ivLiveItemIcon;

        ViewHolder(@NonNull View root) {
            super(root);
            // Fills the three annotated fields from root at construction, before any onBindView
            // call reads them.
            ButterKnife.bind(this, root);
        }
    }

}
