/*
 * Binds the one text view of a hot-word row into wordView when HotWordHolderView is created. It
 * fails if the inflated row lacks that id. unbind clears the field.
 */
package com.galvovex.product.search.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class SearchNewsActivity$HotWordHolderView$$ViewBinder<T extends SearchNewsActivity.HotWordHolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_hotword_tv, "field 'wordView'");
    target.wordView = finder.castView(view, R.id.search_hotword_tv, "field 'wordView'");
  }

  @Override public void unbind(T target) {
    target.wordView = null;
  }
}
