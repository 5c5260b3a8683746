// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.subscribe.ui;

import android.view.View;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SelfMediaSubDetailMoreActivity$$ViewBinder<T extends com.galvovex.product.subscribe.ui.SelfMediaSubDetailMoreActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297901, "field 'titleView'");
    target.titleView = finder.castView(view, 2131297901, "field 'titleView'");
    view = finder.findRequiredView(source, 2131297902, "field 'addSubView'");
    target.addSubView = finder.castView(view, 2131297902, "field 'addSubView'");
    view = finder.findRequiredView(source, 2131297903, "field 'cancleSubView'");
    target.cancleSubView = finder.castView(view, 2131297903, "field 'cancleSubView'");
    view = finder.findRequiredView(source, 2131297904, "field 'headerInfoView'");
    target.headerInfoView = finder.castView(view, 2131297904, "field 'headerInfoView'");
    view = finder.findRequiredView(source, 2131297905, "field 'headerLogo'");
    target.headerLogo = finder.castView(view, 2131297905, "field 'headerLogo'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.addSubView = null;
    target.cancleSubView = null;
    target.headerInfoView = null;
    target.headerLogo = null;
  }
}
