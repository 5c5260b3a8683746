/*
 * Copies the ten views of a general system-message row into the fields of
 * SysMsgAdapter.ViewHolder, and clears them again on unbind. bind runs when the holder's
 * constructor calls ButterKnife.bind, which finds this class by the holder's class name plus
 * "$$ViewBinder". Each field is looked up by resource id inside the source view and then cast to
 * the field's declared type. unbind undoes bind field by field.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.widget.TypefaceTextView;
import com.galvovex.product.widget.TypefaceTextViewInCircle;

public class SysMsgListFragment$SysMsgAdapter$ViewHolder$$ViewBinder<T extends SysMsgListFragment.SysMsgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the inflated row, and castView fails when the
   * view's class does not fit the field. In both cases the quoted field description goes into the
   * error, so any layout used with this holder must contain all ten ids with matching widget
   * types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.userPhoto = finder.castView((View) finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'"), R.id.user_photo, "field 'userPhoto'");
    target.userName = finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
    target.userLayout = finder.castView((View) finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'"), R.id.user_layout, "field 'userLayout'");
    target.content = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    target.tvDetail = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'"), R.id.tv_detail, "field 'tvDetail'");
    target.time = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.mydynamicListItemNewslayout = finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_list_item_newslayout, "field 'mydynamicListItemNewslayout'"), R.id.mydynamic_list_item_newslayout, "field 'mydynamicListItemNewslayout'");
    target.mydynamicListItemNewsimage = finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_list_item_newsimage, "field 'mydynamicListItemNewsimage'"), R.id.mydynamic_list_item_newsimage, "field 'mydynamicListItemNewsimage'");
    target.mydynamicListItemNewstitle = finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_list_item_newstitle, "field 'mydynamicListItemNewstitle'"), R.id.mydynamic_list_item_newstitle, "field 'mydynamicListItemNewstitle'");
    target.aUserShenfen = finder.castView((View) finder.findRequiredView(source, R.id.a_user_shenfen, "field 'aUserShenfen'"), R.id.a_user_shenfen, "field 'aUserShenfen'");
  }

  /**
   * Setting every field to null drops the holder's references to the row's views; this list must
   * name the same fields as bind.
   */
  @Override public void unbind(T target) {
    target.userPhoto = null;
    target.userName = null;
    target.userLayout = null;
    target.content = null;
    target.tvDetail = null;
    target.time = null;
    target.mydynamicListItemNewslayout = null;
    target.mydynamicListItemNewsimage = null;
    target.mydynamicListItemNewstitle = null;
    target.aUserShenfen = null;
  }
}
