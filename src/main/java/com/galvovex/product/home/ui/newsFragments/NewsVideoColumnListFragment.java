/*
 * Column list that renders items through a VideoColumnAdapter and ties the video player to the
 * fragment lifecycle. Playback pauses in onPause before the base class pauses, and all players are
 * released in onDestroy. Refresh also marks the adapter as refreshing. releaseAllVideos gives
 * callers a single step that stops and frees every player.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.widget.BaseAdapter;

import com.galvovex.product.home.ui.HomeActivity;
import com.galvovex.product.home.ui.adapter.VideoColumnAdapter;
import com.galvovex.product.util.LogUtils;
import com.galvovex.product.widget.listvideo.VideoPlayerManager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.greenrobot.eventbus.EventBus;

public class NewsVideoColumnListFragment extends NewsColumnListFragment  {
    private HomeActivity homeActivity;
    private String tag = "NewsVideoColumnListFragment";
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The hosting activity must be a HomeActivity, otherwise this cast throws; the adapter is
        // built with it.
        homeActivity=(HomeActivity) getActivity();
        newsListFragment.setDividerHeight(0);
        JCVideoPlayer.O = false;
    }

    @Override
    BaseAdapter createAdapter() {

        LogUtils.d(mTag, mTag + "-currentColumn-" + column.toString());
        // Shares the parent's newsItems list, so data loaded by the parent appears in the video
        // adapter.
        return new VideoColumnAdapter(homeActivity,newsItems,column,newsListFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        VideoPlayerManager.releaseAll();

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The instanceof check is false while adapter is still null, so a refresh before the first
        // bind is safe.
        if(adapter instanceof VideoColumnAdapter){
            ((VideoColumnAdapter) adapter).setRefreshing(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        // Pauses playback before the base class pauses.
        VideoPlayerManager.pauseVideoPlayer();

        super.onPause();
    }

    public void releaseAllVideos() {
        JCVideoPlayer.releaseAllVideos();
        VideoPlayerManager.pauseVideoPlayer();
        VideoPlayerManager.releaseAll();
    }
}
