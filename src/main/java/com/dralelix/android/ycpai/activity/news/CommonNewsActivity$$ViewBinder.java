/*
 * Fills the three view fields of a CommonNewsActivity from its layout, and clears them again. Each
 * view is looked up as required and then cast to the field's type; the quoted field name is only
 * the description that ButterKnife reports when a lookup or cast fails.
 */
package com.dralelix.android.ycpai.activity.news;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class CommonNewsActivity$$ViewBinder<T extends CommonNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
    target.tvReload = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
  }

  /**
   * Drops the view references so the activity no longer holds the old views; any use of these
   * fields after this point finds null.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.rlLoading = null;
    target.tvReload = null;
  }
}
