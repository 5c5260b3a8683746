// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.askgov.ui;

import android.view.View;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Fills the title bar fields of an AskGovActivity from its view source by id, and clears them in
 * unbind.
 */
public class AskGovActivity$$ViewBinder<T extends com.galvovex.product.askgov.ui.AskGovActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.galvovex.product.R.id.title_bar_layout, "field 'title_bar_layout'");
    // title_bar_layout is kept as a plain View, so no cast is needed. The other two go through
    // castView, which fails if the view's type does not match the field.
    target.title_bar_layout = view;
    view = finder.findRequiredView(source, com.galvovex.product.R.id.title_submit, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, com.galvovex.product.R.id.title_submit, "field 'rightBtn'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, com.galvovex.product.R.id.tv_home_title, "field 'tvHomeTitle'");
  }

  /**
   * Nulls all three fields. The activity must not use them again until bind runs again.
   */
  @Override public void unbind(T target) {
    target.title_bar_layout = null;
    target.rightBtn = null;
    target.tvHomeTitle = null;
  }
}
