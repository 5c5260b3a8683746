/*
 * Connects the three thumbnail views, the title and the picture-count label of one
 * recommended-gallery grid cell to the fields of
 * ImageRecommendViewerFragment.ReCommendAtlasAdapter.ViewHolder, and clears them on unbind. The
 * holder constructor calls ButterKnife.bind on the inflated cell, which leads here. Every id must
 * be present in the cell layout, or the lookup raises an exception naming the field.
 */
package com.galvovex.product.newsdetail.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class ImageRecommendViewerFragment$ReCommendAtlasAdapter$ViewHolder$$ViewBinder<T extends ImageRecommendViewerFragment.ReCommendAtlasAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T viewholder, Object source)
    {
        viewholder.imageView1 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iamgelist_iv1, "field 'imageView1'"), R.id.iamgelist_iv1, "field 'imageView1'");
        viewholder.imageView2 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iamgelist_iv2, "field 'imageView2'"), R.id.iamgelist_iv2, "field 'imageView2'");
        viewholder.imageView3 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iamgelist_iv3, "field 'imageView3'"), R.id.iamgelist_iv3, "field 'imageView3'");
        viewholder.titleView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.recommendatlas_grid_item_title, "field 'titleView'"), R.id.recommendatlas_grid_item_title, "field 'titleView'");
        viewholder.pic_count = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.pic_count, "field 'pic_count'"), R.id.pic_count, "field 'pic_count'");
    }

    @Override
    public void unbind(T viewholder)
    {
        // After unbind the holder keeps no references to the cell's views.
        viewholder.imageView1 = null;
        viewholder.imageView2 = null;
        viewholder.imageView3 = null;
        viewholder.titleView = null;
        viewholder.pic_count = null;
    }
}
