/*
 * Binds seven SplashActivity fields to views looked up by id and casts each one to the field's
 * type. A missing id makes findRequiredView fail, with the field name in the message. The skip
 * button, the splash image and the error layout each get a debouncing click listener that forwards
 * to the activity's single onClick. unbind clears every bound field so the activity stops
 * referencing the views.
 */
package com.galvovex.product.welcome.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class SplashActivity$$ViewBinder<T extends com.galvovex.product.welcome.ui.SplashActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnSplashSkip, "field 'btnSplashSkip'");
    target.btnSplashSkip = finder.castView(view, R.id.btnSplashSkip, "field 'btnSplashSkip'");
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so one quick double tap yields one onClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivSpash, "field 'ivSpash'");
    target.ivSpash = finder.castView(view, R.id.ivSpash, "field 'ivSpash'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vdoViSpash, "field 'vdoViSpash'");
    target.vdoViSpash = finder.castView(view, R.id.vdoViSpash, "field 'vdoViSpash'");
    view = finder.findRequiredView(source, R.id.layout_splash, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout_splash, "field 'layout'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flSplashWebview, "field 'flSplashWebview'");
    target.flSplashWebview = finder.castView(view, R.id.flSplashWebview, "field 'flSplashWebview'");
  }

  /**
   * Must mirror bind: every field set there is nulled here.
   */
  @Override public void unbind(T target) {
    target.btnSplashSkip = null;
    target.ivSpash = null;
    target.vdoViSpash = null;
    target.layout = null;
    target.layoutContent = null;
    target.layoutError = null;
    target.flSplashWebview = null;
  }
}
