/*
 * Looks up the ten child views of a user help-list row by resource id and stores them in the
 * matching fields of a ViewHelpListHolder. Unbinding sets those fields back to null. In the
 * adapter, ButterKnife.bind in the holder's constructor triggers this binding, passing the freshly
 * inflated row view as the source. Each id is found as a required view and then cast to the
 * declared type of the field it fills.
 */
package com.dralelix.android.ycpai.adapter.reporter;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class HelpEventListAdapter$ViewHelpListHolder$$ViewBinder<T extends HelpEventListAdapter.ViewHelpListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        bindViews(finder, target, source);
    }

    @Override
    public void unbind(T target) {
        clearViews(target);
    }

    /**
     * Every lookup is required: if an id is missing from the source view, findRequiredView throws
     * an exception that names the quoted description. The inflated user row layout must therefore
     * contain all ten ids.
     */
    public void bindViews(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_help_list_item_userHead, "field 'ivUserHead'");
        // castView casts to the field's declared type, so a view of a different class under this
        // id fails here rather than later in the adapter.
        target.avatar = finder.castView(view, R.id.iv_help_list_item_userHead, "field 'ivUserHead'");
        view = finder.findRequiredView(source, R.id.tv_help_list_item_username, "field 'tvUsername'");
        target.username = finder.castView(view, R.id.tv_help_list_item_username, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_help_list_item_time, "field 'tvTime'");
        target.time = finder.castView(view, R.id.tv_help_list_item_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_help_list_item_comments, "field 'tvComments'");
        target.comments = finder.castView(view, R.id.tv_help_list_item_comments, "field 'tvComments'");
        view = finder.findRequiredView(source, R.id.tv_help_list_item_tag, "field 'tvTag'");
        target.tag = finder.castView(view, R.id.tv_help_list_item_tag, "field 'tvTag'");
        view = finder.findRequiredView(source, R.id.tv_help_list_item_reads, "field 'tvReads'");
        target.reads = finder.castView(view, R.id.tv_help_list_item_reads, "field 'tvReads'");
        view = finder.findRequiredView(source, R.id.rl_help_list_item_user, "field 'rlUser'");
        target.userLayout = finder.castView(view, R.id.rl_help_list_item_user, "field 'rlUser'");
        view = finder.findRequiredView(source, R.id.tv_help_list_item_title, "field 'tvTitle'");
        target.title = finder.castView(view, R.id.tv_help_list_item_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_help_list_item_content, "field 'tvContent'");
        target.content = finder.castView(view, R.id.tv_help_list_item_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.gv_help_list_item_pic, "field 'gvPic'");
        // The view under gv_help_list_item_pic must be a NoScrollGridView, the type of gridPic.
        // The adapter later sets an image adapter on it.
        target.gridPic = finder.castView(view, R.id.gv_help_list_item_pic, "field 'gvPic'");
    }

    /**
     * After this runs every view field of the holder is null, so display code must not use the
     * holder until it is bound again.
     */
    public void clearViews(T target) {
        target.avatar = null;
        target.username = null;
        target.time = null;
        target.comments = null;
        target.tag = null;
        target.reads = null;
        target.userLayout = null;
        target.title = null;
        target.content = null;
        target.gridPic = null;
    }
}
