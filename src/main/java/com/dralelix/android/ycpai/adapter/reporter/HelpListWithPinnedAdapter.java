/*
 * Feeds the reporter help list. An optional first row shows a slideshow of all pinned entries, and
 * each later row shows one help entry in either an official or a user layout. getCount,
 * getItemViewType, getEntityInView and getItemId all shift positions by one when the pinned list
 * is non-empty, so help entry i sits at list position i+1. getView picks or reuses a holder by
 * view type, copies the entry into shared adapter fields through initValues, and then fills the
 * holder from those fields. Those fields hold the values of the entry bound by the current getView
 * call.
 */
package com.dralelix.android.ycpai.adapter.reporter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.AlbumAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.ReporterHelpList;
import com.dralelix.android.ycpai.model.SlideContent;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;
import com.dralelix.android.ycpai.view.SlideShowView;

import java.util.ArrayList;
import java.util.List;

/**
 * 记者帮助页面的自定义Adapter,分为3种布局和2种类型数据，通过getItemViewType方法判断Item的类型
 */
public class HelpListWithPinnedAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * There are three row layouts: pinned slideshow, user entry and official entry. The constants
     * below are the values getItemViewType returns, and BaseAdapter requires them to stay within
     * 0..viewTypeCount-1.
     */
    private int viewTypeCount = 3;
    private final int viewTypePinned = 0;
    private final int viewTypeUser = 1;
    private final int viewTypeOfficial = 2;
    /**
     * The pinned list may be null or empty, and either way no pinned row is shown. helpList must
     * not be null, because getCount and getHelpEntity call it directly.
     */
    private List<ReporterHelpList.PinnedListEntity> pinnedList;
    private List<ReporterHelpList.ReporterHelpListEntity> helpList;
    /**
     * These are scratch copies of the entry being bound. initValues writes them and the same
     * getView call reads them back.
     */
    private int helpId;
    private String userNickName;
    private String publishTime;
    private String userHeadImg;
    private int status;
    private String title;
    private String helpText;
    private List<ReporterHelpList.ReporterHelpListEntity.MobileHelpSmallPictureEntity> smallPictures;
    private List<ReporterHelpList.ReporterHelpListEntity.MobileHelpBigPictureEntity> bigPictures;
    private int comments;

    public HelpListWithPinnedAdapter(Context context, List<ReporterHelpList.PinnedListEntity> pinnedList, List<ReporterHelpList.ReporterHelpListEntity> helpList) {
        this.pinnedList = pinnedList;
        this.helpList = helpList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * All pinned entries share one slideshow row, so a non-empty pinned list adds exactly one row.
     * For example, 2 pinned and 10 help entries give 11 rows, while a null or empty pinned list
     * gives 10.
     */
    @Override
    public int getCount() {
        if (pinnedList == null || pinnedList.size() == 0) {
            return helpList.size();
        } else {
            return helpList.size() + 1;
        }
    }

    /**
     * Indexes helpList directly, so callers must pass a help index, not a list position. With a
     * pinned row, position p maps to index p-1.
     */
    public ReporterHelpList.ReporterHelpListEntity getHelpEntity(int position) {
        return helpList.get(position);
    }

    /**
     * Returns the help entry for the position, or null for the pinned row.
     */
    @Override
    public Object getItem(int position) {
        return getEntityInView(position);
    }

    /**
     * Reports the help index as the id. With a non-empty pinned list, position p gives p-1, so the
     * pinned row itself gets -1 and position 4 gets 3. Otherwise the id equals the position.
     */
    @Override
    public long getItemId(int position) {
        if (pinnedList != null) {
            if (pinnedList.size() == 0) {
                return position;
            } else {
                return position - 1;
            }
        } else {
            return position;
        }
    }

    /**
     * Works in three steps: resolve the row type and entry, inflate and tag a new holder or take
     * the tagged one from the recycled view, then fill it. Casting convertView's tag relies on the
     * list only handing back a recycled view of the same type, which getViewTypeCount and
     * getItemViewType make possible.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = this.getItemViewType(position);
        // At position 0 with a pinned row this returns null and no values are loaded; the
        // pinned branch does not use them.
        ReporterHelpList.ReporterHelpListEntity entity = getEntityInView(position);
        ViewHolderPinned viewPinned;
        ViewHelpListHolder viewEven;
        ViewOfficialHolder viewOfficial;

        // For new rows, each type inflates its own layout against parent without attaching it,
        // builds the matching holder and stores it as the view's tag for later reuse. ButterKnife
        // fills the pinned holder, and findViewById fills the other two.
        if (null == convertView) {
            switch (viewType) {
                case viewTypePinned:
                    convertView = inflater.inflate(R.layout.common_pinned_list_item, parent, false);
                    viewPinned = new ViewHolderPinned(convertView);
                    viewEven = null;
                    viewOfficial = null;
                    convertView.setTag(viewPinned);
                    break;
                case viewTypeUser:
                    convertView = inflater.inflate(R.layout.help_list_item_user, parent, false);
                    viewEven = new ViewHelpListHolder();
                    viewEven.title = (TextView) convertView.findViewById(R.id.tv_help_list_item_title);
                    viewEven.tag = (TextView) convertView.findViewById(R.id.tv_help_list_item_tag);
                    viewEven.content = (TextView) convertView.findViewById(R.id.tv_help_list_item_content);
                    viewEven.picGrid = (NoScrollGridView) convertView.findViewById(R.id.gv_help_list_item_pic);
                    viewEven.userHead = (CircularImageView) convertView.findViewById(R.id.iv_help_list_item_userHead);
                    viewEven.username = (TextView) convertView.findViewById(R.id.tv_help_list_item_username);
                    viewEven.time = (TextView) convertView.findViewById(R.id.tv_help_list_item_time);
                    viewEven.commentCount = (TextView) convertView.findViewById(R.id.tv_help_list_item_comments);
                    viewEven.readCount = (TextView) convertView.findViewById(R.id.tv_help_list_item_reads);
                    viewPinned = null;
                    viewOfficial = null;
                    convertView.setTag(viewEven);
                    break;
                case viewTypeOfficial:
                    convertView = inflater.inflate(R.layout.help_list_item_official, parent, false);
                    viewOfficial = new ViewOfficialHolder();
                    viewOfficial.title = (TextView) convertView.findViewById(R.id.tv_help_list_item_title);
                    viewOfficial.tag = (TextView) convertView.findViewById(R.id.tv_help_list_item_tag);
                    viewOfficial.content = (TextView) convertView.findViewById(R.id.tv_help_list_item_content);
                    viewOfficial.bigPic = (ImageView) convertView.findViewById(R.id.iv_help_list_bigPic);
                    viewOfficial.userHead = (CircularImageView) convertView.findViewById(R.id.iv_help_list_item_userHead);
                    viewOfficial.username = (TextView) convertView.findViewById(R.id.tv_help_list_item_username);
                    viewOfficial.time = (TextView) convertView.findViewById(R.id.tv_help_list_item_time);
                    viewOfficial.commentCount = (TextView) convertView.findViewById(R.id.tv_help_list_item_comments);
                    viewOfficial.readCount = (TextView) convertView.findViewById(R.id.tv_help_list_item_reads);
                    viewPinned = null;
                    viewEven = null;
                    convertView.setTag(viewOfficial);
                    break;
                // Not reached with the three types getItemViewType returns; all holders stay null
                // here.
                default:
                    viewPinned = null;
                    viewEven = null;
                    viewOfficial = null;
                    break;
            }
        } else {
            // For recycled rows, the tag is cast to the holder class for this type, so a view of
            // another type here would fail the cast.
            switch (viewType) {
                case viewTypePinned:
                    viewEven = null;
                    viewPinned = (ViewHolderPinned) convertView.getTag();
                    viewOfficial = null;
                    break;
                case viewTypeUser:
                    viewPinned = null;
                    viewEven = (ViewHelpListHolder) convertView.getTag();
                    viewOfficial = null;
                    break;
                case viewTypeOfficial:
                    viewPinned = null;
                    viewEven = null;
                    viewOfficial = (ViewOfficialHolder) convertView.getTag();
                    break;
                default:
                    viewPinned = null;
                    viewEven = null;
                    viewOfficial = null;
                    break;
            }
        }
        // Loads the entry into the shared fields before the switch below reads them.
        if (entity != null) {
            initValues(entity);
        }
        switch (viewType) {
            case viewTypePinned:
                // Rebuilds the slideshow list from every pinned entry on each bind, then stops
                // playback and starts it again with that list, so the row shows the pinned list as
                // it is now.
                List<SlideContent> contents = new ArrayList<>();
                for (ReporterHelpList.PinnedListEntity entity1 : pinnedList) {
                    contents.add(new SlideContent(2, entity1.getHelpId(), 0,
                            entity1.getTitle(), entity1.getImgUrl()));
                }
                viewPinned.slideShowView.stopPlay();
                viewPinned.slideShowView.startPlay(contents);
                break;
            case viewTypeUser:
                // Clearing the grid adapter first keeps a recycled row from showing the previous
                // entry's pictures when this entry has none.
                viewEven.picGrid.setAdapter(null);
                viewEven.username.setText(userNickName);
                viewEven.time.setText(publishTime);
                // An empty head-image URL falls back to a bundled default picture.
                if (CommonUtil.isNotEmpty(userHeadImg)) {
                    MApplication.getImageLoader().displayImage(userHeadImg, viewEven.userHead);
                } else{
                    MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png",viewEven.userHead);
                }
                viewEven.title.setText(title);
                // Status picks the tag: 0 hides it, 1 shows the orange following label, and 2
                // shows the green done label. Each visible case sets text, colour, border and
                // visibility together, since a recycled view may still carry another entry's tag.
                if (status == 0) {
                    viewEven.tag.setVisibility(View.GONE);
                } else if (1 == status) {
                    viewEven.tag.setText(context.getResources().getString(R.string.reporter_even_list_following));
                    viewEven.tag.setTextColor(context.getResources().getColor(R.color.orange));
                    viewEven.tag.setBackgroundResource(R.drawable.textview_border_orange);
                    viewEven.tag.setVisibility(View.VISIBLE);
                } else if (2 == status) {
                    viewEven.tag.setText(context.getResources().getString(R.string.reporter_help_list_helpdone));
                    viewEven.tag.setTextColor(context.getResources().getColor(R.color.green));
                    viewEven.tag.setBackgroundResource(R.drawable.textview_border_green);
                    viewEven.tag.setVisibility(View.VISIBLE);
                }
                viewEven.content.setText(helpText);
                // The grid shows at most three thumbnails. With 5 small pictures, pictureList
                // holds 5 paths, size is capped to 3, and AlbumAdapter gets subList(0, 3) along
                // with the full count 5.
                if (smallPictures != null && smallPictures.size() != 0) {
                    List<String> pictureList = new ArrayList<>();
                    for (ReporterHelpList.ReporterHelpListEntity.MobileHelpSmallPictureEntity entity1 : smallPictures) {
                        pictureList.add(entity1.getImgPath());
                    }

                    AlbumAdapter albumAdapter = null;
                    int size = pictureList.size();
                    if (size > 3) {
                        size = 3;
                    }

                    albumAdapter = new AlbumAdapter(context, pictureList.subList(0, size),
                            pictureList.size(), AlbumAdapter.defaultItemWidth, AlbumAdapter.defaultItemHeight);
                    viewEven.picGrid.setAdapter(albumAdapter);
                    viewEven.picGrid.setClickable(false);
                    viewEven.picGrid.setPressed(false);
                    viewEven.picGrid.setEnabled(false);
                }
                // A zero comment count leaves the label empty rather than showing 0.
                if (comments == 0) {
                    viewEven.commentCount.setText("");
                } else {
                    viewEven.commentCount.setText(comments + "");
                }
                // The entry is non-null for user rows, because only the pinned row maps to null,
                // so reading its view count here is fine.
                viewEven.readCount.setText(entity.getViews() + "");
                break;
            case viewTypeOfficial:
                viewOfficial.username.setText(userNickName);
                viewOfficial.time.setText(publishTime);
                if (CommonUtil.isNotEmpty(userHeadImg)) {
                    MApplication.getImageLoader().displayImage(userHeadImg, viewOfficial.userHead);
                } else {
                    MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png", viewOfficial.userHead);
                }
                viewOfficial.title.setText(title);
                // Official rows always show the blue topic tag, so no status check is made.
                viewOfficial.tag.setText(context.getResources().getString(R.string.reporter_help_list_topic));
                viewOfficial.tag.setTextColor(context.getResources().getColor(R.color.blue));
                viewOfficial.tag.setBackgroundResource(R.drawable.textview_border_blue);
                viewOfficial.tag.setVisibility(View.VISIBLE);
                viewOfficial.content.setText(helpText);
                // Only the first big picture is displayed. With none, the image view is
                // cleared.
                if (bigPictures != null && bigPictures.size() != 0) {
                    MApplication.getImageLoader().displayImage(bigPictures.get(0).getImgPath(), viewOfficial.bigPic);
                } else {
                    // The view's display task is cancelled before the image is cleared, so a
                    // recycled official row without big pictures is left blank.
                    MApplication.getImageLoader().cancelDisplayTask(viewOfficial.bigPic);
                    viewOfficial.bigPic.setImageDrawable(null);
                }
                if (comments == 0) {
                    viewOfficial.commentCount.setText("");
                } else {
                    viewOfficial.commentCount.setText(comments + "");
                }
                viewOfficial.readCount.setText(entity.getViews() + "");
                break;
        }
        return convertView;
    }

    /**
     * Copies one entry's values into the adapter fields and formats the publish time with
     * CommonUtil.format. The picture lists are stored as the entry returns them, so they may be
     * null.
     */
    private void initValues(ReporterHelpList.ReporterHelpListEntity entity) {
        helpId = entity.getHelpId();
        userNickName = entity.getUserNickName();
        publishTime = CommonUtil.format(entity.getPublishTime());
        userHeadImg = entity.getUserHeadImg();
        status = entity.getStatus();
        title = entity.getTitle();
        helpText = entity.getHelpText();
        smallPictures = entity.getMobileHelpSmallPicture();
        bigPictures = entity.getMobileHelpBigPicture();
        comments = entity.getComments();
    }

    /**
     * With a non-empty pinned list, position 0 is the pinned type and each position p>0 takes the
     * type of help entry p-1; for example, position 3 uses helpList.get(2). Without pinned
     * entries, the position indexes helpList directly. Only a negative position with pinned
     * entries reaches the super call.
     */
    @Override
    public int getItemViewType(int position) {
        if (pinnedList != null) {
            if (pinnedList.size() == 0) {
                return getEntityViewType(getHelpEntity(position));
            } else {
                if (position == 0) {
                    return viewTypePinned;
                } else if (position > 0) {
                    return getEntityViewType(getHelpEntity(position - 1));
                }
            }
        } else {
            return getEntityViewType(getHelpEntity(position));
        }
        return super.getItemViewType(position);
    }

    /**
     * Maps a list position to its help entry, skipping the pinned row. The pinned row itself
     * maps to null.
     */
    private ReporterHelpList.ReporterHelpListEntity getEntityInView(int position) {
        if (pinnedList != null && pinnedList.size() != 0) {
            return position == 0 ? null : getHelpEntity(position - 1);
        }
        return getHelpEntity(position);
    }

    /**
     * isOfficial alone decides between the two entry layouts.
     */
    private int getEntityViewType(ReporterHelpList.ReporterHelpListEntity entity) {
        if (entity.isOfficial()) {
            return viewTypeOfficial;
        } else {
            return viewTypeUser;
        }
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    static class ViewHolderPinned {
        @Bind(R.id.slideShowView_pinned_list)
        SlideShowView slideShowView;

        ViewHolderPinned(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for user rows, filled by findViewById when the row is inflated.
     */
    class ViewHelpListHolder {
        TextView title;
        TextView content;
        TextView tag;
        NoScrollGridView picGrid;
        CircularImageView userHead;
        TextView username;
        TextView time;
        TextView commentCount;
        TextView readCount;
    }

    /**
     * Holder for official rows. It has one big image view in place of the user row's picture grid.
     */
    class ViewOfficialHolder {
        TextView title;
        TextView tag;
        TextView content;
        ImageView bigPic;
        CircularImageView userHead;
        TextView username;
        TextView time;
        TextView commentCount;
        TextView readCount;
    }
}
