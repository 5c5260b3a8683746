/*
 * Connects the six views of one question-and-answer row to the fields of a
 * WenTaBaAnswerAdapter.ViewHolderAnswer, and clears them again. bind and unbind only pass through
 * to bindViews and unbindViews. bindViews finds each view by resource id inside the source view
 * and casts it to the type of the field it fills: CircularImageView for the two heads and TextView
 * for the rest. unbindViews nulls all six fields.
 */
package com.dralelix.android.ycpai.adapter.wentaba;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.CircularImageView;

public class WenTaBaAnswerAdapter$ViewHolderAnswer$$ViewBinder<T extends WenTaBaAnswerAdapter.ViewHolderAnswer> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override
  public void unbind(T target) {
    unbindViews(target);
  }

  public void bindViews(ButterKnife.Finder finder, T target, Object source) {
    View view;

    // The asker's views come first, then the answerer's. Each lookup stands alone, so the order
    // does not change the result. A missing id or a view of the wrong type stops binding at that
    // point with an error that carries the quoted label.
    view = finder.findRequiredView(source, R.id.iv_wentaba_answer_list_item_askUserHead, "field 'ivWentabaAnswerlistAskuserhead'");
    target.askUserHead = finder.castView(view, R.id.iv_wentaba_answer_list_item_askUserHead, "field 'ivWentabaAnswerlistAskuserhead'");

    view = finder.findRequiredView(source, R.id.tv_wentaba_answer_list_item_askUsername, "field 'tvWentabaAnswerlistAskusername'");
    target.askUsername = finder.castView(view, R.id.tv_wentaba_answer_list_item_askUsername, "field 'tvWentabaAnswerlistAskusername'");

    view = finder.findRequiredView(source, R.id.tv_wentaba_answer_list_item_askText, "field 'tvWentabaAnswerlistAsktext'");
    target.askText = finder.castView(view, R.id.tv_wentaba_answer_list_item_askText, "field 'tvWentabaAnswerlistAsktext'");

    view = finder.findRequiredView(source, R.id.iv_wentaba_answer_list_item_answerUserHead, "field 'ivWentabaAnswerlistAnsweruserhead'");
    target.answerUserHead = finder.castView(view, R.id.iv_wentaba_answer_list_item_answerUserHead, "field 'ivWentabaAnswerlistAnsweruserhead'");

    view = finder.findRequiredView(source, R.id.tv_wentaba_answer_list_item_answerUserName, "field 'tvWentabaAnswerlistAnswerusername'");
    target.answerUserName = finder.castView(view, R.id.tv_wentaba_answer_list_item_answerUserName, "field 'tvWentabaAnswerlistAnswerusername'");

    view = finder.findRequiredView(source, R.id.tv_wentaba_answer_list_item_answerText, "field 'tvWentabaAnswerlistAnswertext'");
    target.answerText = finder.castView(view, R.id.tv_wentaba_answer_list_item_answerText, "field 'tvWentabaAnswerlistAnswertext'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the row's views once the row is no
   * longer bound, and the holder must be bound again before use.
   */
  public void unbindViews(T target) {
    target.askUserHead = null;
    target.askUsername = null;
    target.askText = null;
    target.answerUserHead = null;
    target.answerUserName = null;
    target.answerText = null;
  }
}
