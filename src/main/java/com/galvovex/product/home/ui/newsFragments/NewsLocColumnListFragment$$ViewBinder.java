/*
 * Looks up two required views in the given source by resource id and stores them in the target's
 * proNewslist and newsListFragment fields, while unbind clears the same two fields. The fields are
 * only usable after bind has run, and findRequiredView fails if the layout lacks either id.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class NewsLocColumnListFragment$$ViewBinder<T extends com.galvovex.product.home.ui.newsFragments.NewsLocColumnListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
    view = finder.findRequiredView(source, R.id.newslist_fragment, "field 'newsListFragment'");
    target.newsListFragment = finder.castView(view, R.id.newslist_fragment, "field 'newsListFragment'");
  }

  @Override public void unbind(T target) {
    target.proNewslist = null;
    target.newsListFragment = null;
  }
}
