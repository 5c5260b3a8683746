/*
 * Feeds a ListView with reporter help entries, optionally headed by one slideshow row built from
 * the pinned entries. Whenever the pinned list is non-null and non-empty, getCount adds the header
 * row, and getItemViewType, getView and getItemId subtract one from every later row position to
 * reach the entry index. Each entry's official flag picks its layout: the ordinary layout shows up
 * to three small pictures in a grid, and the official layout shows the first big picture. getView
 * first copies the entry's values into adapter fields, then writes them into the view holder kept
 * in the row's tag.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.ReporterHelpList;
import com.dralelix.android.ycpai.model.SlideContent;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;
import com.dralelix.android.ycpai.view.SlideShowView;

import java.util.ArrayList;
import java.util.List;

public class HelpListWithPinnedAdapter extends BaseAdapter {

    /**
     * A non-null, non-empty list here means row 0 is the slideshow header; its entries are read
     * only when that header is bound.
     */
    private List<ReporterHelpList.PinnedListEntity> pinnedListEntityList;
    /**
     * Indexed directly by getItem, so every index into it is an entry index with the header offset
     * already removed.
     */
    private List<ReporterHelpList.ReporterHelpListEntity> reporterHelpListEntityList;
    /**
     * Set from the current entry in each getView call for an entry row and read later in that same
     * call.
     */
    private List<ReporterHelpList.ReporterHelpListEntity.MobileHelpSmallPictureEntity> mobileHelpSmallPictureEntityList;
    private List<ReporterHelpList.ReporterHelpListEntity.MobileHelpBigPictureEntity> mobileHelpBigPictureEntityList;
    private Context context;
    /**
     * Scratch values shared across getView calls. They are overwritten for each entry row before
     * the holder is filled; the header row leaves them unchanged.
     */
    private int helpId;
    private String userName;
    private String publishTime;
    private String userHead;
    private int status;
    private String title;
    private String helpText;
    private int comments;
    private LayoutInflater mLayoutInflater;
    /**
     * Must equal the number of distinct values getItemViewType can return, because ListView keeps
     * a separate pool of recycled views per type.
     */
    private int VIEW_TYPE_COUNT = 3;
    /**
     * 0 is the slideshow header, 1 an ordinary entry, 2 an official entry.
     */
    private final int VIEW_TYPE_0 = 0;
    private final int VIEW_TYPE_1 = 1;
    private final int VIEW_TYPE_2 = 2;

    /**
     * Keeps the given lists as they are, without copying them, so later changes to them show up on
     * the next layout pass of the list.
     */
    public HelpListWithPinnedAdapter(Context context, List<ReporterHelpList.PinnedListEntity> pinnedListEntityList,
                                     List<ReporterHelpList.ReporterHelpListEntity> reporterHelpListEntityList) {
        this.pinnedListEntityList = pinnedListEntityList;
        this.reporterHelpListEntityList = reporterHelpListEntityList;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Maps a row position to its type. With a header present, position 0 is the header and
     * position 3, for example, is typed by entry 2. Without a header, position 3 is typed by entry
     * 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (pinnedListEntityList != null) {
            if (pinnedListEntityList.size() != 0) {
                if (position == 0) {
                    return VIEW_TYPE_0;
                } else if (position > 0) {
                    position = position -1;
                    return getViewType(position);
                }
            } else {
                return getViewType(position);
            }
        } else {
            return getViewType(position);
        }
        // Reached only when the pinned list is non-empty and the position is negative.
        return super.getItemViewType(position);
    }

    /**
     *判断 是官方爆料还是普通爆料
     * @return 1-普通，2-官方
     */
    private int getViewType(int position) {
        boolean isOfficial = getItem(position).isOfficial();
        if (!isOfficial) {
            return VIEW_TYPE_1;
        }
        return VIEW_TYPE_2;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Example: 10 entries with 2 pinned gives 11 rows, because all pinned entries share the single
     * header row. With no pinned entries, 10 entries give 10 rows.
     */
    @Override
    public int getCount() {
        return pinnedListEntityList != null && pinnedListEntityList.size() != 0 ? reporterHelpListEntityList.size() + 1 : reporterHelpListEntityList.size();
    }

    /**
     * Takes an index into the entry list, not a row position; getView and getViewType remove the
     * header offset before calling it.
     */
    @Override
    public ReporterHelpList.ReporterHelpListEntity getItem(int position) {
        return reporterHelpListEntityList.get(position);
    }

    /**
     * With a header present, row 0 gets id -1 and row 3 gets id 2. Without a header, the id equals
     * the position.
     */
    @Override
    public long getItemId(int position) {
        return pinnedListEntityList != null ? pinnedListEntityList.size() != 0 ? position - 1 : position : position;
    }

    /**
     * Resolves the row's type and entry, gets a holder by inflating a layout or reading the
     * recycled view's tag, then fills that holder according to the type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHelpListHolder vh = null;
        ViewTopHolder topHolder = null;
        ViewOfficialHolder officialHolder = null;
        int howShow = getItemViewType(position);
        ReporterHelpList.ReporterHelpListEntity help = null;
        // 爆料列表中有置顶条目时，后续位置需减一
        if (pinnedListEntityList != null && pinnedListEntityList.size() != 0 && position != 0) {//有
            help = getItem(position - 1);
        } else if (howShow != VIEW_TYPE_0) {
            help = getItem(position);
        }
        // Skipped for the header row, so the shared fields keep the values of the last entry row
        // bound.
        if (help != null) {
        helpId = help.getHelpId();
        userName = help.getUserNickName();
        publishTime = CommonUtil.format(help.getPublishTime());
        userHead = help.getUserHeadImg();
        status = help.getStatus();
        title = help.getTitle();
        helpText = help.getHelpText();
        mobileHelpSmallPictureEntityList = help.getMobileHelpSmallPicture();
        mobileHelpBigPictureEntityList = help.getMobileHelpBigPicture();
        comments = help.getComments();
        }
        // Inflates against the parent without attaching, so the parent's layout params apply while
        // ListView does the adding.
        if (convertView == null) {
            switch (howShow) {
                case VIEW_TYPE_0:
                    //轮播条目
                    convertView = mLayoutInflater.inflate(R.layout.help_list_adapter_top_item, parent, false);
                    topHolder = new ViewTopHolder();
                    topHolder.slideShowView = (SlideShowView) convertView.findViewById(R.id.slideShowView_help_list_pinned);
                    convertView.setTag(topHolder);
                    break;
                case VIEW_TYPE_1:
                    convertView = mLayoutInflater.inflate(R.layout.help_list_adapter_item, parent, false);

                    vh = new ViewHelpListHolder();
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
                    break;
                case VIEW_TYPE_2:
                    convertView = mLayoutInflater.inflate(R.layout.help_official_adapter_item, parent, false);

                    officialHolder = new ViewOfficialHolder();
                    officialHolder.reporterTitleTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_title);
                    officialHolder.finishTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_tag);
                    officialHolder.reporterContentTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_content);
                    officialHolder.titleIvl = (ImageView) convertView.findViewById(R.id.iv_help_list_bigpic);
                    officialHolder.userheadIv = (CircularImageView) convertView.findViewById(R.id.iv_help_list_item_userhead);
                    officialHolder.userNameTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_username);
                    officialHolder.publishTimeTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_time);
                    officialHolder.reporterCommentsTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_comments);
                    officialHolder.reporterReadsTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_reads);

                    convertView.setTag(officialHolder);
                    break;
            }

        } else {
            // ListView passes back only a view of the same type it was created for, so the tag
            // holds the holder class made for this type.
            switch (howShow) {
                case VIEW_TYPE_0:
                    topHolder = (ViewTopHolder) convertView.getTag();
                    break;
                case VIEW_TYPE_1:
                    vh = (ViewHelpListHolder) convertView.getTag();
                    break;
                case VIEW_TYPE_2:
                    officialHolder = (ViewOfficialHolder) convertView.getTag();
                    break;
            }

        }
        switch (howShow) {
            case VIEW_TYPE_0:
                // Rebuilt from all pinned entries on every bind of the header, in list order.
                List<SlideContent> slideContentList = new ArrayList<>();
                for (ReporterHelpList.PinnedListEntity pinnedListEntities : pinnedListEntityList) {
                    SlideContent slideContent = new SlideContent(pinnedListEntities.getTitle(), pinnedListEntities.getImgUrl(), 1, 0, pinnedListEntities.getHelpId(), 0);
                    slideContentList.add(slideContent);
                }
                // Playback is stopped and then started with the freshly built list each time the
                // header row is bound.
                topHolder.slideShowView.stopPlay();
                topHolder.slideShowView.startPlay(slideContentList);
                break;
            case VIEW_TYPE_1:
                // Clears the grid adapter from a recycled row first, so an entry without small
                // pictures shows an empty grid instead of the previous row's images.
                vh.reporterGv.setAdapter(null);
                vh.userNameTv.setText(userName);
                vh.publishTimeTv.setText(publishTime);
                // A null or blank avatar path falls back to the default head image bundled in
                // assets.
                if (CommonUtil.isNoBlankAndNoNull(userHead)) {
                    MApplication.getImageLoader().displayImage(userHead, vh.userheadIv);
                } else {
                    MApplication.getImageLoader().displayImage("assets://pic_userhead_default.png", vh.userheadIv);
                }
                vh.reporterTitleTv.setText(title);
                // Status 0 hides the tag, 1 shows the orange "following" label and 2 shows the
                // green "help done" label.
                if (status == 0) {
                    vh.finishTv.setVisibility(View.GONE);
                } else if (1 == status) {
                    vh.finishTv.setText(context.getResources().getString(R.string.reporter_even_list_following));
                    vh.finishTv.setTextColor(context.getResources().getColor(R.color.orange));
                    vh.finishTv.setBackgroundResource(R.drawable.textview_border_orange);
                    vh.finishTv.setVisibility(View.VISIBLE);
                } else if (2 == status) {
                    vh.finishTv.setText(context.getResources().getString(R.string.reporter_help_list_helpdone));
                    vh.finishTv.setTextColor(context.getResources().getColor(R.color.green));
                    vh.finishTv.setBackgroundResource(R.drawable.textview_border_green);
                    vh.finishTv.setVisibility(View.VISIBLE);
                }
                vh.reporterContentTv.setText(helpText);
                // Pictures are shown only when the entry has at least one small picture; otherwise
                // the grid stays cleared from above.
                if (mobileHelpSmallPictureEntityList != null && mobileHelpSmallPictureEntityList.size() != 0) {
                    List<String> albumUrlsList = new ArrayList<>();
                    for (ReporterHelpList.ReporterHelpListEntity.MobileHelpSmallPictureEntity mobileHelpSmallPictureEntity : mobileHelpSmallPictureEntityList) {
                        albumUrlsList.add(mobileHelpSmallPictureEntity.getImgPath());
                    }
                    int albumUrlsListSize = albumUrlsList.size();
                    // Caps the grid at three images. With 5 pictures, 3 URLs are passed along with
                    // the total 5; with 2 pictures, both are passed with total 2.
                    int displayCount = albumUrlsListSize > 3 ? 3 : albumUrlsListSize;
                    String[] albumUrlArray = new String[]{};
                    // Passing an empty array makes toArray allocate one of the sublist's size.
                    albumUrlArray = albumUrlsList.subList(0, displayCount).toArray(albumUrlArray);
                    AlbumAdapter albumAdapter = new AlbumAdapter(context, albumUrlArray, true, albumUrlsListSize);
                    vh.reporterGv.setAdapter(albumAdapter);
                    // The grid is made non-clickable, unpressed and disabled, so it is display
                    // only inside the row.
                    vh.reporterGv.setClickable(false);
                    vh.reporterGv.setPressed(false);
                    vh.reporterGv.setEnabled(false);
                }
                // Zero comments shows empty text instead of "0".
                if (comments == 0) {
                    vh.reporterCommentsTv.setText("");
                } else {
                    vh.reporterCommentsTv.setText(comments + "");
                }
                // The view count is read from the entry directly instead of from a shared field.
                vh.reporterReadsTv.setText(help.getViews() + "");
                break;
            case VIEW_TYPE_2:
                // Binds the same fields as the ordinary row, except that a single big image
                // replaces the picture grid.
                officialHolder.userNameTv.setText(userName);
                officialHolder.publishTimeTv.setText(publishTime);
                if (CommonUtil.isNoBlankAndNoNull(userHead)) {
                    MApplication.getImageLoader().displayImage(userHead, officialHolder.userheadIv);
                } else {
                    MApplication.getImageLoader().displayImage("assets://pic_userhead_default.png", officialHolder.userheadIv);
                }
                officialHolder.reporterTitleTv.setText(title);
                if (status == 0) {
                    officialHolder.finishTv.setVisibility(View.GONE);
                } else if (1 == status) {
                    officialHolder.finishTv.setText(context.getResources().getString(R.string.reporter_even_list_following));
                    officialHolder.finishTv.setTextColor(context.getResources().getColor(R.color.orange));
                    officialHolder.finishTv.setBackgroundResource(R.drawable.textview_border_orange);
                    officialHolder.finishTv.setVisibility(View.VISIBLE);
                } else if (2 == status) {
                    officialHolder.finishTv.setText(context.getResources().getString(R.string.reporter_help_list_helpdone));
                    officialHolder.finishTv.setTextColor(context.getResources().getColor(R.color.green));
                    officialHolder.finishTv.setBackgroundResource(R.drawable.textview_border_green);
                    officialHolder.finishTv.setVisibility(View.VISIBLE);
                }
                officialHolder.reporterContentTv.setText(helpText);
                // Only the first big picture is shown, even when there are several.
                if (mobileHelpBigPictureEntityList != null && mobileHelpBigPictureEntityList.size() != 0) {
                    MApplication.getImageLoader().displayImage(mobileHelpBigPictureEntityList.get(0).getImgPath(), officialHolder.titleIvl);
                } else {
                    // The loader is still called, with a null address, when the entry has no big
                    // picture.
                    MApplication.getImageLoader().displayImage(null, officialHolder.titleIvl);
                }
                if (comments == 0) {
                    officialHolder.reporterCommentsTv.setText("");
                } else {
                    officialHolder.reporterCommentsTv.setText(comments + "");
                }
                officialHolder.reporterReadsTv.setText(help.getViews() + "");
                break;
        }

        return convertView;
    }

    /**
     * Holds the slideshow of the header row.
     */
    class ViewTopHolder {
        SlideShowView slideShowView;
    }

    // 一般条目
    class ViewHelpListHolder {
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

    // 官方
    class ViewOfficialHolder {
        TextView reporterTitleTv;
        TextView finishTv;
        TextView reporterContentTv;
        ImageView titleIvl;
        CircularImageView userheadIv;
        TextView userNameTv;
        TextView publishTimeTv;
        TextView reporterCommentsTv;
        TextView reporterReadsTv;
    }


}
