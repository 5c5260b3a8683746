/*
 * Shows the comments on a reporter event, each in a common_comment_list_item row with head image,
 * nickname, date, text, any quoted parent comment and an optional picture grid. When a comment has
 * big pictures, the grid is filled with its small-picture URLs through an AlbumAdapter. Tapping a
 * cell then opens the host activity's image browser on the matching big-picture list. Rows are
 * reused through a ViewHolder kept in the view tag, and each visible field is set again on every
 * getView so a recycled row does not keep the previous comment's data.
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
import com.dralelix.android.ycpai.model.ReporterEventDetail;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventCommentListAdapter extends BaseAdapter {
    Context context;
    private List<ReporterEventDetail.CommentListEntity> entries;
    private LayoutInflater inflater;
    /**
     * holder, albumAdapter and both picture lists are reassigned on each getView call, so they
     * reflect only the row filled last.
     */
    private ViewHolder holder = null;
    private AlbumAdapter albumAdapter;
    private List<ReporterEventDetail.CommentListEntity.MobileHelpCommentBigPictureEntity> bigPictures;
    private List<ReporterEventDetail.CommentListEntity.MobileHelpCommentSmallPictureEntity> smallPictures;

    public EventCommentListAdapter(Context c, List<ReporterEventDetail.CommentListEntity> list) {
        this.entries = list;
        this.context = c;
        inflater = LayoutInflater.from(c);

    }

    @Override
    public int getCount() {
        // entries must be non-null, since its size is read directly.
        return entries.size();
    }

    @Override
    public Object getItem(int i) {
        return entries.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.common_comment_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ReporterEventDetail.CommentListEntity list = entries.get(i);
        String iconUrl=list.getCommentUserHeadImg();
        // An empty URL loads a bundled default image instead, so a reused row never shows the
        // previous commenter's head.
        if(CommonUtil.isNotEmpty(iconUrl)){
            MApplication.getImageLoader().displayImage(iconUrl, holder.userHeadView);
        }else{
            MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png", holder.userHeadView);
        }
        holder.usernameView.setText(list.getCommentUserNickName());
        holder.tagView.setVisibility(View.GONE);
        // A reply shows its own text, then " || ", the parent author's nickname, a colon and the
        // parent text.
        if(CommonUtil.isNotEmpty(list.getParentCommentText())){
            holder.contentView.setText(list.getCommentText() + " || " + list.getParentUserNickName() + ":" + list.getParentCommentText());
        }else{
            holder.contentView.setText(list.getCommentText());
        }

        holder.dateView.setText(CommonUtil.format((list.getCommentTime())));
        // The grid is reset first, so a recycled row that showed pictures is hidden again when
        // this comment has none.
        holder.picGrid.setVisibility(View.GONE);
        holder.picGrid.setAdapter(null);
        bigPictures = list.getMobileHelpCommentBigPicture();
        smallPictures = list.getMobileHelpCommentSmallPicture();
        // The grid appears only when big pictures exist; the small-picture URLs drive the
        // thumbnails it shows.
        if (bigPictures != null && bigPictures.size() != 0) {
            holder.picGrid.setVisibility(View.VISIBLE);
            List<String> smallPictureUrls = new ArrayList<>();
            // Declared final so the click listener below can capture it, which gives each bound
            // row its own list.
            final List<String> pictures = new ArrayList<>();
            for (ReporterEventDetail.CommentListEntity.MobileHelpCommentBigPictureEntity picture : bigPictures) {
                pictures.add(picture.getImgPath());
            }
            for (ReporterEventDetail.CommentListEntity.MobileHelpCommentSmallPictureEntity picture : smallPictures) {
                smallPictureUrls.add(picture.getImgPath());
            }
            // A new AlbumAdapter is created on every bind, sized with AlbumAdapter's default item
            // width and height.
            albumAdapter = new AlbumAdapter(context, smallPictureUrls, AlbumAdapter.defaultItemWidth, AlbumAdapter.defaultItemHeight);
            holder.picGrid.setAdapter(albumAdapter);
            // The clicked position indexes the big-picture list, so tapping the third thumbnail
            // opens the browser at index 2. The small and big lists must therefore be in the same
            // order.
            holder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // context must be a BaseActivity for this cast to succeed. The ArrayList passes as
                // Serializable.
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    ((BaseActivity) context).openImageBrowser(arg2, (Serializable) pictures);
                }
            });
        }
        return view;
    }


    /**
     * Non-static inner class holding the views of common_comment_list_item. ButterKnife.bind fills
     * its fields once, when the row is first inflated.
     */
    class ViewHolder {
        @Bind(R.id.iv_comment_userHead)
        CircularImageView userHeadView;
        @Bind(R.id.tv_comment_username)
        TextView usernameView;
        @Bind(R.id.tv_comment_date)
        TextView dateView;
        @Bind(R.id.tv_comment_tag)
        TextView tagView;
        @Bind(R.id.ll_comment_user)
        RelativeLayout userLayout;
        @Bind(R.id.tv_comment_content)
        TextView contentView;
        @Bind(R.id.gv_comment_pic)
        NoScrollGridView picGrid;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
