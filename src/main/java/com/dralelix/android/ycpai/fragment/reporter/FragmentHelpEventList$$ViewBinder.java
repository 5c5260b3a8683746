/*
 * Connects FragmentHelpEventList's six view fields to views in a layout through ButterKnife. bind
 * looks up each id and casts the view to the field's type, and unbind sets the same six fields
 * back to null.
 */
package com.dralelix.android.ycpai.fragment.reporter;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class FragmentHelpEventList$$ViewBinder<T extends com.dralelix.android.ycpai.fragment.reporter.FragmentHelpEventList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override
  public void unbind(T target) {
    unbindViews(target);
  }

  public void bindViews(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView is given a field description that ButterKnife uses in its error when the id
    // is missing, so a layout without any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.loadingProgress = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.loadingLayout = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
    target.reloadText = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
    view = finder.findRequiredView(source, R.id.lv_help, "field 'lvHelpList'");
    target.helpList = finder.castView(view, R.id.lv_help, "field 'lvHelpList'");
    view = finder.findRequiredView(source, R.id.Iv_help_list_empty, "field 'IvHelpListEmpty'");
    target.emptyImage = finder.castView(view, R.id.Iv_help_list_empty, "field 'IvHelpListEmpty'");
    view = finder.findRequiredView(source, R.id.tv_help_list_empty, "field 'tvHelpListEmpty'");
    target.emptyText = finder.castView(view, R.id.tv_help_list_empty, "field 'tvHelpListEmpty'");
  }

  /**
   * Clearing the fields lets the fragment's network handler see, through its helpList null check,
   * that the view is gone.
   */
  public void unbindViews(T target) {
    target.loadingProgress = null;
    target.loadingLayout = null;
    target.reloadText = null;
    target.helpList = null;
    target.emptyImage = null;
    target.emptyText = null;
  }
}
