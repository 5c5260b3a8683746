/*
 * Looks up the video view and the loading layout by id in a VideoViewActivity's view source and
 * stores them in its fields; unbind sets both to null.
 */
package com.galvovex.product.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class VideoViewActivity$$ViewBinder<T extends com.galvovex.product.activity.VideoViewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView turns the found View into the field's declared type. A view of another type makes
    // binding fail, and the message names the field.
    view = finder.findRequiredView(source, R.id.show_video_view, "field 'showVideoView'");
    target.showVideoView = finder.castView(view, R.id.show_video_view, "field 'showVideoView'");
    view = finder.findRequiredView(source, R.id.layout_loading_video, "field 'layoutLoadingVideo'");
    target.layoutLoadingVideo = finder.castView(view, R.id.layout_loading_video, "field 'layoutLoadingVideo'");
  }

  @Override public void unbind(T target) {
    target.showVideoView = null;
    target.layoutLoadingVideo = null;
  }
}
