/*
 * Connects the ten annotated fields of CollectionListAdapter.ViewHolder to views in a row layout.
 * bind runs the same two steps for each field: findRequiredView looks the id up in source and
 * fails with the quoted field description when the layout lacks it, then castView casts the found
 * view to the field's type before it is assigned. The fields are independent, so the order of
 * lookups does not matter. unbind sets the same ten fields back to null, so the holder no longer
 * refers to the row's views.
 */
package com.dralelix.android.ycpai.adapter.user;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class CollectionListAdapter$ViewHolder$$ViewBinder<T extends CollectionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_help_list_item_userHead, "field 'ivUserHead'");
    target.userHead = finder.castView(view, R.id.iv_help_list_item_userHead, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tv_help_list_item_username, "field 'tvUsername'");
    target.username = finder.castView(view, R.id.tv_help_list_item_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_help_list_item_time, "field 'tvTime'");
    target.time = finder.castView(view, R.id.tv_help_list_item_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_help_list_item_comments, "field 'tvComments'");
    target.commentCount = finder.castView(view, R.id.tv_help_list_item_comments, "field 'tvComments'");
    view = finder.findRequiredView(source, R.id.tv_help_list_item_tag, "field 'tvTag'");
    target.tag = finder.castView(view, R.id.tv_help_list_item_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_help_list_item_reads, "field 'tvReads'");
    target.readCount = finder.castView(view, R.id.tv_help_list_item_reads, "field 'tvReads'");
    // The layout's user container is bound to userLayout as a RelativeLayout. It is required like
    // every other id here, so a layout without it makes bind fail.
    view = finder.findRequiredView(source, R.id.rl_help_list_item_user, "field 'rlUser'");
    target.userLayout = finder.castView(view, R.id.rl_help_list_item_user, "field 'rlUser'");
    view = finder.findRequiredView(source, R.id.tv_help_list_item_title, "field 'tvTitle'");
    target.title = finder.castView(view, R.id.tv_help_list_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_help_list_item_content, "field 'tvContent'");
    target.content = finder.castView(view, R.id.tv_help_list_item_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.gv_help_list_item_pic, "field 'gvPic'");
    target.picGrid = finder.castView(view, R.id.gv_help_list_item_pic, "field 'gvPic'");
  }

  @Override public void unbind(T target) {
    target.userHead = null;
    target.username = null;
    target.time = null;
    target.commentCount = null;
    target.tag = null;
    target.readCount = null;
    target.userLayout = null;
    target.title = null;
    target.content = null;
    target.picGrid = null;
  }
}
