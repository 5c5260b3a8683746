// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.subscribe.ui;

import android.view.View;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SearchSubscribeCatActivity$$ViewBinder<T extends com.galvovex.product.subscribe.ui.SearchSubscribeCatActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296885, "field 'etKeyWord'");
    target.etKeyWord = finder.castView(view, 2131296885, "field 'etKeyWord'");
    view = finder.findRequiredView(source, 2131296886, "field 'imgClearBtn' and method 'OnClick'");
    target.imgClearBtn = finder.castView(view, 2131296886, "field 'imgClearBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131296887, "field 'lvSearchResult'");
    target.lvSearchResult = finder.castView(view, 2131296887, "field 'lvSearchResult'");
    view = finder.findRequiredView(source, 2131296888, "field 'ImgSearchBtn' and method 'OnClick'");
    target.ImgSearchBtn = finder.castView(view, 2131296888, "field 'ImgSearchBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131296889, "field 'llSearchLoading'");
    target.llSearchLoading = finder.castView(view, 2131296889, "field 'llSearchLoading'");
    view = finder.findRequiredView(source, 2131296890, "field 'llSearchNoResult'");
    target.llSearchNoResult = finder.castView(view, 2131296890, "field 'llSearchNoResult'");
  }

  @Override public void unbind(T target) {
    target.etKeyWord = null;
    target.imgClearBtn = null;
    target.lvSearchResult = null;
    target.ImgSearchBtn = null;
    target.llSearchLoading = null;
    target.llSearchNoResult = null;
  }
}
