/*
 * Fills the fields of a column row's view holder from the row's inflated view. bind looks up
 * eleven view ids in the source and stores each one in its holder field, casting all but the last;
 * unbind nulls the same eleven fields. The holder's constructor calls ButterKnife.bind with the
 * row view, which is how these lookups run for each new column row, so every id must exist in the
 * row layout.
 */
package com.galvovex.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class XHSpecialActivity$SpecialColumAdapter$ViewHolder$$ViewBinder<T extends XHSpecialActivity.SpecialColumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a row layout lacking the id makes findRequiredView fail with
        // the quoted field description, and castView converts the view to the field's declared
        // type, such as the progress bar or the non-scrolling list.
        view = finder.findRequiredView(source, R.id.special_columnitem_IV, "field 'specialColumnitemIV'");
        target.specialColumnitemIV = finder.castView(view, R.id.special_columnitem_IV, "field 'specialColumnitemIV'");
        view = finder.findRequiredView(source, R.id.specialitem_chose_firstnum, "field 'specialitemChoseFirstnum'");
        target.specialitemChoseFirstnum = finder.castView(view, R.id.specialitem_chose_firstnum, "field 'specialitemChoseFirstnum'");
        view = finder.findRequiredView(source, R.id.specialitem_chose_secondtnum, "field 'specialitemChoseSecondtnum'");
        target.specialitemChoseSecondtnum = finder.castView(view, R.id.specialitem_chose_secondtnum, "field 'specialitemChoseSecondtnum'");
        view = finder.findRequiredView(source, R.id.imageview_chose_tag, "field 'imageviewChoseTag'");
        target.imageviewChoseTag = finder.castView(view, R.id.imageview_chose_tag, "field 'imageviewChoseTag'");
        view = finder.findRequiredView(source, R.id.special_columnitem_TV, "field 'specialColumnitemTV'");
        target.specialColumnitemTV = finder.castView(view, R.id.special_columnitem_TV, "field 'specialColumnitemTV'");
        view = finder.findRequiredView(source, R.id.special_more, "field 'specialMore'");
        target.specialMore = finder.castView(view, R.id.special_more, "field 'specialMore'");
        view = finder.findRequiredView(source, R.id.special_columnitem_LV, "field 'specialColumnitemLV'");
        target.specialColumnitemLV = finder.castView(view, R.id.special_columnitem_LV, "field 'specialColumnitemLV'");
        view = finder.findRequiredView(source, R.id.footer_view_progress, "field 'footerViewProgress'");
        target.footerViewProgress = finder.castView(view, R.id.footer_view_progress, "field 'footerViewProgress'");
        view = finder.findRequiredView(source, R.id.special_more_bottom, "field 'specialMoreBottom'");
        target.specialMoreBottom = finder.castView(view, R.id.special_more_bottom, "field 'specialMoreBottom'");
        view = finder.findRequiredView(source, R.id.name_posotion, "field 'name_posotion'");
        target.name_posotion = finder.castView(view, R.id.name_posotion, "field 'name_posotion'");
        // The last field is declared as a plain View, so the found view is stored directly with no
        // cast; it is still a required lookup, so the id must be present.
        view = finder.findRequiredView(source, R.id.special_more_bottom_tv, "field 'specialMoreBottom_tv'");
        target.specialMoreBottom_tv = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling every field releases the holder's view references; the holder must be bound
        // again before its fields are read.
        target.specialColumnitemIV = null;
        target.specialitemChoseFirstnum = null;
        target.specialitemChoseSecondtnum = null;
        target.imageviewChoseTag = null;
        target.specialColumnitemTV = null;
        target.specialMore = null;
        target.specialColumnitemLV = null;
        target.footerViewProgress = null;
        target.specialMoreBottom = null;
        target.name_posotion = null;
        target.specialMoreBottom_tv = null;
    }
}
