/*
 * Copies the views of a recommended question row into the fields of a
 * QASortsListAdapter.ViewHolder, then sets them back to null in unbind. Bind looks each view up by
 * its resource id in the inflated row and casts it to the field's declared type. The holder's
 * constructor reaches bind through ButterKnife.bind, so every id listed here must exist in the row
 * layout. findRequiredView fails with the quoted field description when an id is missing.
 */
package com.galvovex.product.questionanswer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class QASortsListAdapter$ViewHolder$$ViewBinder<T extends QASortsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The two divider fields are declared as plain View, so the found view is stored without a
        // cast.
        view = finder.findRequiredView(source, R.id.qa_list_item_top_divide, "field 'qaListItemTopDivide'");
        target.qaListItemTopDivide = view;
        view = finder.findRequiredView(source, R.id.touxiang_personal_item, "field 'touxiangPersonalItem'");
        target.touxiangPersonalItem = finder.castView(view, R.id.touxiang_personal_item, "field 'touxiangPersonalItem'");
        view = finder.findRequiredView(source, R.id.big_v_personal_item, "field 'bigVPersonalItem'");
        target.bigVPersonalItem = finder.castView(view, R.id.big_v_personal_item, "field 'bigVPersonalItem'");
        view = finder.findRequiredView(source, R.id.tv_name_personal_item, "field 'tvNamePersonalItem'");
        target.tvNamePersonalItem = finder.castView(view, R.id.tv_name_personal_item, "field 'tvNamePersonalItem'");
        view = finder.findRequiredView(source, R.id.tv_shenfen_personal_item, "field 'tvShenfenPersonalItem'");
        target.tvShenfenPersonalItem = finder.castView(view, R.id.tv_shenfen_personal_item, "field 'tvShenfenPersonalItem'");
        view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
        target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
        view = finder.findRequiredView(source, R.id.etv, "field 'etv'");
        target.etv = finder.castView(view, R.id.etv, "field 'etv'");
        view = finder.findRequiredView(source, R.id.qa_list_item_divide, "field 'qaListItemDivide'");
        target.qaListItemDivide = view;
        view = finder.findRequiredView(source, R.id.tv_content_personal_item, "field 'tvContentPersonalItem'");
        target.tvContentPersonalItem = finder.castView(view, R.id.tv_content_personal_item, "field 'tvContentPersonalItem'");
        view = finder.findRequiredView(source, R.id.pictitle_personal_item, "field 'pictitlePersonalItem'");
        target.pictitlePersonalItem = finder.castView(view, R.id.pictitle_personal_item, "field 'pictitlePersonalItem'");
        // The follow and cancel icons are looked up under the recommend_xyselfmedia ids but stored
        // in the fields named add and cancle, so renaming either field means changing the
        // assignment here as well.
        view = finder.findRequiredView(source, R.id.recommend_xyselfmedia_item_add, "field 'add'");
        target.add = finder.castView(view, R.id.recommend_xyselfmedia_item_add, "field 'add'");
        view = finder.findRequiredView(source, R.id.recommend_xyselfmedia_item_cancel, "field 'cancle'");
        target.cancle = finder.castView(view, R.id.recommend_xyselfmedia_item_cancel, "field 'cancle'");
    }

    /**
     * Clears all twelve fields bound above so the holder no longer references the row's views
     * after unbinding.
     */
    @Override public void unbind(T target) {
        target.qaListItemTopDivide = null;
        target.touxiangPersonalItem = null;
        target.bigVPersonalItem = null;
        target.tvNamePersonalItem = null;
        target.tvShenfenPersonalItem = null;
        target.tvAttention = null;
        target.etv = null;
        target.qaListItemDivide = null;
        target.tvContentPersonalItem = null;
        target.pictitlePersonalItem = null;
        target.add = null;
        target.cancle = null;
    }
}
