/*
 * Butter Knife binder that assigns a required grid view to the fragment's recommendGridView field
 * in bind, and sets it to null in unbind.
 */
package com.galvovex.product.newsdetail.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class ImageRecommendViewerFragment$$ViewBinder<T extends ImageRecommendViewerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imagerecomend_gridview, "field 'recommendGridView'");
    target.recommendGridView = finder.castView(view, R.id.imagerecomend_gridview, "field 'recommendGridView'");
  }

  @Override public void unbind(T target) {
    target.recommendGridView = null;
  }
}
