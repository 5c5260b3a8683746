/*
 * Connects the submit-success screen's layout to its activity. bind looks up fifteen views by id,
 * casts each to the type of its matching field and stores it on the target; it attaches no click
 * listeners. unbind sets the same fifteen fields back to null, so any field added to bind needs a
 * matching line there.
 */
package com.galvovex.product.memberCenter.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.widget.TypefaceTextView;
import com.galvovex.product.widget.TypefaceTextViewInCircle;

public class PersonalSubmitSuccessActivity$$ViewBinder<T extends com.galvovex.product.memberCenter.ui.PersonalSubmitSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id or a view of the wrong type makes bind fail, and the
   * quoted field name identifies which one in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar must be in the layout even though the activity returns false from
    // isToolbarEnabled.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = (TypefaceTextViewInCircle) finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
    view = finder.findRequiredView(source, R.id.home_mainview_split, "field 'homeMainviewSplit'");
    target.homeMainviewSplit = (ImageView) finder.castView(view, R.id.home_mainview_split, "field 'homeMainviewSplit'");
    // Although named like an image, this field is cast to TypefaceTextView, so the view at
    // img_right_submit must be one.
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit'");
    target.imgRightSubmit = (TypefaceTextView) finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
    view = finder.findRequiredView(source, R.id.img_right_add, "field 'imgRightAdd'");
    target.imgRightAdd = (ImageView) finder.castView(view, R.id.img_right_add, "field 'imgRightAdd'");
    view = finder.findRequiredView(source, R.id.img_right_cancel, "field 'imgRightCancel'");
    target.imgRightCancel = (ImageView) finder.castView(view, R.id.img_right_cancel, "field 'imgRightCancel'");
    view = finder.findRequiredView(source, R.id.img_right_close, "field 'imgRightClose'");
    target.imgRightClose = (ImageView) finder.castView(view, R.id.img_right_close, "field 'imgRightClose'");
    view = finder.findRequiredView(source, R.id.fr_right_subscribe, "field 'frRightSubscribe'");
    target.frRightSubscribe = (FrameLayout) finder.castView(view, R.id.fr_right_subscribe, "field 'frRightSubscribe'");
    view = finder.findRequiredView(source, R.id.title_submit, "field 'titleSubmit'");
    target.titleSubmit = (TypefaceTextView) finder.castView(view, R.id.title_submit, "field 'titleSubmit'");
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = (RelativeLayout) finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.viriofy, "field 'viriofy'");
    target.viriofy = (TextView) finder.castView(view, R.id.viriofy, "field 'viriofy'");
    // This round head view is the one PersonalSubmitSuccessActivity fills through Glide.
    view = finder.findRequiredView(source, R.id.reportergong_list_item_head, "field 'reportergongListItemHead'");
    target.reportergongListItemHead = (NewUIRoundImageView) finder.castView(view, R.id.reportergong_list_item_head, "field 'reportergongListItemHead'");
    view = finder.findRequiredView(source, R.id.big_v_personal_item, "field 'bigVPersonalItem'");
    target.bigVPersonalItem = (ImageView) finder.castView(view, R.id.big_v_personal_item, "field 'bigVPersonalItem'");
    // The name and time views receive the nickname and the introduce text in the activity's
    // initViews.
    view = finder.findRequiredView(source, R.id.reportergong_list_item_name, "field 'reportergongListItemName'");
    target.reportergongListItemName = (TextView) finder.castView(view, R.id.reportergong_list_item_name, "field 'reportergongListItemName'");
    view = finder.findRequiredView(source, R.id.reportergong_list_item_time, "field 'reportergongListItemTime'");
    target.reportergongListItemTime = (TextView) finder.castView(view, R.id.reportergong_list_item_time, "field 'reportergongListItemTime'");
  }

  /**
   * Clearing the fields drops the activity's references to its views after unbinding; no listeners
   * need removing because bind set none.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvHomeTitle = null;
    target.homeMainviewSplit = null;
    target.imgRightSubmit = null;
    target.imgRightAdd = null;
    target.imgRightCancel = null;
    target.imgRightClose = null;
    target.frRightSubscribe = null;
    target.titleSubmit = null;
    target.titleBarLayout = null;
    target.viriofy = null;
    target.reportergongListItemHead = null;
    target.bigVPersonalItem = null;
    target.reportergongListItemName = null;
    target.reportergongListItemTime = null;
  }
}
