/*
 * Binds the eleven fields of ReplyAdapter.ViewHolder, the holder for ordinary reply rows, to views
 * found by id, and clears them again in unbind. The ids largely match the header binder, but this
 * one adds replyBtn and has none of the article, image grid or follow views, so the reply row
 * layout needs only these eleven.
 */
package com.galvovex.product.comment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

/**
 * 相关评论布局
 */
public class ReplyAdapter$ViewHolder$$ViewBinder<T extends ReplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a reply row layout lacking any of these ids
   * fails at bind time with the field named in the message, rather than later when getView uses
   * the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newcomment_user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.newcomment_user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'userName'");
    target.userName = finder.castView(view, R.id.text_newcomment_author, "field 'userName'");
    view = finder.findRequiredView(source, R.id.text_newcomment_time, "field 'time'");
    target.time = finder.castView(view, R.id.text_newcomment_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.newcomment_great_count, "field 'commentTime'");
    target.commentTime = finder.castView(view, R.id.newcomment_great_count, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.comment_prise_fl, "field 'priseBtn'");
    target.priseBtn = finder.castView(view, R.id.comment_prise_fl, "field 'priseBtn'");
    view = finder.findRequiredView(source, R.id.newcomment_great_image, "field 'greatView'");
    target.greatView = finder.castView(view, R.id.newcomment_great_image, "field 'greatView'");
    view = finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'greatCancleView'");
    target.greatCancleView = finder.castView(view, R.id.newcomment_great_cancle_image, "field 'greatCancleView'");
    view = finder.findRequiredView(source, R.id.text_newcomment_content, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.text_newcomment_content, "field 'commentContent'");
    view = finder.findRequiredView(source, R.id.dianzan_tv, "field 'newDianzan'");
    target.newDianzan = finder.castView(view, R.id.dianzan_tv, "field 'newDianzan'");
    view = finder.findRequiredView(source, R.id.more_jubao, "field 'jubaoBtn'");
    target.jubaoBtn = view;
    // replyBtn, like jubaoBtn, is declared as a plain View and so needs no cast.
    view = finder.findRequiredView(source, R.id.more_reply, "field 'replyBtn'");
    target.replyBtn = view;
  }

  /**
   * Clears all eleven references; the holder must be bound again before use.
   */
  @Override public void unbind(T target) {
    target.userPhoto = null;
    target.userName = null;
    target.time = null;
    target.commentTime = null;
    target.priseBtn = null;
    target.greatView = null;
    target.greatCancleView = null;
    target.commentContent = null;
    target.newDianzan = null;
    target.jubaoBtn = null;
    target.replyBtn = null;
  }
}
