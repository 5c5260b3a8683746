/*
 * Connects the nine fields of the reply row's ViewHolder to the views in an inflated row, and
 * disconnects them again. bind looks up each view by id with findRequiredView, which fails when
 * the id is absent from the layout. It then casts the result to the field's declared type and
 * stores it on the holder. unbind sets all nine fields back to null so the holder stops referring
 * to the row's views. Any id or field added to the holder must be mirrored in both methods.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;

/**
 * The type bound lets the binder assign the holder's package-private fields directly, which works
 * because both classes share one package.
 */
public class ReplyToMeListFragment$ReplyToMeAdapter$ViewHolder$$ViewBinder<T extends ReplyToMeListFragment.ReplyToMeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds each found view only until it is cast and
    // stored.
    View view;
    // The description string only names the field in the error raised when the id is missing; it
    // has no effect on a successful lookup.
    view = finder.findRequiredView(source, R.id.reply_content, "field 'replyContent'");
    target.replyContent = finder.castView(view, R.id.reply_content, "field 'replyContent'");
    view = finder.findRequiredView(source, R.id.reply_user_name, "field 'replyUserName'");
    target.replyUserName = finder.castView(view, R.id.reply_user_name, "field 'replyUserName'");
    view = finder.findRequiredView(source, R.id.reply_user_photo, "field 'replyUserPhoto'");
    target.replyUserPhoto = finder.castView(view, R.id.reply_user_photo, "field 'replyUserPhoto'");
    view = finder.findRequiredView(source, R.id.original_content, "field 'originalContent'");
    target.originalContent = finder.castView(view, R.id.original_content, "field 'originalContent'");
    // The layout id and the field name differ here: reply_time fills timeView.
    view = finder.findRequiredView(source, R.id.reply_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.reply_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.article_title, "field 'article_title'");
    target.article_title = finder.castView(view, R.id.article_title, "field 'article_title'");
    view = finder.findRequiredView(source, R.id.original_content_username, "field 'originalContentUser'");
    target.originalContentUser = finder.castView(view, R.id.original_content_username, "field 'originalContentUser'");
    view = finder.findRequiredView(source, R.id.source_linearlayout, "field 'source_linearlayout'");
    target.source_linearlayout = finder.castView(view, R.id.source_linearlayout, "field 'source_linearlayout'");
    // article_icon is looked up last; the order has no effect because each lookup is independent
    // of the others.
    view = finder.findRequiredView(source, R.id.article_icon, "field 'article_icon'");
    target.article_icon = finder.castView(view, R.id.article_icon, "field 'article_icon'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same nine fields that bind set, so no view reference is left behind after
    // unbinding.
    target.replyContent = null;
    target.replyUserName = null;
    target.replyUserPhoto = null;
    target.originalContent = null;
    target.timeView = null;
    target.article_title = null;
    target.originalContentUser = null;
    target.source_linearlayout = null;
    target.article_icon = null;
  }
}
