/*
 * Feeds a list that shows one video's header row followed by that video's comments. Position 0 is
 * the header, view type 0, filled from the video entity and the comment count. Positions from 1
 * map to comments.get(position - 1) and use view type 1. When the comment list is null, the
 * adapter still reports two rows, and the second is a footer layout with no holder. Holders are
 * recovered from the row view's tag, which works because the list view hands back recycled views
 * only within the same view type.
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
import com.dralelix.android.ycpai.model.NewsDetail;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.util.List;

public class NewsCommentListForVideoAdapter extends BaseAdapter {
    /**
     * Both holder fields are overwritten on each getView call and hold only the holder of the row
     * currently being filled.
     */
    private ViewHolderTitle titleViewHolder = null;
    private ViewHolderList listViewHolder = null;
    private List<NewsComment> comments;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Supplies the header row's intro text and its source label.
     */
    private NewsDetail.NewsEntity.VideoListEntity video;

    public NewsCommentListForVideoAdapter(Context c, List<NewsComment> list,NewsDetail.NewsEntity.VideoListEntity vl) {
        this.comments = list;
        this.context = c;
        inflater = LayoutInflater.from(c);
        video=vl;
    }

    @Override
    public int getCount() {
        // One extra row is added for the header, so 5 comments give 6 rows. With a null list, 2
        // means the header plus the footer row.
        return comments == null ? 2 : comments.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // The header row has no comment behind it, and neither does the footer row shown when the
        // list is null.
        if (i == 0 || comments == null) {
            return null;
        }
        // position 0 is the title row, comments start at position 1
        return comments.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only two types exist, matching the 2 returned by getViewTypeCount; a different number
        // here would let the list view recycle a view into the wrong type.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        if (view == null) {
            if (type == 0) {
                view = inflater.inflate(R.layout.news_video_play_item, null);
                titleViewHolder = new ViewHolderTitle(view);
                view.setTag(titleViewHolder);

            } else {
                // With a null list, position 1 becomes the news_video_play_as_foot_view footer.
                // That footer gets no holder tag, and the data block below skips it.
                if (comments != null && comments.size() > 0) {
                    view = inflater.inflate(R.layout.common_comment_list_item, null);
                    listViewHolder = new ViewHolderList(view);
                    view.setTag(listViewHolder);

                } else {
                    view = inflater.inflate(R.layout.news_video_play_as_foot_view, null);
                }
            }
        } else {
            if (type == 0) {
                titleViewHolder = (ViewHolderTitle) view.getTag();
            } else {
                // For the footer case listViewHolder is left as it was, because a footer view
                // carries no tag to read.
                if (comments != null && comments.size() > 0) {
                    listViewHolder = (ViewHolderList) view.getTag();
                }
            }
        }
        if (type == 0) {
            // video must be non-null whenever the header row is drawn.
            titleViewHolder.titleView.setText(video.getIntro());
            if (comments == null) {
                // A null list is shown as a count of 0 in the same formatted string resource.
                titleViewHolder.commentCountView.setText(context.getString(R.string.news_video_comment,0));
            } else {
                titleViewHolder.commentCountView.setText(context.getString(R.string.news_video_comment, comments.size()));
            }
            // The source name is shown after a fixed label string.
            titleViewHolder.sourceView.setText("来源:"+video.getSource());
        } else {
            if (comments != null && comments.size() > 0) {
                // The offset accounts for the header, so position 3 shows comments.get(2).
                NewsComment list = comments.get(i - 1);
                // A reply shows its own text followed by " || ", the parent author's nickname, a
                // colon and the parent text.
                if(CommonUtil.isNotEmpty(list.getParentCommentText())){
                    listViewHolder.contentView.setText(list.getCommentText() + " || " + list.getParentUserNickName() + ":" + list.getParentCommentText());
                }else{
                    listViewHolder.contentView.setText(list.getCommentText());
                }

                listViewHolder.usernameView.setText(list.getCommentUserNickName());
                listViewHolder.dateView.setText(CommonUtil.format((list.getCommentTime())));
                listViewHolder.tagView.setVisibility(View.GONE);
                String iconUrl=list.getCommentUserHeadImg();
                // An empty URL falls back to a bundled asset image, so a recycled row never keeps
                // the previous user's head image.
                if(CommonUtil.isNotEmpty(iconUrl)){
                    MApplication.getImageLoader().displayImage(iconUrl, listViewHolder.userHeadView);
                }else{
               MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png", listViewHolder.userHeadView);
                }

                // Pictures are not shown in this list: the grid is hidden and its adapter is
                // dropped on every bind.
                listViewHolder.picGrid.setVisibility(View.GONE);
                listViewHolder.picGrid.setAdapter(null);
            }
        }
        return view;
    }

    /**
     * Holds the header row's three text views. They are filled by ButterKnife.bind in the
     * constructor.
     */
    static class ViewHolderTitle {
        @Bind(R.id.tv_news_video_play_title)
        TextView titleView;
        @Bind(R.id.tv_source)
        TextView sourceView;
        @Bind(R.id.tv_comment_count)
        TextView commentCountView;


        ViewHolderTitle(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the comment-row views of common_comment_list_item. They are filled by ButterKnife.bind
     * when the row is first inflated.
     */
    static class ViewHolderList {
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

        ViewHolderList(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
