// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.askgov.ui;

import android.view.View;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AskGovListFragment$$ViewBinder<T extends com.galvovex.product.askgov.ui.AskGovListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297046, "field 'thirdColumnBar'");
    target.thirdColumnBar = finder.castView(view, 2131297046, "field 'thirdColumnBar'");
    view = finder.findRequiredView(source, 2131297047, "field 'thirdColumnLayout'");
    target.thirdColumnLayout = view;
    view = finder.findRequiredView(source, 2131296692, "field 'progressinner'");
    target.progressinner = finder.castView(view, 2131296692, "field 'progressinner'");
    view = finder.findRequiredView(source, 2131297048, "field 'listView'");
    target.listView = finder.castView(view, 2131297048, "field 'listView'");
    view = finder.findRequiredView(source, 2131297049, "field 'askBtn'");
    target.askBtn = finder.castView(view, 2131297049, "field 'askBtn'");
  }

  @Override public void unbind(T target) {
    target.thirdColumnBar = null;
    target.thirdColumnLayout = null;
    target.progressinner = null;
    target.listView = null;
    target.askBtn = null;
  }
}
