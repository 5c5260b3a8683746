/*
 * Attaches the eight view fields of the standard feed-row holder to child views of a row, and
 * detaches them again. bind finds each child by resource id through the ButterKnife finder, casts
 * it to the field's declared type and stores it on the holder. unbind sets all eight fields back
 * to null, so the holder stops referring to the row's views.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.SelfadaptionImageView;

/**
 * Binder for MyDynamicAdapter.ViewHolder, which passes this holder to ButterKnife.bind from its
 * constructor. Its ids must exist in the adapter_my_dynamic layout that the holder is built on.
 */
public class MyDynamicFragment$MyDynamicAdapter$ViewHolder$$ViewBinder<T extends MyDynamicFragment.MyDynamicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Uses findRequiredView, so a row layout without one of these ids fails here rather than
     * leaving a field null. The quoted field name is passed only to describe a failure.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mydynamic_list_item_newstitle, "field 'newstitle'");
        target.newstitle = finder.castView(view, R.id.mydynamic_list_item_newstitle, "field 'newstitle'");
        view = finder.findRequiredView(source, R.id.mydynamic_list_item_time, "field 'time'");
        target.time = finder.castView(view, R.id.mydynamic_list_item_time, "field 'time'");
        view = finder.findRequiredView(source, R.id.mydynamic_list_item_username, "field 'name'");
        target.name = finder.castView(view, R.id.mydynamic_list_item_username, "field 'name'");
        view = finder.findRequiredView(source, R.id.mydynamic_list_item_head, "field 'head'");
        target.head = finder.castView(view, R.id.mydynamic_list_item_head, "field 'head'");
        view = finder.findRequiredView(source, R.id.mydynamic_list_item_newsimage, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.mydynamic_list_item_newsimage, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.mydynamic_list_item_content, "field 'content'");
        target.content = finder.castView(view, R.id.mydynamic_list_item_content, "field 'content'");
        // This id is the only one here without the mydynamic_list_item prefix, and it fills the
        // attachment image that getView shows or hides from the item's discussion picture.
        view = finder.findRequiredView(source, R.id.mycomment_image, "field 'attachmentImageView'");
        target.attachmentImageView = finder.castView(view, R.id.mycomment_image, "field 'attachmentImageView'");
        view = finder.findRequiredView(source, R.id.mydynamic_list_item_newslayout, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.mydynamic_list_item_newslayout, "field 'linearLayout'");
    }

    /**
     * Clears exactly the eight fields that bind set, in the same order.
     */
    @Override
    public void unbind(T target) {
        target.newstitle = null;
        target.time = null;
        target.name = null;
        target.head = null;
        target.imageView = null;
        target.content = null;
        target.attachmentImageView = null;
        target.linearLayout = null;
    }
}
