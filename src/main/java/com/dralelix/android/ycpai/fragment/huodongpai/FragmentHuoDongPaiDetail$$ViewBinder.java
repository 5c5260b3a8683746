/*
 * Connects the detail fragment's widget fields to the views of an inflated layout, and disconnects
 * them again. bind looks up each id in the source and fails if it is absent. It then casts the
 * view to the field's type and assigns it straight to the target. unbind sets the same twenty
 * fields back to null. Because the fields are written directly, the fragment's bound fields must
 * stay non-private and live in this package.
 */
package com.dralelix.android.ycpai.fragment.huodongpai;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

/**
 * T is the fragment or any subclass of it, so one binder serves both; every assignment goes to
 * fields declared in FragmentHuoDongPaiDetail.
 */
public class FragmentHuoDongPaiDetail$$ViewBinder<T extends com.dralelix.android.ycpai.fragment.huodongpai.FragmentHuoDongPaiDetail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused: each lookup is stored in view and then cast, so the two
    // lines of each pair must name the same id.
    View view;
    // The quoted text is only the description ButterKnife puts in its error when the id is missing
    // or the cast fails; it does not have to match the field's real name.
    view = finder.findRequiredView(source, R.id.iv_huoDongPai_detail_bg, "field 'ivBg'");
    // castView returns the view typed as the field's declared type, here ImageView, so a layout
    // that used another widget class for this id fails here rather than later.
    target.bgImage = finder.castView(view, R.id.iv_huoDongPai_detail_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.sv_huoDongPai, "field 'svHuoDongPai'");
    target.scrollView = finder.castView(view, R.id.sv_huoDongPai, "field 'svHuoDongPai'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_detail_top, "field 'rlTop'");
    target.topLayout = finder.castView(view, R.id.rl_huoDongPai_detail_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_detail_bottom_enroll, "field 'tvEnroll'");
    target.enrollText = finder.castView(view, R.id.tv_huoDongPai_detail_bottom_enroll, "field 'tvEnroll'");
    view = finder.findRequiredView(source, R.id.tv_userCommit_success_title, "field 'tvTitle'");
    target.titleText = finder.castView(view, R.id.tv_userCommit_success_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_huoDongPai_collect, "field 'ivCollect'");
    target.collectImage = finder.castView(view, R.id.iv_huoDongPai_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_applyEndTime, "field 'tvApplyEndTime'");
    target.applyEndTimeText = finder.castView(view, R.id.tv_huoDongPai_applyEndTime, "field 'tvApplyEndTime'");
    view = finder.findRequiredView(source, R.id.tv_userCommit_success_info1, "field 'tvTime'");
    target.timeText = finder.castView(view, R.id.tv_userCommit_success_info1, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_cost, "field 'tvCost'");
    target.costText = finder.castView(view, R.id.tv_huoDongPai_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_userCommit_success_info2, "field 'tvLocation'");
    target.locationText = finder.castView(view, R.id.tv_userCommit_success_info2, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_originator, "field 'tvOriginator'");
    target.originatorText = finder.castView(view, R.id.tv_huoDongPai_originator, "field 'tvOriginator'");
    // The web view is bound like the other widgets; its settings and content are applied later by
    // the fragment.
    view = finder.findRequiredView(source, R.id.wv_huoDongPai_content, "field 'wvContent'");
    target.contentWebView = finder.castView(view, R.id.wv_huoDongPai_content, "field 'wvContent'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_contactMethod, "field 'tvContactMethod'");
    target.contactMethodText = finder.castView(view, R.id.tv_huoDongPai_contactMethod, "field 'tvContactMethod'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_detail_bottom_comments, "field 'tvComments'");
    target.commentsText = finder.castView(view, R.id.tv_huoDongPai_detail_bottom_comments, "field 'tvComments'");
    view = finder.findRequiredView(source, R.id.iv_huoDongPai_detail_bottom_back, "field 'ivBack'");
    target.backImage = finder.castView(view, R.id.iv_huoDongPai_detail_bottom_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_detail_bottom_addComment, "field 'tvAddComment'");
    target.addCommentText = finder.castView(view, R.id.tv_huoDongPai_detail_bottom_addComment, "field 'tvAddComment'");
    view = finder.findRequiredView(source, R.id.iv_huoDongPai_detail_bottom_toComment, "field 'ivToComment'");
    target.toCommentImage = finder.castView(view, R.id.iv_huoDongPai_detail_bottom_toComment, "field 'ivToComment'");
    view = finder.findRequiredView(source, R.id.iv_huoDongPai_detail_bottom_share, "field 'ivShare'");
    target.shareImage = finder.castView(view, R.id.iv_huoDongPai_detail_bottom_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.iv_huoDongPai_detail_bottom_zan, "field 'ivZan'");
    target.zanImage = finder.castView(view, R.id.iv_huoDongPai_detail_bottom_zan, "field 'ivZan'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_detail_bottom_zans, "field 'tvZans'");
    target.zansText = finder.castView(view, R.id.tv_huoDongPai_detail_bottom_zans, "field 'tvZans'");
  }

  /**
   * Reached through ButterKnife.unbind from the fragment's onDestroyView. Clearing every field
   * lets the destroyed view hierarchy be released while the fragment instance lives on, so any
   * code running after that point sees null fields.
   */
  @Override
  public void unbind(T target) {
    target.bgImage = null;
    target.scrollView = null;
    target.topLayout = null;
    target.enrollText = null;
    target.titleText = null;
    target.collectImage = null;
    target.applyEndTimeText = null;
    target.timeText = null;
    target.costText = null;
    target.locationText = null;
    target.originatorText = null;
    target.contentWebView = null;
    target.contactMethodText = null;
    target.commentsText = null;
    target.backImage = null;
    target.addCommentText = null;
    target.toCommentImage = null;
    target.shareImage = null;
    target.zanImage = null;
    target.zansText = null;
  }
}
