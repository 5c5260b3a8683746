/*
 * Binds each view field of NewsActiveFactionFragment to its layout view by resource id when the
 * fragment's views are created, and clears those fields again on unbind. Each lookup goes through
 * the Finder, which fails with the quoted field text when an id is missing or the view has the
 * wrong type. The search button and the four filter labels also get a click listener that forwards
 * to the fragment's single OnClick method, which tells them apart by view id. bind must run before
 * the fragment reads any of these fields, and unbind leaves every one of them null.
 */
package com.galvovex.product.activefaction.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

/**
 * The type bound on T limits this binder to NewsActiveFactionFragment and its subclasses, so it
 * can assign the fragment's package-private fields directly.
 */
public class NewsActiveFactionFragment$$ViewBinder<T extends com.galvovex.product.activefaction.ui.NewsActiveFactionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that holds the fragment's views. Every lookup is required, so a layout that
   * lacks any of these ids stops binding at that field and leaves the later fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.active_list_top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.active_list_top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.home_toolbar_layout, "field 'homeToolBar'");
    // Fields typed plainly as View, such as homeToolBar, select_layout and leftBtn, take the found
    // view as it is, with no castView step.
    target.homeToolBar = view;
    view = finder.findRequiredView(source, R.id.active_list_top_header, "field 'headerViewLayout'");
    target.headerViewLayout = finder.castView(view, R.id.active_list_top_header, "field 'headerViewLayout'");
    view = finder.findRequiredView(source, R.id.active_list_top_image, "field 'topRecommendImage'");
    target.topRecommendImage = finder.castView(view, R.id.active_list_top_image, "field 'topRecommendImage'");
    view = finder.findRequiredView(source, R.id.active_list_top_text, "field 'topRecommendTitle'");
    target.topRecommendTitle = finder.castView(view, R.id.active_list_top_text, "field 'topRecommendTitle'");
    view = finder.findRequiredView(source, R.id.active_list_top_image2, "field 'topRecommendImage2'");
    target.topRecommendImage2 = finder.castView(view, R.id.active_list_top_image2, "field 'topRecommendImage2'");
    view = finder.findRequiredView(source, R.id.active_list_top_text2, "field 'topRecommendTitle2'");
    target.topRecommendTitle2 = finder.castView(view, R.id.active_list_top_text2, "field 'topRecommendTitle2'");
    view = finder.findRequiredView(source, R.id.active_list_top_hotcat, "field 'hotCatLayout'");
    target.hotCatLayout = finder.castView(view, R.id.active_list_top_hotcat, "field 'hotCatLayout'");
    view = finder.findRequiredView(source, R.id.active_list_top_gridview, "field 'hotCatGridView'");
    target.hotCatGridView = finder.castView(view, R.id.active_list_top_gridview, "field 'hotCatGridView'");
    view = finder.findRequiredView(source, R.id.active_list_top_recommend1, "field 'topRecommend1'");
    target.topRecommend1 = finder.castView(view, R.id.active_list_top_recommend1, "field 'topRecommend1'");
    view = finder.findRequiredView(source, R.id.active_list_top_recommend2, "field 'topRecommend2'");
    target.topRecommend2 = finder.castView(view, R.id.active_list_top_recommend2, "field 'topRecommend2'");
    view = finder.findRequiredView(source, R.id.active_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.active_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.active_list_select_layout, "field 'select_layout'");
    target.select_layout = view;
    view = finder.findRequiredView(source, R.id.coollap_layout, "field 'colllayout'");
    target.colllayout = finder.castView(view, R.id.coollap_layout, "field 'colllayout'");
    view = finder.findRequiredView(source, R.id.appbarlayout, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appbarlayout, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.home_title_bg, "field 'titleBg'");
    target.titleBg = finder.castView(view, R.id.home_title_bg, "field 'titleBg'");
    view = finder.findRequiredView(source, R.id.home_top_left_layout, "field 'leftBtn'");
    target.leftBtn = view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'OnClick'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled. Without it, a double tap could open two filter popups.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.active_select_cat, "field 'select_cat' and method 'OnClick'");
    target.select_cat = finder.castView(view, R.id.active_select_cat, "field 'select_cat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.active_select_cost, "field 'select_cost' and method 'OnClick'");
    target.select_cost = finder.castView(view, R.id.active_select_cost, "field 'select_cost'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.active_select_city, "field 'select_city' and method 'OnClick'");
    target.select_city = finder.castView(view, R.id.active_select_city, "field 'select_city'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.active_select_screen, "field 'select_screen' and method 'OnClick'");
    target.select_screen = finder.castView(view, R.id.active_select_screen, "field 'select_screen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Sets all 24 bound fields to null so the fragment holds no views after they are torn down. The
   * click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.topLayout = null;
    target.homeToolBar = null;
    target.headerViewLayout = null;
    target.topRecommendImage = null;
    target.topRecommendTitle = null;
    target.topRecommendImage2 = null;
    target.topRecommendTitle2 = null;
    target.hotCatLayout = null;
    target.hotCatGridView = null;
    target.topRecommend1 = null;
    target.topRecommend2 = null;
    target.listView = null;
    target.nestedScrollView = null;
    target.select_layout = null;
    target.colllayout = null;
    target.appBar = null;
    target.titleBg = null;
    target.leftBtn = null;
    target.swipeRefreshLayout = null;
    target.searchBtn = null;
    target.select_cat = null;
    target.select_cost = null;
    target.select_city = null;
    target.select_screen = null;
  }
}
