// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.askgov.ui;

import android.view.View;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds five required views of an AskGovListFragment's layout into its fields: the third-column
 * bar and its background, the progress view, the list and the ask button.
 */
public class AskGovListFragment$$ViewBinder<T extends com.galvovex.product.askgov.ui.AskGovListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the layout lacks an id, bind throws and names that field, and
    // the fields after it stay unset.
    view = finder.findRequiredView(source, com.galvovex.product.R.id.news_third_column, "field 'thirdColumnBar'");
    target.thirdColumnBar = finder.castView(view, com.galvovex.product.R.id.news_third_column, "field 'thirdColumnBar'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.third_column_bg, "field 'thirdColumnLayout'");
    // thirdColumnLayout is stored as a plain View, while the other four are cast to their field
    // types.
    target.thirdColumnLayout = view;
    view = finder.findRequiredView(source, com.galvovex.product.R.id.pro_newslist, "field 'progressinner'");
    target.progressinner = finder.castView(view, com.galvovex.product.R.id.pro_newslist, "field 'progressinner'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.newslist_fragment, "field 'listView'");
    target.listView = finder.castView(view, com.galvovex.product.R.id.newslist_fragment, "field 'listView'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.add_btn, "field 'askBtn'");
    target.askBtn = finder.castView(view, com.galvovex.product.R.id.add_btn, "field 'askBtn'");
  }

  /**
   * Clears every bound field. BaseFragment calls ButterKnife.bind in each onCreateView, so a new
   * view is bound again through this class.
   */
  @Override public void unbind(T target) {
    target.thirdColumnBar = null;
    target.thirdColumnLayout = null;
    target.progressinner = null;
    target.listView = null;
    target.askBtn = null;
  }
}
