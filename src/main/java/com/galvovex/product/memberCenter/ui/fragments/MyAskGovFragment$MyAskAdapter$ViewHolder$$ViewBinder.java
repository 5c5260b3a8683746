/*
 * Wires each view field of a MyAskAdapter.ViewHolder to its child view by resource id, and later
 * releases them. bind looks up each id in the source through the ButterKnife finder, which fails
 * with the quoted field name if the view is missing, and casts the view to the field's type.
 * unbind sets the same nine fields back to null so the holder no longer keeps the row's views.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class MyAskGovFragment$MyAskAdapter$ViewHolder$$ViewBinder<T extends MyAskGovFragment.MyAskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView locates the view and castView converts it to TextView. The id and
        // field-name strings are passed to both calls, so an error names the field whose view is
        // missing or has the wrong type.
        target.mTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.ask_adapter_item_title, "field \'mTitle\'"), R.id.ask_adapter_item_title, "field \'mTitle\'");
        target.mTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.ask_adapter_time, "field \'mTime\'"), R.id.ask_adapter_time, "field \'mTime\'");
        target.mIsOpenView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.ask_adapter_flag, "field \'mIsOpenView\'"), R.id.ask_adapter_flag, "field \'mIsOpenView\'");
        // statusLine is the only ImageView bound here; the status1 to status5 lines below repeat
        // the TextView pattern for the five step labels.
        target.statusLine = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.status_line, "field \'statusLine\'"), R.id.status_line, "field \'statusLine\'");
        target.status1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.status_1, "field \'status1\'"), R.id.status_1, "field \'status1\'");
        target.status2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.status_2, "field \'status2\'"), R.id.status_2, "field \'status2\'");
        target.status3 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.status_3, "field \'status3\'"), R.id.status_3, "field \'status3\'");
        target.status4 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.status_4, "field \'status4\'"), R.id.status_4, "field \'status4\'");
        target.status5 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.status_5, "field \'status5\'"), R.id.status_5, "field \'status5\'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order they were bound; after this the holder must be bound
        // again before any field is read.
        target.mTitle = null;
        target.mTime = null;
        target.mIsOpenView = null;
        target.statusLine = null;
        target.status1 = null;
        target.status2 = null;
        target.status3 = null;
        target.status4 = null;
        target.status5 = null;
    }
}
