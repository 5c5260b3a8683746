/*
 * Binds the four view fields of ImageViewerFragment to views looked up by id in a layout source,
 * and clears them again on unbind.
 */
package com.galvovex.product.newsdetail.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class ImageViewerFragment$$ViewBinder<T extends ImageViewerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each required lookup is followed by a cast to the field's declared type, and the quoted
        // field name is carried into the error raised when the view is absent or of the wrong
        // type.
        View view;
        view = finder.findRequiredView(source, R.id.img_detail_imageview_photoview, "field 'imgDetailImageview'");
        target.imgDetailImageview = finder.castView(view, R.id.img_detail_imageview_photoview, "field 'imgDetailImageview'");
        view = finder.findRequiredView(source, R.id.img_detail_imageview, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.img_detail_imageview, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, R.id.tv_detail_progress, "field 'tvDetailProgress'");
        target.tvDetailProgress = finder.castView(view, R.id.tv_detail_progress, "field 'tvDetailProgress'");
    }

    @Override
    public void unbind(T target) {
        // After this runs the fragment's view fields are null, which the progress callback in
        // ImageViewerFragment checks before it touches tvDetailProgress.
        target.imgDetailImageview = null;
        target.imageView = null;
        target.contentInitProgressbar = null;
        target.tvDetailProgress = null;
    }
}
