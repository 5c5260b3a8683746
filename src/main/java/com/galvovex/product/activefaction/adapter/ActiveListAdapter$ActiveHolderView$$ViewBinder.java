/*
 * Wires the views of one list row to a holder's fields and releases them again. bind looks up each
 * view by its layout id in the source view, casts it to the field's declared type and stores it on
 * the target. unbind nulls the same eight fields so the holder no longer keeps the row's views.
 */
package com.galvovex.product.activefaction.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.widget.TagTextView;
import com.galvovex.product.widget.TypefaceTextViewInCircle;

public class ActiveListAdapter$ActiveHolderView$$ViewBinder<T extends ActiveListAdapter.ActiveHolderView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the row layout, and its message names the
   * field, so every id here must exist in the layout being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.active_list_item_image, "field 'topImageView'");
    target.topImageView = finder.castView(view, R.id.active_list_item_image, "field 'topImageView'");
    view = finder.findRequiredView(source, R.id.active_list_item_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.active_list_item_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.active_list_item_time_text, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.active_list_item_time_text, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.active_list_item_address_text, "field 'addressTextView'");
    target.addressTextView = finder.castView(view, R.id.active_list_item_address_text, "field 'addressTextView'");
    view = finder.findRequiredView(source, R.id.active_list_item_tag, "field 'tagTextView'");
    target.tagTextView = finder.castView(view, R.id.active_list_item_tag, "field 'tagTextView'");
    view = finder.findRequiredView(source, R.id.active_list_item_status, "field 'statusTextView'");
    target.statusTextView = finder.castView(view, R.id.active_list_item_status, "field 'statusTextView'");
    view = finder.findRequiredView(source, R.id.active_list_item_cost, "field 'costTextView'");
    target.costTextView = finder.castView(view, R.id.active_list_item_cost, "field 'costTextView'");
    // The divider is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.active_list_split, "field 'split'");
    target.split = view;
  }

  /**
   * Clears exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.topImageView = null;
    target.titleView = null;
    target.timeTextView = null;
    target.addressTextView = null;
    target.tagTextView = null;
    target.statusTextView = null;
    target.costTextView = null;
    target.split = null;
  }
}
