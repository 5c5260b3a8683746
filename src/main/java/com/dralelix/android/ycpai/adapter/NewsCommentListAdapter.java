/*
 * Binds a list of NewsComment objects to rows that show the commenter's avatar, nickname,
 * formatted comment time and comment text. When the comment replies to another comment, the
 * parent's author and text are appended to the content. Row views are inflated once and their
 * children kept in a ViewHolder stored as the view's tag, which is reused for recycled views.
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
import com.dralelix.android.ycpai.model.NewsComment;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;

import java.util.List;

public class NewsCommentListAdapter extends BaseAdapter {

    private List<NewsComment> newsCommentList;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Reassigned on every getView call and used only within that call.
     */
    private ViewHolder vh = null;

    public NewsCommentListAdapter(Context context, List<NewsComment> newsCommentList) {
        this.newsCommentList = newsCommentList;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return newsCommentList.size();
    }

    @Override
    public Object getItem(int postion) {
        return newsCommentList.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout params are not applied.
            convertView = mLayoutInflater.inflate(R.layout.news_comment_list_adapter_item, null);
            vh = new ViewHolder();
            vh.userheadIv = (CircularImageView) convertView.findViewById(R.id.iv_new_comment_userhead);
            vh.usetName = (TextView) convertView.findViewById(R.id.tv_new_comment_username);
            vh.dateTv = (TextView) convertView.findViewById(R.id.tv_new_comment_date);
            vh.contentTv = (TextView) convertView.findViewById(R.id.tv_new_comment_content);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (newsCommentList != null) {
            NewsComment newsComment = newsCommentList.get(postion);
            // For a reply, the quoted parent follows a " || " separator. For example, comment
            // "agree", parent author "A" and parent text "hi" show as "agree || A:hi". A null or
            // blank parent text shows only the comment.
            if (CommonUtil.isNoBlankAndNoNull(newsComment.getParentCommentText())) {
                vh.contentTv.setText(newsComment.getCommentText() + " || " + newsComment.getParentUserNickName() + ":" + newsComment.getParentCommentText());
            } else {
                vh.contentTv.setText(newsComment.getCommentText());
            }

            vh.usetName.setText(newsComment.getCommentUserNickName());
            vh.dateTv.setText(CommonUtil.format(newsComment.getCommentTime()));
            String filePath = newsComment.getCommentUserHeadImg();
            // A null or blank avatar path falls back to the default head image bundled in assets.
            if (CommonUtil.isNoBlankAndNoNull(filePath)) {
                MApplication.getImageLoader().displayImage(filePath, vh.userheadIv);
            } else {
                MApplication.getImageLoader().displayImage("assets://pic_userhead_default.png", vh.userheadIv);
            }
        }
        return convertView;

    }

    class ViewHolder {
        CircularImageView userheadIv;
        TextView usetName;
        TextView dateTv;
        TextView contentTv;
    }

}
