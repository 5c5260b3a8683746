/*
 * Connects the bind-phone screen's layout to its activity. bind finds the phone field, both
 * password fields and the bind button in the source, casts the three fields to TypefaceEditText
 * and stores all four on the target, then sends button clicks to the target's onClick. unbind sets
 * the same four fields back to null.
 */
package com.galvovex.product.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;
import com.galvovex.product.widget.TypefaceEditText;

public class OtherBindPhoneActivity$$ViewBinder<T extends com.galvovex.product.memberCenter.ui.OtherBindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_login_phone, "field 'edtLoginPhone'");
    target.edtLoginPhone = (TypefaceEditText) finder.castView(view, R.id.edt_login_phone, "field 'edtLoginPhone'");
    view = finder.findRequiredView(source, R.id.edt_login_password, "field 'edtLoginPassword'");
    target.edtLoginPassword = (TypefaceEditText) finder.castView(view, R.id.edt_login_password, "field 'edtLoginPassword'");
    view = finder.findRequiredView(source, R.id.edt_login_password2, "field 'edtLoginPassword2'");
    target.edtLoginPassword2 = (TypefaceEditText) finder.castView(view, R.id.edt_login_password2, "field 'edtLoginPassword2'");
    // The button is kept as a plain View, so it needs no cast; the debouncing listener drops
    // repeat taps that come before the current click has been handled.
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtLoginPhone = null;
    target.edtLoginPassword = null;
    target.edtLoginPassword2 = null;
    target.btnLogin = null;
  }
}
