/*
 * Connects each view field of the ask screen to the view with the matching id inside the given
 * source, and later clears those fields. bind must run before the screen reads any of its twenty
 * bound fields, and unbind returns every one of them to null. The quoted field names are used only
 * in the library's error messages.
 */
package com.dralelix.android.ycpai.activity.wentaba;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dralelix.android.ycpai.R;

/**
 * Generic over the screen type, so subclasses of the screen can reuse these assignments. The
 * target fields are package-visible on the screen, which lets this class in the same package write
 * them directly.
 */
public class WenTaBaToAskActivity$$ViewBinder<T extends com.dralelix.android.ycpai.activity.wentaba.WenTaBaToAskActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so no view here is optional. If the layout lacks any of
   * these ids, binding fails with an exception naming the field instead of leaving it null. The
   * single view local is reused for each pair of calls.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each pair works the same way: find the view by id within source, then cast it to the field's
    // declared type. A view of the wrong class fails in castView with the same field description,
    // for example a TextView under an ImageView field.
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
    view = finder.findRequiredView(source, R.id.et_wentaba_toask_askContent, "field 'etWentabaToaskAskcontent'");
    target.etWentabaToaskAskcontent = finder.castView(view, R.id.et_wentaba_toask_askContent, "field 'etWentabaToaskAskcontent'");
    view = finder.findRequiredView(source, R.id.tv_wentaba_toask_ask, "field 'tvWentabaToaskAsk'");
    target.tvWentabaToaskAsk = finder.castView(view, R.id.tv_wentaba_toask_ask, "field 'tvWentabaToaskAsk'");
    view = finder.findRequiredView(source, R.id.rl_wentaba_toask, "field 'rlWentabaToask'");
    target.rlWentabaToask = finder.castView(view, R.id.rl_wentaba_toask, "field 'rlWentabaToask'");
    view = finder.findRequiredView(source, R.id.rl_wentaba_toask_body, "field 'rlWentabaToaskBody'");
    target.rlWentabaToaskBody = finder.castView(view, R.id.rl_wentaba_toask_body, "field 'rlWentabaToaskBody'");
    view = finder.findRequiredView(source, R.id.sv_wentaba_toask, "field 'svWentabaToask'");
    target.svWentabaToask = finder.castView(view, R.id.sv_wentaba_toask, "field 'svWentabaToask'");
    view = finder.findRequiredView(source, R.id.rl_wentaba_toask_root, "field 'rlWentabaToaskRoot'");
    target.rlWentabaToaskRoot = finder.castView(view, R.id.rl_wentaba_toask_root, "field 'rlWentabaToaskRoot'");
    // The screen later passes this top bar to setImmerseLayout and uses it as the popup anchor, so
    // it must be bound before initView runs.
    view = finder.findRequiredView(source, R.id.rl_wentaba_toask_top, "field 'rlWentabaToAskTop'");
    target.rlWentabaToAskTop = finder.castView(view, R.id.rl_wentaba_toask_top, "field 'rlWentabaToAskTop'");
  }

  /**
   * Clears the fields in the same order they were bound. After this, any code on the screen that
   * reads one of these fields gets null.
   */
  @Override public void unbind(T target) {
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
    target.etWentabaToaskAskcontent = null;
    target.tvWentabaToaskAsk = null;
    target.rlWentabaToask = null;
    target.rlWentabaToaskBody = null;
    target.svWentabaToask = null;
    target.rlWentabaToaskRoot = null;
    target.rlWentabaToAskTop = null;
  }
}
