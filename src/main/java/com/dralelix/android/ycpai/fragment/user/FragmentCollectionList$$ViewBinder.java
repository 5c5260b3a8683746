/*
 * Connects a FragmentCollectionList to its layout: bind looks up six views by id in the given
 * source, casts each one and stores it in the fragment's matching field, and unbind sets those
 * same fields back to null. ButterKnife's Finder does the lookup and the cast, and each quoted
 * field description names the view in the error it raises.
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

public class FragmentCollectionList$$ViewBinder<T extends FragmentCollectionList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override public void unbind(T target) {
    unbindViews(target);
  }

  public void bindViews(ButterKnife.Finder finder, T target, Object source) {
    // Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding
    // fail instead of leaving a null field.
    target.progressBarLoading = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'"), R.id.pb_loading, "field 'pbLoading'");
    target.loadingLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'"), R.id.rl_loading, "field 'rlLoading'");
    target.reloadText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'"), R.id.tv_reload, "field 'tvReload'");
    target.helpListView = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_help, "field 'lvHelpList'"), R.id.lv_help, "field 'lvHelpList'");
    target.emptyImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.Iv_help_list_empty, "field 'IvHelpListEmpty'"), R.id.Iv_help_list_empty, "field 'IvHelpListEmpty'");
    target.emptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_help_list_empty, "field 'tvHelpListEmpty'"), R.id.tv_help_list_empty, "field 'tvHelpListEmpty'");
  }

  /**
   * Nulling these fields is what lets the fragment's handler see that its view is gone, through
   * its loadingLayout null check.
   */
  public void unbindViews(T target) {
    target.progressBarLoading = null;
    target.loadingLayout = null;
    target.reloadText = null;
    target.helpListView = null;
    target.emptyImage = null;
    target.emptyText = null;
  }
}
