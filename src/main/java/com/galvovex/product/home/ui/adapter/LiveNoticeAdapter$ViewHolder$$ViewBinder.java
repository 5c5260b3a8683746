/*
 * Wires a LiveNoticeAdapter row holder to its title, time and status views with ButterKnife. Each
 * id must be in the row layout, because findRequiredView fails with an error naming the quoted
 * field when it is not found.
 */
package com.galvovex.product.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class LiveNoticeAdapter$ViewHolder$$ViewBinder<T extends com.galvovex.product.home.ui.adapter.LiveNoticeAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
  }

  /**
   * This clears the three fields set in bind, so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mTime = null;
    target.mStatus = null;
  }
}
