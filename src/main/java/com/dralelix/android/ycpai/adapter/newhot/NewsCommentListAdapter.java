/*
 * Shows a list of comments, each row giving the commenter's avatar, nickname, formatted time and
 * text, with the quoted parent comment appended when there is one. getView inflates the shared
 * comment row layout once per recycled view, keeps a ViewHolderList in the view's tag and refills
 * every field on each call. The tag label and the picture grid are always hidden here.
 */
package com.dralelix.android.ycpai.adapter.newhot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.NewsComment;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.util.List;

/**
 * 资讯评论列表
 *
 */
public class NewsCommentListAdapter extends BaseAdapter {

    private List<NewsComment> comments;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the holder of the row most recently bound; getView reassigns it on every call before
     * using it.
     */
    private ViewHolderList viewHolder = null;

    public NewsCommentListAdapter(Context context, List<NewsComment> comments) {
        this.comments = comments;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null root, the layout params set on the row layout's root element are not
            // applied.
            convertView = inflater.inflate(R.layout.common_comment_list_item, null);
            viewHolder = new ViewHolderList(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderList) convertView.getTag();
        }

        if (comments != null) {
            NewsComment comment = comments.get(position);
            // When a parent comment text exists, the row shows the reply, a separator and the
            // quoted parent, as in "Nice || nick:Where?".
            if (CommonUtil.isNotEmpty(comment.getParentCommentText())) {
                viewHolder.content.setText(comment.getCommentText() + " || " + comment.getParentUserNickName() + ":" + comment.getParentCommentText());
            } else {
                viewHolder.content.setText(comment.getCommentText());
            }
            viewHolder.username.setText(comment.getCommentUserNickName());
            viewHolder.date.setText(CommonUtil.format(comment.getCommentTime()));
            //没有标签
            viewHolder.tag.setVisibility(View.GONE);
            //默认头像
            String userHeadurl = comment.getCommentUserHeadImg();
            // An empty avatar URL falls back to the default picture bundled in assets.
            if (CommonUtil.isNotEmpty(userHeadurl)) {
                MApplication.getImageLoader().displayImage(userHeadurl, viewHolder.userHead);
            } else {
                MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png", viewHolder.userHead);
            }
        }

        // Hiding the grid and clearing its adapter on every row keeps a recycled row from showing
        // another comment's pictures.
        viewHolder.picGrid.setVisibility(View.GONE);
        viewHolder.picGrid.setAdapter(null);
        return convertView;
    }

    static class ViewHolderList {
        @Bind(R.id.iv_comment_userHead)
        CircularImageView userHead;

        @Bind(R.id.tv_comment_username)
        TextView username;

        @Bind(R.id.tv_comment_date)
        TextView date;

        @Bind(R.id.tv_comment_tag)
        TextView tag;

        @Bind(R.id.ll_comment_user)
        RelativeLayout userLayout;

        @Bind(R.id.tv_comment_content)
        TextView content;

        @Bind(R.id.gv_comment_pic)
        NoScrollGridView picGrid;


        /**
         * Builds the holder by binding its annotated fields to the views inside the given row.
         */
        ViewHolderList(View view) {
            //视图绑定
            ButterKnife.bind(this, view);
        }
    }
}
