/*
 * Supplies a list widget with rows built from a list of help/event entities, using one of two row
 * layouts depending on whether each entity is flagged official. For each row, getView first copies
 * the entity's fields into adapter instance fields, and the display method for that row type then
 * reads them back. That copy must come before display, and the fields only describe the row
 * currently being built. Recycled rows carry their view holder in the view tag, and the row type
 * decides which holder class the tag is cast to. User rows show a status tag and up to three
 * thumbnails in a grid; official rows show a fixed topic tag and the first image at large size.
 */
package com.dralelix.android.ycpai.adapter.reporter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.AlbumAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.ReporterHelpEventList.HelpEventListEntity;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 求助列表适配器
 */
public class HelpEventListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference as passed to the constructor; getCount and getEntity read it directly on
     * every call.
     */
    private List<HelpEventListEntity> entityList;

    /**
     * Must match the number of distinct values getItemViewType returns (0 and 1). The list widget
     * sizes its recycling by this count and only hands back a convertView of the same type.
     */
    private int viewTypeCount = 2; // xml文件的总数
    private final int viewTypeUser = 0; // 用户界面
    private final int viewTypeOfficial = 1; // 官方界面


    /**
     * 申明变量
     */
    private int eventId;
    private String userNickName;
    private String publishTime;
    private String userHeadImg;
    private int status;
    private String title;
    private String mainText;
    private List<HelpEventListEntity.HelpImgListEntity> helpImgList;
    private List<HelpEventListEntity.TitleImgListEntity> titleImgList;
    private int comments;
    private int views;
    private int typeId;


    public HelpEventListAdapter(Context context, List<HelpEventListEntity> entityList) {
        this.entityList = entityList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return entityList.size();
    }

    public HelpEventListEntity getEntity(int i) {
        return entityList.get(i);
    }

    @Override
    public Object getItem(int i) {
        return getEntity(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes whenever items are inserted or removed before
        // it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // The type is computed once and drives both the choice of holder and the choice of display
        // method below.
        int type = getItemViewType(i);

        ViewOfficialHolder officialHolder = null;
        ViewHelpListHolder userHolder = null;

        HelpEventListEntity entity = getEntity(i);

        /*拿到用户所有的关于求助列表的信息*/
        eventId = entity.getId();
        userNickName = entity.getUserNickName();
        publishTime = CommonUtil.format(entity.getPublishTime());
        userHeadImg = entity.getUserHeadImg();
        status = entity.getStatus();
        title = entity.getTitle();
        mainText = entity.getMainText();
        helpImgList = entity.getHelpImgList();
        titleImgList = entity.getTitleImgList();
        comments = entity.getComments();
        views = entity.getViews();
        typeId = entity.getTypeId();

        // A null view means nothing can be reused. The layout for the type is inflated, its new
        // holder binds the child views, and the holder is stored as the tag for later reuse.
        if (view == null) {
            /*如果convertView为空,对应不同的Official选用不同的xml并初始化holder*/
            switch (type) {
                case viewTypeUser:
                    // Passing the parent with attach=false gives the row the parent's layout
                    // params without adding it to the parent, which the list widget does itself.
                    view = inflater.inflate(R.layout.help_list_item_user, viewGroup, false);
                    userHolder = new ViewHelpListHolder(view);
                    view.setTag(userHolder);
                    break;
                case viewTypeOfficial:
                    view = inflater.inflate(R.layout.help_list_item_official, viewGroup, false);
                    officialHolder = new ViewOfficialHolder(view);
                    view.setTag(officialHolder);
                    break;
            }
        } else {
            switch (type) {
                //把view中存放的holder拿出来
                case viewTypeUser:
                    // A recycled view always comes from a row of the same type, so its tag holds
                    // the holder class created for that type.
                    userHolder = (ViewHelpListHolder) view.getTag();
                    break;
                case viewTypeOfficial:
                    officialHolder = (ViewOfficialHolder) view.getTag();
                    break;
            }
        }

        switch (type) {
            case viewTypeUser:
                // The grid's old adapter is cleared first because displayUserHelpListUser only
                // sets a new one when the entity has images. Without this, a recycled row with no
                // images would still show the previous row's thumbnails.
                userHolder.gridPic.setAdapter(null);
                displayUserHelpListUser(userHolder);
                break;
            case viewTypeOfficial:
                displayUserHelpListOfficial(officialHolder);
                break;
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    private int getViewType(int i) {
        // An entity not flagged official uses the user layout (0); a flagged one uses the official
        // layout (1).
        if (!getEntity(i).isIsOfficial()) {
            return viewTypeUser;

        } else {
            return viewTypeOfficial;
        }
    }


    /**
     * 加载用户关于求助/事件内容
     *
     * @param userHolder 视图
     */

    private void displayUserHelpListUser(ViewHelpListHolder userHolder) {

        /*
        * 首先添加通用的头部信息*/
        userHolder.username.setText(userNickName);
        userHolder.time.setText(publishTime); /* 对时间的修改 */
        // When CommonUtil.isNotEmpty rejects the avatar URL, a default head image bundled in the
        // app's assets is shown instead.
        if (CommonUtil.isNotEmpty(userHeadImg)) {
            MApplication.getImageLoader().displayImage(userHeadImg, userHolder.avatar); // 显示用户头像
        } else {
            /* 加载默认头像url */
            String defaultUserHeadImg = "assets://pic/pic_userhead_default.png";
            MApplication.getImageLoader().displayImage(defaultUserHeadImg, userHolder.avatar);
        }
        userHolder.title.setText(title);


        // The tag follows the status: 100 hides it, 101 shows the orange "following" text, and 102
        // shows a green "done" text chosen by typeId (1 for help, 2 for event). Any other status,
        // or 102 with another typeId, runs none of these branches.
        if (status == 100) {
            userHolder.tag.setVisibility(View.GONE);

        } else if (status == 101) {
            // 关注中
            userHolder.tag.setText(context.getResources().getString(R.string.reporter_even_list_following));
            userHolder.tag.setTextColor(context.getResources().getColor(R.color.orange));
            userHolder.tag.setBackgroundResource(R.drawable.textview_border_orange);
            userHolder.tag.setVisibility(View.VISIBLE);

        } else if (status == 102) {
            if (typeId == 1) {
                // 求助
                userHolder.tag.setText(context.getResources().getString(R.string.reporter_help_list_helpdone));
                userHolder.tag.setTextColor(context.getResources().getColor(R.color.green));
                userHolder.tag.setBackgroundResource(R.drawable.textview_border_green);
                userHolder.tag.setVisibility(View.VISIBLE);
            } else if (typeId == 2) {
                // 事件
                userHolder.tag.setText(context.getResources().getString(R.string.reporter_even_list_evendone));
                userHolder.tag.setTextColor(context.getResources().getColor(R.color.green));
                userHolder.tag.setBackgroundResource(R.drawable.textview_border_green);
                userHolder.tag.setVisibility(View.VISIBLE);
            }
        }


        userHolder.content.setText(mainText);


        /* 拿到图片链接 */
        if (helpImgList == null || helpImgList.size() == 0) {
            // 发布的图片集合为空
        } else {

            // Collects the small-format URL of each help image, in list order.
            List<String> picUrls = new ArrayList<String>();
            for (HelpEventListEntity.HelpImgListEntity img : helpImgList) {
                picUrls.add(img.getSmallFormatUrl());
            }
            //显示照片
            int size = picUrls.size();
            // Caps the grid at three thumbnails while still passing the full count. For example,
            // five images give size 5 and count 3, so the adapter gets the first three URLs plus
            // the total 5; two images give count 2.
            int count = size > 3 ? 3 : size;
            AlbumAdapter adapter = new AlbumAdapter(context, picUrls.subList(0, count), size, AlbumAdapter.defaultItemWidth, AlbumAdapter.defaultItemHeight);
            userHolder.gridPic.setAdapter(adapter);
            // These three calls make the grid ignore touch and pressed states, so it does not take
            // clicks itself.
            userHolder.gridPic.setClickable(false);
            userHolder.gridPic.setPressed(false);
            userHolder.gridPic.setEnabled(false);

        }

        /*添加通用的尾部*/
        if (comments == 0) {
            userHolder.comments.setText("");
        } else {
            userHolder.comments.setText("" + comments);
        }
        userHolder.reads.setText("" + views);
    }


    /**
     * 加载用户关于官方/事件内容界面
     *
     * @param officialHolder 视图
     */
    private void displayUserHelpListOfficial(ViewOfficialHolder officialHolder) {

        /*添加头部*/
        officialHolder.username.setText(userNickName);
        officialHolder.time.setText(publishTime);
        /* 显示用户头像 */
        if (CommonUtil.isNotEmpty(userHeadImg)) {
            MApplication.getImageLoader().displayImage(userHeadImg, officialHolder.avatar);
        } else {
            /* 加载默认头像url */
            String defaultUserHeadImg = "assets://pic/pic_userhead_default.png";
            MApplication.getImageLoader().displayImage(defaultUserHeadImg, officialHolder.avatar);
        }
        officialHolder.title.setText(title);
        // 显示专题
        officialHolder.tag.setText(context.getResources().getString(R.string.reporter_help_list_topic));
        // The official tag is always the blue topic text and is made visible on every call, so
        // recycled official rows need no reset for it.
        officialHolder.tag.setTextColor(context.getResources().getColor(R.color.blue));
        officialHolder.tag.setBackgroundResource(R.drawable.textview_border_blue);
        officialHolder.tag.setVisibility(View.VISIBLE);

        /*显示正文*/
        officialHolder.content.setText(mainText);

        /*显示大图*/
        if (helpImgList == null || helpImgList.size() == 0) {

            // 发布的图片集合为空
            officialHolder.bigPic.setImageDrawable(null);

        } else {

            // Only helpImgList is read here, never titleImgList, so an entity with title images
            // but no help images shows an empty big picture.
            MApplication.getImageLoader().displayImage(helpImgList.get(0).getBigFormatUrl(), officialHolder.bigPic);
        }


        /*显示评论信息*/
        if (comments == 0) {
            officialHolder.comments.setText("");
        } else {
            officialHolder.comments.setText("" + comments);
        }

        /*显示浏览信息*/
        officialHolder.reads.setText("" + views);


    }

    /**
     * Holder for the user row. The constructor binds all ten fields from the view's children, so
     * help_list_item_user must define every id listed here.
     */
    static class ViewHelpListHolder {
        @Bind(R.id.iv_help_list_item_userHead)
        CircularImageView avatar;
        @Bind(R.id.tv_help_list_item_username)
        TextView username;
        @Bind(R.id.tv_help_list_item_time)
        TextView time;
        @Bind(R.id.tv_help_list_item_comments)
        TextView comments;
        @Bind(R.id.tv_help_list_item_tag)
        TextView tag;
        @Bind(R.id.tv_help_list_item_reads)
        TextView reads;
        @Bind(R.id.rl_help_list_item_user)
        RelativeLayout userLayout;
        @Bind(R.id.tv_help_list_item_title)
        TextView title;
        @Bind(R.id.tv_help_list_item_content)
        TextView content;
        @Bind(R.id.gv_help_list_item_pic)
        NoScrollGridView gridPic;

        ViewHelpListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the official row. It has the same nine shared fields as the user holder plus
     * bigPic in place of gridPic, all bound in the constructor from help_list_item_official.
     */
    static class ViewOfficialHolder {
        @Bind(R.id.iv_help_list_item_userHead)
        CircularImageView avatar;
        @Bind(R.id.tv_help_list_item_username)
        TextView username;
        @Bind(R.id.tv_help_list_item_time)
        TextView time;
        @Bind(R.id.tv_help_list_item_comments)
        TextView comments;
        @Bind(R.id.tv_help_list_item_tag)
        TextView tag;
        @Bind(R.id.tv_help_list_item_reads)
        TextView reads;
        @Bind(R.id.rl_help_list_item_user)
        RelativeLayout userLayout;
        @Bind(R.id.tv_help_list_item_title)
        TextView title;
        @Bind(R.id.tv_help_list_item_content)
        TextView content;
        @Bind(R.id.iv_help_list_bigPic)
        ImageView bigPic;
        ViewOfficialHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
