/*
 * Wires the browser screen's views into an HtmlBrowserActivity by resource id: bind looks up each
 * view in the source and stores it, cast to the field's type, in the matching field, and unbind
 * sets the same five fields back to null. bind has to run once the layout exists in the source;
 * the quoted field names appear only in error messages.
 */
package com.dralelix.android.ycpai.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class HtmlBrowserActivity$$ViewBinder<T extends HtmlBrowserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override public void unbind(T target) {
    unbindViews(target);
  }

  public void bindViews(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // lacking any of these five ids stops binding instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.rl_html_bottom, "field 'rlBottom'");
    target.bottomLayout = finder.castView(view, R.id.rl_html_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.iv_register_back, "field 'ivBack'");
    target.backButton = finder.castView(view, R.id.iv_register_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_register_refresh, "field 'ivRefresh'");
    target.refreshButton = finder.castView(view, R.id.iv_register_refresh, "field 'ivRefresh'");
    view = finder.findRequiredView(source, R.id.iv_register_share, "field 'ivShare'");
    target.shareButton = finder.castView(view, R.id.iv_register_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.wb_register_gift, "field 'webView'");
    target.webView = finder.castView(view, R.id.wb_register_gift, "field 'webView'");
  }

  public void unbindViews(T target) {
    target.bottomLayout = null;
    target.backButton = null;
    target.refreshButton = null;
    target.shareButton = null;
    target.webView = null;
  }
}
