/*
 * Wires the invite screen's views. bind finds four required views by id in the source, casts each
 * to its field type and stores it in the target, failing for any that is absent. No click
 * listeners are attached here, because the activity sets its own. unbind clears all four fields.
 */
package com.galvovex.product.reportergang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class ReporterInviteActivity$$ViewBinder<T extends ReporterInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reporter_invite_back, "field 'back'");
    target.back = finder.castView(view, R.id.reporter_invite_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.reporter_invite_search, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.reporter_invite_search, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.reporter_invite_listview, "field 'listViewOfNews'");
    target.listViewOfNews = finder.castView(view, R.id.reporter_invite_listview, "field 'listViewOfNews'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pro_newslist, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.searchLayout = null;
    target.listViewOfNews = null;
    target.progressBar = null;
  }
}
