// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.memberCenter.adapter;

import android.view.View;
import com.galvovex.product.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds a FontTypeAdapter.ViewHolder's name, size and status views, each found by its own id in
 * the row view.
 */
public class FontTypeAdapter$ViewHolder$$ViewBinder<T extends com.galvovex.product.memberCenter.adapter.FontTypeAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup fails if its id is missing from the row layout, and castView ties each view to the
   * declared type of its field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_name, "field 'name'");
    target.name = finder.castView(view, R.id.type_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.type_size, "field 'size'");
    target.size = finder.castView(view, R.id.type_size, "field 'size'");
    view = finder.findRequiredView(source, R.id.type_status, "field 'status'");
    target.status = finder.castView(view, R.id.type_status, "field 'status'");
  }

  /**
   * Clears all three fields so the holder keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.size = null;
    target.status = null;
  }
}
