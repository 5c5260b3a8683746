/*
 * Fills the six @Bind fields of NewHotItemViewProvider0.ViewHolder from a row view, and clears
 * them again. ButterKnife.bind in the holder's constructor locates this class by its name, so
 * renaming the holder or this class breaks the lookup. Each view id and its field must stay in
 * step with the @Bind annotations on the holder.
 */
package com.dralelix.android.ycpai.model;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class NewHotItemViewProvider0$ViewHolder$$ViewBinder<T extends NewHotItemViewProvider0.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, and the quoted text
    // names the field in that error; castView then casts the view to the field's type, so a layout
    // and field type mismatch fails here rather than at use.
    view = finder.findRequiredView(source, R.id.tv_zero_news_title, "field 'tvZeroNewsTitle'");
    target.tvZeroNewsTitle = finder.castView(view, R.id.tv_zero_news_title, "field 'tvZeroNewsTitle'");
    view = finder.findRequiredView(source, R.id.tv_zero_news_tag, "field 'tvZeroNewsTag'");
    target.tvZeroNewsTag = finder.castView(view, R.id.tv_zero_news_tag, "field 'tvZeroNewsTag'");
    view = finder.findRequiredView(source, R.id.tv_zero_news_time, "field 'tvZeroNewsTime'");
    target.tvZeroNewsTime = finder.castView(view, R.id.tv_zero_news_time, "field 'tvZeroNewsTime'");
    view = finder.findRequiredView(source, R.id.tv_zero_news_reads, "field 'tvZeroNewsReads'");
    target.tvZeroNewsReads = finder.castView(view, R.id.tv_zero_news_reads, "field 'tvZeroNewsReads'");
    view = finder.findRequiredView(source, R.id.iv_first_news_comment, "field 'ivFirstNewsComment'");
    target.ivFirstNewsComment = finder.castView(view, R.id.iv_first_news_comment, "field 'ivFirstNewsComment'");
    view = finder.findRequiredView(source, R.id.tv_zero_news_comments, "field 'tvZeroNewsComments'");
    target.tvZeroNewsComments = finder.castView(view, R.id.tv_zero_news_comments, "field 'tvZeroNewsComments'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the holder no longer references the row's views once unbound.
    target.tvZeroNewsTitle = null;
    target.tvZeroNewsTag = null;
    target.tvZeroNewsTime = null;
    target.tvZeroNewsReads = null;
    target.ivFirstNewsComment = null;
    target.tvZeroNewsComments = null;
  }
}
