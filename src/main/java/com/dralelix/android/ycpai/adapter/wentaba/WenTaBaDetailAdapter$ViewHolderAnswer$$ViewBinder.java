/*
 * Copies the eight views of one answer-list row into a ViewHolderAnswer, and later releases them.
 * ButterKnife.bind in the ViewHolderAnswer constructor finds this class by its name and calls
 * bind. For each resource id, bind looks the view up in source, casts it to the type of the holder
 * field and assigns it directly. That is why the holder fields must stay non-private and in this
 * package. unbind sets the same eight fields to null, so the holder no longer references the row's
 * views.
 */
package com.dralelix.android.ycpai.adapter.wentaba;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class WenTaBaDetailAdapter$ViewHolderAnswer$$ViewBinder<T extends WenTaBaDetailAdapter.ViewHolderAnswer>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_wenTaBa_answer_list_item_askUserHead, "field 'ivAskUserHead'");
        target.askUserHead = finder.castView(view, R.id.iv_wenTaBa_answer_list_item_askUserHead, "field 'ivAskUserHead'");
        view = finder.findRequiredView(source, R.id.tv_wenTaBa_answer_list_item_askUsername, "field 'tvAskUsername'");
        target.askUsername = finder.castView(view, R.id.tv_wenTaBa_answer_list_item_askUsername, "field 'tvAskUsername'");
        view = finder.findRequiredView(source, R.id.tv_wenTaBa_answer_list_item_askText, "field 'tvAskText'");
        target.askText = finder.castView(view, R.id.tv_wenTaBa_answer_list_item_askText, "field 'tvAskText'");
        view = finder.findRequiredView(source, R.id.iv_wenTaBa_answer_list_item_answerUserHead, "field 'ivAnswerUserHead'");
        target.answerUserHead = finder.castView(view, R.id.iv_wenTaBa_answer_list_item_answerUserHead, "field 'ivAnswerUserHead'");
        view = finder.findRequiredView(source, R.id.tv_wenTaBa_answer_list_item_answerUserName, "field 'tvAnswerUserName'");
        target.answerUserName = finder.castView(view, R.id.tv_wenTaBa_answer_list_item_answerUserName, "field 'tvAnswerUserName'");
        view = finder.findRequiredView(source, R.id.tv_wenTaBa_answer_list_item_answerText, "field 'tvAnswerText'");
        target.answerText = finder.castView(view, R.id.tv_wenTaBa_answer_list_item_answerText, "field 'tvAnswerText'");
        view = finder.findRequiredView(source, R.id.tv_wenTaBa_answer_list_time, "field 'tvTime'");
        target.answerTime = finder.castView(view, R.id.tv_wenTaBa_answer_list_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.iv_wenTaBa_qa_share, "field 'ivQAShare'");
        target.shareButton = finder.castView(view, R.id.iv_wenTaBa_qa_share, "field 'ivQAShare'");
    }

    @Override
    public void unbind(T target) {
        target.askUserHead = null;
        target.askUsername = null;
        target.askText = null;
        target.answerUserHead = null;
        target.answerUserName = null;
        target.answerText = null;
        target.answerTime = null;
        target.shareButton = null;
    }
}
