/*
 * Connects TabViewPagerFargment's annotated fields to views in its layout by id, and routes
 * back-button clicks to the fragment's onClick. bind looks up each required view and casts it to
 * the field's type. unbind nulls the six view fields.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

public class TabViewPagerFargment$$ViewBinder<T extends TabViewPagerFargment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tablayout1, "field 'mTabLayout1'");
    target.mTabLayout1 = finder.castView(view, R.id.tablayout1, "field 'mTabLayout1'");
    view = finder.findRequiredView(source, R.id.tablayout2, "field 'mTabLayout2'");
    target.mTabLayout2 = finder.castView(view, R.id.tablayout2, "field 'mTabLayout2'");
    view = finder.findRequiredView(source, R.id.tablayout3, "field 'mTabLayout3'");
    target.mTabLayout3 = finder.castView(view, R.id.tablayout3, "field 'mTabLayout3'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_home_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.more_follow_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.more_follow_btn, "field 'rightBtn'");
    // The back button is not stored in a field; only its click is wired.
    view = finder.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six fields are cleared; the back button's listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mViewpager = null;
    target.mTabLayout1 = null;
    target.mTabLayout2 = null;
    target.mTabLayout3 = null;
    target.title = null;
    target.rightBtn = null;
  }
}
