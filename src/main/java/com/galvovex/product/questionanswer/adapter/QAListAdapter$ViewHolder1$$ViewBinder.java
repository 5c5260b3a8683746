/*
 * ButterKnife binder for ViewHolder1, run from that holder's constructor: bind finds the required
 * qa_sorts_gv view and casts it into the GridView field qaSortsGv, and unbind clears that field
 * again.
 */
package com.galvovex.product.questionanswer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class QAListAdapter$ViewHolder1$$ViewBinder<T extends QAListAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qa_sorts_gv, "field 'qaSortsGv'");
    target.qaSortsGv = finder.castView(view, R.id.qa_sorts_gv, "field 'qaSortsGv'");
  }

  @Override public void unbind(T target) {
    target.qaSortsGv = null;
  }
}
