/*
 * Fills four HomeSSOWebViewFragment fields from required layout views, casting each to the field's
 * type. The back image button also forwards its clicks to target.onClick, with rapid repeat clicks
 * dropped. unbind nulls the four fields.
 */
package com.galvovex.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class HomeSSOWebViewFragment$$ViewBinder<T extends com.galvovex.product.home.ui.HomeSSOWebViewFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.url, "field 'urlText'");
    target.urlText = finder.castView(view, R.id.url, "field 'urlText'");
    view = finder.findRequiredView(source, R.id.fl_home_webview, "field 'flHomeWebview'");
    target.flHomeWebview = finder.castView(view, R.id.fl_home_webview, "field 'flHomeWebview'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
    view = finder.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'");
    target.imgbtnWebviewBack = finder.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'");
    // Attached while view still refers to imgbtn_webview_back, the last lookup in bind.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.urlText = null;
    target.flHomeWebview = null;
    target.proNewslist = null;
    target.imgbtnWebviewBack = null;
  }
}
