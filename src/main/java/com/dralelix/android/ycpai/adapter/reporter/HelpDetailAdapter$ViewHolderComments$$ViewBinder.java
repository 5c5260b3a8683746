/*
 * Copies the seven views of a comment row into a ViewHolderComments and clears them again. bind
 * looks up each id in source through the finder, which fails when a required id is missing from
 * the layout and names the quoted field in its message, then casts the view to the field's
 * declared type; unbind sets the same fields back to null.
 */
package com.dralelix.android.ycpai.adapter.reporter;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class HelpDetailAdapter$ViewHolderComments$$ViewBinder<T extends HelpDetailAdapter.ViewHolderComments> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field depends only on its own id, so the order of the lookups does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_comment_userHead, "field 'ivCommentUserhead'");
    target.userHead = finder.castView(view, R.id.iv_comment_userHead, "field 'ivCommentUserhead'");
    view = finder.findRequiredView(source, R.id.tv_comment_username, "field 'tvCommentUsername'");
    target.username = finder.castView(view, R.id.tv_comment_username, "field 'tvCommentUsername'");
    view = finder.findRequiredView(source, R.id.tv_comment_date, "field 'tvCommentDate'");
    target.date = finder.castView(view, R.id.tv_comment_date, "field 'tvCommentDate'");
    view = finder.findRequiredView(source, R.id.tv_comment_tag, "field 'tvCommentTag'");
    target.tag = finder.castView(view, R.id.tv_comment_tag, "field 'tvCommentTag'");
    view = finder.findRequiredView(source, R.id.ll_comment_user, "field 'llHelpDetailCommentUser'");
    target.userLayout = finder.castView(view, R.id.ll_comment_user, "field 'llHelpDetailCommentUser'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.content = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
    view = finder.findRequiredView(source, R.id.gv_comment_pic, "field 'gvCommentPic'");
    target.picGrid = finder.castView(view, R.id.gv_comment_pic, "field 'gvCommentPic'");
  }

  /**
   * Must null every field that bind set, so a holder kept after its row is gone no longer
   * references that row's views.
   */
  @Override public void unbind(T target) {
    target.userHead = null;
    target.username = null;
    target.date = null;
    target.tag = null;
    target.userLayout = null;
    target.content = null;
    target.picGrid = null;
  }
}
