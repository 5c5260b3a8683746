/*
 * Looks up StartActivity's splash image by id and assigns it to startPicView, clearing it on
 * unbind. A missing view fails at bind time.
 */
package com.dralelix.android.ycpai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class StartActivity$$ViewBinder<T extends com.dralelix.android.ycpai.activity.StartActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override
  public void unbind(T target) {
    unbindViews(target);

  }

  public void bindViews(final ButterKnife.Finder finder, final T target, Object source) {
    target.startPicView = finder.castView((View) finder.findRequiredView(source, R.id.iv_start_pic, "field 'ivStartPic'"), R.id.iv_start_pic, "field 'ivStartPic'");
  }

  /**
   * Nulls the reference so the view is not held after the activity is unbound.
   */
  public void unbindViews(T target) {
    target.startPicView =null;
  }

}
