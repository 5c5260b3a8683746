// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.memberCenter.ui;

import android.view.View;
import com.galvovex.product.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Looks up the back button, the image, the video and the web view container by id and casts each
 * one to its field's type. findRequiredView fails at once, with the quoted description, if the
 * layout lacks any of these ids.
 */
public class CoverNewsActivity$$ViewBinder<T extends com.galvovex.product.memberCenter.ui.CoverNewsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.covernews_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.covernews_back, "field 'back'");
    // The listener passes the clicked view through to the activity's shared onClick handler. It is
    // set on the same view just stored in back.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.covernews_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.covernews_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.covernews_video, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.covernews_video, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.covernews_webview, "field 'webViewFrameLayout'");
    target.webViewFrameLayout = finder.castView(view, R.id.covernews_webview, "field 'webViewFrameLayout'");
  }

  /**
   * Clearing all four fields drops the activity's references to the bound views. Code that runs
   * after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.imageView = null;
    target.videoView = null;
    target.webViewFrameLayout = null;
  }
}
