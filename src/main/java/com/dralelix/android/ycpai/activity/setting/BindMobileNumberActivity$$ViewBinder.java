/*
 * Binds the thirteen views of the verify-mobile-number screen into a BindMobileNumberActivity and
 * clears them again. bind and unbind only delegate to bindViews and unbindViews. bindViews handles
 * the header views first (back arrow, left text, left progress bar, title, right icon) and then
 * the phone form. For each one it finds the view in the source, casts it to the target field's
 * declared type and assigns it. unbindViews nulls the same fields so the activity no longer holds
 * the view tree.
 */
package com.dralelix.android.ycpai.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class BindMobileNumberActivity$$ViewBinder<T extends BindMobileNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override public void unbind(T target) {
    unbindViews(target);
  }

  /**
   * Every lookup is required: a missing id makes findRequiredView fail at once, so the layout must
   * contain all thirteen ids. The quoted text only labels the field in that failure.
   */
  public void bindViews(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.pb_left, "field 'pbLeft'");
    target.pbLeft = finder.castView(view, R.id.pb_left, "field 'pbLeft'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.et_bind_mobileNumber_account, "field 'etBindMobilenumber'");
    target.etMobileNumber = finder.castView(view, R.id.et_bind_mobileNumber_account, "field 'etBindMobilenumber'");
    view = finder.findRequiredView(source, R.id.iv_bind_mobileNumber_account_clean, "field 'ivBindMobilenumberAccountClean'");
    target.ivClearMobileNumber = finder.castView(view, R.id.iv_bind_mobileNumber_account_clean, "field 'ivBindMobilenumberAccountClean'");
    view = finder.findRequiredView(source, R.id.et_bind_mobileNumber_confirmCode, "field 'etBindMobilenumberConfirmcode'");
    target.etConfirmCode = finder.castView(view, R.id.et_bind_mobileNumber_confirmCode, "field 'etBindMobilenumberConfirmcode'");
    view = finder.findRequiredView(source, R.id.tv_bind_mobileNumber_confirmTime, "field 'tvBindMobilenumberConfirmtime'");
    target.tvConfirmTime = finder.castView(view, R.id.tv_bind_mobileNumber_confirmTime, "field 'tvBindMobilenumberConfirmtime'");
    view = finder.findRequiredView(source, R.id.rl_bind_mobileNumber_confirmCode, "field 'rlBindMobilenumberConfirmcode'");
    target.rlConfirmCode = finder.castView(view, R.id.rl_bind_mobileNumber_confirmCode, "field 'rlBindMobilenumberConfirmcode'");
    view = finder.findRequiredView(source, R.id.tv_bind_mobileNumber_confirm, "field 'tvBindMobilenumberConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_bind_mobileNumber_confirm, "field 'tvBindMobilenumberConfirm'");
    // castView casts to the field's declared type, so the view under this id must be a
    // LinearLayout, while the two other containers bound here are RelativeLayouts.
    view = finder.findRequiredView(source, R.id.rl_bind_mobileNumber_root, "field 'rlBindMobilenumberRoot'");
    target.llRoot = finder.castView(view, R.id.rl_bind_mobileNumber_root, "field 'rlBindMobilenumberRoot'");
    view = finder.findRequiredView(source, R.id.rl_bind_mobileNumber_top, "field 'rlBindMobileNumberTop'");
    target.rlTop = finder.castView(view, R.id.rl_bind_mobileNumber_top, "field 'rlBindMobileNumberTop'");
  }

  /**
   * Must null exactly the fields bindViews assigns; a field added there but left out here keeps
   * its view reachable after unbind.
   */
  public void unbindViews(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.pbLeft = null;
    target.tvMainTitle = null;
    target.ivRight = null;
    target.etMobileNumber = null;
    target.ivClearMobileNumber = null;
    target.etConfirmCode = null;
    target.tvConfirmTime = null;
    target.rlConfirmCode = null;
    target.tvConfirm = null;
    target.llRoot = null;
    target.rlTop = null;
  }
}
