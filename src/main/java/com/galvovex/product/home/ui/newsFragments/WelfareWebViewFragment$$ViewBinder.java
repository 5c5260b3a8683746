/*
 * Binds three required views of the target fragment by id: progressBar comes from pro_newslist,
 * error_btn from welfare_error and welfareFrameLayout from welfare_webview. The error view also
 * gets a debouncing click listener that passes the clicked view to target.OnClick, and unbind
 * clears all three fields.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class WelfareWebViewFragment$$ViewBinder<T extends com.galvovex.product.home.ui.newsFragments.WelfareWebViewFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pro_newslist, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.welfare_error, "field 'error_btn'");
    target.error_btn = finder.castView(view, R.id.welfare_error, "field 'error_btn'");
    // The listener must be attached before the next lookup, because view still points at the error
    // view here and is reassigned on the following step.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.welfare_webview, "field 'welfareFrameLayout'");
    target.welfareFrameLayout = finder.castView(view, R.id.welfare_webview, "field 'welfareFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.error_btn = null;
    target.welfareFrameLayout = null;
  }
}
