/*
 * Connects the five header widgets of HeaderPinnedView to their layout ids. bind finds each view
 * in the source through the finder, casts it to the type of the matching field and stores it on
 * the target. unbind clears those same five fields.
 */
package com.dralelix.android.ycpai.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

// Generated code from Butter Knife. Do not modify!
public class HeaderPinnedView$$ViewBinder<T extends com.dralelix.android.ycpai.view.HeaderPinnedView> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field description is what the finder reports when an id is missing from the source,
   * so a layout without vp_ad or any of the other ids fails here rather than later in
   * HeaderPinnedView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_ad, "field 'vpAd'");
    target.viewPager = finder.castView(view, R.id.vp_ad, "field 'vpAd'");
    view = finder.findRequiredView(source, R.id.ll_index_container, "field 'llIndexContainer'");
    target.indexContainer = finder.castView(view, R.id.ll_index_container, "field 'llIndexContainer'");
    view = finder.findRequiredView(source, R.id.iv_slide_tag, "field 'ivTag'");
    target.slideTagView = finder.castView(view, R.id.iv_slide_tag, "field 'ivTag'");
    view = finder.findRequiredView(source, R.id.tv_ad_title, "field 'tvAdTitle'");
    target.adTitleView = finder.castView(view, R.id.tv_ad_title, "field 'tvAdTitle'");
    view = finder.findRequiredView(source, R.id.iv_ad_video_big, "field 'ivAdVideo'");
    target.adVideoView = finder.castView(view, R.id.iv_ad_video_big, "field 'ivAdVideo'");
  }

  /**
   * Clearing every bound field lets the target drop its references to the header views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.indexContainer = null;
    target.slideTagView = null;
    target.adTitleView = null;
    target.adVideoView = null;
  }
}
