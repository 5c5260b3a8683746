/*
 * Wires the views of a NewsColumnListFragment to its fields with ButterKnife: bind finds each id
 * in the source and stores the view, and unbind clears the same nine fields. Every id is required,
 * so the fragment's layout must contain all of them, or bind fails with an error naming the quoted
 * field.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class NewsColumnListFragment$$ViewBinder<T extends com.galvovex.product.home.ui.newsFragments.NewsColumnListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the declared field type, so a layout view of a different type makes bind
    // fail here with the quoted field name.
    view = finder.findRequiredView(source, R.id.newslist_fragment, "field 'newsListFragment'");
    target.newsListFragment = finder.castView(view, R.id.newslist_fragment, "field 'newsListFragment'");
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBar'");
    // titleBar is stored as a plain View without a cast, so any view type under that id is
    // accepted.
    target.titleBar = view;
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.tv_home_title, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
    view = finder.findRequiredView(source, R.id.news_third_column, "field 'thirdColumnView'");
    target.thirdColumnView = finder.castView(view, R.id.news_third_column, "field 'thirdColumnView'");
    view = finder.findRequiredView(source, R.id.third_column_bg, "field 'thirdColummBg'");
    target.thirdColummBg = finder.castView(view, R.id.third_column_bg, "field 'thirdColummBg'");
    view = finder.findRequiredView(source, R.id.main_news, "field 'layout'");
    target.layout = finder.castView(view, R.id.main_news, "field 'layout'");
    view = finder.findRequiredView(source, R.id.home_toolbar_layout, "field 'home_toolbar_layout'");
    target.home_toolbar_layout = finder.castView(view, R.id.home_toolbar_layout, "field 'home_toolbar_layout'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'");
  }

  /**
   * This clears each of the nine fields set in bind, so the fragment stops referring to the old
   * views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.newsListFragment = null;
    target.titleBar = null;
    target.titleName = null;
    target.proNewslist = null;
    target.thirdColumnView = null;
    target.thirdColummBg = null;
    target.layout = null;
    target.home_toolbar_layout = null;
    target.addBtn = null;
  }
}
