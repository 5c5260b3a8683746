/*
 * Attaches the eight view fields of the alternate feed-row holder, the one used for type-8 items,
 * to child views of a row by resource id. bind finds and casts each child view in turn, and unbind
 * nulls every field it set.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.widget.TypefaceTextView;

/**
 * Binder for MyDynamicAdapter.ViewHolder1, which is built on the imagelistview_item_weibo layout,
 * so every id below must be present in that layout.
 */
public class MyDynamicFragment$MyDynamicAdapter$ViewHolder1$$ViewBinder<T extends MyDynamicFragment.MyDynamicAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id stops binding with an exception that names the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reportergong_list_item_head, "field 'reportergongListItemHead'");
    target.reportergongListItemHead = finder.castView(view, R.id.reportergong_list_item_head, "field 'reportergongListItemHead'");
    view = finder.findRequiredView(source, R.id.reportergong_list_item_name, "field 'reportergongListItemName'");
    target.reportergongListItemName = finder.castView(view, R.id.reportergong_list_item_name, "field 'reportergongListItemName'");
    view = finder.findRequiredView(source, R.id.imagelist_tv, "field 'imagelistTv'");
    target.imagelistTv = finder.castView(view, R.id.imagelist_tv, "field 'imagelistTv'");
    // The three image slots are bound here, but the adapter's getView never writes to them.
    view = finder.findRequiredView(source, R.id.iamgelist_iv1, "field 'iamgelistIv1'");
    target.iamgelistIv1 = finder.castView(view, R.id.iamgelist_iv1, "field 'iamgelistIv1'");
    view = finder.findRequiredView(source, R.id.iamgelist_iv2, "field 'iamgelistIv2'");
    target.iamgelistIv2 = finder.castView(view, R.id.iamgelist_iv2, "field 'iamgelistIv2'");
    view = finder.findRequiredView(source, R.id.iamgelist_iv3, "field 'iamgelistIv3'");
    target.iamgelistIv3 = finder.castView(view, R.id.iamgelist_iv3, "field 'iamgelistIv3'");
    // Uses the same time id name as the other row layout, but here it is cast to the
    // TypefaceTextView field.
    view = finder.findRequiredView(source, R.id.mydynamic_list_item_time, "field 'mydynamicListItemTime'");
    target.mydynamicListItemTime = finder.castView(view, R.id.mydynamic_list_item_time, "field 'mydynamicListItemTime'");
    view = finder.findRequiredView(source, R.id.news_item_cardview, "field 'newsItemCardview'");
    target.newsItemCardview = finder.castView(view, R.id.news_item_cardview, "field 'newsItemCardview'");
  }

  /**
   * Nulls the same eight fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.reportergongListItemHead = null;
    target.reportergongListItemName = null;
    target.imagelistTv = null;
    target.iamgelistIv1 = null;
    target.iamgelistIv2 = null;
    target.iamgelistIv3 = null;
    target.mydynamicListItemTime = null;
    target.newsItemCardview = null;
  }
}
