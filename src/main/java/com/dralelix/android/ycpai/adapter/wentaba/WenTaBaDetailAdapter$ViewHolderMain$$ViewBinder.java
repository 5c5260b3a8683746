/*
 * Binds the nine views of the interview header row into a ViewHolderMain, the holder the adapter
 * uses for position 0. bind runs from ButterKnife.bind in the ViewHolderMain constructor. Each id
 * is looked up in source, cast to the declared field type (for example rl_wenTaBa_user becomes a
 * RelativeLayout) and stored directly in the package-visible field. unbind releases all nine
 * references.
 */
package com.dralelix.android.ycpai.adapter.wentaba;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class WenTaBaDetailAdapter$ViewHolderMain$$ViewBinder<T extends WenTaBaDetailAdapter.ViewHolderMain>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_wenTaBa_title, "field 'ivWenTaBaDetaiTitle'");
        target.titleImage = finder.castView(view, R.id.iv_wenTaBa_title, "field 'ivWenTaBaDetaiTitle'");
        view = finder.findRequiredView(source, R.id.tv_wenTaBa_title, "field 'tvWenTaBaTitle'");
        target.title = finder.castView(view, R.id.tv_wenTaBa_title, "field 'tvWenTaBaTitle'");
        view = finder.findRequiredView(source, R.id.iv_wenTaBa_userHead, "field 'ivWenTaBaUserHead'");
        target.userHead = finder.castView(view, R.id.iv_wenTaBa_userHead, "field 'ivWenTaBaUserHead'");
        view = finder.findRequiredView(source, R.id.tv_wenTaBa_username, "field 'tvWenTaBaUsername'");
        target.username = finder.castView(view, R.id.tv_wenTaBa_username, "field 'tvWenTaBaUsername'");
        view = finder.findRequiredView(source, R.id.tv_wenTaBa_summary, "field 'tvWenTaBaSummary'");
        target.summary = finder.castView(view, R.id.tv_wenTaBa_summary, "field 'tvWenTaBaSummary'");
        view = finder.findRequiredView(source, R.id.rl_wenTaBa_user, "field 'rlWenTaBaUser'");
        target.userRow = finder.castView(view, R.id.rl_wenTaBa_user, "field 'rlWenTaBaUser'");
        view = finder.findRequiredView(source, R.id.tv_wenTaBa_profile, "field 'tvWenTaBaProfile'");
        target.profile = finder.castView(view, R.id.tv_wenTaBa_profile, "field 'tvWenTaBaProfile'");
        view = finder.findRequiredView(source, R.id.tv_wenTaBa_expand, "field 'tvWenTaBaExpand'");
        target.expandButton = finder.castView(view, R.id.tv_wenTaBa_expand, "field 'tvWenTaBaExpand'");
        view = finder.findRequiredView(source, R.id.tv_wenTaBa_askCount, "field 'tvWenTaBaAskCount'");
        target.askCount = finder.castView(view, R.id.tv_wenTaBa_askCount, "field 'tvWenTaBaAskCount'");
    }

    @Override
    public void unbind(T target) {
        target.titleImage = null;
        target.title = null;
        target.userHead = null;
        target.username = null;
        target.summary = null;
        target.userRow = null;
        target.profile = null;
        target.expandButton = null;
        target.askCount = null;
    }
}
