/*
 * Connects the views of ActiveDetailActivity through the ButterKnife library. bind looks up each
 * required view by resource id in the source and stores it, cast to the field's type, in the
 * matching field of the target. For seven of those views it also installs a click listener that
 * forwards to target.OnClick. unbind sets the same fields back to null, so the activity stops
 * holding those view references. bind has to run after the activity's layout is in place, because
 * every lookup here is a required one.
 */
package com.galvovex.product.activefaction.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;
import com.galvovex.product.widget.TypefaceTextView;

/**
 * The type parameter lets one binder serve ActiveDetailActivity or a subclass of it. It sits in
 * the activity's package because most of the fields it writes have package-private access.
 */
public class ActiveDetailActivity$$ViewBinder<T extends ActiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view later does not change where a click goes.
    View view;
    view = finder.findRequiredView(source, R.id.active_detail_ll_webview, "field 'detailLayout'");
    target.detailLayout = finder.castView(view, R.id.active_detail_ll_webview, "field 'detailLayout'");
    view = finder.findRequiredView(source, R.id.active_detail_content_init, "field 'detatilInitLayout'");
    target.detatilInitLayout = finder.castView(view, R.id.active_detail_content_init, "field 'detatilInitLayout'");
    view = finder.findRequiredView(source, R.id.active_detail_comment_publish, "field 'commentLayout' and method 'OnClick'");
    target.commentLayout = finder.castView(view, R.id.active_detail_comment_publish, "field 'commentLayout'");
    // The debouncing base class drops a second click that arrives before the first has been
    // handled, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share the single OnClick method, which tells them apart by
        // v.getId().
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.active_detail_comment_layout, "field 'commentView' and method 'OnClick'");
    target.commentView = finder.castView(view, R.id.active_detail_comment_layout, "field 'commentView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.active_detail_comment_num, "field 'commentNumTextView'");
    target.commentNumTextView = finder.castView(view, R.id.active_detail_comment_num, "field 'commentNumTextView'");
    view = finder.findRequiredView(source, R.id.active_detail_share, "field 'shareView' and method 'OnClick'");
    target.shareView = finder.castView(view, R.id.active_detail_share, "field 'shareView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.active_detail_join_layout, "field 'joinLayout' and method 'OnClick'");
    target.joinLayout = finder.castView(view, R.id.active_detail_join_layout, "field 'joinLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.active_detail_join_activity, "field 'joinTextView'");
    target.joinTextView = finder.castView(view, R.id.active_detail_join_activity, "field 'joinTextView'");
    view = finder.findRequiredView(source, R.id.active_detail_join_modify, "field 'joinModifyView'");
    target.joinModifyView = finder.castView(view, R.id.active_detail_join_modify, "field 'joinModifyView'");
    view = finder.findRequiredView(source, R.id.active_detail_content_init_progressbar1, "field 'nfProgressBar'");
    // No castView call is needed because nfProgressBar is declared as a plain View.
    target.nfProgressBar = view;
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'OnClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.active_detail_top, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.active_detail_top, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.active_detail_top_title, "field 'topTitleView'");
    target.topTitleView = finder.castView(view, R.id.active_detail_top_title, "field 'topTitleView'");
    view = finder.findRequiredView(source, R.id.active_detail_top_split, "field 'splitView'");
    // Stored uncast for the same reason: splitView is a plain View field.
    target.splitView = view;
    view = finder.findRequiredView(source, R.id.active_detail_bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.active_detail_bottom_layout, "field 'bottomLayout'");
    // The back button, like the top share button below, is looked up only to attach a listener. No
    // field holds either one, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.active_detail_top_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.active_detail_top_share, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.detailLayout = null;
    target.detatilInitLayout = null;
    target.commentLayout = null;
    target.commentView = null;
    target.commentNumTextView = null;
    target.shareView = null;
    target.joinLayout = null;
    target.joinTextView = null;
    target.joinModifyView = null;
    target.nfProgressBar = null;
    target.layoutError = null;
    target.topLayout = null;
    target.topTitleView = null;
    target.splitView = null;
    target.bottomLayout = null;
  }
}
