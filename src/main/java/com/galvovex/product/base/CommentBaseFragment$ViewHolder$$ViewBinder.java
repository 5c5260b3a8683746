/*
 * Connects the comment sheet's ViewHolder fields to the views of an inflated layout, and later
 * detaches them. bind looks up each view by id in the source, casts it to the field's type and
 * stores it on the target. Four of these views also get a debouncing click listener that forwards
 * to the target's onClick, which drops clicks arriving too soon after the previous one. unbind
 * nulls every field that bind set, so it belongs after bind, once the views are no longer needed.
 */
package com.galvovex.product.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

public class CommentBaseFragment$ViewHolder$$ViewBinder<T extends CommentBaseFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The variable `view` is reused for every lookup. findRequiredView throws with the given
        // description when an id is absent from the source, so a layout lacking any of these views
        // stops binding at that point.
        View view;
        view = finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
        target.bottom_sheet_dialog_layout = finder.castView(view, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
        // The description names both the field and 'onClick' because this view is stored and also
        // gets a click listener below.
        view = finder.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
        target.commentBtnLeft = finder.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'");
        // The listener captures the final target, so a click reaches the holder's onClick with the
        // clicked view, and that view's id selects the branch taken there.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
        target.commentTitleText = finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
        target.commentBtnRight = finder.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
        target.commentInitEdit = finder.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // From here on, the views are bound for field access only and no click handling is
        // attached to them.
        view = finder.findRequiredView(source, R.id.commit_photo, "field 'commitPhoto'");
        target.commitPhoto = finder.castView(view, R.id.commit_photo, "field 'commitPhoto'");
        view = finder.findRequiredView(source, R.id.commite_photo_remove, "field 'commitePhotoRemove'");
        target.commitePhotoRemove = finder.castView(view, R.id.commite_photo_remove, "field 'commitePhotoRemove'");
        view = finder.findRequiredView(source, R.id.commit_camera, "field 'commitCamera'");
        target.commitCamera = finder.castView(view, R.id.commit_camera, "field 'commitCamera'");
        view = finder.findRequiredView(source, R.id.commit_gallery, "field 'commitGallery'");
        target.commitGallery = finder.castView(view, R.id.commit_gallery, "field 'commitGallery'");
        view = finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout'");
        target.photoLayout = finder.castView(view, R.id.photo_layout, "field 'photoLayout'");
        view = finder.findRequiredView(source, R.id.layout_location, "field 'locationLayout'");
        target.locationLayout = finder.castView(view, R.id.layout_location, "field 'locationLayout'");
        view = finder.findRequiredView(source, R.id.comment_dynamic_checkbox, "field 'dynamic'");
        target.dynamic = finder.castView(view, R.id.comment_dynamic_checkbox, "field 'dynamic'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the views. The click listeners that
        // bind set stay on the views themselves.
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
        target.locationLayout = null;
        target.dynamic = null;
    }
}
