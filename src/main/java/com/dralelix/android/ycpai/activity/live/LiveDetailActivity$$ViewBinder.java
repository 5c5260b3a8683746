/*
 * Copies views out of a layout into the matching fields of a LiveDetailActivity, and later clears
 * them. bind hands off to bindViews, which looks up each view by resource id in the given source
 * and assigns it to its field, cast to that field's declared type. unbind hands off to
 * unbindViews, which sets those same fields back to null. Binding must happen before any field is
 * used, and after unbind every one of these fields reads as null. Every id is required, so a
 * layout that lacks any of them makes binding fail rather than leaving a field null.
 */
package com.dralelix.android.ycpai.activity.live;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dralelix.android.ycpai.R;

/**
 * Generic over T so the same binder serves LiveDetailActivity and any subclass of it. The fields
 * it writes are declared on LiveDetailActivity without an access modifier, so this class has to
 * sit in the same package to reach them.
 */
public class LiveDetailActivity$$ViewBinder<T extends LiveDetailActivity> implements ViewBinder<T> {
  /**
   * Entry point through the ViewBinder interface. source is the object searched for views, and
   * finder decides how that object is searched.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    bindViews(finder, target, source);
  }

  /**
   * Counterpart to bind; it nulls the view references so the target no longer holds these views.
   */
  @Override public void unbind(T target) {
    unbindViews(target);
  }

