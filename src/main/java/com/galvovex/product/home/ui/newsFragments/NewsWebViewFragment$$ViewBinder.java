/*
 * Finds two required views by id in the source and assigns them to the target's proNewslist and
 * flNewsWebview fields, and unbind nulls both. The proNewslist field comes from the same
 * pro_newslist id used by the column list fragment's binder, and a missing id makes
 * findRequiredView fail.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class NewsWebViewFragment$$ViewBinder<T extends com.galvovex.product.home.ui.newsFragments.NewsWebViewFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
    view = finder.findRequiredView(source, R.id.fl_news_webview, "field 'flNewsWebview'");
    target.flNewsWebview = finder.castView(view, R.id.fl_news_webview, "field 'flNewsWebview'");
  }

  @Override public void unbind(T target) {
    target.proNewslist = null;
    target.flNewsWebview = null;
  }
}
