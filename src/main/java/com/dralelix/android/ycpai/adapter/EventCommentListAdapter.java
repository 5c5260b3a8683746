/*
 * Turns a list of comment entities into list rows, each showing the commenter's avatar, nickname,
 * comment text, formatted time and an optional grid of thumbnail images. getView inflates a row
 * only when the ListView offers no recycled view, and keeps the looked-up child views in a
 * ViewHolder stored as the row's tag. Every call clears the image grid before binding again, so a
 * recycled row never keeps the previous comment's pictures. Tapping a thumbnail passes the
 * full-size URL list and the tapped index to the hosting BaseActivity's image browser, so the
 * Context given to the constructor must be a BaseActivity.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.ReporterEventDetail;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventCommentListAdapter extends BaseAdapter {

    private List<ReporterEventDetail.DataEntity.CommentListEntity.MobileEventCommentImgEntity> mobileEventCommentImgEntityList;
    private List<ReporterEventDetail.DataEntity.CommentListEntity> commentListEntityList;
    private LayoutInflater mLayoutInflater;
    /**
     * Shared across getView calls and overwritten on each one, so it only ever refers to the
     * holder of the row currently being bound.
     */
    private ViewHolder vhComments = null;
    /**
     * Overwritten for every row that has images; each such row gets its own freshly built
     * thumbnail adapter.
     */
    private AlbumAdapter albumAdapter;
    private Context context;

    /**
     * The list is kept by reference, so getCount and getView read the caller's list as it is at
     * the time they run.
     */
    public EventCommentListAdapter(Context context, List<ReporterEventDetail.DataEntity.CommentListEntity> commentListEntityList) {
        this.commentListEntityList = commentListEntityList;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return commentListEntityList.size();
    }

    @Override
    public Object getItem(int postion) {
        return commentListEntityList.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        // The position doubles as the id, so ids are not stable when the list contents change.
        return postion;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parentView) {
        // A null convertView means the ListView has no recycled row, so the layout is inflated and
        // its children are looked up once and cached in the holder.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.common_adapter_commentlist_item, null);
            vhComments = new ViewHolder();
            vhComments.contentTv = (TextView) convertView.findViewById(R.id.tv_comment_content);
            vhComments.picGridView = (NoScrollGridView) convertView.findViewById(R.id.gv_comment_pic);
            vhComments.userheadIv = (CircularImageView) convertView.findViewById(R.id.iv_comment_userhead);
            vhComments.usetName = (TextView) convertView.findViewById(R.id.tv_comment_username);
            vhComments.dateTv = (TextView) convertView.findViewById(R.id.tv_comment_date);
            vhComments.tagTv = (TextView) convertView.findViewById(R.id.tv_comment_tag);
            convertView.setTag(vhComments);
        } else {
            vhComments = (ViewHolder) convertView.getTag();
        }

        ReporterEventDetail.DataEntity.CommentListEntity commentListEntity = commentListEntityList.get(postion);

        String filePath = commentListEntity.getCommentUserHeadImg();
        // A null or blank avatar URL falls back to a default image loaded from the app's assets.
        if (CommonUtil.isNoBlankAndNoNull(filePath)) {
            MApplication.getImageLoader().displayImage(filePath, vhComments.userheadIv);
        } else {
            MApplication.getImageLoader().displayImage("assets://pic_userhead_default.png", vhComments.userheadIv);
        }

        vhComments.usetName.setText(commentListEntity.getCommentUserNickName());
        // This adapter never shows the tag view, so it is hidden on every bind, including for
        // recycled rows.
        vhComments.tagTv.setVisibility(View.GONE);
        // A reply quotes its parent inline: comment "Agree", parent nickname "userA" and parent
        // text "It rained" display as "Agree || userA:It rained".
        if (CommonUtil.isNoBlankAndNoNull(commentListEntity.getParentCommentText()))
            vhComments.contentTv.setText(commentListEntity.getCommentText() + " || " + commentListEntity.getParentUserNickName() + ":" + commentListEntity.getParentCommentText());
        else
            vhComments.contentTv.setText(commentListEntity.getCommentText());
        vhComments.dateTv.setText(CommonUtil.format(commentListEntity.getCommentTime()));

        // The grid is reset before the image check, because a recycled row may still carry the
        // previous comment's adapter and visibility.
        vhComments.picGridView.setVisibility(View.GONE);
        vhComments.picGridView.setAdapter(null);
        mobileEventCommentImgEntityList = commentListEntity.getMobileEventCommentImg();

        if (mobileEventCommentImgEntityList != null && !mobileEventCommentImgEntityList.isEmpty()) {
            vhComments.picGridView.setVisibility(View.VISIBLE);
            // The two lists are filled in the same order, so a grid index selects the thumbnail
            // and its full-size counterpart together.
            final List<String> albumUrlsSmallList = new ArrayList<String>();
            final List<String> albumUrlsBigList = new ArrayList<String>();
            for (ReporterEventDetail.DataEntity.CommentListEntity.MobileEventCommentImgEntity mobileEventCommentImgEntity : mobileEventCommentImgEntityList) {
                albumUrlsSmallList.add(mobileEventCommentImgEntity.getSmallFormatUrl());
                albumUrlsBigList.add(mobileEventCommentImgEntity.getBigFormatUrl());
            }
            // Passing a zero-length array lets toArray allocate a String array of exactly the
            // list's size.
            String[] albumUrlsSmall = new String[0];
            albumUrlsSmall = albumUrlsSmallList.toArray(albumUrlsSmall);
            albumUrlsSmall = (String[])albumUrlsSmall;
            albumAdapter = new AlbumAdapter(context, albumUrlsSmall, false, albumUrlsSmall.length);
            vhComments.picGridView.setAdapter(albumAdapter);

            // The listener captures this row's final full-size list, so each grid opens its own
            // comment's images; the cast throws ClassCastException if the context is not a
            // BaseActivity.
            vhComments.picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ((BaseActivity) context).imageBrower(position, null, (Serializable) albumUrlsBigList, "image");
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the row's child views so rebinding a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        TextView contentTv, dateTv, tagTv, usetName;
        CircularImageView userheadIv;
        NoScrollGridView picGridView;
    }
}
