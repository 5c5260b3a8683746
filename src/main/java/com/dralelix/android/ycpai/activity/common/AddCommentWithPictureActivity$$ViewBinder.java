/*
 * Connects the comment screen's fields to views in its layout. bind finds each required view by id
 * in the given source, casts it to the field's type and stores it on the target. It also wires the
 * two title-bar icons so that taps reach the target's onClick. unbind sets the same ten fields
 * back to null, so it belongs after bind and leaves the target holding no views.
 */
package com.dralelix.android.ycpai.activity.common;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dralelix.android.ycpai.R;

public class AddCommentWithPictureActivity$$ViewBinder<T extends AddCommentWithPictureActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the description
    // string names the field and the method in that error.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.leftIconView = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops a repeated tap that arrives before the previous one is
    // handled, so a double tap on back or submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handling are looked up and cast in a single step.
    target.leftTextView = finder.castView(finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'");
    target.leftProgressBar = finder.castView(finder.findRequiredView(source, R.id.pb_left, "field 'pbLeft'"), R.id.pb_left, "field 'pbLeft'");
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'"), R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.rightIconView = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.rl_add_comment_withpicture_top, "field 'rlAddHelpCommentTop'"), R.id.rl_add_comment_withpicture_top, "field 'rlAddHelpCommentTop'");
    target.addressView = finder.castView(finder.findRequiredView(source, R.id.tv_add_comment_withpicture_address, "field 'tvAddHelpCommentAddress'"), R.id.tv_add_comment_withpicture_address, "field 'tvAddHelpCommentAddress'");
    target.editText = finder.castView(finder.findRequiredView(source, R.id.et_add_comment_withpicture, "field 'etAddHelpComment'"), R.id.et_add_comment_withpicture, "field 'etAddHelpComment'");
    target.inputCounterView = finder.castView(finder.findRequiredView(source, R.id.tv_add_comment_withpicture_inputcounter, "field 'tvAddHelpCommentInputcounter'"), R.id.tv_add_comment_withpicture_inputcounter, "field 'tvAddHelpCommentInputcounter'");
    target.picGridView = finder.castView(finder.findRequiredView(source, R.id.gv_add_comment_withpicture, "field 'gvAddHelpCommentPic'"), R.id.gv_add_comment_withpicture, "field 'gvAddHelpCommentPic'");
  }

  /**
   * Clears every field bind filled, so the target no longer holds views once it is torn down.
   */
  @Override public void unbind(T target) {
    target.leftIconView = null;
    target.leftTextView = null;
    target.leftProgressBar = null;
    target.titleView = null;
    target.rightIconView = null;
    target.topLayout = null;
    target.addressView = null;
    target.editText = null;
    target.inputCounterView = null;
    target.picGridView = null;
  }
}
