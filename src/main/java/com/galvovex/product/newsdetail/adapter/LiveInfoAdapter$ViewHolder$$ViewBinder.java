/*
 * Connects the four view fields of LiveInfoAdapter.ViewHolder to widgets in an inflated row, and
 * later clears them. bind requires each id to exist in the source and casts the view to the
 * field's type. unbind resets the same four fields to null.
 */
package com.galvovex.product.newsdetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.view.NewUIRoundImageView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class LiveInfoAdapter$ViewHolder$$ViewBinder<T extends LiveInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // seeDetailLivingInfoItemHead is cast to NewUIRoundImageView, so the layout must use that view
    // class for this id.
    view = finder.findRequiredView(source, R.id.see_detail_living_info_item_head, "field 'seeDetailLivingInfoItemHead'");
    target.seeDetailLivingInfoItemHead = finder.castView(view, R.id.see_detail_living_info_item_head, "field 'seeDetailLivingInfoItemHead'");
    view = finder.findRequiredView(source, R.id.see_detail_living_info_item_name2, "field 'seeDetailLivingInfoItemName2'");
    target.seeDetailLivingInfoItemName2 = finder.castView(view, R.id.see_detail_living_info_item_name2, "field 'seeDetailLivingInfoItemName2'");
    view = finder.findRequiredView(source, R.id.see_detail_living_info_item_time, "field 'seeDetailLivingInfoItemTime'");
    target.seeDetailLivingInfoItemTime = finder.castView(view, R.id.see_detail_living_info_item_time, "field 'seeDetailLivingInfoItemTime'");
    view = finder.findRequiredView(source, R.id.see_detail_living_info_item_content, "field 'seeDetailLivingInfoItemContent'");
    target.seeDetailLivingInfoItemContent = finder.castView(view, R.id.see_detail_living_info_item_content, "field 'seeDetailLivingInfoItemContent'");
  }

  /**
   * Keep in step with bind: each field assigned there is nulled here.
   */
  @Override public void unbind(T target) {
    target.seeDetailLivingInfoItemHead = null;
    target.seeDetailLivingInfoItemName2 = null;
    target.seeDetailLivingInfoItemTime = null;
    target.seeDetailLivingInfoItemContent = null;
  }
}
