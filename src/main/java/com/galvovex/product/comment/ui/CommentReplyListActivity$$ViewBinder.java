/*
 * Connects CommentReplyListActivity's reply list, back button, comment layout and progress bar to
 * their layout views by resource id, and clears them on unbind.
 */
package com.galvovex.product.comment.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvovex.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentReplyListActivity$$ViewBinder<T extends CommentReplyListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses the id and a field name for its failure message. The back button comes from
   * R.id.comment_back and the comment layout from R.id.comment_layout, so renaming either id in
   * the layout means changing it here too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reply_list, "field 'replyList'");
    target.replyList = finder.castView(view, R.id.reply_list, "field 'replyList'");
    view = finder.findRequiredView(source, R.id.comment_back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.comment_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'comment_layout'");
    target.comment_layout = finder.castView(view, R.id.comment_layout, "field 'comment_layout'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
  }

  /**
   * Unbinding sets all four fields back to null, so the activity does not hold on to released
   * views.
   */
  @Override public void unbind(T target) {
    target.replyList = null;
    target.backBtn = null;
    target.comment_layout = null;
    target.contentInitProgressbar = null;
  }
}
