/*
 * Fills the fifteen view fields of a UserCommitSuccessActivity from its layout by resource id, and
 * unbind clears all of them again. The first six are title bar views: back icon, text, progress,
 * title, right icon and container. The rest belong to the result page: the top area, the home
 * button, the title image and text, two tag and value text pairs, and the result picture. bind has
 * to run once the layout is in the source.
 */
package com.dralelix.android.ycpai.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class UserCommitSuccessActivity$$ViewBinder<T extends UserCommitSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override public void unbind(T target) {
    unbindViews(target);
  }

  /**
   * Each view is required: a missing id or a view of the wrong class stops binding with an error
   * naming the quoted field, instead of leaving a null field to fail later.
   */
  public void bindViews(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.leftIcon = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.leftText = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.pb_left, "field 'pbLeft'");
    target.leftProgress = finder.castView(view, R.id.pb_left, "field 'pbLeft'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.mainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.rightIcon = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rl_main_title_container, "field 'rlMainTitleContainer'");
    target.titleContainer = finder.castView(view, R.id.rl_main_title_container, "field 'rlMainTitleContainer'");
    view = finder.findRequiredView(source, R.id.rl_userCommit_success_Top, "field 'rlTop'");
    target.topLayout = finder.castView(view, R.id.rl_userCommit_success_Top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.btn_home, "field 'btnHome'");
    target.homeButton = finder.castView(view, R.id.btn_home, "field 'btnHome'");
    view = finder.findRequiredView(source, R.id.iv_userCommit_success_titleImg, "field 'ivTitleImg'");
    target.titleImage = finder.castView(view, R.id.iv_userCommit_success_titleImg, "field 'ivTitleImg'");
    view = finder.findRequiredView(source, R.id.tv_userCommit_success_title, "field 'tvTitle'");
    target.titleText = finder.castView(view, R.id.tv_userCommit_success_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_userCommit_success_info1_tag, "field 'tvInfo1Tag'");
    target.info1TagText = finder.castView(view, R.id.tv_userCommit_success_info1_tag, "field 'tvInfo1Tag'");
    view = finder.findRequiredView(source, R.id.tv_userCommit_success_info1, "field 'tvInfo1'");
    target.info1Text = finder.castView(view, R.id.tv_userCommit_success_info1, "field 'tvInfo1'");
    // The info2 value is bound before its tag, the reverse of info1; the order has no effect
    // because each lookup and cast stands alone.
    view = finder.findRequiredView(source, R.id.tv_userCommit_success_info2, "field 'tvInfo2'");
    target.info2Text = finder.castView(view, R.id.tv_userCommit_success_info2, "field 'tvInfo2'");
    view = finder.findRequiredView(source, R.id.tv_userCommit_success_info2_tag, "field 'tvInfo2Tag'");
    target.info2TagText = finder.castView(view, R.id.tv_userCommit_success_info2_tag, "field 'tvInfo2Tag'");
    view = finder.findRequiredView(source, R.id.iv_userCommit_success_img, "field 'ivImg'");
    target.resultImage = finder.castView(view, R.id.iv_userCommit_success_img, "field 'ivImg'");
  }

  /**
   * Clearing every field drops this target's references to the views once they are no longer
   * bound.
   */
  public void unbindViews(T target) {
    target.leftIcon = null;
    target.leftText = null;
    target.leftProgress = null;
    target.mainTitle = null;
    target.rightIcon = null;
    target.titleContainer = null;
    target.topLayout = null;
    target.homeButton = null;
    target.titleImage = null;
    target.titleText = null;
    target.info1TagText = null;
    target.info1Text = null;
    target.info2Text = null;
    target.info2TagText = null;
    target.resultImage = null;
  }
}
