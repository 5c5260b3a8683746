/*
 * Connects the fourteen view fields of WenTaBaDetailActivity to their layout views and releases
 * them again. bind hands off to bindViews, which looks up each field's view by resource id through
 * the Finder and casts it to that field's type. unbind hands off to unbindViews, which sets the
 * same fourteen fields back to null. Every lookup is required, so all of these ids must be present
 * in source when bind runs.
 */
package com.dralelix.android.ycpai.activity.wentaba;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class WenTaBaDetailActivity$$ViewBinder<T extends com.dralelix.android.ycpai.activity.wentaba.WenTaBaDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override
  public void unbind(T target) {
    unbindViews(target);
  }

  public void bindViews(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field description in its message, when the id is absent
    // from source, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    // castView returns the view as the target field's type, so a view of the wrong widget class
    // fails here instead of at first use.
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
    target.tvReload = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
    view = finder.findRequiredView(source, R.id.lv_wenTaBa_answer_list, "field 'lvWenTaBaAnswerlist'");
    target.lvWenTaBaAnswerlist = finder.castView(view, R.id.lv_wenTaBa_answer_list, "field 'lvWenTaBaAnswerlist'");
    view = finder.findRequiredView(source, R.id.rl_wenTaBa_answer_list_background, "field 'rlBackground'");
    target.rlBackground = finder.castView(view, R.id.rl_wenTaBa_answer_list_background, "field 'rlBackground'");
    view = finder.findRequiredView(source, R.id.et_addcomment, "field 'etAddComment'");
    target.etAddComment = finder.castView(view, R.id.et_addcomment, "field 'etAddComment'");
    view = finder.findRequiredView(source, R.id.rl_wenTaBa_answer_list_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_wenTaBa_answer_list_root, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.rl_wenTaBa_answer_list_addComment, "field 'rlAddComment'");
    target.rlAddComment = finder.castView(view, R.id.rl_wenTaBa_answer_list_addComment, "field 'rlAddComment'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_detail_bottom_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_like, "field 'ivLike'");
    target.ivLike = finder.castView(view, R.id.iv_detail_bottom_like, "field 'ivLike'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_detail_bottom_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.rl_wenTaBa_answer_list_share, "field 'rlShare'");
    target.rlShare = finder.castView(view, R.id.rl_wenTaBa_answer_list_share, "field 'rlShare'");
    view = finder.findRequiredView(source, R.id.tv_detail_bottom_addComment, "field 'tvAddComment'");
    target.tvAddComment = finder.castView(view, R.id.tv_detail_bottom_addComment, "field 'tvAddComment'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_toComment, "field 'ivToComment'");
    target.ivToComment = finder.castView(view, R.id.iv_detail_bottom_toComment, "field 'ivToComment'");
  }

  /**
   * Clears exactly the fields that bindViews sets, so a field added to one method must also be
   * added to the other.
   */
  public void unbindViews(T target) {
    target.pbLoading = null;
    target.rlLoading = null;
    target.tvReload = null;
    target.lvWenTaBaAnswerlist = null;
    target.rlBackground = null;
    target.etAddComment = null;
    target.rlRoot = null;
    target.rlAddComment = null;
    target.ivBack = null;
    target.ivLike = null;
    target.ivShare = null;
    target.rlShare = null;
    target.tvAddComment = null;
    target.ivToComment = null;
  }
}
