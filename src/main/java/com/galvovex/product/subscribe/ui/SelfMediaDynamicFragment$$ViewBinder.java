// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.subscribe.ui;

import android.view.View;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SelfMediaDynamicFragment$$ViewBinder<T extends com.galvovex.product.subscribe.ui.SelfMediaDynamicFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297900, "field 'listViewOfNews'");
    target.listViewOfNews = finder.castView(view, 2131297900, "field 'listViewOfNews'");
    view = finder.findRequiredView(source, 2131296692, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131296692, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.listViewOfNews = null;
    target.progressBar = null;
  }
}
