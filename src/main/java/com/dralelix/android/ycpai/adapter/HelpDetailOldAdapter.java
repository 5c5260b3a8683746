/*
 * Fills a list with one header row for a single help request, followed by one row per comment on
 * it. getCount adds one slot for the header, getItemViewType gives position 0 type 0 and every
 * later position type 1, and comment rows read helpCommentList at position - 1. The header shows
 * the help text collapsed to four lines, plus a toggle button whose visibility is measured once,
 * on the first pre-draw. The collapsed or expanded state is kept in adapter fields rather than per
 * row. Both row kinds show small-image thumbnails in a grid, and tapping one opens the activity's
 * image browser on the large-image URL list at the same index.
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
import com.dralelix.android.ycpai.model.HelpComment;
import com.dralelix.android.ycpai.model.ReporterHelp;
import com.dralelix.android.ycpai.model.ReporterHelpCommentPicture;
import com.dralelix.android.ycpai.model.ReporterHelpPicture;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HelpDetailOldAdapter extends BaseAdapter {
    private Context context;
    private ReporterHelp help;
    private List<HelpComment> helpCommentList;
    private LayoutInflater mLayoutInflater;
    /**
     * These are overwritten each time a comment row is bound, so they hold the picture lists of
     * the last comment that was bound.
     */
    private List<ReporterHelpCommentPicture> helpCommentSmallPictureList;
    private List<ReporterHelpCommentPicture> helpCommentBigPictureList;
    /**
     * This is replaced by a new AlbumAdapter for each comment row that has pictures, so it only
     * refers to the most recently bound comment grid.
     */
    private AlbumAdapter albumAdapter;
    private NoScrollGridView picGridView;
    /**
     * This must match the two types returned by getItemViewType (0 for the header, 1 for
     * comments), so ListView keeps a separate recycle pool for each kind.
     */
    private int VIEW_TYPE_COUNT = 2;
    private static final int SHRINK_UP_STATE = 1;// 内容折叠状态
    private static final int SPREAD_STATE = 2;// 内容展开状态
    private static final int SHOW_CONTENT_NONE_STATE = 0;// 内容完全显示状态
    /**
     * The header also uses this as the threshold for the expand button: text that lays out in more
     * than four lines gets a visible button.
     */
    private static final int VIDEO_CONTENT_DESC_MAX_LINE = 4;// 内容折叠时显示的最大行数
    // 默认为折叠状态
    private int mState = SHRINK_UP_STATE;

    /**
     * hasMesure belongs to each adapter instance, like mState above. Once the first pre-draw pass
     * has run, the expand button's visibility is not
     * recalculated, even when the header row is bound again.
     */
    private boolean hasMesure = false;
    /**
     * Both holder fields are reassigned on every getView call. The pre-draw and click listeners
     * read vhTop through the field when they run, not through a copy taken at bind time.
     */
    ViewHolderComments vhComments = null;
    ViewHolderTop vhTop = null;

    /**
     * This is the only constructor that sets help, and the header row takes its text and pictures
     * from it.
     */
    public HelpDetailOldAdapter(Context context, ReporterHelp help, List<HelpComment> helpCommentList) {
        this.help = help;
        this.helpCommentList = helpCommentList;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }
    /**
     * This constructor stores only the comment list, context and inflater, and leaves help unset.
     */
    public HelpDetailOldAdapter(Context context, List<HelpComment> helpCommentList) {
        this.helpCommentList = helpCommentList;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // The extra slot is the header row, so an empty comment list still gives a count of 1.
        return helpCommentList.size() + 1;
    }

    @Override
    public Object getItem(int postion) {
        // Positions are shifted by one because of the header: position 1 returns comment 0, and
        // position 0 has no comment behind it.
        return helpCommentList.get(postion - 1);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        // Type 0 is the header (position 0) and type 1 is a comment row. The three switches below
        // branch on this value to inflate, recover and bind the matching holder.
        final int howShow = getItemViewType(position);
        if (convertView == null) {
            switch (howShow) {
                case 0:
                    convertView = mLayoutInflater.inflate(R.layout.help_detail_item_top, null);
                    vhTop = new ViewHolderTop();
                    vhTop.contentTv = (TextView) convertView.findViewById(R.id.tv_help_detail_content);
                    vhTop.expandTv = (TextView) convertView.findViewById(R.id.tv_help_detail_expand);
                    vhTop.detailPicRl = (RelativeLayout) convertView.findViewById(R.id.rl_help_detail_pic);
                    vhTop.detailGridView = (NoScrollGridView) convertView.findViewById(R.id.gv_help_detail);
                    convertView.setTag(vhTop);

                    break;
                case 1:
                    convertView = mLayoutInflater.inflate(R.layout.common_comment_list_item, null);
                    vhComments = new ViewHolderComments();
                    vhComments.contentTv = (TextView) convertView.findViewById(R.id.tv_comment_content);
                    vhComments.picGridView = (NoScrollGridView) convertView.findViewById(R.id.gv_comment_pic);
                    vhComments.userheadIv = (CircularImageView) convertView.findViewById(R.id.iv_comment_userHead);
                    vhComments.usetName = (TextView) convertView.findViewById(R.id.tv_comment_username);
                    vhComments.dateTv = (TextView) convertView.findViewById(R.id.tv_comment_date);
                    vhComments.tagTv = (TextView) convertView.findViewById(R.id.tv_comment_tag);
                    convertView.setTag(vhComments);
                    break;

                default:
                    break;
            }
        } else {
            // Because there are two view types, ListView only hands back a recycled view of the
            // same type, so the tag cast matches the holder kind.
            switch (howShow) {
                case 0:
                    vhTop = (ViewHolderTop) convertView.getTag();
                    break;
                case 1:
                    vhComments = (ViewHolderComments) convertView.getTag();
                    break;

                default:
                    break;
            }
        }
        switch (howShow) {
            case 0:
                vhTop.contentTv.setText(help.getHelpText());
                // 绘制前测量行数，超过折叠行数时才显示展开按钮
                ViewTreeObserver viewTreeObserver = vhTop.contentTv.getViewTreeObserver();
                // getLineCount only reflects the real wrapping once layout has happened, which is
                // why it is read in a pre-draw callback. For example, 6 laid-out lines is more
                // than 4, so the button is shown, while 3 lines hides it. The hasMesure flag makes
                // only the first callback per adapter decide.
                viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (!hasMesure) {
                            int lines = vhTop.contentTv.getLineCount();
                            CommonLog.logDebug(getClass(), "lines------" + lines);
                            if (lines <= VIDEO_CONTENT_DESC_MAX_LINE) {
                                // 此时内容完全显示
                                vhTop.expandTv.setVisibility(View.GONE);
                            } else {
                                // 折叠状态
                                vhTop.expandTv.setVisibility(View.VISIBLE);
                            }
                            hasMesure = true;
                        }
                        // The listener removes itself on its first run whether or not it measured
                        // anything. Returning true lets that frame draw.
                        vhTop.contentTv.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });

                // Each tap flips between the two states. From expanded it caps the text at 4 lines
                // and shows the expand icon. From collapsed it lifts the cap to Integer.MAX_VALUE
                // and shows the hide icon. Because mState is shared by the adapter, the next tap
                // always acts on the last state set.
                vhTop.expandTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mState == SPREAD_STATE) {
                            vhTop.contentTv.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
                            vhTop.contentTv.requestLayout();
                            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_expand_details);
                            // setCompoundDrawables draws with the drawable's current bounds, so
                            // the bounds are set to its intrinsic minimum size first; without this
                            // the icon would have empty bounds.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            vhTop.expandTv.setCompoundDrawables(drawable, null, null, null);
                            mState = SHRINK_UP_STATE;
                        } else if (mState == SHRINK_UP_STATE) {
                            vhTop.contentTv.setMaxLines(Integer.MAX_VALUE);
                            vhTop.contentTv.requestLayout();

                            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_hide_details);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            vhTop.expandTv.setCompoundDrawables(drawable, null, null, null);
                            mState = SPREAD_STATE;
                        }
                    }
                });

                List<ReporterHelpPicture> helpSmallPictureList = help.getMobileHelpSmallPicture();
                final List<ReporterHelpPicture> helpBigPictureList = help.getMobileHelpBigPicture();
                // The picture area is shown only when both the small and large lists exist and are
                // non-empty. A null or empty list on either side hides the whole area.
                if (helpSmallPictureList == null || helpBigPictureList == null) {
                    vhTop.detailPicRl.setVisibility(View.GONE);
                } else if (helpSmallPictureList.size() == 0 || helpBigPictureList.size() == 0) {
                    vhTop.detailPicRl.setVisibility(View.GONE);
                } else {
                    // The small URLs feed the grid thumbnails, while the large URLs are kept for
                    // the browser. A tapped thumbnail's index is used directly in the large list,
                    // so the two lists are expected to line up entry for entry.
                    List<String> albumUrlsSmallList = new ArrayList<>();
                    final List<String> albumUrlsBigList = new ArrayList<>();

                    for (ReporterHelpPicture picture : helpSmallPictureList) {
                        albumUrlsSmallList.add(picture.getImgPath());
                    }

                    for (ReporterHelpPicture picture : helpBigPictureList) {
                        albumUrlsBigList.add(picture.getImgPath());
                    }
                    String[] albumUrlsSmall = new String[]{};
                    // toArray with a zero-length array returns a new String array sized to the
                    // list, e.g. three small pictures give a length-3 array.
                    albumUrlsSmall = albumUrlsSmallList.toArray(albumUrlsSmall);
                    final String[] finalAlbumUrlsSmall = albumUrlsSmall;
                    vhTop.detailGridView.setAdapter(new AlbumAdapter(context, finalAlbumUrlsSmall, true,
                            finalAlbumUrlsSmall.length));
                    // The tapped position is passed to imageBrower together with the full
                    // large-URL list. The context is cast to BaseActivity, so any other context
                    // type would throw ClassCastException here.
                    vhTop.detailGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ((BaseActivity) context).imageBrower(position, null, (Serializable) albumUrlsBigList,
                                    "image");
                        }
                    });
                }
                break;
            case 1:

                if (helpCommentList != null) {
                    // The index is shifted by one for the header, so list position 3 shows comment
                    // 2.
                    HelpComment helpComment = helpCommentList.get(position - 1);

                    String filePath = helpComment.getCommentUserHeadImg();
                    // A blank or null avatar path falls back to the bundled default head image.
                    if (CommonUtil.isNoBlankAndNoNull(filePath)) {
                        MApplication.getImageLoader().displayImage((filePath), vhComments.userheadIv);
                    } else {
                        MApplication.getImageLoader().displayImage(
                                "assets://pic_userhead_default.png", vhComments.userheadIv);
                    }
                    vhComments.usetName.setText(helpComment.getCommentUserNickName());
                    // For official comments the avatar is replaced by the editor image and a tag
                    // is shown: the summary label in green for summaries, otherwise the official
                    // label in blue. Non-official rows hide the tag so a recycled row does not
                    // keep one.
                    if (helpComment.isOfficial()) {
                        MApplication.getImageLoader().displayImage(
                                "assets://pic_editor.png", vhComments.userheadIv);
                        vhComments.tagTv.setVisibility(View.VISIBLE);
                        if (helpComment.isSummary()) {
                            vhComments.tagTv.setText(context.getResources().getString(R.string
                                    .reporter_help_list_summary));
                            vhComments.tagTv.setTextColor(context.getResources().getColor(R.color.green));
                            vhComments.tagTv.setBackgroundResource(R.drawable.textview_border_green);
                        } else {
                            vhComments.tagTv.setText(context.getResources().getString(R.string
                                    .reporter_help_comment_list_offical));
                            vhComments.tagTv.setTextColor(context.getResources().getColor(R.color.blue));
                            vhComments.tagTv.setBackgroundResource(R.drawable.textview_border_blue);

                        }
                    } else {
                        vhComments.tagTv.setVisibility(View.GONE);
                    }
                    // A reply shows its own text, then " || ", then the parent's nickname and
                    // text. For example, own text "text A" replying to "nickB" with "text B" gives
                    // "text A || nickB:text B".
                    if (CommonUtil.isNoBlankAndNoNull(helpComment.getParentCommentText())) {
                        vhComments.contentTv.setText(helpComment.getCommentText() + " || " + helpComment
                                .getParentUserNickName() + ":" + helpComment.getParentCommentText());

                    } else {
                        vhComments.contentTv.setText(helpComment.getCommentText());

                    }
                    vhComments.dateTv.setText(CommonUtil.format(helpComment.getCommentTime()));

                    // The grid is hidden and its adapter cleared before the early returns below,
                    // so a recycled row that used to show pictures does not keep the previous
                    // comment's thumbnails.
                    vhComments.picGridView.setVisibility(View.GONE);
                    vhComments.picGridView.setAdapter(null);
                    helpCommentSmallPictureList = helpComment.getMobileHelpCommentSmallPicture();
                    helpCommentBigPictureList = helpComment.getMobileHelpCommentBigPicture();

                    // A comment with a missing or empty small or large list returns here with the
                    // grid still hidden. The rest of the row is already bound by this point.
                    if (helpCommentSmallPictureList == null || helpCommentBigPictureList == null) {
                        return convertView;
                    }
                    if (helpCommentSmallPictureList.size() == 0 || helpCommentBigPictureList.size() == 0) {
                        return convertView;
                    }
                    vhComments.picGridView.setVisibility(View.VISIBLE);
                    List<String> albumUrlsSmallList = new ArrayList<>();
                    final List<String> albumUrlsBigList = new ArrayList<>();
                    for (ReporterHelpCommentPicture hcp : helpCommentSmallPictureList) {
                        albumUrlsSmallList.add(hcp.getImgPath());
                    }
                    for (ReporterHelpCommentPicture hcp : helpCommentBigPictureList) {
                        albumUrlsBigList.add(hcp.getImgPath());
                    }
                    String[] albumUrlsSmall = new String[]{};
                    albumUrlsSmall = albumUrlsSmallList.toArray(albumUrlsSmall);
                    final String[] finalAlbumUrlsSmall = albumUrlsSmall;
                    albumAdapter = new AlbumAdapter(context, finalAlbumUrlsSmall, true, finalAlbumUrlsSmall
                            .length);
                    vhComments.picGridView.setAdapter(albumAdapter);
                    // As in the header, the thumbnail index opens the image browser on this
                    // comment's large-URL list.
                    vhComments.picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ((BaseActivity) context).imageBrower(position, null, (Serializable)
                                    albumUrlsBigList, "image");
                        }
                    });
                }

                break;

            default:
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to the header type and any positive position maps to the comment type. A
        // negative position falls back to BaseAdapter's default, which is 0.
        return position == 0 ? 0 : (position > 0 ? 1 : super.getItemViewType(position));
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Holds the header row's text, expand button, picture container and thumbnail grid, stored as
     * the row's tag.
     */
    class ViewHolderTop {
        TextView contentTv;
        TextView expandTv;
        RelativeLayout detailPicRl;
        NoScrollGridView detailGridView;
    }

    /**
     * Holds the comment row's views, stored as the row's tag so recycled rows skip the
     * findViewById calls.
     */
    class ViewHolderComments {
        TextView contentTv;
        CircularImageView userheadIv;
        NoScrollGridView picGridView;
        TextView usetName;
        TextView dateTv;
        TextView tagTv;
    }
}
