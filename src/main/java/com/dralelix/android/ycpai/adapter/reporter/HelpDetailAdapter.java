/*
 * Feeds a ListView that shows one help request followed by its comments. Row 0 is always the
 * request itself, and each later row p shows commentList entry p-1, so getCount, getItemViewType
 * and getView share that one-row offset. getView reuses recycled rows through their holder tags,
 * then fills either the top holder (text with a collapse toggle and a picture grid) or a comment
 * holder (avatar, name, tag, text, time, pictures). Tapping a thumbnail passes its index and the
 * full-size URL list to the hosting BaseActivity's image browser, so the context given to the
 * constructor must be a BaseActivity.
 */
package com.dralelix.android.ycpai.adapter.reporter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.dralelix.android.ycpai.model.ReporterHelpDetail;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 求助详情列表   Adapter
 */
public class HelpDetailAdapter extends BaseAdapter {

    /**
     * The request shown in row 0; getView reads its text and both picture lists each time that row
     * is bound.
     */
    private ReporterHelpDetail.ReporterHelpEntity helpDetail;
    /**
     * May be null or empty; then only the top row exists.
     */
    private List<ReporterHelpDetail.CommentListEntity> commentList;
    private LayoutInflater inflater;
    Context context;
    private static final int MAX_PICTURE_COLUMNS = 4;   //图片列数
    private static final int SMALL_PICTURE_TYPE = 0;    //显示小图
    private static final int BIG_PICTURE_TYPE = 1;      //显示大图 - 浏览
    /**
     * Holds the adapter of the comment bound most recently; each comment row with pictures
     * replaces it.
     */
    private AlbumAdapter albumAdapter;

    //内容展开状态：1-收起，2-展开
    int expandState = 1;

    //求助详情部分
    private static final int TYPE_TOP = 0;
    //评论列表
    private static final int TYPE_COMMENT = 1;
    //ViewType数
    private int viewTypeCount = 2;  //required 2 type

    /**
     * Overwritten on each comment bind with that comment's lists, so these only reflect the last
     * comment drawn.
     */
    private List<ReporterHelpDetail.CommentListEntity.MobileHelpCommentSmallPictureEntity> commentSmallPictures;
    private List<ReporterHelpDetail.CommentListEntity.MobileHelpCommentBigPictureEntity> commentBigPictures;

    /**
     * Keeps the list by reference, so changes to commentList show up after notifyDataSetChanged
     * without building a new adapter.
     */
    public HelpDetailAdapter(Context context, ReporterHelpDetail.ReporterHelpEntity helpDetail, List<ReporterHelpDetail.CommentListEntity> commentList) {
        super();
        this.helpDetail = helpDetail;
        this.commentList = commentList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * One row for the request plus one per comment: with 3 comments this returns 4, with none or a
     * null list it returns 1.
     */
    @Override
    public int getCount() {

        //at lease 1 count
        return (commentList == null || commentList.size() == 0) ? 1 : commentList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Shifts by one because row 0 is the request; position 2 yields commentList.get(1).
        return commentList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * These fields are shared by all rows; the click and pre-draw listeners below read topHolder
     * when they run, not when they are created.
     */
    ViewHolderComments commentHolder = null;
    ViewHolderTop topHolder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final int itemViewType = getItemViewType(position);

        // A new row is inflated by its type and its holder stored as the tag; a recycled row comes
        // back with the same type because getViewTypeCount reports both types, so its tag can be
        // cast back.
        if (convertView == null) {
            switch (itemViewType) {
                case TYPE_TOP:
                    convertView = inflater.inflate(R.layout.help_detail_item_top, null);
                    topHolder = new ViewHolderTop(convertView);
                    convertView.setTag(topHolder);
                    break;
                case TYPE_COMMENT:
                    convertView = inflater.inflate(R.layout.common_comment_list_item, null);
                    commentHolder = new ViewHolderComments(convertView);
                    convertView.setTag(commentHolder);
                    break;

            }
        } else {

            switch (itemViewType) {
                case TYPE_TOP:
                    topHolder = (ViewHolderTop) convertView.getTag();
                    break;
                case TYPE_COMMENT:
                    commentHolder = (ViewHolderComments) convertView.getTag();
                    break;
            }

        }

        switch (itemViewType) {

            case TYPE_TOP:

                topHolder.content.setText(helpDetail.getHelpText());

                //获取文字行数，超过4行时显示展开按键
                topHolder.content.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The line count is only known at pre-draw, after layout; it is
                                // measured once per adapter, since linesChecked stays true for
                                // later binds. More than 4 lines shows the expand toggle, 4 or
                                // fewer hides it.
                                if (!linesChecked) {
                                    final int lines = topHolder.content.getLineCount();
                                    CommonLog.logDebug(getClass(), "lines------" + lines);
                                    if (lines <= 4) {
                                        topHolder.expand.setVisibility(View.GONE);
                                    } else {
                                        topHolder.expand.setVisibility(View.VISIBLE);
                                    }
                                    linesChecked = true;
                                }
                                // Removes itself after its first pass, since a new listener is
                                // added each time row 0 is bound.
                                topHolder.content.getViewTreeObserver().removeOnPreDrawListener(this);
                                return true;
                            }
                        });

