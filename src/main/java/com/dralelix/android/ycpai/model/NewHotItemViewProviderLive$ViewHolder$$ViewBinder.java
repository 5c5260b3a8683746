/*
 * Copies three views from a layout into the live-item view holder's fields and nulls them again on
 * unbind; bind looks up each id and casts it to the field's declared type.
 */
package com.dralelix.android.ycpai.model;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class NewHotItemViewProviderLive$ViewHolder$$ViewBinder<T extends NewHotItemViewProviderLive.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tvLiveItemTitle'");
    target.tvLiveItemTitle = finder.castView(view, R.id.tv_live_title, "field 'tvLiveItemTitle'");
    view = finder.findRequiredView(source, R.id.iv_live_item_img, "field 'ivLiveItemImg'");
    target.ivLiveItemImg = finder.castView(view, R.id.iv_live_item_img, "field 'ivLiveItemImg'");
    view = finder.findRequiredView(source, R.id.iv_live_icon, "field 'ivLiveItemIcon'");
    target.ivLiveItemIcon = finder.castView(view, R.id.iv_live_icon, "field 'ivLiveItemIcon'");
  }

  @Override public void unbind(T target) {
    target.tvLiveItemTitle = null;
    target.ivLiveItemImg = null;
    target.ivLiveItemIcon = null;
  }
}
