// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.memberCenter.ui;

import android.view.View;
import com.galvovex.product.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the three password inputs and the confirm button of the password form. Each lookup is
 * required, so a layout missing any of these ids fails when bind is called, not later when a field
 * is first read.
 */
public class EditPasswoedActivity$$ViewBinder<T extends com.galvovex.product.memberCenter.ui.EditPasswoedActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_info_oldpassword, "field 'personal_info_oldpassword'");
    target.personal_info_oldpassword = finder.castView(view, R.id.personal_info_oldpassword, "field 'personal_info_oldpassword'");
    view = finder.findRequiredView(source, R.id.personal_info_et_newpassword, "field 'personal_info_et_newpassword'");
    target.personal_info_et_newpassword = finder.castView(view, R.id.personal_info_et_newpassword, "field 'personal_info_et_newpassword'");
    view = finder.findRequiredView(source, R.id.personal_info_et_repeat_password, "field 'personal_info_et_repeat_password'");
    target.personal_info_et_repeat_password = finder.castView(view, R.id.personal_info_et_repeat_password, "field 'personal_info_et_repeat_password'");
    // Only the confirm button gets a click listener, so submitting is the single user action wired
    // here. Reading and checking the three inputs is left to target.onClick.
    view = finder.findRequiredView(source, R.id.editpassword_confirm, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.editpassword_confirm, "field 'submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every bound field, including submit, so no view reference outlives the binding.
   */
  @Override public void unbind(T target) {
    target.personal_info_oldpassword = null;
    target.personal_info_et_newpassword = null;
    target.personal_info_et_repeat_password = null;
    target.submit = null;
  }
}
