/*
 * Connects the image browser's pager, back button and position text to an ImageBrowserActivity by
 * resource id, and unbind sets those three fields back to null. Binding has to follow layout
 * inflation; a missing or mistyped view fails with the quoted field description instead of leaving
 * a null field.
 */
package com.dralelix.android.ycpai.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.HackyViewPager;

public class ImageBrowserActivity$$ViewBinder<T extends ImageBrowserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override public void unbind(T target) {
    unbindViews(target);
  }

  public void bindViews(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_image_browser, "field 'vpImageBrowser'");
    target.viewPager = finder.castView(view, R.id.vp_image_browser, "field 'vpImageBrowser'");
    view = finder.findRequiredView(source, R.id.iv_image_browser_back, "field 'ivImageBrowserBack'");
    target.backButton = finder.castView(view, R.id.iv_image_browser_back, "field 'ivImageBrowserBack'");
    view = finder.findRequiredView(source, R.id.tv_image_browser_indicator, "field 'tvImageBrowserIndicator'");
    target.indicatorText = finder.castView(view, R.id.tv_image_browser_indicator, "field 'tvImageBrowserIndicator'");
  }

  public void unbindViews(T target) {
    target.viewPager = null;
    target.backButton = null;
    target.indicatorText = null;
  }
}
