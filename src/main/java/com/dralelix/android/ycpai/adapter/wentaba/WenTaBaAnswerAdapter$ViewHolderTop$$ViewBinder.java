/*
 * Connects the eight views of the header block on the question detail screen to the fields of a
 * WenTaBaAnswerAdapter.ViewHolderTop, and clears them again. bind and unbind only hand off to
 * bindViews and unbindViews. Each lookup searches the source view by id and casts the result to
 * the field's type: ImageView for the head, RelativeLayout for the user row, and TextView for the
 * rest. unbindViews nulls all eight fields.
 */
package com.dralelix.android.ycpai.adapter.wentaba;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class WenTaBaAnswerAdapter$ViewHolderTop$$ViewBinder<T extends WenTaBaAnswerAdapter.ViewHolderTop> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override
  public void unbind(T target) {
    unbindViews(target);
  }

  public void bindViews(ButterKnife.Finder finder, T target, Object source) {
    View view;

    // findRequiredView and castView raise an error naming the quoted label if an id is missing
    // from the header layout or holds a view of another type, so the layout and these ids have to
    // change together.
    view = finder.findRequiredView(source, R.id.iv_wentaba_userHead, "field 'ivWentabaUserhead'");
    target.userHead = finder.castView(view, R.id.iv_wentaba_userHead, "field 'ivWentabaUserhead'");

    view = finder.findRequiredView(source, R.id.tv_wentaba_username, "field 'tvWentabaUsername'");
    target.username = finder.castView(view, R.id.tv_wentaba_username, "field 'tvWentabaUsername'");

    view = finder.findRequiredView(source, R.id.tv_wentaba_summary, "field 'tvWentabaSummary'");
    target.summary = finder.castView(view, R.id.tv_wentaba_summary, "field 'tvWentabaSummary'");

    view = finder.findRequiredView(source, R.id.rl_wentaba_user, "field 'rlWentabaUser'");
    target.userRow = finder.castView(view, R.id.rl_wentaba_user, "field 'rlWentabaUser'");

    view = finder.findRequiredView(source, R.id.tv_wentaba_introduction, "field 'tvWentabaIntroduction'");
    target.introduction = finder.castView(view, R.id.tv_wentaba_introduction, "field 'tvWentabaIntroduction'");

    view = finder.findRequiredView(source, R.id.tv_wentaba_expand, "field 'tvWentabaExpand'");
    target.expand = finder.castView(view, R.id.tv_wentaba_expand, "field 'tvWentabaExpand'");

    view = finder.findRequiredView(source, R.id.tv_wentaba_timeLeft, "field 'tvWentabaTimeleft'");
    target.timeLeft = finder.castView(view, R.id.tv_wentaba_timeLeft, "field 'tvWentabaTimeleft'");

    view = finder.findRequiredView(source, R.id.tv_wentaba_askCount, "field 'tvWentabaAskcount'");
    target.askCount = finder.castView(view, R.id.tv_wentaba_askCount, "field 'tvWentabaAskcount'");
  }

  /**
   * After unbind, every field of the holder is null, so a holder must be bound again before the
   * adapter reads it.
   */
  public void unbindViews(T target) {
    target.userHead = null;
    target.username = null;
    target.summary = null;
    target.userRow = null;
    target.introduction = null;
    target.expand = null;
    target.timeLeft = null;
    target.askCount = null;
  }
}
