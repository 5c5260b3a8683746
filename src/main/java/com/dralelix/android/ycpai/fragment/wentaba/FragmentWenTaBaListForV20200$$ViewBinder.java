/*
 * Wires the seven views of the interview-list fragment's layout into the fragment's fields and
 * clears them again. bind looks up each view by resource id through the ButterKnife finder, which
 * requires the view to be present, and casts it into the matching field. unbind sets all seven
 * fields back to null, so the fragment holds no views once its view hierarchy is gone. bind must
 * run before any fragment code touches those fields.
 */
package com.dralelix.android.ycpai.fragment.wentaba;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.SmoothListView.SmoothListView;

/**
 * The binder is generic over the fragment type, so subclasses of the fragment can use it too. It
 * assigns to the fragment's package-private fields, which it can reach only because it sits in the
 * same package.
 */
public class FragmentWenTaBaListForV20200$$ViewBinder<T extends FragmentWenTaBaListForV20200> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        bindViews(finder, target, source);
    }

    @Override
    public void unbind(T target) {
        unbindViews(target);
    }

    public void bindViews(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout lacking any of these ids fails here instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        target.loadingProgress = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
        view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
        target.loadingLayout = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
        view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
        target.reloadText = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
        view = finder.findRequiredView(source, R.id.lv_wentabalist, "field 'lvWentabaList'");
        target.wentabaListView = finder.castView(view, R.id.lv_wentabalist, "field 'lvWentabaList'");
        view = finder.findRequiredView(source, R.id.tv_wentaba_list_empty, "field 'tvWentabaListEmpty'");
        target.emptyText = finder.castView(view, R.id.tv_wentaba_list_empty, "field 'tvWentabaListEmpty'");
        view = finder.findRequiredView(source, R.id.rl_wentaba_list_guide, "field 'rlWentabaListGuide'");
        target.guideLayout = finder.castView(view, R.id.rl_wentaba_list_guide, "field 'rlWentabaListGuide'");
        view = finder.findRequiredView(source, R.id.iv_wentaba_list_guide, "field 'ivGuide'");
        target.guideImage = finder.castView(view, R.id.iv_wentaba_list_guide, "field 'ivGuide'");
    }

    public void unbindViews(T target) {
        // The fragment's handler checks wentabaListView for null to tell that this clearing has
        // happened.
        target.loadingProgress = null;
        target.loadingLayout = null;
        target.reloadText = null;
        target.wentabaListView = null;
        target.emptyText = null;
        target.guideLayout = null;
        target.guideImage = null;
    }
}
