/*
 * Connects ImageGalleryActivity's three view fields to their layout views and clears them again.
 * bind looks up each id with findRequiredView, which reports the quoted field name if the view is
 * missing, and castView converts the view to the field's type. unbind sets the same three fields
 * back to null.
 */
package com.galvovex.product.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class ImageGalleryActivity$$ViewBinder<T extends ImageGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.see_image_gallery_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.see_image_gallery_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.description, "field 'vDescription'");
    target.vDescription = finder.castView(view, R.id.description, "field 'vDescription'");
    view = finder.findRequiredView(source, R.id.see_image_gallery_back, "field 'vBack'");
    target.vBack = finder.castView(view, R.id.see_image_gallery_back, "field 'vBack'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.vDescription = null;
    target.vBack = null;
  }
}
