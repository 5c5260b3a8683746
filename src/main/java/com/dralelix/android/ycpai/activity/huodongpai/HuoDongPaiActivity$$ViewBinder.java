/*
 * Finds the pager, loading overlay and reload text by id in the source, casts each one to its
 * field type and assigns it to the target activity. unbind sets the three fields back to null. A
 * missing id fails with the quoted field description.
 */
package com.dralelix.android.ycpai.activity.huodongpai;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class HuoDongPaiActivity$$ViewBinder<T extends HuoDongPaiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.rlLoading = finder.castView((View) finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'"), R.id.rl_loading, "field 'rlLoading'");
    target.tvReload = finder.castView((View) finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'"), R.id.tv_reload, "field 'tvReload'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.rlLoading = null;
    target.tvReload = null;
  }
}
