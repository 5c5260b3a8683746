/*
 * Looks up the progress bar and grid view in the activity's layout by id and assigns them to its
 * fields, failing if either id is absent; unbind sets both fields back to null.
 */
package com.galvovex.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class SwitchLocationActivity2$$ViewBinder<T extends com.galvovex.product.home.ui.SwitchLocationActivity2> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.changecity_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.changecity_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.changecity_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.changecity_gridview, "field 'gridView'");
  }

  /**
   * Clearing the fields drops the activity's references to its views so they are not reached after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.gridView = null;
  }
}
