// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.askgov.ui;

import android.view.View;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AskGovActivity$$ViewBinder<T extends com.galvovex.product.askgov.ui.AskGovActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297312, "field 'title_bar_layout'");
    target.title_bar_layout = view;
    view = finder.findRequiredView(source, 2131297311, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, 2131297311, "field 'rightBtn'");
    view = finder.findRequiredView(source, 2131296292, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, 2131296292, "field 'tvHomeTitle'");
  }

  @Override public void unbind(T target) {
    target.title_bar_layout = null;
    target.rightBtn = null;
    target.tvHomeTitle = null;
  }
}
