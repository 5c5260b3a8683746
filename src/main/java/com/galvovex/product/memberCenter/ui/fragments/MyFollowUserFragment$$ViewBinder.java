/*
 * Fills the three views of a MyFollowUserFragment from its layout by resource id and clears them
 * again. bind looks up each view with findRequiredView, which fails with the quoted field
 * description if the id is missing, and then casts it into the target's field. unbind sets the
 * same fields back to null.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class MyFollowUserFragment$$ViewBinder<T extends MyFollowUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myfollowuser_newslist_fragment, "field 'listViewOfNews'");
    target.listViewOfNews = finder.castView(view, R.id.myfollowuser_newslist_fragment, "field 'listViewOfNews'");
    view = finder.findRequiredView(source, R.id.myfollowuser_empty, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.myfollowuser_empty, "field 'emptyImageView'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pro_newslist, "field 'progressBar'");
  }

  /**
   * Clears exactly the three fields that bind set, so the fragment keeps no reference to views
   * from a layout that is gone.
   */
  @Override public void unbind(T target) {
    target.listViewOfNews = null;
    target.emptyImageView = null;
    target.progressBar = null;
  }
}
