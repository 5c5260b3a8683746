/*
 * Binds the reporter list screen's list view and progress bar to the activity by id and casts them
 * to the field types, then clears both fields to null in unbind; findRequiredView throws if either
 * id is missing from the layout.
 */
package com.galvovex.product.reportergang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ReporterListActivity$$ViewBinder<T extends com.galvovex.product.reportergang.ui.ReporterListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_activity_listview, "field 'listViewOfNews'");
    target.listViewOfNews = finder.castView(view, R.id.report_activity_listview, "field 'listViewOfNews'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pro_newslist, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.listViewOfNews = null;
    target.progressBar = null;
  }
}
