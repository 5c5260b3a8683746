/*
 * Draws the album news row of a multi-type list from a NewHotItemContent3 item, showing a title, a
 * board name, an optional colored category tag and a grid of pictures. onCreateView inflates the
 * row and keeps a bound ViewHolder in the root's tag. onBindView reads that holder back, fills the
 * text views, then hands the grid to galley. galley builds a list of at most three image URLs for
 * a new AlbumAdapter and sets the video flag for type 3.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.AlbumAdapter;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.MutiTypeItem;

public class NewHotItemViewProvider3 extends ItemViewProvider<NewHotItemContent3> {

    @Override
    @NonNull
    public View onCreateView(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {
        View root = inflater.inflate(R.layout.newhot_topics_item_third, parent, false);
        root.setTag(new ViewHolder(root));
        return root;
    }


    @Override
    protected void onBindView(@NonNull View itemView, @NonNull NewHotItemContent3 item, @NonNull MutiTypeItem contents) {
        ViewHolder holder = (ViewHolder) itemView.getTag();


        TopicsData.TopicEntity.ContentsEntity.ContentListEntity contentList = item.contentListEntity;
        // The adapter is cleared first because galley returns without setting one when the image
        // list is null or empty. Without this step, a reused row would keep the previous item's
        // pictures.
        holder.gvThirdNewsList.setAdapter(null);
        holder.tvThirdAlbumTitle.setText(contentList.getTitle());
        if (!TextUtils.isEmpty(contentList.getBoardName())) {
            // Unlike the other two row types, this one hides the board view with GONE when the
            // name is empty, instead of writing empty text.
            holder.tvThirdBoard.setVisibility(View.VISIBLE);
            holder.tvThirdBoard.setText(contentList.getBoardName());
        } else {
            holder.tvThirdBoard.setVisibility(View.GONE);
        }

        if (CommonUtil.isNotEmpty(contentList.getCatgName())) {
            // mutate() gives this row its own copy of the border drawable, so the 2-pixel stroke
            // color does not spread to other views. catgColor must be accepted by Color.parseColor
            // whenever catgName is non-empty.
            GradientDrawable myGrad = (GradientDrawable) itemView.getResources().getDrawable(R.drawable.textview_border_red).mutate();
            myGrad.setStroke(2, Color.parseColor(contentList.getCatgColor()));
            holder.tvThirdNewsTag.setBackground(myGrad);
            holder.tvThirdNewsTag.setText(contentList.getCatgName());
            holder.tvThirdNewsTag.setTextColor(Color.parseColor(contentList.getCatgColor()));
            holder.tvThirdNewsTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvThirdNewsTag.setVisibility(View.GONE);
        }

        galley(itemView, holder, contentList);

    }

    /**
     * Shows up to three small pictures of the item in the grid; type 3 marks a video album.
     */
    private void galley(View master, ViewHolder holder, TopicsData.TopicEntity.ContentsEntity.ContentListEntity contentListEntity) {
        int type = contentListEntity.getTypeId();
        int newsId = contentListEntity.getContentId();
        CommonLog.logDebug(getClass(), "galley newsId2:" + newsId);

        List<String> data = new ArrayList<>();
        // Without an image list, the grid stays empty even if a title image exists, because the
        // title image is only ever added to a non-empty list.
        if (contentListEntity.getImgList() == null || contentListEntity.getImgList().size() == 0) {
            return;
        } else {
            for (ImgListEntity imgEntity :
                    contentListEntity.getImgList()) {
                data.add(imgEntity.getSmallUrl());
            }
        }

        if (data.size() != 0) {
            int len = data.size();
            // A short list is topped up once with the title image's big URL. For example, two
            // small URLs plus a title image give three entries, while one small URL gives two.
            if (len < 3 && contentListEntity.getTitleImg() != null) {
                data.add(contentListEntity.getTitleImg().getBigUrl());
                len = data.size();
            }

            // Caps the grid at three pictures in image-list order. For example, five small URLs
            // keep only the first three.
            List<String> judge = data.subList(0, (len < 3 ? len : 3));  //截取i-j的内容，含i，不含j

            boolean isVideo = (type == 3 ? true : false);
            // A new adapter is built on every bind, using the adapter's default item width and
            // height.
            AlbumAdapter adapter = new AlbumAdapter(
                    master.getContext(), judge, isVideo,
                    AlbumAdapter.defaultItemWidth,
                    AlbumAdapter.defaultItemHeight);
            holder.gvThirdNewsList.setAdapter(adapter);
            holder.gvThirdNewsList.setClickable(false);
            holder.gvThirdNewsList.setPressed(false);
            holder.gvThirdNewsList.setEnabled(false);

        }
    }


    /**
     * Holds the album row's views, which ButterKnife.bind fills in the constructor before the
     * holder is stored as the root's tag.
     */
    public static class ViewHolder extends ItemViewProvider.ViewHolder {
        @Bind(R.id.tv_third_album_title)
        TextView tvThirdAlbumTitle;
        @Bind(R.id.gv_third_news_list)
        NoScrollGridView gvThirdNewsList;
        @Bind(R.id.tv_third_news_tag)
        TextView tvThirdNewsTag;
        @Bind(R.id.tv_third_news_time)
        TextView tvThirdNewsTime;
        @Bind(R.id.tv_third_news_reads)
        TextView tvThirdNewsReads;
        @Bind(R.id.iv_third_news_comment)
        ImageView ivThirdNewsComment;
        @Bind(R.id.tv_third_news_comments)
        TextView tvThirdNewsComments;
        @Bind(R.id.tv_third_board)
        TextView tvThirdBoard;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
