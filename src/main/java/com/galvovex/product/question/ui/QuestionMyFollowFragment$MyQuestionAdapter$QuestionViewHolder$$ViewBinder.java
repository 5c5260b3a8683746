// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.question.ui;

import android.view.View;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class QuestionMyFollowFragment$MyQuestionAdapter$QuestionViewHolder$$ViewBinder<T extends com.galvovex.product.question.ui.QuestionMyFollowFragment.MyQuestionAdapter.QuestionViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297743, "field 'titile'");
    target.titile = finder.castView(view, 2131297743, "field 'titile'");
    view = finder.findRequiredView(source, 2131297747, "field 'question_count'");
    target.question_count = finder.castView(view, 2131297747, "field 'question_count'");
    view = finder.findRequiredView(source, 2131297748, "field 'follow_count'");
    target.follow_count = finder.castView(view, 2131297748, "field 'follow_count'");
    view = finder.findRequiredView(source, 2131297749, "field 'userName'");
    target.userName = finder.castView(view, 2131297749, "field 'userName'");
    view = finder.findRequiredView(source, 2131297750, "field 'tag'");
    target.tag = finder.castView(view, 2131297750, "field 'tag'");
    view = finder.findRequiredView(source, 2131297751, "field 'status'");
    target.status = finder.castView(view, 2131297751, "field 'status'");
    view = finder.findRequiredView(source, 2131297752, "field 'follow_btn'");
    target.follow_btn = finder.castView(view, 2131297752, "field 'follow_btn'");
  }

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
