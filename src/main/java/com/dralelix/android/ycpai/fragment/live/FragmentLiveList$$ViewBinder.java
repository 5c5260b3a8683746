/*
 * Binds and clears the view fields of FragmentLiveList for ButterKnife. bind looks up each view by
 * its resource id in the source and stores it in the matching field of the target. unbind sets
 * those same seven fields back to null. The fragment's handler checks rlLoading for null, so
 * clearing the fields here is what lets messages that arrive late be ignored.
 */
package com.dralelix.android.ycpai.fragment.live;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class FragmentLiveList$$ViewBinder<T extends com.dralelix.android.ycpai.fragment.live.FragmentLiveList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override public void unbind(T target) {
    target.pbLoading = null;
    target.rlLoading = null;
    target.tvReload = null;
    target.lvLiveList = null;
    target.ivLiveListEmpty = null;
    target.tvNew = null;
    target.tvNoMoreData = null;
  }

  private void bindViews(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing from the
    // inflated layout, so every id here must exist in the fragment's layout. castView then returns
    // the view typed as the declared field.
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
    target.tvReload = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
    view = finder.findRequiredView(source, R.id.lv_live_list, "field 'lvLiveList'");
    target.lvLiveList = finder.castView(view, R.id.lv_live_list, "field 'lvLiveList'");
    view = finder.findRequiredView(source, R.id.iv_live_list_empty, "field 'ivLiveListEmpty'");
    target.ivLiveListEmpty = finder.castView(view, R.id.iv_live_list_empty, "field 'ivLiveListEmpty'");
    view = finder.findRequiredView(source, R.id.tv_live_list_new, "field 'tvNew'");
    target.tvNew = finder.castView(view, R.id.tv_live_list_new, "field 'tvNew'");
    view = finder.findRequiredView(source, R.id.tv_live_list_noMoreData, "field 'tvNoMoreData'");
    target.tvNoMoreData = finder.castView(view, R.id.tv_live_list_noMoreData, "field 'tvNoMoreData'");
  }
}
