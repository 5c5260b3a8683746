/*
 * Connects FragmentMsgList's five view fields to the views in an inflated layout, and clears them
 * again. bind and unbind only forward to bindViews and unbindViews. Those look up each id in the
 * given source, assign the cast view to the matching field, and later reset the same fields to
 * null.
 */
package com.dralelix.android.ycpai.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.PullToRefreshListView;

public class FragmentMsgList$$ViewBinder<T extends FragmentMsgList> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		bindViews(finder, target, source);
	}

	@Override
	public void unbind(T target) {
		unbindViews(target);
	}

	/**
	 * Each view is found by its layout id through the Finder, which fails when the id is absent,
	 * and castView checks the view's type; the quoted field name only labels such failures.
	 */
	public void bindViews(ButterKnife.Finder finder, T target, Object source) {
		// Main target fields
		target.pbLoading = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'"), R.id.pb_loading, "field 'pbLoading'");
		target.rlLoading = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'"), R.id.rl_loading, "field 'rlLoading'");
		target.tvReload = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'"), R.id.tv_reload, "field 'tvReload'");
		target.lvMeMsg = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_me_msg_list, "field 'lvMeMsg'"), R.id.lv_me_msg_list, "field 'lvMeMsg'");
		target.ivMeMsgEmpty = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_me_msg_list_empty, "field 'ivMeMsgEmpty'"), R.id.iv_me_msg_list_empty, "field 'ivMeMsgEmpty'");
	}

	/**
	 * Nulling the fields is what lets FragmentMsgList's handler notice a destroyed view, since it
	 * returns early when lvMeMsg is null.
	 */
	public void unbindViews(T target) {
		target.pbLoading = null;
		target.rlLoading = null;
		target.tvReload = null;
		target.lvMeMsg = null;
		target.ivMeMsgEmpty = null;
	}
}
