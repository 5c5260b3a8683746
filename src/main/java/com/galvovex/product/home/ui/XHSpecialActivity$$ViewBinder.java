/*
 * Connects the special-topic activity's fields to the views of its inflated layout. bind looks up
 * each of the eight view ids in the source and stores the cast view in the matching field of the
 * target; unbind sets the same eight fields back to null. bind must run after the layout exists,
 * because every lookup is required.
 */
package com.galvovex.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class XHSpecialActivity$$ViewBinder<T extends XHSpecialActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the field description when the id is absent
        // from the source, so a layout missing any of these ids stops binding at that point;
        // castView then converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.special_activity_lv, "field 'listView'");
        target.listView = finder.castView(view, R.id.special_activity_lv, "field 'listView'");
        view = finder.findRequiredView(source, R.id.special_back, "field 'back'");
        target.back = finder.castView(view, R.id.special_back, "field 'back'");
        view = finder.findRequiredView(source, R.id.special_back_empty, "field 'back_empty'");
        target.back_empty = finder.castView(view, R.id.special_back_empty, "field 'back_empty'");
        view = finder.findRequiredView(source, R.id.special_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.special_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.special_title_empty, "field 'titleView_empty'");
        target.titleView_empty = finder.castView(view, R.id.special_title_empty, "field 'titleView_empty'");
        view = finder.findRequiredView(source, R.id.special_share, "field 'share'");
        target.share = finder.castView(view, R.id.special_share, "field 'share'");
        view = finder.findRequiredView(source, R.id.nomal, "field 'nomal'");
        target.nomal = finder.castView(view, R.id.nomal, "field 'nomal'");
        view = finder.findRequiredView(source, R.id.recall_empty, "field 'recall_empty'");
        target.recall_empty = finder.castView(view, R.id.recall_empty, "field 'recall_empty'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the target's references to the views so they are not
        // held after unbinding; bind has to run again before the fields are read.
        target.listView = null;
        target.back = null;
        target.back_empty = null;
        target.titleView = null;
        target.titleView_empty = null;
        target.share = null;
        target.nomal = null;
        target.recall_empty = null;
    }
}
