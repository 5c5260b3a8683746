/*
 * Connects a read-record row's views to the adapter's ViewHolder and disconnects them again. bind
 * looks up each of the five ids through the Finder, which fails when a required view is missing,
 * and casts each one to its field's type; unbind sets every field back to null.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class MyReadRecordListFragment$ReadRecordAdapter$ViewHolder$$ViewBinder<T extends MyReadRecordListFragment.ReadRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_item_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.news_item_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.publish_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.publish_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.source, "field 'source'");
    target.source = finder.castView(view, R.id.source, "field 'source'");
    view = finder.findRequiredView(source, R.id.news_item_image, "field 'image'");
    target.image = finder.castView(view, R.id.news_item_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.news_item_image_title_space, "field 'space'");
    // The spacer is held as a plain View, so it needs no cast.
    target.space = view;
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.timeView = null;
    target.source = null;
    target.image = null;
    target.space = null;
  }
}
