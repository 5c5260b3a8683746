// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.subscribe.ui;

import android.view.View;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Butter Knife binder for the search screen. bind looks up each view by resource id, casts it to
 * the field's type and stores it in the activity's field. unbind clears those fields again.
 */
public class SearchSubscribeCatActivity$$ViewBinder<T extends com.galvovex.product.subscribe.ui.SearchSubscribeCatActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id; the quoted field name is
    // used only in that error message.
    view = finder.findRequiredView(source, com.galvovex.product.R.id.et_searchcolumn_keyword, "field 'etKeyWord'");
    target.etKeyWord = finder.castView(view, com.galvovex.product.R.id.et_searchcolumn_keyword, "field 'etKeyWord'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.bt_searchcolumn_clearbt, "field 'imgClearBtn' and method 'OnClick'");
    target.imgClearBtn = finder.castView(view, com.galvovex.product.R.id.bt_searchcolumn_clearbt, "field 'imgClearBtn'");
    // Both the clear button and the search button send clicks to the same OnClick method, so
    // OnClick has to tell them apart by the view's id. Butter Knife's debouncing listener drops a
    // click that arrives while another click is still being handled.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.lv_searchcolumn_searchresult, "field 'lvSearchResult'");
    target.lvSearchResult = finder.castView(view, com.galvovex.product.R.id.lv_searchcolumn_searchresult, "field 'lvSearchResult'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.bt_searchcolumn_searchbt, "field 'ImgSearchBtn' and method 'OnClick'");
    target.ImgSearchBtn = finder.castView(view, com.galvovex.product.R.id.bt_searchcolumn_searchbt, "field 'ImgSearchBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.ll_searchcolumn_loading_mask, "field 'llSearchLoading'");
    target.llSearchLoading = finder.castView(view, com.galvovex.product.R.id.ll_searchcolumn_loading_mask, "field 'llSearchLoading'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.ll_searchcolumn_no_result, "field 'llSearchNoResult'");
    target.llSearchNoResult = finder.castView(view, com.galvovex.product.R.id.ll_searchcolumn_no_result, "field 'llSearchNoResult'");
  }

  /**
   * Clears each view field so the activity stops referencing views after unbinding; the click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.etKeyWord = null;
    target.imgClearBtn = null;
    target.lvSearchResult = null;
    target.ImgSearchBtn = null;
    target.llSearchLoading = null;
    target.llSearchNoResult = null;
  }
}
