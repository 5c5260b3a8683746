/*
 * Fills the view fields of an SMDynamicListAdapter.DynamicViewHolder from an inflated row, and
 * clears them again. Butter Knife runs bind when the holder's constructor calls ButterKnife.bind,
 * passing the row view as source. Each field is found by its resource id, cast to the field's
 * declared type and stored on the target. unbind sets the same fields back to null, so for a given
 * holder bind comes first and unbind last.
 */
package com.galvovex.product.subscribe.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.widget.TypefaceTextView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SMDynamicListAdapter$DynamicViewHolder$$ViewBinder<T extends SMDynamicListAdapter.DynamicViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails
   * during binding instead of leaving a null field; the quoted field name is what the error
   * message reports. castView likewise reports the field when the view it finds is not of the
   * expected type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_list_item_head, "field 'userHeaderView'");
    target.userHeaderView = (NewUIRoundImageView) finder.castView(view, R.id.dynamic_list_item_head, "field 'userHeaderView'");
    view = finder.findRequiredView(source, R.id.dynamic_list_item_name, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.dynamic_list_item_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.dynamic_list_item_time, "field 'timeView'");
    target.timeView = (TextView) finder.castView(view, R.id.dynamic_list_item_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.dynamic_list_item_content, "field 'contentView'");
    target.contentView = (TextView) finder.castView(view, R.id.dynamic_list_item_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.dynamic_list_item_layout, "field 'layout'");
    target.layout = (FrameLayout) finder.castView(view, R.id.dynamic_list_item_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.dynamic_list_item_gridview, "field 'gridView'");
    target.gridView = (NoScrollGridView) finder.castView(view, R.id.dynamic_list_item_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.dynamic_list_item_onlypic, "field 'onlyPicView'");
    target.onlyPicView = (SelfadaptionImageView) finder.castView(view, R.id.dynamic_list_item_onlypic, "field 'onlyPicView'");
    view = finder.findRequiredView(source, R.id.dynamic_list_item_video, "field 'videoLayout'");
    target.videoLayout = (FrameLayout) finder.castView(view, R.id.dynamic_list_item_video, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_list_item_videoimage, "field 'videoImageView'");
    target.videoImageView = (SelfadaptionImageView) finder.castView(view, R.id.dynamic_list_item_videoimage, "field 'videoImageView'");
    // The praise area is bound as a container plus three parts. The adapter sets a click listener
    // on the container, switches the two icons between visible and gone, and writes the number
    // into the count view.
    view = finder.findRequiredView(source, R.id.dynamic_bottom_prise_layout, "field 'priseLayout'");
    target.priseLayout = (LinearLayout) finder.castView(view, R.id.dynamic_bottom_prise_layout, "field 'priseLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_bottom_prise, "field 'prise'");
    target.prise = (ImageView) finder.castView(view, R.id.dynamic_bottom_prise, "field 'prise'");
    view = finder.findRequiredView(source, R.id.dynamic_bottom_cancleprise, "field 'canclePrise'");
    target.canclePrise = (ImageView) finder.castView(view, R.id.dynamic_bottom_cancleprise, "field 'canclePrise'");
    // priseNum and commentNum are cast to TypefaceTextView rather than plain TextView; this cast
    // has to match the holder's declared field type or binding fails.
    view = finder.findRequiredView(source, R.id.dynamic_bottom_priseNum, "field 'priseNum'");
    target.priseNum = (TypefaceTextView) finder.castView(view, R.id.dynamic_bottom_priseNum, "field 'priseNum'");
    view = finder.findRequiredView(source, R.id.dynamic_bottom_comment, "field 'commentLayout'");
    target.commentLayout = (LinearLayout) finder.castView(view, R.id.dynamic_bottom_comment, "field 'commentLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_bottom_commentNum, "field 'commentNum'");
    target.commentNum = (TypefaceTextView) finder.castView(view, R.id.dynamic_bottom_commentNum, "field 'commentNum'");
    view = finder.findRequiredView(source, R.id.dynamic_bottom_share, "field 'share'");
    target.share = (LinearLayout) finder.castView(view, R.id.dynamic_bottom_share, "field 'share'");
  }

  /**
   * Drops every reference that bind stored, in the same field order, so the holder no longer
   * points at the row's views. Only the fields are nulled; the views themselves are left
   * unchanged.
   */
  @Override public void unbind(T target) {
    target.userHeaderView = null;
    target.userName = null;
    target.timeView = null;
    target.contentView = null;
    target.layout = null;
    target.gridView = null;
    target.onlyPicView = null;
    target.videoLayout = null;
    target.videoImageView = null;
    target.priseLayout = null;
    target.prise = null;
    target.canclePrise = null;
    target.priseNum = null;
    target.commentLayout = null;
    target.commentNum = null;
    target.share = null;
  }
}
