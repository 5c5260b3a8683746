/*
 * Binds the profile screen's views into the activity's fields and routes their clicks to the
 * activity. bind looks up each id in the layout and assigns the matching field, casting it where
 * the field is narrower than View. Five of the views, the back, certification request, follow,
 * unfollow and more buttons, also get a listener that calls the activity's single onClick method.
 * unbind clears every field that bind set so the activity stops holding the views.
 */
package com.galvovex.product.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

public class MyDynamicActivity$$ViewBinder<T extends com.galvovex.product.memberCenter.ui.MyDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so every listener must be attached right after its own
    // lookup and before the variable is reassigned.
    View view;
    // findRequiredView throws when the id is missing from the layout. backBtn is declared as a
    // plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.mydynamic_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = view;
    // The debounced listener drops rapid repeat taps and then calls target.onClick, which picks
    // its action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mydynamic_bg, "field 'headBgView'");
    target.headBgView = finder.castView(view, R.id.mydynamic_bg, "field 'headBgView'");
    view = finder.findRequiredView(source, R.id.mydynamic_user_photo, "field 'userPhotoView'");
    target.userPhotoView = finder.castView(view, R.id.mydynamic_user_photo, "field 'userPhotoView'");
    view = finder.findRequiredView(source, R.id.mydynamic_user_photo_v, "field 'vipView'");
    target.vipView = finder.castView(view, R.id.mydynamic_user_photo_v, "field 'vipView'");
    view = finder.findRequiredView(source, R.id.mydynamic_user_name, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.mydynamic_user_name, "field 'userNameText'");
    // The activity's initData also calls setOnClickListener on this view. Whichever call runs last
    // replaces the other, because a view holds only one click listener.
    view = finder.findRequiredView(source, R.id.mydynamic_identification_request, "field 'requestBtn' and method 'onClick'");
    target.requestBtn = finder.castView(view, R.id.mydynamic_identification_request, "field 'requestBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mydynamic_user_request_info, "field 'requestInfoText'");
    target.requestInfoText = finder.castView(view, R.id.mydynamic_user_request_info, "field 'requestInfoText'");
    view = finder.findRequiredView(source, R.id.mydynamic_user_abstract, "field 'userAbstractText'");
    target.userAbstractText = finder.castView(view, R.id.mydynamic_user_abstract, "field 'userAbstractText'");
    view = finder.findRequiredView(source, R.id.mydynamic_focus, "field 'focusCountText'");
    target.focusCountText = finder.castView(view, R.id.mydynamic_focus, "field 'focusCountText'");
    view = finder.findRequiredView(source, R.id.mydynamic_fans, "field 'fansCountText'");
    target.fansCountText = finder.castView(view, R.id.mydynamic_fans, "field 'fansCountText'");
    // The pager is only found here. The activity gives it an adapter later, once the profile has
    // loaded.
    view = finder.findRequiredView(source, R.id.mydynamic_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mydynamic_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.mydynamic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.mydynamic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.mydynamic_follow_layout, "field 'followLayout'");
    target.followLayout = finder.castView(view, R.id.mydynamic_follow_layout, "field 'followLayout'");
    // The follow and unfollow icons share the activity's dispatcher. The activity uses a pending
    // flag to stop a second request starting while one is running.
    view = finder.findRequiredView(source, R.id.mydynamic_add, "field 'addView' and method 'onClick'");
    target.addView = finder.castView(view, R.id.mydynamic_add, "field 'addView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mydynamic_cancel, "field 'cancelView' and method 'onClick'");
    target.cancelView = finder.castView(view, R.id.mydynamic_cancel, "field 'cancelView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The more button opens the share popup in the activity.
    view = finder.findRequiredView(source, R.id.lldetail_more, "field 'lldetail_more' and method 'onClick'");
    target.lldetail_more = finder.castView(view, R.id.lldetail_more, "field 'lldetail_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears all sixteen fields that bind assigned, in the same order, so none of them keeps a
    // view after the screen is torn down.
    target.backBtn = null;
    target.headBgView = null;
    target.userPhotoView = null;
    target.vipView = null;
    target.userNameText = null;
    target.requestBtn = null;
    target.requestInfoText = null;
    target.userAbstractText = null;
    target.focusCountText = null;
    target.fansCountText = null;
    target.mViewPager = null;
    target.magicIndicator = null;
    target.followLayout = null;
    target.addView = null;
    target.cancelView = null;
    target.lldetail_more = null;
  }
}
