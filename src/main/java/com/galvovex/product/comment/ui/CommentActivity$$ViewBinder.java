/*
 * Connects CommentActivity's @Bind fields to views found in the given source. It routes three of
 * those views to the activity's onClick through debouncing listeners, so rapid repeat taps are not
 * all delivered. Each lookup is required, so a layout missing one of these ids fails when bind
 * runs. unbind clears every field that bind set.
 */
package com.galvovex.product.comment.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.comment_back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.comment_back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_comment, "field 'imgBtnComment' and method 'onClick'");
    // imgBtnComment and back are declared as plain View, so no cast is needed here, unlike mBack
    // and the progress bar.
    target.imgBtnComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_list_back, "field 'back' and method 'onClick'");
    target.back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commentlist_help_image, "field 'helpImagaView'");
    target.helpImagaView = finder.castView(view, R.id.commentlist_help_image, "field 'helpImagaView'");
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.contentInitProgressbar = null;
    target.mBack = null;
    target.imgBtnComment = null;
    target.back = null;
    target.helpImagaView = null;
  }
}
