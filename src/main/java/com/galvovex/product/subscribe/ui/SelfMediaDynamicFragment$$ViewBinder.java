// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.subscribe.ui;

import android.view.View;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Butter Knife binder that fills the fragment's news list and progress bar fields from its layout;
 * each lookup is required, so a missing id fails during bind.
 */
public class SelfMediaDynamicFragment$$ViewBinder<T extends com.galvovex.product.subscribe.ui.SelfMediaDynamicFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.galvovex.product.R.id.dynamic_newslist_fragment, "field 'listViewOfNews'");
    target.listViewOfNews = finder.castView(view, com.galvovex.product.R.id.dynamic_newslist_fragment, "field 'listViewOfNews'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.pro_newslist, "field 'progressBar'");
    target.progressBar = finder.castView(view, com.galvovex.product.R.id.pro_newslist, "field 'progressBar'");
  }

  /**
   * Clears both view fields after unbinding so the fragment no longer holds them.
   */
  @Override public void unbind(T target) {
    target.listViewOfNews = null;
    target.progressBar = null;
  }
}
