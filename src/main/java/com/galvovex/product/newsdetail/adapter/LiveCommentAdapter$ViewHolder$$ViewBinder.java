/*
 * Wires each view field of LiveCommentAdapter.ViewHolder to its widget in an inflated comment row,
 * and later clears those fields. bind looks up each id through the Finder, which fails if an id is
 * missing from the source, then casts the found view to the field's declared type. unbind sets the
 * same eighteen fields back to null, so the holder stops referencing the row's views. The holder's
 * constructor reaches bind through ButterKnife.bind, so every field is non-null once that
 * constructor returns.
 */
package com.galvovex.product.newsdetail.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class LiveCommentAdapter$ViewHolder$$ViewBinder<T extends LiveCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of statements reuses the local view. findRequiredView locates the id in source, then
   * castView converts the view to the target field's type. The quoted string names the field in
   * any error raised for a missing id or a wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_list_item_head, "field 'header'");
    target.header = finder.castView(view, R.id.comment_list_item_head, "field 'header'");
    view = finder.findRequiredView(source, R.id.comment_list_item_original_head, "field 'originalHeader'");
    target.originalHeader = finder.castView(view, R.id.comment_list_item_original_head, "field 'originalHeader'");
    view = finder.findRequiredView(source, R.id.comment_list_item_time_icon, "field 'timeIcon'");
    target.timeIcon = finder.castView(view, R.id.comment_list_item_time_icon, "field 'timeIcon'");
    view = finder.findRequiredView(source, R.id.comment_list_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.comment_list_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.comment_list_item_original_name, "field 'originalName'");
    target.originalName = finder.castView(view, R.id.comment_list_item_original_name, "field 'originalName'");
    view = finder.findRequiredView(source, R.id.comment_list_item_comment_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.comment_list_item_comment_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.comment_list_item_original_time, "field 'originalTime'");
    target.originalTime = finder.castView(view, R.id.comment_list_item_original_time, "field 'originalTime'");
    view = finder.findRequiredView(source, R.id.comment_list_item_original_time_second, "field 'originalTime_second'");
    target.originalTime_second = finder.castView(view, R.id.comment_list_item_original_time_second, "field 'originalTime_second'");
    view = finder.findRequiredView(source, R.id.comment_list_item_comment_date, "field 'dateView'");
    target.dateView = finder.castView(view, R.id.comment_list_item_comment_date, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.comment_list_item_content, "field 'content'");
    target.content = finder.castView(view, R.id.comment_list_item_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.comment_list_item_original_content, "field 'originalContent'");
    target.originalContent = finder.castView(view, R.id.comment_list_item_original_content, "field 'originalContent'");
    // originalLayout is declared as a plain View in the holder, so it is assigned without a cast;
    // zhanwei below is handled the same way.
    view = finder.findRequiredView(source, R.id.comment_list_item_original_layout, "field 'originalLayout'");
    target.originalLayout = view;
    view = finder.findRequiredView(source, R.id.comment_img_grid, "field 'imgGrid'");
    target.imgGrid = finder.castView(view, R.id.comment_img_grid, "field 'imgGrid'");
    view = finder.findRequiredView(source, R.id.comment_original_img_grid, "field 'originalImgGrid'");
    target.originalImgGrid = finder.castView(view, R.id.comment_original_img_grid, "field 'originalImgGrid'");
    view = finder.findRequiredView(source, R.id.zhanwei, "field 'zhanwei'");
    target.zhanwei = view;
    // personal and time_second are bound to ids that lack the comment_list_item_ prefix most other
    // fields use. Renaming the id in the layout requires changing both the holder annotation and
    // these lines.
    view = finder.findRequiredView(source, R.id.personal, "field 'personal'");
    target.personal = finder.castView(view, R.id.personal, "field 'personal'");
    view = finder.findRequiredView(source, R.id.second, "field 'time_second'");
    target.time_second = finder.castView(view, R.id.second, "field 'time_second'");
    view = finder.findRequiredView(source, R.id.comment_list_item_comment_time_second, "field 'time_second_tv'");
    target.time_second_tv = finder.castView(view, R.id.comment_list_item_comment_time_second, "field 'time_second_tv'");
  }

  /**
   * Must mirror bind: every field assigned there is nulled here, so adding a binding means adding
   * its reset as well.
   */
  @Override public void unbind(T target) {
    target.header = null;
    target.originalHeader = null;
    target.timeIcon = null;
    target.name = null;
    target.originalName = null;
    target.timeView = null;
    target.originalTime = null;
    target.originalTime_second = null;
    target.dateView = null;
    target.content = null;
    target.originalContent = null;
    target.originalLayout = null;
    target.imgGrid = null;
    target.originalImgGrid = null;
    target.zhanwei = null;
    target.personal = null;
    target.time_second = null;
    target.time_second_tv = null;
  }
}
