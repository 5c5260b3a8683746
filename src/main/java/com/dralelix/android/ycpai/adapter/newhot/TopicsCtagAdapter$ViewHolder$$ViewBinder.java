/*
 * Binds the single category TextView of a TopicsCtagAdapter.ViewHolder and clears it again on
 * unbind. bind and unbind only forward to bindViews and unbindViews.
 */
package com.dralelix.android.ycpai.adapter.newhot;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class TopicsCtagAdapter$ViewHolder$$ViewBinder<T extends TopicsCtagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        bindViews(finder, target, source);
    }

    @Override
    public void unbind(T target) {
        unbindViews(target);
    }

    public void bindViews(ButterKnife.Finder finder, T target, Object source) {
        // If the id is missing from the row layout or is not a TextView, binding fails with the
        // quoted field description.
        target.catgView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_newhot_topics_catg, "field 'tvCatg'"), R.id.tv_newhot_topics_catg, "field 'tvCatg'");
    }

    public void unbindViews(T target) {
        target.catgView = null;
    }
}
