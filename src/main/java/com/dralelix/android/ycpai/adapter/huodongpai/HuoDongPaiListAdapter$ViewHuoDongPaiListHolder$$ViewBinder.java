/*
 * Binds the nine views of one activity list row to the matching fields of a
 * ViewHuoDongPaiListHolder, and later releases them. bind runs when the holder is built: it looks
 * up each view by id under the source view, then casts it to the field's type. unbind clears the
 * same fields so the holder stops referencing the row's views. Each id bound here must also appear
 * in the holder's annotations and in the row layout.
 */
package com.dralelix.android.ycpai.adapter.huodongpai;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class HuoDongPaiListAdapter$ViewHuoDongPaiListHolder$$ViewBinder<T extends com.dralelix.android.ycpai.adapter.huodongpai.HuoDongPaiListAdapter.ViewHuoDongPaiListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.cv_huoDongPai_list_item_card, "field 'cvCard'");
    target.cardView = (android.support.v7.widget.CardView) finder.castView(view, R.id.cv_huoDongPai_list_item_card, "field 'cvCard'");
    view = (View) finder.findRequiredView(source, R.id.iv_huoDongPai_list_item_bigPic, "field 'ivBigPic'");
    target.bigPic = (android.widget.ImageView) finder.castView(view, R.id.iv_huoDongPai_list_item_bigPic, "field 'ivBigPic'");
    view = (View) finder.findRequiredView(source, R.id.tv_huoDongPai_list_item_title, "field 'tvTitle'");
    target.title = (android.widget.TextView) finder.castView(view, R.id.tv_huoDongPai_list_item_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_huoDongPai_list_item_price, "field 'tvPrice'");
    target.price = (android.widget.TextView) finder.castView(view, R.id.tv_huoDongPai_list_item_price, "field 'tvPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_huoDongPai_list_item_time, "field 'tvTime'");
    target.time = (android.widget.TextView) finder.castView(view, R.id.tv_huoDongPai_list_item_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_huoDongPai_list_item_address, "field 'tvAddress'");
    target.address = (android.widget.TextView) finder.castView(view, R.id.tv_huoDongPai_list_item_address, "field 'tvAddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_huoDongPai_tag, "field 'tvTag'");
    target.tag = (android.widget.TextView) finder.castView(view, R.id.tv_huoDongPai_tag, "field 'tvTag'");
    view = (View) finder.findRequiredView(source, R.id.tv_huoDongPai_status, "field 'tvStatus'");
    target.status = (android.widget.TextView) finder.castView(view, R.id.tv_huoDongPai_status, "field 'tvStatus'");
    view = (View) finder.findRequiredView(source, R.id.tv_huoDongPai_list_item_detail, "field 'tvDetail'");
    target.detail = (android.widget.RelativeLayout) finder.castView(view, R.id.tv_huoDongPai_list_item_detail, "field 'tvDetail'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field mirrors bind one for one, so a field added to bind should also be
    // cleared here.
    target.cardView = null;
    target.bigPic = null;
    target.title = null;
    target.price = null;
    target.time = null;
    target.address = null;
    target.tag = null;
    target.status = null;
    target.detail = null;
  }
}
