/*
 * Wires the bottom-sheet holder of QACommitBaseActivity to its layout. bind finds each view by
 * resource id in the given source, casts it into the matching holder field and, for every
 * clickable view, installs a listener that passes the click to the holder's onClick, where one
 * switch on the view id decides the action. unbind clears the fields again but leaves the
 * listeners in place.
 */
package com.galvovex.product.questionanswer.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

public class QACommitBaseActivity$ViewHolder$$ViewBinder<T extends QACommitBaseActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because each anonymous listener below captures it; the description strings
   * only appear in the error raised when a required view is missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
    target.bottom_sheet_dialog_layout = finder.castView(view, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
    // The description names both the field and the method, since this view feeds the field and
    // also the click handler.
    view = finder.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = finder.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'");
    // The debouncing listener drops a click that arrives before an earlier one has finished being
    // handled, so a quick double tap sends one event to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = finder.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
    target.commentInitEdit = finder.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit_photo, "field 'commitPhoto' and method 'onClick'");
    target.commitPhoto = finder.castView(view, R.id.commit_photo, "field 'commitPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commite_photo_remove, "field 'commitePhotoRemove' and method 'onClick'");
    target.commitePhotoRemove = finder.castView(view, R.id.commite_photo_remove, "field 'commitePhotoRemove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit_camera, "field 'commitCamera' and method 'onClick'");
    target.commitCamera = finder.castView(view, R.id.commit_camera, "field 'commitCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit_gallery, "field 'commitGallery' and method 'onClick'");
    target.commitGallery = finder.castView(view, R.id.commit_gallery, "field 'commitGallery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout' and method 'onClick'");
    target.photoLayout = finder.castView(view, R.id.photo_layout, "field 'photoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets a field but no click listener; its state is read only when the send button
    // is pressed.
    target.toDynamic = finder.castView((View) finder.findRequiredView(source, R.id.comment_dynamic_checkbox, "field 'toDynamic'"), R.id.comment_dynamic_checkbox, "field 'toDynamic'");
    // The speech button is the reverse: it has a listener but no field, so it is looked up only to
    // attach onClick.
    view = finder.findRequiredView(source, R.id.commit_speak, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each of the eleven fields bind filled; after this the holder must not be used until
   * bound again.
   */
  @Override public void unbind(T target) {
    target.bottom_sheet_dialog_layout = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.commentInitEdit = null;
    target.commitPhoto = null;
    target.commitePhotoRemove = null;
    target.commitCamera = null;
    target.commitGallery = null;
    target.photoLayout = null;
    target.toDynamic = null;
  }
}
