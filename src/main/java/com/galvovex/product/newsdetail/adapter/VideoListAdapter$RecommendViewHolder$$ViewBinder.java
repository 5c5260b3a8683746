/*
 * Butter Knife binder for a recommended-video row holder. It looks up the image, the title, four
 * detail views, a comment-header container and a content view by id, casts each to its field type
 * and assigns it to the holder. unbind nulls all eight fields.
 */
package com.galvovex.product.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class VideoListAdapter$RecommendViewHolder$$ViewBinder<T extends VideoListAdapter.RecommendViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. A row layout missing any of these ids fails during bind, and the
    // message names the field.
    view = finder.findRequiredView(source, R.id.recommend_video_item_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.recommend_video_item_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.recommend_video_item_title, "field 'title'");
    target.title = finder.castView(view, R.id.recommend_video_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.detail0, "field 'detail0'");
    target.detail0 = finder.castView(view, R.id.detail0, "field 'detail0'");
    view = finder.findRequiredView(source, R.id.detail1, "field 'detail1'");
    target.detail1 = finder.castView(view, R.id.detail1, "field 'detail1'");
    view = finder.findRequiredView(source, R.id.detail2, "field 'detail2'");
    target.detail2 = finder.castView(view, R.id.detail2, "field 'detail2'");
    view = finder.findRequiredView(source, R.id.detail3, "field 'detail3'");
    target.detail3 = finder.castView(view, R.id.detail3, "field 'detail3'");
    view = finder.findRequiredView(source, R.id.fl_comment_head, "field 'flCommentHead'");
    target.flCommentHead = finder.castView(view, R.id.fl_comment_head, "field 'flCommentHead'");
    view = finder.findRequiredView(source, R.id.video_list_recommend_content, "field 'content'");
    target.content = finder.castView(view, R.id.video_list_recommend_content, "field 'content'");
  }

  /**
   * This clears only the holder's fields. The views belong to the row layout and stay attached to
   * it.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.title = null;
    target.detail0 = null;
    target.detail1 = null;
    target.detail2 = null;
    target.detail3 = null;
    target.flCommentHead = null;
    target.content = null;
  }
}
