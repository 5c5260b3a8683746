/*
 * Binds FragmentIntroduction's single list view from its layout by id and fails if the layout
 * lacks it. Unbinding sets the field back to null, so the fragment drops the view reference.
 */
package com.dralelix.android.ycpai.fragment.reporter;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class FragmentIntroduction$$ViewBinder<T extends FragmentIntroduction> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder,
      final T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override
  public void unbind(T target) {
    unbindViews(target);
  }

  public void bindViews(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_interaction_list, "field 'lvInteractionList'");
    target.listView = finder.castView(view, R.id.lv_interaction_list, "field 'lvInteractionList'");
  }

  public void unbindViews(T target) {
    target.listView = null;
  }
}
