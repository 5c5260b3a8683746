/*
 * Binds and releases the six views that FragmentMyHelpList uses, looked up by resource id in its
 * inflated layout. bind and unbind only delegate to bindViews and unbindViews, so both entry
 * points cover the same six fields.
 */
package com.dralelix.android.ycpai.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.PullToRefreshListView;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class FragmentMyHelpList$$ViewBinder<T extends FragmentMyHelpList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override public void unbind(T target) {
    unbindViews(target);
  }

  /**
   * Each lookup is required, so a missing id fails binding at once instead of leaving a null
   * field. castView then casts the found view to the field's declared type, such as
   * PullToRefreshListView for lvHelpList.
   */
  public void bindViews(ButterKnife.Finder finder, T target, Object source) {
    target.pbLoading = finder.castView((View) finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'"), R.id.pb_loading, "field 'pbLoading'");
    target.rlLoading = finder.castView((View) finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'"), R.id.rl_loading, "field 'rlLoading'");
    target.tvReload = finder.castView((View) finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'"), R.id.tv_reload, "field 'tvReload'");
    target.lvHelpList = finder.castView((View) finder.findRequiredView(source, R.id.lv_help, "field 'lvHelpList'"), R.id.lv_help, "field 'lvHelpList'");
    target.ivHelpListEmpty = finder.castView((View) finder.findRequiredView(source, R.id.Iv_help_list_empty, "field 'IvHelpListEmpty'"), R.id.Iv_help_list_empty, "field 'IvHelpListEmpty'");
    target.tvHelpListEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tv_help_list_empty, "field 'tvHelpListEmpty'"), R.id.tv_help_list_empty, "field 'tvHelpListEmpty'");
  }

  /**
   * Nulls all six fields so that code still running after the view is destroyed sees lvHelpList ==
   * null and stops.
   */
  public void unbindViews(T target) {
    target.pbLoading = null;
    target.rlLoading = null;
    target.tvReload = null;
    target.lvHelpList = null;
    target.ivHelpListEmpty = null;
    target.tvHelpListEmpty = null;
  }
}
