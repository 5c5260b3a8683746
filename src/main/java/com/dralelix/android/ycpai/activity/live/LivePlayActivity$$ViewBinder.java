/*
 * Wires the three views LivePlayActivity uses to its fields. bind looks up each required view by
 * id from the given source through the finder, casts it and stores it on the target. unbind sets
 * the same three fields back to null. Binding must run before the activity reads those fields.
 */
package com.dralelix.android.ycpai.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class LivePlayActivity$$ViewBinder<T extends LivePlayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        bindViews(finder, target, source);
    }

    @Override
    public void unbind(T target) {
        unbindViews(target);
    }

    public void bindViews(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent, so a layout missing any of these ids stops
        // binding instead of leaving a null field.
        target.livePlayLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_live_play, "field 'rlLivePlay'"), R.id.activity_live_play, "field 'rlLivePlay'");
        target.videoContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_live_play_videoContainer, "field 'rlVideoContainer'"), R.id.rl_live_play_videoContainer, "field 'rlVideoContainer'");
        target.closeButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_live_play_close, "field 'ivClose'"), R.id.iv_live_play_close, "field 'ivClose'");
    }

    public void unbindViews(T target) {
        target.livePlayLayout = null;
        target.videoContainer = null;
        target.closeButton = null;
    }
}
