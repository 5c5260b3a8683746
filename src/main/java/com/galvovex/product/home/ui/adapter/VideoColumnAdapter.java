/*
 * Shows a video column: each row has an inline player set up from the item's videoUrl and title,
 * with the article's image as the cover, plus a title that opens the article's detail screen.
 * Refreshing the list stops every playing video.
 */
package com.galvovex.product.home.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.bean.Column;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频栏目：每行一个就地播放的视频（封面为稿件图片）和标题，点标题打开视频详情；刷新时停掉正在放的视频
 */
public class VideoColumnAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<HashMap<String, String>> items;
    private Column column;

    public VideoColumnAdapter(Activity activity, ArrayList<HashMap<String, String>> items, Column column, ListViewOfNews listView) {
        this.activity = activity;
        this.items = items;
        this.column = column;
    }

    /**
     * Only true has an effect: it releases all videos so none keeps playing while the rows are
     * replaced.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public int getCount() {
        // The list is used directly, so it must be non-null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.video_column_item, parent, false);
        }
        final HashMap<String, String> item = items.get(position);
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) convertView.findViewById(R.id.video_player);
        // The player is set up again on every bind, so a recycled row plays the current item's
        // video and not the one before.
        player.setUp(MapUtils.getString(item, "videoUrl"), 0, MapUtils.getString(item, "title"));
        // The cover uses the same small, middle, big image order as ColumnNewsAdapter.getImageUrl.
        Glide.with(activity).load(ColumnNewsAdapter.getImageUrl(item)).centerCrop().placeholder(R.drawable.list_image_default).into(player.thumbImageView);
        TextView title = (TextView) convertView.findViewById(R.id.news_item_title);
        title.setText(MapUtils.getString(item, "title"));
        // The click is on the title only, so taps on the player go to the player itself.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColumnNewsAdapter.openItem(activity, item, column);
            }
        });
        return convertView;
    }
}
