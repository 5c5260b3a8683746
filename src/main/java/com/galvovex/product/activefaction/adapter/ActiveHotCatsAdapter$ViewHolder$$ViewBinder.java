/*
 * Binds the two views of an ActiveHotCatsAdapter.ViewHolder by resource id and clears them on
 * unbind.
 */
package com.galvovex.product.activefaction.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.view.NewUIRoundImageView;

public class ActiveHotCatsAdapter$ViewHolder$$ViewBinder<T extends ActiveHotCatsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is not in the inflated
        // layout, and castView checks the view type against the field.
        target.hotactiveGriditemImage = (NewUIRoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.hotactive_griditem_image, "field 'hotactiveGriditemImage'"), R.id.hotactive_griditem_image, "field 'hotactiveGriditemImage'");
        target.hotactiveGriditemTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hotactive_griditem_title, "field 'hotactiveGriditemTitle'"), R.id.hotactive_griditem_title, "field 'hotactiveGriditemTitle'");
    }

    @Override
    public void unbind(T target) {
        // Nulls both fields so the holder no longer refers to the row's views.
        target.hotactiveGriditemImage = null;
        target.hotactiveGriditemTitle = null;
    }
}
