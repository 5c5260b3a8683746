/*
 * Connects the four views of the live info layout to DetailLivingInfoFragment's package-visible
 * fields, and clears them again. bind looks up each id under source, checks its type and assigns
 * it. unbind sets the same four fields to null, so fragment code that runs after unbinding has to
 * check them for null.
 */
package com.galvovex.product.newsdetail.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.view.NewUIRoundImageView;

public class DetailLivingInfoFragment$$ViewBinder<T extends DetailLivingInfoFragment>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T fragment, Object source)
    {
        // Each lookup raises an exception quoting the field description if the id is absent or the
        // view has another type, so the layout must contain all four ids.
        fragment.infoHeadView = (NewUIRoundImageView)finder.castView((View)finder.findRequiredView(source, R.id.see_detail_living_info_item_head, "field 'infoHeadView'"), R.id.see_detail_living_info_item_head, "field 'infoHeadView'");
        fragment.infoNameView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.see_detail_living_info_item_name2, "field 'infoNameView'"), R.id.see_detail_living_info_item_name2, "field 'infoNameView'");
        fragment.infoTimeView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.see_detail_living_info_item_time, "field 'infoTimeView'"), R.id.see_detail_living_info_item_time, "field 'infoTimeView'");
        fragment.infoContentView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.see_detail_living_info_item_content, "field 'infoContentView'"), R.id.see_detail_living_info_item_content, "field 'infoContentView'");
    }

    @Override
    public void unbind(T fragment)
    {
        fragment.infoHeadView = null;
        fragment.infoNameView = null;
        fragment.infoTimeView = null;
        fragment.infoContentView = null;
    }
}