                // expandState 1 means collapsed and 2 means expanded; each tap flips it, switching
                // maxLines between 4 and Integer.MAX_VALUE and swapping the icon to the one for
                // the next action.
                topHolder.expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (expandState == 2) {
                            topHolder.content.setMaxLines(4);
                            topHolder.content.requestLayout();
                            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_expand_details);
                            // setCompoundDrawables draws nothing without bounds, so the bounds are
                            // set to the drawable's own minimum size.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            topHolder.expand.setCompoundDrawables(drawable, null, null, null);

                            expandState = 1;
                        } else if (expandState == 1) {
                            topHolder.content.setMaxLines(Integer.MAX_VALUE);
                            topHolder.content.requestLayout();

                            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_hide_details);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            topHolder.expand.setCompoundDrawables(drawable, null, null, null);

                            expandState = 2;
                        }
                    }
                });

                List<ReporterHelpDetail.ReporterHelpEntity.MobileHelpSmallPictureEntity> mobileHelpSmallPicture = helpDetail.getMobileHelpSmallPicture();
                List<ReporterHelpDetail.ReporterHelpEntity.MobileHelpBigPictureEntity> mobileHelpBigPicture = helpDetail.getMobileHelpBigPicture();

                //图片
                if (mobileHelpSmallPicture == null || mobileHelpBigPicture == null || mobileHelpSmallPicture.size() == 0 || mobileHelpBigPicture.size() == 0) {
                    // Hidden unless both the small and big lists are non-null and non-empty.
                    topHolder.picLayout.setVisibility(View.GONE);
                } else {

                    //取出该求助的小图url列表
                    List<String> smallPictureUrls = new ArrayList<>();
                    List<String> bigPictureUrls = new ArrayList<>();
                    // Small URLs feed the thumbnails and big URLs the browser; a tap at index i
                    // opens bigPictureUrls at i, so the two lists are expected in matching order.
                    for (ReporterHelpDetail.ReporterHelpEntity.MobileHelpSmallPictureEntity smallPicture : mobileHelpSmallPicture) {
                        smallPictureUrls.add(smallPicture.getImgPath());
                    }

                    for (ReporterHelpDetail.ReporterHelpEntity.MobileHelpBigPictureEntity bigPicture : mobileHelpBigPicture) {
                        bigPictureUrls.add(bigPicture.getImgPath());
                    }
                    // A new AlbumAdapter is built on every bind of row 0, using the default item
                    // size.
                    topHolder.picGrid.setAdapter(new AlbumAdapter(this.context, smallPictureUrls, AlbumAdapter.defaultItemWidth,
                            AlbumAdapter.defaultItemHeight));
                    //图片浏览
                    topHolder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ((BaseActivity) context).openImageBrowser(position, (Serializable) bigPictureUrls);
                        }
                    });
                }

                break;

            case TYPE_COMMENT:
                // Guards against a null list; with a null list getCount is 1, so this row type
                // does not normally occur.
                if (commentList != null) {
                    ReporterHelpDetail.CommentListEntity comment = commentList.get(position - 1);
                    //设置用户头像
                    String commentUserHeadImg = comment.getCommentUserHeadImg();
                    // An empty or missing avatar URL falls back to the bundled default image in
                    // assets.
                    if (CommonUtil.isNotEmpty(commentUserHeadImg)) {
                        MApplication.getImageLoader().displayImage(commentUserHeadImg, commentHolder.userHead);
                    } else {
                        MApplication.getImageLoader().displayImage("assets://pic_userhead_default.png", commentHolder.userHead);
                    }

                    //设置用户名
                    commentHolder.username.setText(comment.getCommentUserNickName());

                    //设置标签
                    if (comment.isIsOfficial()) {
                        // Only official comments get a tag: a green summary label when isIsSummary
                        // is true, otherwise a blue official label; the tag is set GONE for others
                        // so a recycled row does not keep an old tag.
                        commentHolder.tag.setVisibility(TextView.VISIBLE);
                        //判断是否已生成摘要信息，是-采用标记，否-官方
                        if (comment.isIsSummary()) {
                            commentHolder.tag.setText(context.getResources().getString(R.string.reporter_help_list_summary));
                            commentHolder.tag.setTextColor(context.getResources().getColor(R.color.green));
                            commentHolder.tag.setBackgroundResource(R.drawable.textview_border_green);
                        } else {
                            commentHolder.tag.setText(context.getResources().getString(R.string.reporter_help_comment_list_offical));
                            commentHolder.tag.setTextColor(context.getResources().getColor(R.color.blue));
                            commentHolder.tag.setBackgroundResource(R.drawable.textview_border_blue);
                        }
                    } else {
                        commentHolder.tag.setVisibility(TextView.GONE);
                    }

                    // A reply shows its parent inline: text A replying to user B's text C is shown
                    // as "A || B:C".
                    if (CommonUtil.isNotEmpty(comment.getParentCommentText())) {
                        commentHolder.content.setText(comment.getCommentText() + " || " + comment.getParentUserNickName() + ":" + comment.getParentCommentText());
                    } else {
                        commentHolder.content.setText(comment.getCommentText());
                    }


                    //设置时间
                    commentHolder.date.setText(CommonUtil.format(comment.getCommentTime()));

                    //评论区图片
                    commentHolder.picGrid.setVisibility(View.GONE);
                    // Reset before checking pictures, since a recycled row may still show the
                    // previous comment's grid.
                    commentHolder.picGrid.setAdapter(null);

                    commentSmallPictures = comment.getMobileHelpCommentSmallPicture();
                    commentBigPictures = comment.getMobileHelpCommentBigPicture();
                    // Pictures show only when both lists are non-null and non-empty; otherwise the
                    // grid stays hidden from the reset above.
                    if ((commentSmallPictures == null || commentBigPictures == null ||
                            (commentSmallPictures.size() == 0 || commentBigPictures.size() == 0))) {
                    } else {
                        commentHolder.picGrid.setVisibility(View.VISIBLE);

                        //取出该评论的小图url列表
                        final List<String> smallPictureUrls = new ArrayList<String>();
                        final List<String> bigPictureUrls = new ArrayList<>();
                        for (ReporterHelpDetail.CommentListEntity.MobileHelpCommentSmallPictureEntity smallPicture : commentSmallPictures) {
                            smallPictureUrls.add(smallPicture.getImgPath());
                        }

                        for (ReporterHelpDetail.CommentListEntity.MobileHelpCommentBigPictureEntity bigPicture : commentBigPictures) {
                            bigPictureUrls.add(bigPicture.getImgPath());
                        }
                        albumAdapter = new AlbumAdapter(this.context, smallPictureUrls, AlbumAdapter.defaultItemWidth,
                                AlbumAdapter.defaultItemHeight);
                        commentHolder.picGrid.setAdapter(albumAdapter);
                        //图片浏览
                        commentHolder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            // The bigPictureUrls captured here belong to this comment, not to the
                            // shared field lists.
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ((BaseActivity) context).openImageBrowser(position, (Serializable) bigPictureUrls);
                            }
                        });
                    }
                }
                break;

            default:     //dont do anything
                break;
        }

        return convertView;
    }

    /**
     * 需要多少个ViewType就写多少个type判断
     */
    @Override
    public int getItemViewType(int position) {

        // Position 0 maps to TYPE_TOP and every positive position to TYPE_COMMENT; both values are
        // below viewTypeCount, as ListView requires.
        if (position == 0) {
            return TYPE_TOP;
        } else if (position > 0) {
            return TYPE_COMMENT;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Must stay at 2 to match the two types, otherwise ListView may hand a row of the wrong
        // type to getView and the tag cast fails.
        return viewTypeCount;
    }


    /**
     * Holds the views of one comment row, found once when the row is inflated and then kept in the
     * row's tag.
     */
    static class ViewHolderComments {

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

        ViewHolderComments(View view) {
            ButterKnife.bind(this, view);
        }
    }


    //是否已检查文字行数
    boolean linesChecked = false;

    /**
     * Holds the views of the request row; getView uses content, expand, picGrid and picLayout.
     */
    static class ViewHolderTop {

        @Bind(R.id.tv_help_detail_content)
        TextView content;
        @Bind(R.id.tv_help_detail_expand)
        TextView expand;
        @Bind(R.id.rl_help_detail_content)
        RelativeLayout contentLayout;
        @Bind(R.id.gv_help_detail)
        NoScrollGridView picGrid;
        @Bind(R.id.rl_help_detail_pic)
        RelativeLayout picLayout;
        @Bind(R.id.view_help_detail_top_line)
        View topLine;
        @Bind(R.id.tv_help_detail_send)
        TextView send;
        @Bind(R.id.rl_help_detail_send)
        RelativeLayout sendLayout;

        ViewHolderTop(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
