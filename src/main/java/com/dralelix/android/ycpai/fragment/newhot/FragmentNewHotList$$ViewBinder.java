/*
 * Binds five views of the FragmentNewHotList layout into the fragment's fields through
 * ButterKnife, and clears them again on unbind. bind and unbind only forward to bindViews and
 * unbindViews.
 */
package com.dralelix.android.ycpai.fragment.newhot;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.SmoothListView.SmoothListView;

public class FragmentNewHotList$$ViewBinder<T extends FragmentNewHotList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override
  public void unbind(T target) {
    unbindViews(target);
  }

  /**
   * Each view is looked up by id in source and cast to its field's type. ButterKnife's
   * findRequiredView fails with the quoted field description when an id is absent, so the layout
   * must contain all five ids.
   */
  public void bindViews(ButterKnife.Finder finder, T target, Object source) {
    target.loadingBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'"), R.id.pb_loading, "field 'pbLoading'");
    target.loadingLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'"), R.id.rl_loading, "field 'rlLoading'");
    target.reloadView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'"), R.id.tv_reload, "field 'tvReload'");
    target.newsListView = (SmoothListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_news, "field 'lvNewsList'"), R.id.lv_news, "field 'lvNewsList'");
    target.emptyView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_empty, "field 'tvNewsEmpty'"), R.id.tv_news_empty, "field 'tvNewsEmpty'");
  }

  /**
   * Nulls the same five fields that bindViews sets, so the fragment holds no views after its view
   * is destroyed.
   */
  public void unbindViews(T target) {
    target.loadingBar = null;
    target.loadingLayout = null;
    target.reloadView = null;
    target.newsListView = null;
    target.emptyView = null;
  }
}
