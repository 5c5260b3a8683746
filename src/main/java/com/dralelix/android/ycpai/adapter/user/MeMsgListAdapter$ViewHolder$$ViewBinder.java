/*
 * Connects the five views of one message list row to the fields of a MeMsgListAdapter.ViewHolder,
 * and clears them again. bind and unbind only hand off to bindViews and unbindViews. bindViews
 * looks up each view by its resource id inside the source view, casts it to the field's type and
 * stores it. unbindViews sets all five fields back to null.
 */
package com.dralelix.android.ycpai.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.CircularImageView;

public class MeMsgListAdapter$ViewHolder$$ViewBinder<T extends MeMsgListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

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

    // findRequiredView fails with an error when the id is absent from the row, rather than
    // returning null; the quoted text only labels this binding in that error, as it does for
    // castView.
    view = finder.findRequiredView(source, R.id.iv_msg_list_item_userHead, "field 'ivMsgListUserhead'");
    target.avatar = finder.castView(view, R.id.iv_msg_list_item_userHead, "field 'ivMsgListUserhead'");

    view = finder.findRequiredView(source, R.id.tv_msg_list_item_redPoint, "field 'tvMsgListRedpoint'");
    target.redPoint = finder.castView(view, R.id.tv_msg_list_item_redPoint, "field 'tvMsgListRedpoint'");

    view = finder.findRequiredView(source, R.id.tv_msg_list_item_username, "field 'tvMsgListUsername'");
    target.username = finder.castView(view, R.id.tv_msg_list_item_username, "field 'tvMsgListUsername'");

    view = finder.findRequiredView(source, R.id.tv_msg_list_item_date, "field 'tvMsgListDate'");
    target.date = finder.castView(view, R.id.tv_msg_list_item_date, "field 'tvMsgListDate'");

    view = finder.findRequiredView(source, R.id.tv_msg_list_item_content, "field 'tvMsgListContent'");
    target.content = finder.castView(view, R.id.tv_msg_list_item_content, "field 'tvMsgListContent'");
  }

  public void unbindViews(T target) {
    target.avatar = null;
    target.redPoint = null;
    target.username = null;
    target.date = null;
    target.content = null;
  }
}
