/*
 * Wires a ColumnItemAdapter row holder to its views with ButterKnife: bind looks up each id in the
 * row and stores the view in the matching holder field, and unbind clears those fields again.
 */
package com.galvovex.product.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class ColumnItemAdapter$ViewHolder$$ViewBinder<T extends com.galvovex.product.home.ui.adapter.ColumnItemAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the row,
    // so the row layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.left_item, "field 'leftItem'");
    target.leftItem = finder.castView(view, R.id.left_item, "field 'leftItem'");
    view = finder.findRequiredView(source, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'");
    target.leftMyCommentIcon = finder.castView(view, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'");
    view = finder.findRequiredView(source, R.id.left_item_reddoc, "field 'redDoc'");
    // redDoc is stored as a plain View without a cast, so any view type under that id is accepted.
    target.redDoc = view;
    view = finder.findRequiredView(source, R.id.wiperswitch, "field 'switchView'");
    target.switchView = finder.castView(view, R.id.wiperswitch, "field 'switchView'");
  }

  /**
   * This nulls each field that bind set, so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.leftItem = null;
    target.leftMyCommentIcon = null;
    target.redDoc = null;
    target.switchView = null;
  }
}
