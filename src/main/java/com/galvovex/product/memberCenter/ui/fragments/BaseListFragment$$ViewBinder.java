// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;
import com.galvovex.product.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the list, the text view, the title bar and the news list container for every subclass of
 * the list fragment. All four ids must exist in each subclass's layout, or bind fails.
 */
public class BaseListFragment$$ViewBinder<T extends com.galvovex.product.memberCenter.ui.fragments.BaseListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
    // The view at this id is cast to whatever type the text field declares. A mismatch fails at
    // bind time.
    view = finder.findRequiredView(source, R.id.myquiz_prepare_ll, "field 'text'");
    target.text = finder.castView(view, R.id.myquiz_prepare_ll, "field 'text'");
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'title_bar_layout'");
    // title_bar_layout is stored as the plain View with no cast, so its field type is View.
    target.title_bar_layout = view;
    view = finder.findRequiredView(source, R.id.newslist_fragment, "field 'newsListFragment'");
    target.newsListFragment = finder.castView(view, R.id.newslist_fragment, "field 'newsListFragment'");
  }

  /**
   * Nulls every field so the fragment does not keep its old views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.proNewslist = null;
    target.text = null;
    target.title_bar_layout = null;
    target.newsListFragment = null;
  }
}
