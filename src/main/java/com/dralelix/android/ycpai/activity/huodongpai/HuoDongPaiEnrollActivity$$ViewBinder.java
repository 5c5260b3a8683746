/*
 * Wires the enrollment screen's layout views into the activity's package-visible fields and later
 * clears them. bind resolves each view by its resource id in the given source, casts it to the
 * type of the matching field, and stores it on the target. unbind sets the same fields back to
 * null in the same order. The activity's own methods read these fields, so bind must have run
 * before they are used, and any access after unbind meets null. The binder keeps no state;
 * everything it touches lives on the target.
 */
package com.dralelix.android.ycpai.activity.huodongpai;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

/**
 * The type parameter is bounded by the enrollment activity, so the same binder also serves its
 * subclasses. It has no fields of its own, so one instance can bind and unbind any number of
 * targets.
 */
public class HuoDongPaiEnrollActivity$$ViewBinder<T extends com.dralelix.android.ycpai.activity.huodongpai.HuoDongPaiEnrollActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view takes two steps. findRequiredView resolves the id against source and, in
   * ButterKnife, raises an error that carries the quoted label when the layout lacks that id.
   * castView then casts the view to the field's declared type. A layout missing any one id stops
   * the whole bind at that point: fields assigned earlier stay set and later ones stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A scratch variable reused by every lookup; each findRequiredView overwrites it before the
    // cast that follows.
    View view;
    // The title-bar views come first: back icon, left text, progress bar, main title and right
    // icon. initView sets their images and title text.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.pb_left, "field 'pbLeft'");
    target.pbLeft = finder.castView(view, R.id.pb_left, "field 'pbLeft'");
    // tvMainTitle receives its text in the activity's initView, not from this binder.
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // The quoted label is only used in the error message, so it need not match the name of the
    // field it sits beside.
    view = finder.findRequiredView(source, R.id.iv_userCommit_success_titleImg, "field 'ivHuoDongPaiTitleImg'");
    target.ivTitleImg = finder.castView(view, R.id.iv_userCommit_success_titleImg, "field 'ivHuoDongPaiTitleImg'");
    view = finder.findRequiredView(source, R.id.tv_userCommit_success_title, "field 'tvHuoDongPaiTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_userCommit_success_title, "field 'tvHuoDongPaiTitle'");
    view = finder.findRequiredView(source, R.id.tv_userCommit_success_info1, "field 'tvHuoDongPaiTime'");
    target.tvTime = finder.castView(view, R.id.tv_userCommit_success_info1, "field 'tvHuoDongPaiTime'");
    // The header views here are filled in the activity's initData from the launching intent's
    // title, time, cost and image extras.
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_cost, "field 'tvHuoDongPaiCost'");
    target.tvCost = finder.castView(view, R.id.tv_huoDongPai_cost, "field 'tvHuoDongPaiCost'");
    // The container rows are bound as layouts so the activity can change their visibility one
    // field at a time in showOptionalFields.
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_enrollTop, "field 'rlHuoDongPaiEnrollTop'");
    target.rlTop = finder.castView(view, R.id.rl_huoDongPai_enrollTop, "field 'rlHuoDongPaiEnrollTop'");
    // rlRoot is the anchor view the activity uses to show its full-screen popups.
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_enrollRoot, "field 'rlHuoDongPaiEnrollRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_huoDongPai_enrollRoot, "field 'rlHuoDongPaiEnrollRoot'");
    // tvCount shows the formatted count of chosen and remaining pictures, which the activity's
    // handler rewrites after every change.
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_Count, "field 'tv_HuoDongPaiCount'");
    target.tvCount = finder.castView(view, R.id.tv_huoDongPai_Count, "field 'tv_HuoDongPaiCount'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_enrollContact, "field 'rlHuoDongPaiEnrollContact'");
    target.rlContact = finder.castView(view, R.id.rl_huoDongPai_enrollContact, "field 'rlHuoDongPaiEnrollContact'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_enrollContactName, "field 'rlHuoDongPaiEnrollContactName'");
    target.rlContactName = finder.castView(view, R.id.rl_huoDongPai_enrollContactName, "field 'rlHuoDongPaiEnrollContactName'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_enrollMobileNumber, "field 'rlHuoDongPaiEnrollMobileNumber'");
    target.rlMobileNumber = finder.castView(view, R.id.rl_huoDongPai_enrollMobileNumber, "field 'rlHuoDongPaiEnrollMobileNumber'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_enrollIdentityNumber, "field 'rlHuoDongPaiEnrollIndentityNumber'");
    target.rlIdentityNumber = finder.castView(view, R.id.rl_huoDongPai_enrollIdentityNumber, "field 'rlHuoDongPaiEnrollIndentityNumber'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_enrollContactEmail, "field 'rlHuoDongPaiEnrollContactEmail'");
    target.rlContactEmail = finder.castView(view, R.id.rl_huoDongPai_enrollContactEmail, "field 'rlHuoDongPaiEnrollContactEmail'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_enrollResidentialAddr, "field 'rlHuoDongPaiEnrollResidentialAddr'");
    target.rlResidentialAddr = finder.castView(view, R.id.rl_huoDongPai_enrollResidentialAddr, "field 'rlHuoDongPaiEnrollResidentialAddr'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_enrollResidentialCommunity, "field 'rlHuoDongPaiEnrollResidentialCommunity'");
    target.rlResidentialCommunity = finder.castView(view, R.id.rl_huoDongPai_enrollResidentialCommunity, "field 'rlHuoDongPaiEnrollResidentialCommunity'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_enrollPartnerName, "field 'rlHuoDongPaiEnrollPartnerName'");
    target.rlPartnerName = finder.castView(view, R.id.rl_huoDongPai_enrollPartnerName, "field 'rlHuoDongPaiEnrollPartnerName'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_enrollSex, "field 'rlHuoDongPaiEnrollSex'");
    target.rlSex = finder.castView(view, R.id.rl_huoDongPai_enrollSex, "field 'rlHuoDongPaiEnrollSex'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_enrollAge, "field 'rlHuoDongPaiEnrollAge'");
    target.rlAge = finder.castView(view, R.id.rl_huoDongPai_enrollAge, "field 'rlHuoDongPaiEnrollAge'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_enrollMarriage, "field 'rlHuoDongPaiEnrollMarriage'");
    target.rlMarriage = finder.castView(view, R.id.rl_huoDongPai_enrollMarriage, "field 'rlHuoDongPaiEnrollMarriage'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_enrollRemark, "field 'rlHuoDongPaiEnrollRemark'");
    target.rlRemark = finder.castView(view, R.id.rl_huoDongPai_enrollRemark, "field 'rlHuoDongPaiEnrollRemark'");
    // The input widgets follow the rows. Each is cast to its field's declared type, which is why
    // the email field comes back as the custom auto-fill edit text.
    view = finder.findRequiredView(source, R.id.et_huoDongPai_enrollContactName, "field 'etHuoDongPaiEnrollContactName'");
    target.etContactName = finder.castView(view, R.id.et_huoDongPai_enrollContactName, "field 'etHuoDongPaiEnrollContactName'");
    view = finder.findRequiredView(source, R.id.et_huoDongPai_enrollMobileNumber, "field 'etHuoDongPaiEnrollMobileNumber'");
    target.etMobileNumber = finder.castView(view, R.id.et_huoDongPai_enrollMobileNumber, "field 'etHuoDongPaiEnrollMobileNumber'");
    view = finder.findRequiredView(source, R.id.et_huoDongPai_enrollIdentityNumber, "field 'etHuoDongPaiEnrollIndentityNumber'");
    target.etIdentityNumber = finder.castView(view, R.id.et_huoDongPai_enrollIdentityNumber, "field 'etHuoDongPaiEnrollIndentityNumber'");
    view = finder.findRequiredView(source, R.id.et_huoDongPai_enrollContactEmail, "field 'etHuoDongPaiEnrollContactEmail'");
    target.etContactEmail = finder.castView(view, R.id.et_huoDongPai_enrollContactEmail, "field 'etHuoDongPaiEnrollContactEmail'");
    view = finder.findRequiredView(source, R.id.et_huoDongPai_enrollResidentialAddr, "field 'etHuoDongPaiEnrollResidentialAddr'");
    target.etResidentialAddr = finder.castView(view, R.id.et_huoDongPai_enrollResidentialAddr, "field 'etHuoDongPaiEnrollResidentialAddr'");
    view = finder.findRequiredView(source, R.id.et_huoDongPai_enrollResidentialCommunity, "field 'etHuoDongPaiEnrollResidentialCommunity'");
    target.etResidentialCommunity = finder.castView(view, R.id.et_huoDongPai_enrollResidentialCommunity, "field 'etHuoDongPaiEnrollResidentialCommunity'");
    view = finder.findRequiredView(source, R.id.et_huoDongPai_enrollPartnerName, "field 'etHuoDongPaiEnrollPartnerName'");
    target.etPartnerName = finder.castView(view, R.id.et_huoDongPai_enrollPartnerName, "field 'etHuoDongPaiEnrollPartnerName'");
    // tvSex and tvMarriage are plain text views that the activity's single-choice popups fill.
    // They are never typed into.
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_enrollSex, "field 'tvHuoDongPaiEnrollSex'");
    target.tvSex = finder.castView(view, R.id.tv_huoDongPai_enrollSex, "field 'tvHuoDongPaiEnrollSex'");
    view = finder.findRequiredView(source, R.id.et_huoDongPai_enrollAge, "field 'etHuoDongPaiEnrollAge'");
    target.etAge = finder.castView(view, R.id.et_huoDongPai_enrollAge, "field 'etHuoDongPaiEnrollAge'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_enrollMarriage, "field 'tvHuoDongPaiEnrollMarriage'");
    target.tvMarriage = finder.castView(view, R.id.tv_huoDongPai_enrollMarriage, "field 'tvHuoDongPaiEnrollMarriage'");
    view = finder.findRequiredView(source, R.id.et_huoDongPai_enrollRemark, "field 'etHuoDongPaiEnrollRemark'");
    target.etRemark = finder.castView(view, R.id.et_huoDongPai_enrollRemark, "field 'etHuoDongPaiEnrollRemark'");
    // gvPic is the custom grid that shows chosen pictures; the activity replaces its adapter
    // whenever the picture list changes.
    view = finder.findRequiredView(source, R.id.gv_add_huoDongPai_enrollPic, "field 'gvAddHuoDongPaiEnrollPic'");
    target.gvPic = finder.castView(view, R.id.gv_add_huoDongPai_enrollPic, "field 'gvAddHuoDongPaiEnrollPic'");
    // rlOther is made visible by the activity only when at least one optional field is shown.
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_other, "field 'rlOther'");
    target.rlOther = finder.castView(view, R.id.rl_huoDongPai_other, "field 'rlOther'");
  }

  /**
   * Nulls exactly the fields that bind assigned, in the same order, so the activity stops holding
   * views of a layout it no longer shows. Listeners and popups that the activity created itself
   * are left untouched.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.pbLeft = null;
    target.tvMainTitle = null;
    target.ivRight = null;
    target.ivTitleImg = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvCost = null;
    target.rlTop = null;
    target.rlRoot = null;
    target.tvCount = null;
    target.rlContact = null;
    target.rlContactName = null;
    target.rlMobileNumber = null;
    target.rlIdentityNumber = null;
    target.rlContactEmail = null;
    target.rlResidentialAddr = null;
    target.rlResidentialCommunity = null;
    target.rlPartnerName = null;
    target.rlSex = null;
    target.rlAge = null;
    target.rlMarriage = null;
    target.rlRemark = null;
    target.etContactName = null;
    target.etMobileNumber = null;
    target.etIdentityNumber = null;
    target.etContactEmail = null;
    target.etResidentialAddr = null;
    target.etResidentialCommunity = null;
    target.etPartnerName = null;
    target.tvSex = null;
    target.etAge = null;
    target.tvMarriage = null;
    target.etRemark = null;
    target.gvPic = null;
    target.rlOther = null;
  }
}
