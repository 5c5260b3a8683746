/*
 * Fills a list with one row per help request, showing the author's avatar and nickname, the
 * publish time, title, status tag, text, up to three picture thumbnails, and the comment and read
 * counts. Rows are recycled through a ViewHolder kept in each view's tag. Every bind resets the
 * picture grid and sets the tag and count fields again, so recycled rows do not keep the previous
 * item's state. If the avatar fails to load, the failure callback logs the reason and loads the
 * bundled default head image instead.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.ReporterHelp;
import com.dralelix.android.ycpai.model.ReporterHelpPicture;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class HelpListCommonAdapter extends BaseAdapter {
    private Context context;
    private List<ReporterHelp> helpList;
    /**
     * This is reassigned on each getView call, so it only refers to the row currently being bound.
     */
    ViewHolder vh = null;
    private AlbumAdapter albumAdapter;
    private LayoutInflater mLayoutInflater;
    /**
     * This is overwritten on every bind with the current item's small-picture list.
     */
    private List<ReporterHelpPicture> helpSmallPictureList;

    public HelpListCommonAdapter(Context context, List<ReporterHelp> helpList) {
        this.helpList = helpList;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // There is no header row here, so list positions map one-to-one onto helpList.
        return helpList.size();
    }

    @Override
    public Object getItem(int postion) {
        return helpList.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {

        // A new row is inflated and its views looked up once. Recycled rows get their holder back
        // from the tag instead.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.help_list_item_user, null);
            vh = new ViewHolder();
            vh.reporterTitleTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_title);
            vh.finishTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_tag);
            vh.reporterContentTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_content);
            vh.reporterGv = (NoScrollGridView) convertView.findViewById(R.id.gv_help_list_item_pic);
            vh.userheadIv = (CircularImageView) convertView.findViewById(R.id.iv_help_list_item_userHead);
            vh.userNameTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_username);
            vh.publishTimeTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_time);
            vh.reporterCommentsTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_comments);
            vh.reporterReadsTv = (TextView) convertView.findViewById(R.id.tv_help_list_item_reads);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ReporterHelp help = helpList.get(position);
        help.getHelpId();
        String userName = help.getUserNickName();
        String publishTime = CommonUtil.format(help.getPublishTime());
        String userHead = help.getUserHeadImg();
        int status = help.getStatus();
        vh.userNameTv.setText(userName);
        vh.publishTimeTv.setText(publishTime);
        if (CommonUtil.isNoBlankAndNoNull(userHead)) {
            // 加载失败回调异步执行，需固定本行的头像控件
            final CircularImageView userheadIv = vh.userheadIv;
            MApplication.getImageLoader().displayImage((userHead), vh.userheadIv, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // The failure type is turned into a message that is only logged. Whatever the
                    // reason, the avatar then falls back to the bundled default image.
                    String message = null;
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = "下载错误";
                            break;
                        case DECODING_ERROR:
                            message = "图片无法显示";
                            break;
                        case NETWORK_DENIED:
                            message = "网络有问题，无法下载";
                            break;
                        case OUT_OF_MEMORY:
                            message = "图片太大无法显示";
                            break;
                        case UNKNOWN:
                            message = "未知的错误";
                            break;
                    }
                    CommonLog.logDebug(getClass(), message);
                    MApplication.getImageLoader().displayImage(
                            "assets://pic_userhead_default.png", userheadIv);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }
            });
        } else {
            MApplication.getImageLoader().displayImage("assets://pic_userhead_default.png",
                    vh.userheadIv);
        }

        vh.reporterTitleTv.setText(help.getTitle());
        // Status 0 hides the tag. 1 shows the following label in orange, and 2 shows the done
        // label in green. Any other value leaves the tag view as it already is.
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
        vh.reporterContentTv.setText(help.getHelpText());

        // The grid is reset before deciding whether this item has pictures, so a recycled row
        // never shows another item's thumbnails.
        vh.reporterGv.setVisibility(View.GONE);
        vh.reporterGv.setAdapter(null);
        helpSmallPictureList = help.getMobileHelpSmallPicture();

        if (helpSmallPictureList == null || helpSmallPictureList.size() == 0) {

        } else {
            vh.reporterGv.setVisibility(View.VISIBLE);
            List<String> albumUrlsList = new ArrayList<>();
            for (ReporterHelpPicture reporterHelpPicture : helpSmallPictureList) {
                albumUrlsList.add(reporterHelpPicture.getImgPath());
            }
            int albumUrlsListSize = albumUrlsList.size();
            // 列表中最多显示3张图片
            int i = albumUrlsListSize > 3 ? 3 :
                    albumUrlsListSize;
            String[] albumUrls3 = new String[]{};
            // For example, 5 pictures give i = 3, so the array holds only the first three URLs,
            // while the AlbumAdapter below still receives the full count of 5.
            albumUrls3 = (albumUrlsList.subList(0, i)).toArray(albumUrls3);
            final String[] albumUrls = albumUrls3;
            albumAdapter = new AlbumAdapter(context, albumUrls, true, albumUrlsListSize);

            vh.reporterGv.setAdapter(albumAdapter);
            // The thumbnail grid is made non-clickable, unpressed and disabled, and no item click
            // listener is set on it, unlike in the detail adapter.
            vh.reporterGv.setClickable(false);
            vh.reporterGv.setPressed(false);
            vh.reporterGv.setEnabled(false);
        }
        // A comment count equal to "0", compared case-insensitively, shows as empty text. Any
        // other value is shown exactly as returned.
        if (help.getComments().equalsIgnoreCase("0")) {
            vh.reporterCommentsTv.setText("");
        } else {
            vh.reporterCommentsTv.setText(help.getComments());
        }

        vh.reporterReadsTv.setText(help.getViews());
        return convertView;
    }

    /**
     * Caches the row's nine views so that binding a recycled row needs no findViewById calls.
     */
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
