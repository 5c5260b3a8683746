/*
 * Copies the views of one activity list row into an ActiveHolderView and clears them again. bind
 * looks up each id in the row view passed as source and stores it in the matching holder field.
 * unbind sets those same eight fields back to null, so the holder no longer refers to the row's
 * views.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class MyReadRecordListFragment_Active$ActiveHolderView$$ViewBinder<T extends MyReadRecordListFragment_Active.ActiveHolderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is missing from
        // the row layout. castView then converts the view to the field's declared type, so every
        // lookup is followed by a cast with the same id.
        view = finder.findRequiredView(source, R.id.active_list_item_image, "field 'topImageView'");
        target.topImageView = finder.castView(view, R.id.active_list_item_image, "field 'topImageView'");
        view = finder.findRequiredView(source, R.id.active_list_item_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.active_list_item_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.active_list_item_time_text, "field 'timeTextView'");
        target.timeTextView = finder.castView(view, R.id.active_list_item_time_text, "field 'timeTextView'");
        view = finder.findRequiredView(source, R.id.active_list_item_address_text, "field 'addressTextView'");
        target.addressTextView = finder.castView(view, R.id.active_list_item_address_text, "field 'addressTextView'");
        view = finder.findRequiredView(source, R.id.active_list_item_tag, "field 'tagTextView'");
        target.tagTextView = finder.castView(view, R.id.active_list_item_tag, "field 'tagTextView'");
        view = finder.findRequiredView(source, R.id.active_list_item_status, "field 'statusTextView'");
        target.statusTextView = finder.castView(view, R.id.active_list_item_status, "field 'statusTextView'");
        view = finder.findRequiredView(source, R.id.active_list_item_cost, "field 'costTextView'");
        target.costTextView = finder.castView(view, R.id.active_list_item_cost, "field 'costTextView'");
        // The split field is a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.active_list_split, "field 'split'");
        target.split = view;
    }

    @Override
    public void unbind(T target) {
        target.topImageView = null;
        target.titleView = null;
        target.timeTextView = null;
        target.addressTextView = null;
        target.tagTextView = null;
        target.statusTextView = null;
        target.costTextView = null;
        target.split = null;
    }
}
