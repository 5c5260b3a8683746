/*
 * Binds four required views of a HelpActivity's layout into its fields by resource id, and clears
 * them again on unbind. bind must run before the activity reads those fields, and after unbind all
 * four are null.
 */
package com.galvovex.product.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class HelpActivity$$ViewBinder<T extends com.galvovex.product.activity.HelpActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, so a layout without R.id.pager
    // stops binding here. The quoted string names the field in that error message.
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint, "field 'hint'");
    view = finder.findRequiredView(source, R.id.imgbutton_help_finish, "field 'button'");
    target.button = finder.castView(view, R.id.imgbutton_help_finish, "field 'button'");
    view = finder.findRequiredView(source, R.id.activity_image, "field 'activityImageView'");
    target.activityImageView = finder.castView(view, R.id.activity_image, "field 'activityImageView'");
  }

  /**
   * Sets the same four fields back to null so that the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.hint = null;
    target.button = null;
    target.activityImageView = null;
  }
}
