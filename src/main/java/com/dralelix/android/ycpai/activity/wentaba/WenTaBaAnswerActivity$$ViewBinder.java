/*
 * Binds and releases the view fields of WenTaBaAnswerActivity. bind hands off to bindViews, which
 * looks up eleven ids in the source and assigns each cast view to the matching field of the
 * target. unbind hands off to unbindViews, which sets the same eleven fields back to null. Both
 * lists must stay in step with the activity's @Bind fields and the ids in its layout.
 */
package com.dralelix.android.ycpai.activity.wentaba;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.PullToRefreshListView;

/**
 * Fields are written through T, so the same binder also serves any subclass of the activity.
 */
public class WenTaBaAnswerActivity$$ViewBinder<T extends WenTaBaAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override public void unbind(T target) {
    unbindViews(target);
  }

  /**
   * findRequiredView fails the whole bind, with a message naming the field, if the source lacks
   * one of these ids. castView then converts the view to the field's declared type, for example
   * PullToRefreshListView for lvWentabaAnswerlist.
   */
  public void bindViews(ButterKnife.Finder finder, final T target, Object source) {
    target.ivLeft = finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"), R.id.iv_left, "field 'ivLeft'");
    target.tvLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'");
    target.pbLeft = finder.castView((View) finder.findRequiredView(source, R.id.pb_left, "field 'pbLeft'"), R.id.pb_left, "field 'pbLeft'");
    target.tvMainTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'"), R.id.tv_main_title, "field 'tvMainTitle'");
    target.ivRight = finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    target.pbLoading = finder.castView((View) finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'"), R.id.pb_loading, "field 'pbLoading'");
    target.rlLoading = finder.castView((View) finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'"), R.id.rl_loading, "field 'rlLoading'");
    target.tvReload = finder.castView((View) finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'"), R.id.tv_reload, "field 'tvReload'");
    target.lvWentabaAnswerlist = finder.castView((View) finder.findRequiredView(source, R.id.lv_wentaba_answer_list, "field 'lvWentabaAnswerlist'"), R.id.lv_wentaba_answer_list, "field 'lvWentabaAnswerlist'");
    target.rlWentabaStopRoot = finder.castView((View) finder.findRequiredView(source, R.id.rl_wentaba_stop_root, "field 'rlWentabaStopRoot'"), R.id.rl_wentaba_stop_root, "field 'rlWentabaStopRoot'");
    target.rlWentabaAnswerTop = finder.castView((View) finder.findRequiredView(source, R.id.rl_wentaba_answer_top, "field 'rlWentabaAnswerTop'"), R.id.rl_wentaba_answer_top, "field 'rlWentabaAnswerTop'");
  }

  /**
   * Clearing the fields drops the activity's references to its views, so any use of them after
   * unbind meets null.
   */
  public void unbindViews(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.pbLeft = null;
    target.tvMainTitle = null;
    target.ivRight = null;
    target.pbLoading = null;
    target.rlLoading = null;
    target.tvReload = null;
    target.lvWentabaAnswerlist = null;
    target.rlWentabaStopRoot = null;
    target.rlWentabaAnswerTop = null;
  }
}
