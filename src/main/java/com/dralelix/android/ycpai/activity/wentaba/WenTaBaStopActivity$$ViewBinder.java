/*
 * Binds the sixteen view fields of WenTaBaStopActivity to their layout views by resource id, and
 * clears them again. bind looks up each id through the Finder in the given source and casts the
 * result to the field's type. unbind sets the same sixteen fields to null. The two methods must
 * name the same fields, and bind must run before the activity's initView and initData read them.
 */
package com.dralelix.android.ycpai.activity.wentaba;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

/**
 * The type bound lets the same binder fill the fields of WenTaBaStopActivity or any subclass of
 * it.
 */
public class WenTaBaStopActivity$$ViewBinder<T extends WenTaBaStopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description if the id is
   * absent from source. A layout that lacks one id therefore stops binding at that lookup, and the
   * fields before it are already set.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is cast and stored before the next lookup
    // replaces it.
    View view;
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
    view = finder.findRequiredView(source, R.id.iv_wentaba_userHead, "field 'ivWentabaUserhead'");
    target.ivWentabaUserhead = finder.castView(view, R.id.iv_wentaba_userHead, "field 'ivWentabaUserhead'");
    view = finder.findRequiredView(source, R.id.tv_wentaba_username, "field 'tvWentabaUsername'");
    target.tvWentabaUsername = finder.castView(view, R.id.tv_wentaba_username, "field 'tvWentabaUsername'");
    view = finder.findRequiredView(source, R.id.tv_wentaba_summary, "field 'tvWentabaSummary'");
    target.tvWentabaSummary = finder.castView(view, R.id.tv_wentaba_summary, "field 'tvWentabaSummary'");
    view = finder.findRequiredView(source, R.id.rl_wentaba_user, "field 'rlWentabaUser'");
    target.rlWentabaUser = finder.castView(view, R.id.rl_wentaba_user, "field 'rlWentabaUser'");
    view = finder.findRequiredView(source, R.id.tv_wentaba_introduction, "field 'tvWentabaIntroduction'");
    target.tvWentabaIntroduction = finder.castView(view, R.id.tv_wentaba_introduction, "field 'tvWentabaIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_wentaba_expand, "field 'tvWentabaExpand'");
    target.tvWentabaExpand = finder.castView(view, R.id.tv_wentaba_expand, "field 'tvWentabaExpand'");
    view = finder.findRequiredView(source, R.id.tv_wentaba_timeLeft, "field 'tvWentabaTimeleft'");
    target.tvWentabaTimeleft = finder.castView(view, R.id.tv_wentaba_timeLeft, "field 'tvWentabaTimeleft'");
    view = finder.findRequiredView(source, R.id.tv_wentaba_askCount, "field 'tvWentabaAskcount'");
    target.tvWentabaAskcount = finder.castView(view, R.id.tv_wentaba_askCount, "field 'tvWentabaAskcount'");
    view = finder.findRequiredView(source, R.id.sv_wentaba_stop, "field 'svWentabaStop'");
    target.svWentabaStop = finder.castView(view, R.id.sv_wentaba_stop, "field 'svWentabaStop'");
    view = finder.findRequiredView(source, R.id.rl_wentaba_stop_root, "field 'rlWentabaStopRoot'");
    target.rlWentabaStopRoot = finder.castView(view, R.id.rl_wentaba_stop_root, "field 'rlWentabaStopRoot'");
    // The activity passes rlWentabaStopTop to setImmerseLayout and uses it as the anchor for its
    // profile popup.
    view = finder.findRequiredView(source, R.id.rl_wentaba_stop_top, "field 'rlWentabaStopTop'");
    target.rlWentabaStopTop = finder.castView(view, R.id.rl_wentaba_stop_top, "field 'rlWentabaStopTop'");
  }

  /**
   * Only the activity's references are cleared; the views themselves and any listeners on them are
   * left untouched.
   */
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.pbLeft = null;
    target.tvMainTitle = null;
    target.ivRight = null;
    target.ivWentabaUserhead = null;
    target.tvWentabaUsername = null;
    target.tvWentabaSummary = null;
    target.rlWentabaUser = null;
    target.tvWentabaIntroduction = null;
    target.tvWentabaExpand = null;
    target.tvWentabaTimeleft = null;
    target.tvWentabaAskcount = null;
    target.svWentabaStop = null;
    target.rlWentabaStopRoot = null;
    target.rlWentabaStopTop = null;
  }
}
