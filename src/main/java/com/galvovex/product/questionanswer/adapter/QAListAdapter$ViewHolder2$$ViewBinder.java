/*
 * ButterKnife binder for ViewHolder2, run from that holder's constructor on each question row that
 * QAListAdapter.getView inflates. bind looks up eight required views by id in source and casts
 * each to the type of the field it fills: the round avatar, the badge image, five text views and
 * the adaptive cover image. unbind nulls the same eight fields so the holder no longer references
 * the row's views.
 */
package com.galvovex.product.questionanswer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class QAListAdapter$ViewHolder2$$ViewBinder<T extends QAListAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the row layout, and the quoted field name
    // goes into that error.
    view = finder.findRequiredView(source, R.id.touxiang_personal_item, "field 'touxiangPersonalItem'");
    // castView casts to the field's declared type, here NewUIRoundImageView, so a layout that
    // gives this id to another view class fails at bind time, not later.
    target.touxiangPersonalItem = finder.castView(view, R.id.touxiang_personal_item, "field 'touxiangPersonalItem'");
    view = finder.findRequiredView(source, R.id.big_v_personal_item, "field 'bigVPersonalItem'");
    target.bigVPersonalItem = finder.castView(view, R.id.big_v_personal_item, "field 'bigVPersonalItem'");
    view = finder.findRequiredView(source, R.id.tv_name_personal_item, "field 'tvNamePersonalItem'");
    target.tvNamePersonalItem = finder.castView(view, R.id.tv_name_personal_item, "field 'tvNamePersonalItem'");
    view = finder.findRequiredView(source, R.id.tv_shenfen_personal_item, "field 'tvShenfenPersonalItem'");
    target.tvShenfenPersonalItem = finder.castView(view, R.id.tv_shenfen_personal_item, "field 'tvShenfenPersonalItem'");
    view = finder.findRequiredView(source, R.id.tv_content_personal_item, "field 'tvContentPersonalItem'");
    target.tvContentPersonalItem = finder.castView(view, R.id.tv_content_personal_item, "field 'tvContentPersonalItem'");
    view = finder.findRequiredView(source, R.id.tv_sorts_personal_item, "field 'tvSortsPersonalItem'");
    target.tvSortsPersonalItem = finder.castView(view, R.id.tv_sorts_personal_item, "field 'tvSortsPersonalItem'");
    view = finder.findRequiredView(source, R.id.tv_ask_count_personal_item, "field 'tvAskCountPersonalItem'");
    target.tvAskCountPersonalItem = finder.castView(view, R.id.tv_ask_count_personal_item, "field 'tvAskCountPersonalItem'");
    view = finder.findRequiredView(source, R.id.pictitle_personal_item, "field 'pictitlePersonalItem'");
    target.pictitlePersonalItem = finder.castView(view, R.id.pictitle_personal_item, "field 'pictitlePersonalItem'");
  }

  /**
   * Clears every field set in bind; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.touxiangPersonalItem = null;
    target.bigVPersonalItem = null;
    target.tvNamePersonalItem = null;
    target.tvShenfenPersonalItem = null;
    target.tvContentPersonalItem = null;
    target.tvSortsPersonalItem = null;
    target.tvAskCountPersonalItem = null;
    target.pictitlePersonalItem = null;
  }
}
