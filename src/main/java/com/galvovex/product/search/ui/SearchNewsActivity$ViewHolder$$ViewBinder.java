/*
 * Wires one search-history row's views into its holder: bind finds each required view by id in the
 * source and casts it into the matching holder field, and unbind sets those same fields back to
 * null so the holder no longer refers to the row's views.
 */
package com.galvovex.product.search.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class SearchNewsActivity$ViewHolder$$ViewBinder<T extends com.galvovex.product.search.ui.SearchNewsActivity.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_history_tv, "field 'searchHistoryTv'");
    target.searchHistoryTv = finder.castView(view, R.id.search_history_tv, "field 'searchHistoryTv'");
    view = finder.findRequiredView(source, R.id.del_search_history_item, "field 'delItem'");
    target.delItem = finder.castView(view, R.id.del_search_history_item, "field 'delItem'");
  }

  @Override public void unbind(T target) {
    target.searchHistoryTv = null;
    target.delItem = null;
  }
}
