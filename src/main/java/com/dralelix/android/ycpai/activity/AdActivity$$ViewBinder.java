/*
 * Looks up AdActivity's ad image and countdown text views by id and assigns them to its fields,
 * then nulls them on unbind. bind must run before the activity uses those fields.
 */
package com.dralelix.android.ycpai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class AdActivity$$ViewBinder<T extends com.dralelix.android.ycpai.activity.AdActivity>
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
   * findRequiredView fails if the id is absent from the source, and castView checks the view
   * against the field type. Both errors name the quoted field.
   */
  public void bindViews(final ButterKnife.Finder finder, final T target, Object source) {
    target.adPicView = finder.castView((View) finder.findRequiredView(source, R.id.iv_ad_pic, "field 'ivAdPic'"), R.id.iv_ad_pic, "field 'ivAdPic'");
    target.adTimeView = finder.castView((View) finder.findRequiredView(source, R.id.tv_ad_time, "field 'tvAdTime'"), R.id.tv_ad_time, "field 'tvAdTime'");
  }

  public void unbindViews(T target) {
    target.adPicView =null;
    target.adTimeView =null;
  }

}
