/*
 * Looks up the introduction screen's views by id and assigns them to IntroduceActivity fields:
 * three page images, the page indicator layout, the skip text and the root layout. It nulls all
 * six on unbind. bind has to run before IntroduceActivity.initView, which reads indicatorView,
 * skipView and rootLayout.
 */
package com.dralelix.android.ycpai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class IntroduceActivity$$ViewBinder<T extends com.dralelix.android.ycpai.activity.IntroduceActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override
  public void unbind(T target) {
    unbindViews(target);

  }

  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails at bind time
   * with the quoted field name in the error.
   */
  public void bindViews(final ButterKnife.Finder finder, final T target, Object source) {
    target.firstPageView = finder.castView((View) finder.findRequiredView(source, R.id.iv_start1, "field 'ivStart1'"), R.id.iv_start1, "field 'ivStart1'");
    target.secondPageView = finder.castView((View) finder.findRequiredView(source, R.id.iv_start2, "field 'ivStart2'"), R.id.iv_start2, "field 'ivStart2'");
    target.thirdPageView = finder.castView((View) finder.findRequiredView(source, R.id.iv_start3, "field 'ivStart3'"), R.id.iv_start3, "field 'ivStart3'");
    target.indicatorView = finder.castView((View) finder.findRequiredView(source, R.id.scrollLayout, "field 'scrollLayout'"), R.id.scrollLayout, "field 'scrollLayout'");
    target.skipView = finder.castView((View) finder.findRequiredView(source, R.id.iv_introduce_skip, "field 'ivStartSkip'"), R.id.iv_introduce_skip, "field 'ivStartSkip'");
    target.rootLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_start_root, "field 'rlStartRoot'"), R.id.rl_start_root, "field 'rlStartRoot'");
  }

  /**
   * Clearing the six references lets the views be released once the activity is unbound.
   */
  public void unbindViews(T target) {
    target.firstPageView =null;
    target.secondPageView =null;
    target.thirdPageView =null;
    target.indicatorView =null;
    target.skipView =null;
    target.rootLayout =null;
  }

}
