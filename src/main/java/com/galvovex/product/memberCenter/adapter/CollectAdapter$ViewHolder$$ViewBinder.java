// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.memberCenter.adapter;

import android.view.View;
import com.galvovex.product.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds a CollectAdapter.ViewHolder to its row: the title text view and the icon view, both found
 * by id in the row view.
 */
public class CollectAdapter$ViewHolder$$ViewBinder<T extends com.galvovex.product.memberCenter.adapter.CollectAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing, and castView ties the found view to the field's
   * type, so the row layout must keep both ids.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mycollent_item_title, "field 'tvMycollentItemTitle'");
    target.tvMycollentItemTitle = finder.castView(view, R.id.tv_mycollent_item_title, "field 'tvMycollentItemTitle'");
    view = finder.findRequiredView(source, R.id.img_mycollent_item_icon, "field 'imgMycollentItemIcon'");
    target.imgMycollentItemIcon = finder.castView(view, R.id.img_mycollent_item_icon, "field 'imgMycollentItemIcon'");
  }

  /**
   * Clears both references so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvMycollentItemTitle = null;
    target.imgMycollentItemIcon = null;
  }
}
