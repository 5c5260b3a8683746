// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.question.ui;

import android.view.View;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the seven views of a followed-question row to the matching fields of QuestionViewHolder by
 * resource id, and clears those fields again in unbind. bind must run before the holder's fields
 * are used, because until then they are null. The quoted field names, including titile as it
 * stands, appear only in the messages thrown when a lookup or cast fails.
 */
public class QuestionMyFollowFragment$MyQuestionAdapter$QuestionViewHolder$$ViewBinder<T extends com.galvovex.product.question.ui.QuestionMyFollowFragment.MyQuestionAdapter.QuestionViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the row layout lacks this id, and castView throws when the view
    // is not of the field's type, so a layout change breaks binding at once rather than later.
    view = finder.findRequiredView(source, com.galvovex.product.R.id.question_title, "field 'titile'");
    target.titile = finder.castView(view, com.galvovex.product.R.id.question_title, "field 'titile'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.question_question_count, "field 'question_count'");
    target.question_count = finder.castView(view, com.galvovex.product.R.id.question_question_count, "field 'question_count'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.question_follow_count, "field 'follow_count'");
    target.follow_count = finder.castView(view, com.galvovex.product.R.id.question_follow_count, "field 'follow_count'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.question_user, "field 'userName'");
    target.userName = finder.castView(view, com.galvovex.product.R.id.question_user, "field 'userName'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.question_tag, "field 'tag'");
    target.tag = finder.castView(view, com.galvovex.product.R.id.question_tag, "field 'tag'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.question_status, "field 'status'");
    target.status = finder.castView(view, com.galvovex.product.R.id.question_status, "field 'status'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.question_follow_btn, "field 'follow_btn'");
    target.follow_btn = finder.castView(view, com.galvovex.product.R.id.question_follow_btn, "field 'follow_btn'");
  }

  /**
   * After this the holder references none of the row's views.
   */
  @Override public void unbind(T target) {
    target.titile = null;
    target.question_count = null;
    target.follow_count = null;
    target.userName = null;
    target.tag = null;
    target.status = null;
    target.follow_btn = null;
  }
}
