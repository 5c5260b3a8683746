/*
 * Binds the invite-search screen's views to the activity's fields. Each view is looked up by id in
 * the source, cast to the field's type and stored on the target. The back and search buttons also
 * get a click listener that forwards to the target's single OnClick method, which tells the two
 * apart by view id. unbind clears the same six fields to null, so the activity stops holding its
 * views once they are released.
 */
package com.galvovex.product.reportergang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.TypefaceEditText;

public class ReporterInviteSearchActivity$$ViewBinder<T extends com.galvovex.product.reportergang.ui.ReporterInviteSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the source, so the layout must contain all
   * six ids before bind is called; the description string only names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reporter_invite_search_back, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.reporter_invite_search_back, "field 'back'");
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap on search
    // starts one presenter call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reporter_invite_search_searchbt, "field 'searchBtn' and method 'OnClick'");
    target.searchBtn = finder.castView(view, R.id.reporter_invite_search_searchbt, "field 'searchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The keyword field, result list, no-data text and loading mask have no listeners; the
    // activity only reads them or toggles their visibility.
    view = finder.findRequiredView(source, R.id.reporter_invite_search_keyword, "field 'searchEditTextView'");
    target.searchEditTextView = finder.castView(view, R.id.reporter_invite_search_keyword, "field 'searchEditTextView'");
    view = finder.findRequiredView(source, R.id.reporter_invite_search_searchresult, "field 'searchResultListView'");
    target.searchResultListView = finder.castView(view, R.id.reporter_invite_search_searchresult, "field 'searchResultListView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'noDateView'");
    target.noDateView = finder.castView(view, R.id.tv_no_data, "field 'noDateView'");
    view = finder.findRequiredView(source, R.id.ll_search_loading_mask, "field 'llSearchLoadingMask'");
    target.llSearchLoadingMask = finder.castView(view, R.id.ll_search_loading_mask, "field 'llSearchLoadingMask'");
  }

  /**
   * Every field assigned in bind is nulled here and no others, so a field added to bind must also
   * be cleared here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.searchBtn = null;
    target.searchEditTextView = null;
    target.searchResultListView = null;
    target.noDateView = null;
    target.llSearchLoadingMask = null;
  }
}
