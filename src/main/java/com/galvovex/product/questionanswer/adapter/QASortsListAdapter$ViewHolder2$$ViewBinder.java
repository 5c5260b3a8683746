/*
 * Fills the fields of a QASortsListAdapter.ViewHolder2, the holder for plain question rows, from
 * the views of the inflated row. Each field is found by its resource id and cast to its declared
 * type, including the SelfadaptionImageView picture and the LinearLayout bottom bar. The holder's
 * constructor reaches bind through ButterKnife.bind, and unbind later nulls the same fields. A
 * field added to the holder therefore needs an entry in both methods.
 */
package com.galvovex.product.questionanswer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class QASortsListAdapter$ViewHolder2$$ViewBinder<T extends QASortsListAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.touxiang_personal_item, "field 'touxiangPersonalItem'");
        target.touxiangPersonalItem = finder.castView(view, R.id.touxiang_personal_item, "field 'touxiangPersonalItem'");
        view = finder.findRequiredView(source, R.id.big_v_personal_item, "field 'bigVPersonalItem'");
        target.bigVPersonalItem = finder.castView(view, R.id.big_v_personal_item, "field 'bigVPersonalItem'");
        view = finder.findRequiredView(source, R.id.tv_name_personal_item, "field 'tvNamePersonalItem'");
        target.tvNamePersonalItem = finder.castView(view, R.id.tv_name_personal_item, "field 'tvNamePersonalItem'");
        view = finder.findRequiredView(source, R.id.tv_shenfen_personal_item, "field 'tvShenfenPersonalItem'");
        target.tvShenfenPersonalItem = finder.castView(view, R.id.tv_shenfen_personal_item, "field 'tvShenfenPersonalItem'");
        view = finder.findRequiredView(source, R.id.tv_content_personal_item, "field 'tvContentPersonalItem'");
        target.tvContentPersonalItem = finder.castView(view, R.id.tv_content_personal_item, "field 'tvContentPersonalItem'");
        view = finder.findRequiredView(source, R.id.tv_sorts_personal_item, "field 'tvSortsPersonalItem'");
        target.tvSortsPersonalItem = finder.castView(view, R.id.tv_sorts_personal_item, "field 'tvSortsPersonalItem'");
        view = finder.findRequiredView(source, R.id.tv_ask_count_personal_item, "field 'tvAskCountPersonalItem'");
        target.tvAskCountPersonalItem = finder.castView(view, R.id.tv_ask_count_personal_item, "field 'tvAskCountPersonalItem'");
        view = finder.findRequiredView(source, R.id.pictitle_personal_item, "field 'pictitlePersonalItem'");
        target.pictitlePersonalItem = finder.castView(view, R.id.pictitle_personal_item, "field 'pictitlePersonalItem'");
        view = finder.findRequiredView(source, R.id.qa_list_item_bottom, "field 'bottomLayout'");
        target.bottomLayout = finder.castView(view, R.id.qa_list_item_bottom, "field 'bottomLayout'");
        // Both divider fields are plain View, so no cast is needed; getView shows one and hides
        // the other depending on compact mode.
        view = finder.findRequiredView(source, R.id.qa_list_item_divide, "field 'divideView'");
        target.divideView = view;
        view = finder.findRequiredView(source, R.id.qa_list_item_top_divide, "field 'topDivideView'");
        target.topDivideView = view;
        // The recommend flag is only made visible in compact mode, but it is still required here,
        // so the plain row layout must contain it in every mode.
        view = finder.findRequiredView(source, R.id.qa_list_item_recomment_flag, "field 'recommendFlag'");
        target.recommendFlag = finder.castView(view, R.id.qa_list_item_recomment_flag, "field 'recommendFlag'");
    }

    /**
     * Nulls all twelve fields set in bind, so the holder keeps no references to the row's views
     * after unbinding.
     */
    @Override public void unbind(T target) {
        target.touxiangPersonalItem = null;
        target.bigVPersonalItem = null;
        target.tvNamePersonalItem = null;
        target.tvShenfenPersonalItem = null;
        target.tvContentPersonalItem = null;
        target.tvSortsPersonalItem = null;
        target.tvAskCountPersonalItem = null;
        target.pictitlePersonalItem = null;
        target.bottomLayout = null;
        target.divideView = null;
        target.topDivideView = null;
        target.recommendFlag = null;
    }
}
