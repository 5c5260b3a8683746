/*
 * Connects five HomeActivity view fields to views in source. Each id is looked up with
 * findRequiredView, so an absent id raises an error instead of leaving a null field, and castView
 * casts it to the field's type. unbind nulls the same five fields.
 */
package com.galvovex.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class HomeActivity$$ViewBinder<T extends com.galvovex.product.home.ui.HomeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, R.id.container, "field 'layoutContainer'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view = finder.findRequiredView(source, R.id.help_image, "field 'help_image'");
    target.help_image = finder.castView(view, R.id.help_image, "field 'help_image'");
    view = finder.findRequiredView(source, R.id.gv_home_bottom, "field 'bottomGridView'");
    target.bottomGridView = finder.castView(view, R.id.gv_home_bottom, "field 'bottomGridView'");
  }

  /**
   * Clears every field bind assigned, so the activity keeps no references to these views
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.drawerLayout = null;
    target.layoutContainer = null;
    target.layoutError = null;
    target.help_image = null;
    target.bottomGridView = null;
  }
}
