// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.subscribe.ui;

import android.view.View;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Butter Knife binder for the more-details screen header: title, abstract, logo and the add and
 * cancel subscription views. Every lookup is required, so an absent id fails during bind. No click
 * listeners are attached here, so any click handling for the add and cancel views has to be set up
 * elsewhere.
 */
public class SelfMediaSubDetailMoreActivity$$ViewBinder<T extends com.galvovex.product.subscribe.ui.SelfMediaSubDetailMoreActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detailmore_header_title, "field 'titleView'");
    target.titleView = finder.castView(view, com.galvovex.product.R.id.selfmedia_detailmore_header_title, "field 'titleView'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detailmore_addsub, "field 'addSubView'");
    target.addSubView = finder.castView(view, com.galvovex.product.R.id.selfmedia_detailmore_addsub, "field 'addSubView'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detailmore_canclesub, "field 'cancleSubView'");
    target.cancleSubView = finder.castView(view, com.galvovex.product.R.id.selfmedia_detailmore_canclesub, "field 'cancleSubView'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detailmore_header_abstract, "field 'headerInfoView'");
    target.headerInfoView = finder.castView(view, com.galvovex.product.R.id.selfmedia_detailmore_header_abstract, "field 'headerInfoView'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detailmore_header_logo, "field 'headerLogo'");
    target.headerLogo = finder.castView(view, com.galvovex.product.R.id.selfmedia_detailmore_header_logo, "field 'headerLogo'");
  }

  /**
   * Clears every field that bind set, so the activity stops referencing the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.addSubView = null;
    target.cancleSubView = null;
    target.headerInfoView = null;
    target.headerLogo = null;
  }
}
