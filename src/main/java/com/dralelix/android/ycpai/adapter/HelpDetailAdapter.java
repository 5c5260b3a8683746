/*
 * Builds the rows of a list that shows one reporter help request followed by its comments.
 * Position 0 is a header row bound from reporterHelpEntity: its text with an expand or collapse
 * toggle, and a grid of thumbnails. Each later position n shows comment n - 1 from
 * commentListEntityList. getCount, getItemViewType and getViewTypeCount set this layout, and
 * getView inflates or recycles a holder-tagged view for the row's type and then binds it. Toggle
 * state and the holder fields live on the adapter and are read later by click and pre-draw
 * listeners. Tapping a thumbnail casts context to BaseActivity and passes it the index and the
 * full-size URL list.
 */
package com.dralelix.android.ycpai.adapter;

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

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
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
 * 记者求助详情
 */
public class HelpDetailAdapter extends BaseAdapter {
    /**
     * Overwritten from the comment being bound each time a comment row is built, so only the
     * latest bound comment's full-size list stays here.
     */
    private List<ReporterHelpDetail.CommentListEntity.MobileHelpCommentBigPictureEntity> helpCommentBigPictureList;//大图地址
    /**
     * Thumbnail list of the latest bound comment, overwritten together with the full-size list.
     */
    private List<ReporterHelpDetail.CommentListEntity.MobileHelpCommentSmallPictureEntity> helpCommentSmallPictureList;//小图地址
    private NoScrollGridView picGridView;//评论列表图片gridview

    /**
     * Values of mState; the toggle handler only acts on SHRINK_UP_STATE and SPREAD_STATE, so any
     * other value makes a click do nothing.
     */
    private static final int SHRINK_UP_STATE = 1;
    private static final int SPREAD_STATE = 2;
    private static final int SHOW_CONTENT_NONE_STATE = 0;

    /**
     * Compared with the measured line count: text of 5 lines shows the expand button, 4 or fewer
     * hides it. It is also the line limit set again on collapse.
     */
    private static final int VIDEO_CONTENT_DESC_MAX_LINE = 4;//视频描述收缩后的默认行数

    /**
     * Replaced by a new AlbumAdapter each time a comment row with pictures is bound.
     */
    private AlbumAdapter albumAdapter;
    /**
     * Must equal the number of distinct values getItemViewType returns (0 for the header, 1 for
     * comments), because ListView keeps one recycle pool per type.
     */
    private int VIEW_TYPE_COUNT = 2;

    /**
     * Per instance, so each adapter starts with the expand or collapse state in the collapsed
     * state.
     */
    private int mState = SHRINK_UP_STATE;//视频描述设置为默认的收缩状态

    /**
     * Once true, later pre-draw passes skip the line count, so the expand button keeps the
     * visibility chosen at the first measurement.
     */
    private boolean hasMesure = false;//内容Textview是否已经测量过是否多行，保证在整个生命周期只执行一次

    /**
     * Source of the header row; getView reads it at position 0 without a null check, so it must
     * not be null.
     */
    private ReporterHelpDetail.ReporterHelpEntity reporterHelpEntity;
    /**
     * May be null or empty, in which case the list shows only the header row.
     */
    private List<ReporterHelpDetail.CommentListEntity> commentListEntityList;
    private Context context;

    private LayoutInflater mLayoutInflater;

    /**
     * Stores the given list itself, not a copy, so later changes to it appear once the adapter is
     * notified.
     */
    public HelpDetailAdapter(Context context, ReporterHelpDetail.ReporterHelpEntity reporterHelpEntity, List<ReporterHelpDetail.CommentListEntity> commentListEntityList) {
        this.reporterHelpEntity = reporterHelpEntity;
        this.commentListEntityList = commentListEntityList;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One extra row for the header: a null or empty list gives 1 row, and 3 comments give 4
        // rows.
        if (commentListEntityList == null || commentListEntityList.size() == 0) {
            return 1;
        } else {
            return commentListEntityList.size() + 1;
        }
    }