  /**
   * Each line first calls findRequiredView, which fails with the quoted field description in its
   * message when the id is absent. It then calls castView, which converts the found View to the
   * field's type and reports the same description if the type does not match. The statements run
   * top to bottom, so a failure leaves the earlier fields set and the later ones untouched.
   */
  public void bindViews(Finder finder, T target, Object source) {
    target.ivTitleImg = finder.castView(finder.findRequiredView(source, R.id.iv_live_detail_title, "field 'ivTitleImg'"), R.id.iv_live_detail_title, "field 'ivTitleImg'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_live_detail_title, "field 'tvTitle'"), R.id.tv_live_detail_title, "field 'tvTitle'");
    target.rlLiveDetailMain = finder.castView(finder.findRequiredView(source, R.id.rl_live_detail_main, "field 'rlLiveDetailMain'"), R.id.rl_live_detail_main, "field 'rlLiveDetailMain'");
    target.tlLiveDetail = finder.castView(finder.findRequiredView(source, R.id.tl_live_detail, "field 'tlLiveDetail'"), R.id.tl_live_detail, "field 'tlLiveDetail'");
    target.ivDropdown = finder.castView(finder.findRequiredView(source, R.id.iv_live_detail_dropdown, "field 'ivDropdown'"), R.id.iv_live_detail_dropdown, "field 'ivDropdown'");
    target.vpLiveDetail = finder.castView(finder.findRequiredView(source, R.id.vp_live_detail, "field 'vpLiveDetail'"), R.id.vp_live_detail, "field 'vpLiveDetail'");
    target.rlRoot = finder.castView(finder.findRequiredView(source, R.id.rl_live_detail_root, "field 'rlRoot'"), R.id.rl_live_detail_root, "field 'rlRoot'");
    target.rlContent = finder.castView(finder.findRequiredView(source, R.id.rl_live_detail_content, "field 'rlContent'"), R.id.rl_live_detail_content, "field 'rlContent'");
    target.ivLeft = finder.castView(finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"), R.id.iv_left, "field 'ivLeft'");
    target.tvLeft = finder.castView(finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'");
    target.pbLeft = finder.castView(finder.findRequiredView(source, R.id.pb_left, "field 'pbLeft'"), R.id.pb_left, "field 'pbLeft'");
    target.tvMainTitle = finder.castView(finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'"), R.id.tv_main_title, "field 'tvMainTitle'");
    target.ivRight = finder.castView(finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    target.tvMeRedpoint = finder.castView(finder.findRequiredView(source, R.id.tv_me_redpoint, "field 'tvMeRedpoint'"), R.id.tv_me_redpoint, "field 'tvMeRedpoint'");
    target.btnHome = finder.castView(finder.findRequiredView(source, R.id.btn_home, "field 'btnHome'"), R.id.btn_home, "field 'btnHome'");
    target.rlMainTitleContainer = finder.castView(finder.findRequiredView(source, R.id.rl_main_title_container, "field 'rlMainTitleContainer'"), R.id.rl_main_title_container, "field 'rlMainTitleContainer'");
    target.rlLiveDetailTop = finder.castView(finder.findRequiredView(source, R.id.layout_live_detail_top, "field 'rlLiveDetailTop'"), R.id.layout_live_detail_top, "field 'rlLiveDetailTop'");
    target.rlBackground = finder.castView(finder.findRequiredView(source, R.id.rl_live_detail_background, "field 'rlBackground'"), R.id.rl_live_detail_background, "field 'rlBackground'");
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_detail_bottom_back, "field 'ivBack'"), R.id.iv_detail_bottom_back, "field 'ivBack'");
    target.tvAddComment = finder.castView(finder.findRequiredView(source, R.id.tv_detail_bottom_addComment, "field 'tvAddComment'"), R.id.tv_detail_bottom_addComment, "field 'tvAddComment'");
    target.ivLike = finder.castView(finder.findRequiredView(source, R.id.iv_detail_bottom_like, "field 'ivLike'"), R.id.iv_detail_bottom_like, "field 'ivLike'");
    target.tvLikeCount = finder.castView(finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount'"), R.id.tv_like_count, "field 'tvLikeCount'");
    target.ivToComment = finder.castView(finder.findRequiredView(source, R.id.iv_detail_bottom_toComment, "field 'ivToComment'"), R.id.iv_detail_bottom_toComment, "field 'ivToComment'");
    target.tvComments = finder.castView(finder.findRequiredView(source, R.id.tv_detail_bottom_comments, "field 'tvComments'"), R.id.tv_detail_bottom_comments, "field 'tvComments'");
    target.ivShare = finder.castView(finder.findRequiredView(source, R.id.iv_detail_bottom_share, "field 'ivShare'"), R.id.iv_detail_bottom_share, "field 'ivShare'");
    // There is no castView here because viewAddcommentLine is declared as a plain View, so the
    // found view is assigned as it is.
    target.viewAddcommentLine = finder.findRequiredView(source, R.id.view_addcomment_line, "field 'viewAddcommentLine'");
    target.etAddComment = finder.castView(finder.findRequiredView(source, R.id.et_addcomment, "field 'etAddComment'"), R.id.et_addcomment, "field 'etAddComment'");
    target.ivSendComment = finder.castView(finder.findRequiredView(source, R.id.iv_comment_sendcomment, "field 'ivSendComment'"), R.id.iv_comment_sendcomment, "field 'ivSendComment'");
    target.rlShare = finder.castView(finder.findRequiredView(source, R.id.rl_live_detail_share, "field 'rlShare'"), R.id.rl_live_detail_share, "field 'rlShare'");
    target.rlAddComment = finder.castView(finder.findRequiredView(source, R.id.rl_live_detail_addComment, "field 'rlAddComment'"), R.id.rl_live_detail_addComment, "field 'rlAddComment'");
  }

  /**
   * Clears exactly the fields that bindViews sets, in the same order. A field added to bindViews
   * needs a matching line here, or the target keeps that view reference after unbind.
   */
  public void unbindViews(T target) {
    target.ivTitleImg = null;
    target.tvTitle = null;
    target.rlLiveDetailMain = null;
    target.tlLiveDetail = null;
    target.ivDropdown = null;
    target.vpLiveDetail = null;
    target.rlRoot = null;
    target.rlContent = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.pbLeft = null;
    target.tvMainTitle = null;
    target.ivRight = null;
    target.tvMeRedpoint = null;
    target.btnHome = null;
    target.rlMainTitleContainer = null;
    target.rlLiveDetailTop = null;
    target.rlBackground = null;
    target.ivBack = null;
    target.tvAddComment = null;
    target.ivLike = null;
    target.tvLikeCount = null;
    target.ivToComment = null;
    target.tvComments = null;
    target.ivShare = null;
    target.viewAddcommentLine = null;
    target.etAddComment = null;
    target.ivSendComment = null;
    target.rlShare = null;
    target.rlAddComment = null;
  }
}
