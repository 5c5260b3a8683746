// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.memberCenter.ui;

import android.view.View;
import com.galvovex.product.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the registration form: the title, the login button, a divider, the username, phone, SMS
 * code, nickname, organization, region and position inputs, the two password inputs and two action
 * buttons. Every lookup is required and throws at bind time if the id is missing from the layout.
 */
public class NewRegisterActivity2$$ViewBinder<T extends com.galvovex.product.memberCenter.ui.NewRegisterActivity2> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_home_title, "field 'title'");
    // The login button is the first of three views whose clicks all go to the same target.onClick.
    // The handler receives the clicked view to tell them apart.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // split is stored as the plain View with no cast, so its field type is View and any view at
    // that id fits.
    view = finder.findRequiredView(source, R.id.home_mainview_split, "field 'split'");
    target.split = view;
    view = finder.findRequiredView(source, R.id.register_username, "field 'registerUsername'");
    target.registerUsername = finder.castView(view, R.id.register_username, "field 'registerUsername'");
    view = finder.findRequiredView(source, R.id.regist_phone, "field 'registPhone'");
    target.registPhone = finder.castView(view, R.id.regist_phone, "field 'registPhone'");
    // The get-SMS button shares the single onClick handler. The debouncing listener drops rapid
    // repeat taps, so one quick double tap does not fire the handler twice.
    view = finder.findRequiredView(source, R.id.regist_get_sms, "field 'registGetSms' and method 'onClick'");
    target.registGetSms = finder.castView(view, R.id.regist_get_sms, "field 'registGetSms'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_sms_code, "field 'registerSmsCode'");
    target.registerSmsCode = finder.castView(view, R.id.register_sms_code, "field 'registerSmsCode'");
    view = finder.findRequiredView(source, R.id.register_nickname, "field 'registerNickname'");
    target.registerNickname = finder.castView(view, R.id.register_nickname, "field 'registerNickname'");
    view = finder.findRequiredView(source, R.id.register_org, "field 'registerOrg'");
    target.registerOrg = finder.castView(view, R.id.register_org, "field 'registerOrg'");
    view = finder.findRequiredView(source, R.id.register_region, "field 'registerRegion'");
    target.registerRegion = finder.castView(view, R.id.register_region, "field 'registerRegion'");
    view = finder.findRequiredView(source, R.id.register_position, "field 'registerPosition'");
    target.registerPosition = finder.castView(view, R.id.register_position, "field 'registerPosition'");
    // The two password inputs are bound separately, so target code can compare them before
    // registering.
    view = finder.findRequiredView(source, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
    target.edtRegistPwdOne = finder.castView(view, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
    view = finder.findRequiredView(source, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
    target.edtRegistPwdTwo = finder.castView(view, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
    // The register button is the third clickable view. Like the other two, it sends its clicks to
    // target.onClick.
    view = finder.findRequiredView(source, R.id.btn_regist2, "field 'btnRegist2' and method 'onClick'");
    target.btnRegist2 = finder.castView(view, R.id.btn_regist2, "field 'btnRegist2'");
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
   * Nulls all fourteen bound fields so the activity holds no view references after unbinding. Any
   * field read after this point is null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.btn_login = null;
    target.split = null;
    target.registerUsername = null;
    target.registPhone = null;
    target.registGetSms = null;
    target.registerSmsCode = null;
    target.registerNickname = null;
    target.registerOrg = null;
    target.registerRegion = null;
    target.registerPosition = null;
    target.edtRegistPwdOne = null;
    target.edtRegistPwdTwo = null;
    target.btnRegist2 = null;
  }
}
