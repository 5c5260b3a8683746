/*
 * Wires the five views of the live discussion list fragment to its fields by resource id and
 * clears them again. bind and unbind simply delegate to bindViews and unbindViews, which
 * ButterKnife runs when the fragment binds its inflated layout and when it unbinds in
 * onDestroyView.
 */
package com.dralelix.android.ycpai.fragment.reporter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.PullToRefreshListView;

public class FragmentEventLiveTalkList$$ViewBinder<T extends FragmentEventLiveTalkList>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        bindViews(finder, target, source);
    }

    @Override
    public void unbind(T target) {
        unbindViews(target);
    }

    /**
     * Each required lookup fails with the quoted field description if the id is missing from
     * source, then castView converts the found View to the field's declared type.
     */
    public void bindViews(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        target.progressBar = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
        view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
        target.loadingLayout = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
        view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
        target.reloadText = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
        view = finder.findRequiredView(source, R.id.lv_live_talk_list, "field 'lvLiveTalkList'");
        target.listView = finder.castView(view, R.id.lv_live_talk_list, "field 'lvLiveTalkList'");
        view = finder.findRequiredView(source, R.id.iv_live_talk_list_empty, "field 'ivLiveTalkListEmpty'");
        target.emptyImage = finder.castView(view, R.id.iv_live_talk_list_empty, "field 'ivLiveTalkListEmpty'");
    }

    /**
     * Nulling the fields lets the fragment's handler detect a destroyed view and skip UI work.
     */
    public void unbindViews(T target) {
        target.progressBar = null;
        target.loadingLayout = null;
        target.reloadText = null;
        target.listView = null;
        target.emptyImage = null;
    }
}
