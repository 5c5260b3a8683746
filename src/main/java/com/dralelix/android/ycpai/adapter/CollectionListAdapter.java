/*
 * Binds saved-collection entries to list rows. Each row shows the publisher's avatar, name and
 * formatted time, the title and text, a status tag, up to three thumbnails, and the comment and
 * view counts. getView inflates a row only when there is no recycled view and caches the row's
 * child views in a ViewHolder tag. It then resets and refills each part, so a recycled row does
 * not show the old avatar, thumbnails or counts. Thumbnails go to a nested grid through
 * AlbumAdapter, which also receives the full image count.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.Collection.CollectionListEntity;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表Adapter
 */
public class CollectionListAdapter extends BaseAdapter {
    private List<CollectionListEntity> collectionListEntityList;
    /**
     * Scratch field that each getView call reassigns to the current entry's image list.
     */
    private List<CollectionListEntity.ContentAssociateImgEntity> contentAssociateImgEntityList;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Package-private and shared across calls. getView overwrites it for every row, so it refers
     * only to the holder of the row currently being bound.
     */
    ViewHolder vh = null;
    /**
     * Holds only the adapter of the most recent row with images. Each such row gets its own
     * AlbumAdapter instance.
     */
    private AlbumAdapter albumAdapter;

    public CollectionListAdapter(Context context,List<CollectionListEntity> helpList) {
        this.collectionListEntityList = helpList;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, because size() is called on it
        // directly.
        return collectionListEntityList.size();
    }

    @Override
    public Object getItem(int postion) {
        return collectionListEntityList.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters on the XML root are not
            // applied.
            convertView = mLayoutInflater.inflate(R.layout.help_list_adapter_item, null);
            vh = new ViewHolder();
            vh.reporterTitleTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_title);
            vh.finishTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_tag);
            vh.reporterContentTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_content);
            vh.reporterGv = (NoScrollGridView) convertView.findViewById(R.id.gv_help_list_item_pic);
            vh.userheadIv = (CircularImageView) convertView.findViewById(R.id.iv_help_list_item_userhead);
            vh.userNameTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_username);
            vh.publishTimeTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_time);
            vh.reporterCommentsTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_comments);
            vh.reporterReadsTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_reads);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }


        CollectionListEntity collectionListEntity = collectionListEntityList.get(position);

        collectionListEntity.getContentId();
        String publisherNickName = collectionListEntity.getPublisherNickName();
        String publishTime = CommonUtil.format(collectionListEntity.getPublishTime());
        String publisherHeadImg = collectionListEntity.getPublisherHeadImg();
        int status = collectionListEntity.getStatus();
        int comments = collectionListEntity.getComments();
        int views = collectionListEntity.getViews();
        int collectionTypeId = collectionListEntity.getCollectionTypeId();

        vh.userNameTv.setText(publisherNickName);
        vh.publishTimeTv.setText(publishTime);

        // A blank or missing avatar URL falls back to the bundled default avatar, which also
        // replaces any avatar left on a recycled row.
        if (CommonUtil.isNoBlankAndNoNull(publisherHeadImg)) {
            MApplication.getImageLoader().displayImage(publisherHeadImg, vh.userheadIv);
        } else {
            MApplication.getImageLoader().displayImage("assets://pic_userhead_default.png", vh.userheadIv);
        }

        vh.reporterTitleTv.setText(collectionListEntity.getContentTitle());
        // Status 0, and any value other than 1 or 2, hides the tag.
        if (status == 0) {
            vh.finishTv.setVisibility(View.GONE);
        } else if (1 == status) {      //进行中
            vh.finishTv.setText(context.getResources().getString(R.string.reporter_even_list_following));
            vh.finishTv.setTextColor(context.getResources().getColor(R.color.orange));
            vh.finishTv.setBackgroundResource(R.drawable.textview_border_orange);
            vh.finishTv.setVisibility(View.VISIBLE);
        } else if (2 == status) {     //已完成
            // With status 2, collection type 1 shows the help-done label and type 2 shows the
            // event-done label. Any other type leaves the text unchanged but still turns the tag
            // green.
            if(collectionTypeId == 1){
                vh.finishTv.setText(context.getResources().getString(R.string.reporter_help_list_helpdone));
            }else if(collectionTypeId == 2){
                vh.finishTv.setText(context.getResources().getString(R.string.reporter_even_list_evendone));
            }
            vh.finishTv.setTextColor(context.getResources().getColor(R.color.green));
            vh.finishTv.setBackgroundResource(R.drawable.textview_border_green);
            vh.finishTv.setVisibility(View.VISIBLE);
        } else {
            vh.finishTv.setVisibility(View.GONE);
        }

        vh.reporterContentTv.setText(collectionListEntity.getContentText());
        //init gv
        vh.reporterGv.setVisibility(View.GONE);
        // Clearing the adapter before the image check keeps a recycled row from showing the
        // previous entry's thumbnails when this entry has none.
        vh.reporterGv.setAdapter(null);
        //set pic
        contentAssociateImgEntityList = collectionListEntity.getContentAssociateImg();
        if (contentAssociateImgEntityList != null && contentAssociateImgEntityList.size() != 0) {
            vh.reporterGv.setVisibility(View.VISIBLE);
            List<String> albumUrlsList = new ArrayList();
            for (CollectionListEntity.ContentAssociateImgEntity entity : contentAssociateImgEntityList) {
                albumUrlsList.add(entity.getSmallFormatUrl());
            }
            int albumUrlsListSize = albumUrlsList.size();
            // Caps the thumbnails shown at three. For example, 5 images give i = 3 and 2 images
            // give i = 2, while the full count of 5 or 2 is still passed to AlbumAdapter.
            int i = albumUrlsListSize > 3 ? 3 : albumUrlsListSize;
            String albumUrls[] = new String[0];
            // Passing a zero-length array makes toArray allocate a new String array of exactly i
            // elements.
            albumUrls = (String[]) albumUrlsList.subList(0, i).toArray(albumUrls);
            albumAdapter = new AlbumAdapter(context, albumUrls, true, albumUrlsListSize);
            vh.reporterGv.setAdapter(albumAdapter);
            // The nested grid is made not clickable, not pressed and disabled, so it does not
            // react to taps itself.
            vh.reporterGv.setClickable(false);
            vh.reporterGv.setPressed(false);
            vh.reporterGv.setEnabled(false);
        }

        // A comment count of zero shows an empty label rather than 0. The view count below is
        // always shown, including 0.
        if(comments == 0){
            vh.reporterCommentsTv.setText("");
        }else{
            vh.reporterCommentsTv.setText(comments+"");
        }
        vh.reporterReadsTv.setText(views+"");

        return convertView;
    }

    class ViewHolder {
        TextView reporterTitleTv;
        TextView finishTv;
        TextView reporterContentTv;
        NoScrollGridView reporterGv;
        CircularImageView userheadIv;
        TextView userNameTv;
        TextView publishTimeTv;
        TextView reporterCommentsTv;
        TextView reporterReadsTv;
    }

}
