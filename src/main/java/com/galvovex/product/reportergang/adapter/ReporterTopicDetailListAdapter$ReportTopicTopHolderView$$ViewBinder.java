/*
 * Binds and clears the eleven view fields of a ReportTopicTopHolderView, the holder for the
 * adapter's header row. bind resolves each id under source through the Finder and casts it to the
 * field's declared type. unbind nulls the same fields. The holder's constructor triggers bind
 * through ButterKnife.bind.
 */
package com.galvovex.product.reportergang.adapter;

import butterknife.ButterKnife;

import com.galvovex.product.R;

/**
 * T may be the header holder or a subclass, since only the holder's own fields are touched.
 */
public class ReporterTopicDetailListAdapter$ReportTopicTopHolderView$$ViewBinder<T extends ReporterTopicDetailListAdapter.ReportTopicTopHolderView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        // If any id here is absent from the header layout, findRequiredView fails with an error
        // naming the field, so the header row cannot be built.
        t.headView = finder.castView(finder.findRequiredView(source, R.id.reportertopic_top_head, "field 'headView'"), R.id.reportertopic_top_head, "field 'headView'");
        t.flagA = finder.castView(finder.findRequiredView(source, R.id.reportertopic_top_head_image_a, "field 'flagA'"), R.id.reportertopic_top_head_image_a, "field 'flagA'");
        t.flagV = finder.castView(finder.findRequiredView(source, R.id.reportertopic_top_head_image_v, "field 'flagV'"), R.id.reportertopic_top_head_image_v, "field 'flagV'");
        t.headNameView = finder.castView(finder.findRequiredView(source, R.id.reportertopic_top_name, "field 'headNameView'"), R.id.reportertopic_top_name, "field 'headNameView'");
        t.titleView = finder.castView(finder.findRequiredView(source, R.id.reportertopic_top_title, "field 'titleView'"), R.id.reportertopic_top_title, "field 'titleView'");
        // These two ids carry no reportertopic prefix. The header layout must still define them
        // under exactly these names.
        t.expandableTextView = finder.castView(finder.findRequiredView(source, R.id.expandable_text, "field 'expandableTextView'"), R.id.expandable_text, "field 'expandableTextView'");
        t.expandImageButton = finder.castView(finder.findRequiredView(source, R.id.expandable_image, "field 'expandImageButton'"), R.id.expandable_image, "field 'expandImageButton'");
        t.gridView = finder.castView(finder.findRequiredView(source, R.id.reportertopic_top_gridview, "field 'gridView'"), R.id.reportertopic_top_gridview, "field 'gridView'");
        // The field is spelled iamgeView here, matching the holder and the adapter's uses of it.
        t.iamgeView = finder.castView(finder.findRequiredView(source, R.id.reportertopic_top_onlypic, "field 'iamgeView'"), R.id.reportertopic_top_onlypic, "field 'iamgeView'");
        t.partakeNumView = finder.castView(finder.findRequiredView(source, R.id.reportertopic_top_partakenum, "field 'partakeNumView'"), R.id.reportertopic_top_partakenum, "field 'partakeNumView'");
        t.invitLayout = finder.castView(finder.findRequiredView(source, R.id.reportertopic_top_invit_layout, "field 'invitLayout'"), R.id.reportertopic_top_invit_layout, "field 'invitLayout'");
    }

    /**
     * Nulling the fields releases the holder's hold on the header views.
     */
    @Override
    public void unbind(T t) {
        t.headView = null;
        t.flagA = null;
        t.flagV = null;
        t.headNameView = null;
        t.titleView = null;
        t.expandableTextView = null;
        t.expandImageButton = null;
        t.gridView = null;
        t.iamgeView = null;
        t.partakeNumView = null;
        t.invitLayout = null;
    }
}
