/*
 * Binds the activity's view fields from its inflated layout with Butter Knife and later clears
 * them. bind looks up each of twenty-four view ids in source through the Finder, casts the view to
 * the type of the matching field and stores it on target. unbind sets those same twenty-four
 * fields back to null. The two methods must name the same fields, so any field added to or removed
 * from one must change in the other too.
 */
package com.dralelix.android.ycpai.activity.reporter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dralelix.android.ycpai.R;

/**
 * The type bound lets this binder write the activity's fields directly; those fields have package
 * access, so the binder must stay in the activity's package.
 */
public class EventDetailForV030000Activity$$ViewBinder<T extends EventDetailForV030000Activity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on target right after it
    // is cast.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from
    // source, so every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_event_detail_title, "field 'ivTitleImg'");
    // castView converts the found view to the field's declared type, here ImageView, and reports
    // the same field description if the view is of another type.
    target.ivTitleImg = finder.castView(view, R.id.iv_event_detail_title, "field 'ivTitleImg'");
    view = finder.findRequiredView(source, R.id.tv_event_detail_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_event_detail_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_event_detail_main, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rl_event_detail_main, "field 'rlMain'");
    view = finder.findRequiredView(source, R.id.tl_event_detail, "field 'tlDetail'");
    target.tlDetail = finder.castView(view, R.id.tl_event_detail, "field 'tlDetail'");
    view = finder.findRequiredView(source, R.id.iv_event_detail_dropdown, "field 'ivDropdown'");
    target.ivDropdown = finder.castView(view, R.id.iv_event_detail_dropdown, "field 'ivDropdown'");
    view = finder.findRequiredView(source, R.id.vp_event_detail, "field 'vpDetail'");
    target.vpDetail = finder.castView(view, R.id.vp_event_detail, "field 'vpDetail'");
    view = finder.findRequiredView(source, R.id.rl_event_detail_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_event_detail_root, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.rl_event_detail_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_event_detail_content, "field 'rlContent'");
    // Ids without the event_detail prefix belong to the title bar, but they are still required, so
    // that bar must be part of the same view tree.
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
    view = finder.findRequiredView(source, R.id.tv_me_redpoint, "field 'tvMeRedpoint'");
    target.tvMeRedpoint = finder.castView(view, R.id.tv_me_redpoint, "field 'tvMeRedpoint'");
    view = finder.findRequiredView(source, R.id.btn_home, "field 'btnHome'");
    target.btnHome = finder.castView(view, R.id.btn_home, "field 'btnHome'");
    view = finder.findRequiredView(source, R.id.rl_main_title_container, "field 'rlMainTitleContainer'");
    target.rlMainTitleContainer = finder.castView(view, R.id.rl_main_title_container, "field 'rlMainTitleContainer'");
    // The field name and the id differ here; the quoted string names the field, and it is what
    // appears in an error message.
    view = finder.findRequiredView(source, R.id.layout_event_detail_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.layout_event_detail_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.tv_detail_bottom_addComment, "field 'tvAddComment'");
    target.tvAddComment = finder.castView(view, R.id.tv_detail_bottom_addComment, "field 'tvAddComment'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_like, "field 'ivLike'");
    target.ivLike = finder.castView(view, R.id.iv_detail_bottom_like, "field 'ivLike'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_toComment, "field 'ivToComment'");
    target.ivToComment = finder.castView(view, R.id.iv_detail_bottom_toComment, "field 'ivToComment'");
    // The comment input box; the activity reads and clears its text through this field.
    view = finder.findRequiredView(source, R.id.et_addcomment, "field 'etAddComment'");
    target.etAddComment = finder.castView(view, R.id.et_addcomment, "field 'etAddComment'");
    view = finder.findRequiredView(source, R.id.rl_event_detail_addComment, "field 'rlAddComment'");
    target.rlAddComment = finder.castView(view, R.id.rl_event_detail_addComment, "field 'rlAddComment'");
    view = finder.findRequiredView(source, R.id.rl_event_detail_background, "field 'rlBackground'");
    target.rlBackground = finder.castView(view, R.id.rl_event_detail_background, "field 'rlBackground'");
    view = finder.findRequiredView(source, R.id.rl_event_detail_share, "field 'rlShare'");
    target.rlShare = finder.castView(view, R.id.rl_event_detail_share, "field 'rlShare'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every bound field is null, so activity code that runs after this point and
    // touches these views will throw a NullPointerException.
    target.ivTitleImg = null;
    target.tvTitle = null;
    target.rlMain = null;
    target.tlDetail = null;
    target.ivDropdown = null;
    target.vpDetail = null;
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
    target.rlTop = null;
    target.tvAddComment = null;
    target.ivLike = null;
    target.ivToComment = null;
    target.etAddComment = null;
    target.rlAddComment = null;
    target.rlBackground = null;
    target.rlShare = null;
  }
}
