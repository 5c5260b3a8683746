/*
 * Wires a ReporterGangFragment's views. bind finds six required views by id in the source, fails
 * for any that is missing, and stores each in the matching target field. Every view is cast to its
 * field type except the top-left layout, which is kept as a plain View. Only the search button
 * gets a listener, and it forwards the clicked view to the target's onClick. unbind sets all six
 * fields back to null.
 */
package com.galvovex.product.reportergang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

public class ReporterGangFragment$$ViewBinder<T extends ReporterGangFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_gang_listview, "field 'listViewOfNews'");
    target.listViewOfNews = finder.castView(view, R.id.report_gang_listview, "field 'listViewOfNews'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pro_newslist, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    // Repeat clicks that arrive while one is still being handled are dropped before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.home_title_bg, "field 'titleBg'");
    target.titleBg = finder.castView(view, R.id.home_title_bg, "field 'titleBg'");
    view = finder.findRequiredView(source, R.id.home_top_left_layout, "field 'leftBtnl'");
    target.leftBtnl = view;
    view = finder.findRequiredView(source, R.id.report_gang_floatview, "field 'baoliaoFloatViewLayout'");
    target.baoliaoFloatViewLayout = finder.castView(view, R.id.report_gang_floatview, "field 'baoliaoFloatViewLayout'");
  }

  @Override public void unbind(T target) {
    target.listViewOfNews = null;
    target.progressBar = null;
    target.searchBtn = null;
    target.titleBg = null;
    target.leftBtnl = null;
    target.baoliaoFloatViewLayout = null;
  }
}
