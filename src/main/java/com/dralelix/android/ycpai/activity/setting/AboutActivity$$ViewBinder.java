/*
 * Connects the about screen's header and version views to an AboutActivity, then lets them go
 * again. bind and unbind only forward to bindViews and unbindViews. bindViews looks up each of the
 * five views by resource id in the source, casts it to the target field's type and stores it.
 * unbindViews sets those same five fields back to null.
 */
package com.dralelix.android.ycpai.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override public void unbind(T target) {
    unbindViews(target);
  }

  public void bindViews(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description is
    // what labels the field in that error.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_about_versionName, "field 'tvAboutVersioNname'");
    target.tvVersionName = finder.castView(view, R.id.tv_about_versionName, "field 'tvAboutVersioNname'");
    view = finder.findRequiredView(source, R.id.rl_about_top, "field 'rlAboutTop'");
    target.rlTop = finder.castView(view, R.id.rl_about_top, "field 'rlAboutTop'");
  }

  public void unbindViews(T target) {
    target.ivLeft = null;
    target.tvMainTitle = null;
    target.ivRight = null;
    target.tvVersionName = null;
    target.rlTop = null;
  }
}