    @Override
    public Object getItem(int postion) {
        // The header takes position 0, so position 2 returns the second comment, index 1.
        return commentListEntityList.get(postion - 1);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parentView) {

        // Type 0 selects the header layout and holder, type 1 the comment layout and holder.
        int howShow = getItemViewType(position);

        // A new view gets its holder attached with setTag so a later reuse can skip the
        // findViewById calls.
        if (convertView == null) {
            switch (howShow) {
                case 0:
                    convertView = mLayoutInflater.inflate(R.layout.help_detail_adapter_top_item, null);
                    vhTop = new ViewHolderTop();
                    vhTop.contentTv = (TextView) convertView.findViewById(R.id.tv_help_detail_content);
                    vhTop.expandTv = (TextView) convertView.findViewById(R.id.tv_help_detail_expand);
                    vhTop.detailPicRl = (RelativeLayout) convertView.findViewById(R.id.rl_help_detail_pic);
                    vhTop.detailGridView = (NoScrollGridView) convertView.findViewById(R.id.gv_help_detail);
                    convertView.setTag(vhTop);
                    break;
                case 1:
                    convertView = mLayoutInflater.inflate(R.layout.common_adapter_commentlist_item, null);
                    vhComments = new ViewHolderComments();
                    vhComments.contentTv = (TextView) convertView.findViewById(R.id.tv_comment_content);
                    vhComments.picGridView = (NoScrollGridView) convertView.findViewById(R.id.gv_comment_pic);
                    vhComments.userheadIv = (CircularImageView) convertView.findViewById(R.id.iv_comment_userhead);
                    vhComments.usetName = (TextView) convertView.findViewById(R.id.tv_comment_username);
                    vhComments.dateTv = (TextView) convertView.findViewById(R.id.tv_comment_date);
                    vhComments.tagTv = (TextView) convertView.findViewById(R.id.tv_comment_tag);
                    convertView.setTag(vhComments);
                    break;
            }
        } else {
            // ListView only hands back a view from the same type's pool, so the tag holds the
            // holder class matching howShow.
            switch (howShow) {
                case 0:
                    vhTop = (ViewHolderTop) convertView.getTag();
                    break;
                case 1:
                    vhComments = (ViewHolderComments) convertView.getTag();
                    break;
            }
        }

        switch (howShow) {
            case 0:
                // The text is set before the listener is added so the line count measured at
                // pre-draw is for this text.
                vhTop.contentTv.setText(reporterHelpEntity.getHelpText());
                ViewTreeObserver viewTreeObserver = vhTop.contentTv.getViewTreeObserver();
                // getLineCount is only meaningful after layout, and a pre-draw callback runs after
                // layout and before the first draw.
                viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (hasMesure == false) {
                            int lines = vhTop.contentTv.getLineCount();
                            CommonLog.logDebug(getClass(), "lines------" + lines);
                            if (lines <= VIDEO_CONTENT_DESC_MAX_LINE) {
                                vhTop.expandTv.setVisibility(View.GONE);
                            } else {
                                vhTop.expandTv.setVisibility(View.VISIBLE);
                            }
                            hasMesure = true;
                        }
                        // The listener removes itself after its first call, so each binding
                        // measures at most once. Returning true lets the frame draw.
                        vhTop.contentTv.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
                vhTop.expandTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click flips between the 4-line limit with the show icon and no
                        // limit with the hide icon.
                        if (mState == SPREAD_STATE) {
                            //收缩
                            vhTop.contentTv.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
                            vhTop.contentTv.requestLayout();
                            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_show_details);/// 这一步必须要做,否则不会显示.
                            // setCompoundDrawables draws the drawable at its current bounds, which
                            // start empty, so they are set here to the drawable's minimum size.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            vhTop.expandTv.setCompoundDrawables(drawable, null, null, null);
                            mState = SHRINK_UP_STATE;
                        } else if (mState == SHRINK_UP_STATE) {
                            //展开
                            vhTop.contentTv.setMaxLines(Integer.MAX_VALUE);
                            // A new line limit changes the view's height, so a layout pass is
                            // requested.
                            vhTop.contentTv.requestLayout();
                            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_hide_details);/// 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            vhTop.expandTv.setCompoundDrawables(drawable, null, null, null);
                            // Saving the new state lets the next click take the other branch.
                            mState = SPREAD_STATE;
                        }
                    }
                });
                final List<ReporterHelpDetail.ReporterHelpEntity.MobileHelpSmallPictureEntity> helpSmallPictureList = reporterHelpEntity.getMobileHelpSmallPicture();
                final List<ReporterHelpDetail.ReporterHelpEntity.MobileHelpBigPictureEntity> helpBigPictureList = reporterHelpEntity.getMobileHelpBigPicture();
                // Both thumbnail and full-size lists must exist and be non-empty. For example, 3
                // thumbnails with 0 full-size images hides the whole picture area.
                if (helpSmallPictureList == null || helpBigPictureList == null) {
                    vhTop.detailPicRl.setVisibility(View.GONE);
                } else {
                    if (helpSmallPictureList.size() == 0 || helpBigPictureList.size() == 0) {
                        vhTop.detailPicRl.setVisibility(View.GONE);
                    } else {

                        // Thumbnails feed the grid and full-size URLs feed the viewer. Both keep
                        // the entities' order, so a tapped index in one matches the same index in
                        // the other.
                        final List<String> albumUrlsSmallList = new ArrayList<>();
                        final List<String> albumUrlsBigList = new ArrayList<>();
                        for (ReporterHelpDetail.ReporterHelpEntity.MobileHelpSmallPictureEntity smallPictureEntity : helpSmallPictureList) {
                            albumUrlsSmallList.add(smallPictureEntity.getImgPath());
                        }
                        for (ReporterHelpDetail.ReporterHelpEntity.MobileHelpBigPictureEntity bigPictureEntity : helpBigPictureList) {
                            albumUrlsBigList.add(bigPictureEntity.getImgPath());
                        }

                        String[] albumUrlsSmall = new String[]{};
                        // Passing a zero-length array makes toArray allocate one of the list's
                        // size, so 3 URLs give a 3-element array.
                        albumUrlsSmall = albumUrlsSmallList.toArray(albumUrlsSmall);
                        albumUrlsSmall = (String[]) albumUrlsSmall;

                        // The item count passed equals the number of thumbnails.
                        vhTop.detailGridView.setAdapter(new AlbumAdapter(context, albumUrlsSmall, true, albumUrlsSmall.length));
                        // The tapped position indexes albumUrlsBigList. The cast to Serializable
                        // holds because ArrayList is Serializable, and the context cast requires
                        // the host to be a BaseActivity.
                        vhTop.detailGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ((BaseActivity) context).imageBrower(position, null, (Serializable) albumUrlsBigList, "image");
                            }
                        });
                    }
                }
                break;
            case 1:
                if (commentListEntityList != null) {
                    // Comment rows start at position 1, so position 1 binds the comment at index
                    // 0.
                    ReporterHelpDetail.CommentListEntity helpComment = commentListEntityList.get(position - 1);

                    String filePath = helpComment.getCommentUserHeadImg();
                    if (CommonUtil.isNoBlankAndNoNull(filePath)) {
                        //网络图片
                        MApplication.getImageLoader().displayImage(filePath, vhComments.userheadIv);
                    } else {
                        //本地图片
                        MApplication.getImageLoader().displayImage("assets://pic_userhead_default.png", vhComments.userheadIv);
                    }
                    vhComments.usetName.setText(helpComment.getCommentUserNickName());
                    // Every branch sets the tag's visibility, so a recycled row never keeps a tag
                    // from an earlier comment. Official summaries are green, other official
                    // comments blue, and non-official comments show no tag.
                    if (helpComment.isIsOfficial()) {
                        vhComments.tagTv.setVisibility(View.VISIBLE);
                        if (helpComment.isIsSummary()) {
                            vhComments.tagTv.setText(context.getResources().getString(R.string.reporter_help_list_summary));
                            vhComments.tagTv.setTextColor(context.getResources().getColor(R.color.green));
                            vhComments.tagTv.setBackgroundResource(R.drawable.textview_border_green);
                        } else {
                            vhComments.tagTv.setText(context.getResources().getString(R.string.reporter_help_list_offical));
                            vhComments.tagTv.setTextColor(context.getResources().getColor(R.color.blue));
                            vhComments.tagTv.setBackgroundResource(R.drawable.textview_border_blue);
                        }
                    } else {
                        vhComments.tagTv.setVisibility(View.GONE);
                    }

                    // A reply is shown with the quoted parent: comment "ok", parent nickname "x"
                    // and parent text "y" give "ok || x:y".
                    if (CommonUtil.isNoBlankAndNoNull(helpComment.getParentCommentText())) {
                        vhComments.contentTv.setText(helpComment.getCommentText() + " || " + helpComment.getParentUserNickName() + ":" + helpComment.getParentCommentText());
                    } else {
                        vhComments.contentTv.setText(helpComment.getCommentText());
                    }


                    // The raw comment time is passed through CommonUtil.format before display.
                    vhComments.dateTv.setText(CommonUtil.format(helpComment.getCommentTime()));
                    // Hiding the grid and clearing its adapter first stops a recycled row from
                    // showing the previous comment's pictures when this comment has none.
                    vhComments.picGridView.setVisibility(View.GONE);
                    vhComments.picGridView.setAdapter(null);
                    helpCommentSmallPictureList = helpComment.getMobileHelpCommentSmallPicture();
                    helpCommentBigPictureList = helpComment.getMobileHelpCommentBigPicture();

                    // The grid is shown again only when both lists are non-null and non-empty, the
                    // same rule as the header.
                    if (!(helpCommentSmallPictureList == null || helpCommentBigPictureList == null)) {
                        if (!(helpCommentSmallPictureList.size() == 0 || helpCommentBigPictureList.size() == 0)) {
                            vhComments.picGridView.setVisibility(View.VISIBLE);
                            final List<String> albumUrlsSmallList = new ArrayList<>();
                            final List<String> albumUrlsBigList = new ArrayList<>();
                            for (ReporterHelpDetail.CommentListEntity.MobileHelpCommentSmallPictureEntity smallPictureEntity : helpCommentSmallPictureList) {
                                albumUrlsSmallList.add(smallPictureEntity.getImgPath());
                            }
                            for (ReporterHelpDetail.CommentListEntity.MobileHelpCommentBigPictureEntity bigPictureEntity : helpCommentBigPictureList) {
                                albumUrlsBigList.add(bigPictureEntity.getImgPath());
                            }
                            String[] albumUrlsSmall = new String[]{};
                            albumUrlsSmall = albumUrlsSmallList.toArray(albumUrlsSmall);
                            albumUrlsSmall = (String[]) albumUrlsSmall;

                            // A new adapter per binding, sized to this comment's thumbnail count.
                            albumAdapter = new AlbumAdapter(context, albumUrlsSmall, false, albumUrlsSmall.length);
                            vhComments.picGridView.setAdapter(albumAdapter);
                            // Same viewer hand-off as the header: the tapped index points into
                            // this comment's own full-size list.
                            vhComments.picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    ((BaseActivity) context).imageBrower(position, null, (Serializable) albumUrlsBigList, "image");
                                }
                            });
                        }
                    }
                }
                break;
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is the header and every positive position a comment. Only a negative position
        // reaches the superclass default.
        if (position == 0) {
            return 0;
        } else if (position > 0) {
            return 1;
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {

        // Matches the two types returned by getItemViewType.
        return VIEW_TYPE_COUNT;
    }

    /**
     * Shared by all rows: getView assigns these before binding, and the header's click and
     * pre-draw listeners read vhTop when they run.
     */
    ViewHolderComments vhComments = null;
    ViewHolderTop vhTop = null;

    /**
     * Views of the header layout, found once on inflate and reused through the view's tag.
     */
    class ViewHolderTop {
        TextView contentTv;
        TextView expandTv;
        RelativeLayout detailPicRl;
        NoScrollGridView detailGridView;
    }

    /**
     * Views of the comment layout, found once on inflate and reused through the view's tag.
     */
    class ViewHolderComments {
        TextView contentTv;
        NoScrollGridView picGridView;
        CircularImageView userheadIv;
        TextView usetName;
        TextView dateTv;
        TextView tagTv;
    }
}
