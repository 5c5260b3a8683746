/*
 * Binds the news pager fragment's views from its layout into the fragment's fields and routes six
 * clickable ids to the fragment's single onClick handler. bind runs every lookup in one pass and
 * fails as soon as a required id is absent. unbind clears the same twenty fields so the fragment
 * stops holding the view tree. The field names and descriptions here must match the @Bind and
 * @OnClick declarations in NewsViewPagerFragment.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;
import com.isoftstone.floatlibrary.widget.FloatViewLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsViewPagerFragment$$ViewBinder<T extends NewsViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step looks the id up under source and casts the result to the field's declared type;
   * fields declared as plain View skip the cast. The description string is what findRequiredView
   * reports when the id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is required, so a layout variant lacking any of these ids stops binding at
    // that point.
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tv_home_title'");
    target.tv_home_title = finder.castView(view, R.id.tv_home_title, "field 'tv_home_title'");
    view = finder.findRequiredView(source, R.id.img_home_title, "field 'img_home_title'");
    target.img_home_title = finder.castView(view, R.id.img_home_title, "field 'img_home_title'");
    view = finder.findRequiredView(source, R.id.vp_news, "field 'vpNews'");
    target.vpNews = finder.castView(view, R.id.vp_news, "field 'vpNews'");
    view = finder.findRequiredView(source, R.id.main_column_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.main_column_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.home_top_right, "field 'homeTopRightBtn' and method 'onClick'");
    target.homeTopRightBtn = finder.castView(view, R.id.home_top_right, "field 'homeTopRightBtn'");
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to target.onClick,
    // which then tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_column_right, "field 'columnBarRightBtn' and method 'onClick'");
    target.columnBarRightBtn = finder.castView(view, R.id.home_column_right, "field 'columnBarRightBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Declared as View in the fragment, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.iv_news_subcribe, "field 'newsSubcribe'");
    target.newsSubcribe = view;
    view = finder.findRequiredView(source, R.id.column_bar_layout, "field 'column_bar_layout'");
    target.column_bar_layout = finder.castView(view, R.id.column_bar_layout, "field 'column_bar_layout'");
    view = finder.findRequiredView(source, R.id.home_toolbar_layout, "field 'home_toolbar_layout'");
    target.home_toolbar_layout = finder.castView(view, R.id.home_toolbar_layout, "field 'home_toolbar_layout'");
    view = finder.findRequiredView(source, R.id.popwindow_anchor, "field 'popwindow_anchor'");
    target.popwindow_anchor = view;
    view = finder.findRequiredView(source, R.id.column_red_dot, "field 'columnRedDot'");
    target.columnRedDot = view;
    view = finder.findRequiredView(source, R.id.home_column_left_layout, "field 'columnBarLeftLayout'");
    target.columnBarLeftLayout = view;
    view = finder.findRequiredView(source, R.id.home_column_left, "field 'columnBarLeftBtn' and method 'onClick'");
    target.columnBarLeftBtn = finder.castView(view, R.id.home_column_left, "field 'columnBarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_column_left_reddoc, "field 'homeColumnLeftReddoc'");
    target.homeColumnLeftReddoc = view;
    view = finder.findRequiredView(source, R.id.home_top_left, "field 'homeTopLeftBtn' and method 'onClick'");
    target.homeTopLeftBtn = finder.castView(view, R.id.home_top_left, "field 'homeTopLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_top_left_reddoc, "field 'homeTopLeftReddoc'");
    target.homeTopLeftReddoc = view;
    view = finder.findRequiredView(source, R.id.home_top_left_layout, "field 'homeTopLeftLayout'");
    target.homeTopLeftLayout = view;
    view = finder.findRequiredView(source, R.id.floatview, "field 'floatViewLayout'");
    target.floatViewLayout = finder.castView(view, R.id.floatview, "field 'floatViewLayout'");
    view = finder.findRequiredView(source, R.id.baoliao_hand, "field 'baoliaoHand'");
    target.baoliaoHand = view;
    view = finder.findRequiredView(source, R.id.home_title_bg, "field 'titleBg'");
    target.titleBg = finder.castView(view, R.id.home_title_bg, "field 'titleBg'");
    // This id and search_btn get only a click listener and no field, matching their presence in
    // @OnClick but absence from @Bind.
    view = finder.findRequiredView(source, R.id.rl_news_subcribe, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_home_title = null;
    target.img_home_title = null;
    target.vpNews = null;
    target.mIndicator = null;
    target.homeTopRightBtn = null;
    target.columnBarRightBtn = null;
    target.newsSubcribe = null;
    target.column_bar_layout = null;
    target.home_toolbar_layout = null;
    target.popwindow_anchor = null;
    target.columnRedDot = null;
    target.columnBarLeftLayout = null;
    target.columnBarLeftBtn = null;
    target.homeColumnLeftReddoc = null;
    target.homeTopLeftBtn = null;
    target.homeTopLeftReddoc = null;
    target.homeTopLeftLayout = null;
    target.floatViewLayout = null;
    target.baoliaoHand = null;
    target.titleBg = null;
  }
}
