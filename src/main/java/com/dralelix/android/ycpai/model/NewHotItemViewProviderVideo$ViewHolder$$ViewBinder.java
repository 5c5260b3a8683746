/*
 * Copies the title, main image and icon views from a video row layout into the video view holder's
 * fields and nulls all three on unbind; each lookup by id is cast to the field's type.
 */
package com.dralelix.android.ycpai.model;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class NewHotItemViewProviderVideo$ViewHolder$$ViewBinder<T extends NewHotItemViewProviderVideo.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, so all three ids must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'tvVideoItemTitle'");
    target.tvVideoItemTitle = finder.castView(view, R.id.tv_video_title, "field 'tvVideoItemTitle'");
    view = finder.findRequiredView(source, R.id.iv_video_item_img, "field 'ivVideoItemImg'");
    target.ivVideoItemImg = finder.castView(view, R.id.iv_video_item_img, "field 'ivVideoItemImg'");
    view = finder.findRequiredView(source, R.id.iv_video_icon, "field 'ivVideoItemVideo'");
    target.ivVideoItemVideo = finder.castView(view, R.id.iv_video_icon, "field 'ivVideoItemVideo'");
  }

  @Override public void unbind(T target) {
    target.tvVideoItemTitle = null;
    target.ivVideoItemImg = null;
    target.ivVideoItemVideo = null;
  }
}
