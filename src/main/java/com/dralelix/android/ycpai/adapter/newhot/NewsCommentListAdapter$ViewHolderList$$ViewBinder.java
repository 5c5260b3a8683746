/*
 * Binds the seven views of one comment row to the fields of a ViewHolderList, and clears them
 * again. bind finds each view by id under the source view and casts it to the field's type,
 * including the app's CircularImageView and NoScrollGridView. unbind nulls the same fields in the
 * same order.
 */
package com.dralelix.android.ycpai.adapter.newhot;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class NewsCommentListAdapter$ViewHolderList$$ViewBinder<T extends com.dralelix.android.ycpai.adapter.newhot.NewsCommentListAdapter.ViewHolderList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_comment_userHead, "field 'ivCommentUserhead'");
    target.userHead = (com.dralelix.android.ycpai.view.CircularImageView) finder.castView(view, R.id.iv_comment_userHead, "field 'ivCommentUserhead'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment_username, "field 'tvCommentUsername'");
    target.username = (android.widget.TextView) finder.castView(view, R.id.tv_comment_username, "field 'tvCommentUsername'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment_date, "field 'tvCommentDate'");
    target.date = (android.widget.TextView) finder.castView(view, R.id.tv_comment_date, "field 'tvCommentDate'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment_tag, "field 'tvCommentTag'");
    target.tag = (android.widget.TextView) finder.castView(view, R.id.tv_comment_tag, "field 'tvCommentTag'");
    view = (View) finder.findRequiredView(source, R.id.ll_comment_user, "field 'llHelpDetailCommentUser'");
    target.userLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.ll_comment_user, "field 'llHelpDetailCommentUser'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.content = (android.widget.TextView) finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
    view = (View) finder.findRequiredView(source, R.id.gv_comment_pic, "field 'gvCommentPic'");
    target.picGrid = (com.dralelix.android.ycpai.view.NoScrollGridView) finder.castView(view, R.id.gv_comment_pic, "field 'gvCommentPic'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so the holder no longer keeps the row's views.
    target.userHead = null;
    target.username = null;
    target.date = null;
    target.tag = null;
    target.userLayout = null;
    target.content = null;
    target.picGrid = null;
  }
}
