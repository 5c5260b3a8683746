/*
 * Fills five HomeColumnNewsListActivity fields from required layout views, casting each to the
 * field's type. The add-subscription and cancel-subscription images also get a click listener that
 * forwards to target.onClick. Because both forward to the same method, onClick has to tell them
 * apart by the view it receives. unbind nulls only the fields.
 */
package com.galvovex.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class HomeColumnNewsListActivity$$ViewBinder<T extends com.galvovex.product.home.ui.HomeColumnNewsListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_home_service_newlist, "field 'lvHomeColumnNewlist'");
    target.lvHomeColumnNewlist = finder.castView(view, R.id.lv_home_service_newlist, "field 'lvHomeColumnNewlist'");
    view = finder.findRequiredView(source, R.id.fr_right_subscribe, "field 'fr_subscribe'");
    target.fr_subscribe = finder.castView(view, R.id.fr_right_subscribe, "field 'fr_subscribe'");
    view = finder.findRequiredView(source, R.id.img_right_add, "field 'imgAddSubscirbe'");
    target.imgAddSubscirbe = finder.castView(view, R.id.img_right_add, "field 'imgAddSubscirbe'");
    // Attached while view still refers to img_right_add, before view is reused for the next
    // lookup. DebouncingOnClickListener drops clicks that follow too quickly, so a double tap
    // calls onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right_cancel, "field 'imgCancleSubscribe'");
    target.imgCancleSubscribe = finder.castView(view, R.id.img_right_cancel, "field 'imgCancleSubscribe'");
    // Same forwarding for the cancel image, again attached before view is reassigned.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.lvHomeColumnNewlist = null;
    target.fr_subscribe = null;
    target.imgAddSubscirbe = null;
    target.imgCancleSubscribe = null;
    target.contentInitProgressbar = null;
  }
}
