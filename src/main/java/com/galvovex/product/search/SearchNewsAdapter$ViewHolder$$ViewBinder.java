/*
 * Connects SearchNewsAdapter.ViewHolder to its row views: bind looks up each required view by id
 * and casts it into the matching holder field, and unbind sets every field back to null.
 */
package com.galvovex.product.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class SearchNewsAdapter$ViewHolder$$ViewBinder<T extends SearchNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the row.
   * castView converts the View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_item_title, "field 'newsItemTitle'");
    target.newsItemTitle = finder.castView(view, R.id.news_item_title, "field 'newsItemTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.news_item_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.news_item_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.source, "field 'sourceView'");
    target.sourceView = finder.castView(view, R.id.source, "field 'sourceView'");
    view = finder.findRequiredView(source, R.id.flag_v, "field 'flagV'");
    target.flagV = finder.castView(view, R.id.flag_v, "field 'flagV'");
    view = finder.findRequiredView(source, R.id.flag_a, "field 'flagA'");
    target.flagA = finder.castView(view, R.id.flag_a, "field 'flagA'");
  }

  /**
   * Clearing all six fields lets the holder stop referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.newsItemTitle = null;
    target.time = null;
    target.imageView = null;
    target.sourceView = null;
    target.flagV = null;
    target.flagA = null;
  }
}
