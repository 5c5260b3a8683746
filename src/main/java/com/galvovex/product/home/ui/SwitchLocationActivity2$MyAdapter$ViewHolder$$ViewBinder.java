/*
 * Binds a grid cell's image, selection-flag and title views into the adapter's ViewHolder by id,
 * requiring each one to exist and casting it to the field's type; unbind resets all three fields
 * to null.
 */
package com.galvovex.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class SwitchLocationActivity2$MyAdapter$ViewHolder$$ViewBinder<T extends com.galvovex.product.home.ui.SwitchLocationActivity2.MyAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is missing from the
    // cell layout.
    view = finder.findRequiredView(source, R.id.changecity_item_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.changecity_item_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.changecity_item_flag, "field 'flagView'");
    target.flagView = finder.castView(view, R.id.changecity_item_flag, "field 'flagView'");
    view = finder.findRequiredView(source, R.id.changecity_item_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.changecity_item_title, "field 'titleView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.flagView = null;
    target.titleView = null;
  }
}
