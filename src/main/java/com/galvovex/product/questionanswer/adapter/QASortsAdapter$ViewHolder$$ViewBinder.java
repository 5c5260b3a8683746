/*
 * Connects a QASortsAdapter row holder to its views: bind looks up the icon image, the label and
 * the icon container in the given source by resource id and casts each into the holder's field,
 * and unbind sets those three fields back to null.
 */
package com.galvovex.product.questionanswer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class QASortsAdapter$ViewHolder$$ViewBinder<T extends QASortsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'");
    target.leftMyCommentIcon = finder.castView(view, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'");
    view = finder.findRequiredView(source, R.id.left_item, "field 'leftItem'");
    target.leftItem = finder.castView(view, R.id.left_item, "field 'leftItem'");
    view = finder.findRequiredView(source, R.id.icon_layout, "field 'iconLayout'");
    target.iconLayout = finder.castView(view, R.id.icon_layout, "field 'iconLayout'");
  }

  @Override public void unbind(T target) {
    target.leftMyCommentIcon = null;
    target.leftItem = null;
    target.iconLayout = null;
  }
}
