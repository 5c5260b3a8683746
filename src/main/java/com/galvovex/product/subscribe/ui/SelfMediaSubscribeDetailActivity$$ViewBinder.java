// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.subscribe.ui;

import android.view.View;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SelfMediaSubscribeDetailActivity$$ViewBinder<T extends com.galvovex.product.subscribe.ui.SelfMediaSubscribeDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297906, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, 2131297906, "field 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131297907, "field 'more' and method 'OnClick'");
    target.more = finder.castView(view, 2131297907, "field 'more'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131297908, "field 'detailVp'");
    target.detailVp = finder.castView(view, 2131297908, "field 'detailVp'");
    view = finder.findRequiredView(source, 2131297909, "field 'headerLogoView'");
    target.headerLogoView = finder.castView(view, 2131297909, "field 'headerLogoView'");
    view = finder.findRequiredView(source, 2131297910, "field 'headerTitleView'");
    target.headerTitleView = finder.castView(view, 2131297910, "field 'headerTitleView'");
    view = finder.findRequiredView(source, 2131297911, "field 'headerArtileNumView'");
    target.headerArtileNumView = finder.castView(view, 2131297911, "field 'headerArtileNumView'");
    view = finder.findRequiredView(source, 2131297912, "field 'headerArticleFansView'");
    target.headerArticleFansView = finder.castView(view, 2131297912, "field 'headerArticleFansView'");
    view = finder.findRequiredView(source, 2131297913, "field 'headerAbsView'");
    target.headerAbsView = finder.castView(view, 2131297913, "field 'headerAbsView'");
    view = finder.findRequiredView(source, 2131297914, "field 'headerImageView'");
    target.headerImageView = finder.castView(view, 2131297914, "field 'headerImageView'");
    view = finder.findRequiredView(source, 2131297915, "field 'headerTagLayout'");
    target.headerTagLayout = finder.castView(view, 2131297915, "field 'headerTagLayout'");
    view = finder.findRequiredView(source, 2131297916, "field 'viewNewsBar'");
    target.viewNewsBar = finder.castView(view, 2131297916, "field 'viewNewsBar'");
    view = finder.findRequiredView(source, 2131297917, "field 'addSubView' and method 'OnClick'");
    target.addSubView = finder.castView(view, 2131297917, "field 'addSubView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131297918, "field 'cancleSubView' and method 'OnClick'");
    target.cancleSubView = finder.castView(view, 2131297918, "field 'cancleSubView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.more = null;
    target.detailVp = null;
    target.headerLogoView = null;
    target.headerTitleView = null;
    target.headerArtileNumView = null;
    target.headerArticleFansView = null;
    target.headerAbsView = null;
    target.headerImageView = null;
    target.headerTagLayout = null;
    target.viewNewsBar = null;
    target.addSubView = null;
    target.cancleSubView = null;
  }
}
