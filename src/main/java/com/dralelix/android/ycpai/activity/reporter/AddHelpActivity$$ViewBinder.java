/*
 * Wires the views of the help-request form onto an AddHelpActivity and releases them again. bind
 * looks up each view by resource id in the given source and assigns it, cast to the field's type,
 * to the matching field of the target. unbind sets the same nineteen fields back to null. bind
 * must run before the activity touches any of these fields, and after unbind they stay null until
 * bound again.
 */
package com.dralelix.android.ycpai.activity.reporter;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

/**
 * Typed to T extending AddHelpActivity so that it can assign the activity's package-private view
 * fields directly, which it can reach because it sits in the same package.
 */
public class AddHelpActivity$$ViewBinder<T extends AddHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.leftIcon = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.leftText = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.pb_left, "field 'pbLeft'");
    target.leftProgress = finder.castView(view, R.id.pb_left, "field 'pbLeft'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.mainTitleText = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.rightIcon = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.et_add_help_title, "field 'etAddHelpTitle'");
    target.titleInput = finder.castView(view, R.id.et_add_help_title, "field 'etAddHelpTitle'");
    view = finder.findRequiredView(source, R.id.et_add_help_address, "field 'etAddHelpAddress'");
    target.addressText = finder.castView(view, R.id.et_add_help_address, "field 'etAddHelpAddress'");
    view = finder.findRequiredView(source, R.id.et_add_help_phone, "field 'etAddHelpPhone'");
    target.phoneInput = finder.castView(view, R.id.et_add_help_phone, "field 'etAddHelpPhone'");
    view = finder.findRequiredView(source, R.id.et_add_help_realName, "field 'etAddHelpXingming'");
    target.realNameInput = finder.castView(view, R.id.et_add_help_realName, "field 'etAddHelpXingming'");
    view = finder.findRequiredView(source, R.id.et_add_help_content, "field 'etAddHelpHelpText'");
    target.contentInput = finder.castView(view, R.id.et_add_help_content, "field 'etAddHelpHelpText'");
    view = finder.findRequiredView(source, R.id.gv_add_help_pic, "field 'gvAddHelpPic'");
    target.picGrid = finder.castView(view, R.id.gv_add_help_pic, "field 'gvAddHelpPic'");
    view = finder.findRequiredView(source, R.id.ll_add_help, "field 'llAddHelp'");
    target.rootLayout = finder.castView(view, R.id.ll_add_help, "field 'llAddHelp'");
    view = finder.findRequiredView(source, R.id.sv_add_help, "field 'svAddHelp'");
    target.scrollView = finder.castView(view, R.id.sv_add_help, "field 'svAddHelp'");
    view = finder.findRequiredView(source, R.id.iv_add_help_guide, "field 'ivMainGuideAddhelp'");
    target.guideImage = finder.castView(view, R.id.iv_add_help_guide, "field 'ivMainGuideAddhelp'");
    view = finder.findRequiredView(source, R.id.rl_add_help_guide, "field 'rlMainGuideAddhelp'");
    target.guideLayout = finder.castView(view, R.id.rl_add_help_guide, "field 'rlMainGuideAddhelp'");
    view = finder.findRequiredView(source, R.id.cb_add_help_release, "field 'cbAddhelpRelese'");
    target.releaseCheckBox = finder.castView(view, R.id.cb_add_help_release, "field 'cbAddhelpRelese'");
    view = finder.findRequiredView(source, R.id.tv_add_help_release, "field 'tvAddhelpRelease'");
    target.releaseTextView = finder.castView(view, R.id.tv_add_help_release, "field 'tvAddhelpRelease'");
    view = finder.findRequiredView(source, R.id.rl_add_help_main_title, "field 'rlAddHelpMainTitle'");
    target.mainTitleLayout = finder.castView(view, R.id.rl_add_help_main_title, "field 'rlAddHelpMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_add_help_count, "field 'tvAddHelpCount'");
    target.countText = finder.castView(view, R.id.tv_add_help_count, "field 'tvAddHelpCount'");
  }

  @Override
  public void unbind(T target) {
    target.leftIcon = null;
    target.leftText = null;
    target.leftProgress = null;
    target.mainTitleText = null;
    target.rightIcon = null;
    target.titleInput = null;
    target.addressText = null;
    target.phoneInput = null;
    target.realNameInput = null;
    target.contentInput = null;
    target.picGrid = null;
    target.rootLayout = null;
    target.scrollView = null;
    target.guideImage = null;
    target.guideLayout = null;
    target.releaseCheckBox = null;
    target.releaseTextView = null;
    target.mainTitleLayout = null;
    target.countText = null;
  }
}
