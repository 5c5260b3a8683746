/*
 * Binds QAListAdapter.ViewHolder for ButterKnife. bind finds each of the five views by id in
 * source, casts it to the type of the holder field it fills, and stores it there; unbind sets the
 * same five fields back to null. Every lookup is required, so a layout missing any of the ids
 * makes bind throw, with the quoted field name in the message.
 */
package com.galvovex.product.questionanswer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class QAListAdapter$ViewHolder$$ViewBinder<T extends QAListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_top_news_image, "field 'imgTopNewsImage'");
    target.imgTopNewsImage = finder.castView(view, R.id.img_top_news_image, "field 'imgTopNewsImage'");
    view = finder.findRequiredView(source, R.id.header_tag, "field 'headerTag'");
    target.headerTag = finder.castView(view, R.id.header_tag, "field 'headerTag'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.read_count, "field 'readCount'");
    target.readCount = finder.castView(view, R.id.read_count, "field 'readCount'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.imgTopNewsImage = null;
    target.headerTag = null;
    target.title = null;
    target.readCount = null;
    target.time = null;
  }
}
