/*
 * Binds every view field of MyAskAdapter's ViewHolder to the view with the matching resource id
 * inside a list row, and later clears those fields. bind looks up each id with findRequiredView,
 * which treats a missing view as an error and reports the quoted field name. castView then
 * converts the view to the field's declared type. unbind sets the same thirteen fields back to
 * null, so the holder stops referencing the row's views.
 */
package com.galvovex.product.question.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

/**
 * T is bounded by the adapter's ViewHolder, so this binder serves that holder or any subclass; the
 * holder's constructor reaches it through ButterKnife.bind(this, view).
 */
public class QuestionMyAskFragment$MyAskAdapter$ViewHolder$$ViewBinder<T extends QuestionMyAskFragment.MyAskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each field is assigned right after its own
        // lookup.
        View view;
        view = finder.findRequiredView(source, R.id.question_title, "field 'title'");
        target.title = finder.castView(view, R.id.question_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.q_user_title, "field 'qTitle'");
        target.qTitle = finder.castView(view, R.id.q_user_title, "field 'qTitle'");
        view = finder.findRequiredView(source, R.id.q_user_name, "field 'qUserName'");
        target.qUserName = finder.castView(view, R.id.q_user_name, "field 'qUserName'");
        view = finder.findRequiredView(source, R.id.q_user_time, "field 'qTime'");
        target.qTime = finder.castView(view, R.id.q_user_time, "field 'qTime'");
        view = finder.findRequiredView(source, R.id.q_user_photo, "field 'qPhoto'");
        target.qPhoto = finder.castView(view, R.id.q_user_photo, "field 'qPhoto'");
        view = finder.findRequiredView(source, R.id.mydynamic_list_item_newsimage, "field 'iv_topic'");
        target.iv_topic = finder.castView(view, R.id.mydynamic_list_item_newsimage, "field 'iv_topic'");
        view = finder.findRequiredView(source, R.id.a_user_title, "field 'aTitle'");
        target.aTitle = finder.castView(view, R.id.a_user_title, "field 'aTitle'");
        view = finder.findRequiredView(source, R.id.a_user_name, "field 'aUserName'");
        target.aUserName = finder.castView(view, R.id.a_user_name, "field 'aUserName'");
        view = finder.findRequiredView(source, R.id.a_user_time, "field 'aTime'");
        target.aTime = finder.castView(view, R.id.a_user_time, "field 'aTime'");
        view = finder.findRequiredView(source, R.id.a_user_photo_, "field 'aPhoto'");
        target.aPhoto = finder.castView(view, R.id.a_user_photo_, "field 'aPhoto'");
        view = finder.findRequiredView(source, R.id.a_user_shenfen, "field 'shenfen'");
        target.shenfen = finder.castView(view, R.id.a_user_shenfen, "field 'shenfen'");
        view = finder.findRequiredView(source, R.id.q_split, "field 'split'");
        // split is declared as a plain View, so it is stored without going through castView.
        target.split = view;
        view = finder.findRequiredView(source, R.id.mydynamic_list_item_newstitle, "field 'tv_tpoic'");
        target.tv_tpoic = finder.castView(view, R.id.mydynamic_list_item_newstitle, "field 'tv_tpoic'");
    }

    @Override
    public void unbind(T target) {
        // Every field bound above, including split, is nulled; a holder is unusable after this
        // until bind runs again.
        target.title = null;
        target.qTitle = null;
        target.qUserName = null;
        target.qTime = null;
        target.qPhoto = null;
        target.iv_topic = null;
        target.aTitle = null;
        target.aUserName = null;
        target.aTime = null;
        target.aPhoto = null;
        target.shenfen = null;
        target.split = null;
        target.tv_tpoic = null;
    }
}
