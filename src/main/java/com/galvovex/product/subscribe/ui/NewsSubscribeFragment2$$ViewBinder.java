/*
 * Binds NewsSubscribeFragment2's article list and progress bar to its fields by resource id;
 * findRequiredView fails with an error naming the field when a view is absent from the layout, and
 * unbind nulls both fields so the fragment keeps no view references.
 */
package com.galvovex.product.subscribe.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsSubscribeFragment2$$ViewBinder<T extends NewsSubscribeFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subscribe_main_newslist, "field 'subscribeListFragment'");
    target.subscribeListFragment = finder.castView(view, R.id.subscribe_main_newslist, "field 'subscribeListFragment'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
  }

  @Override public void unbind(T target) {
    target.subscribeListFragment = null;
    target.proNewslist = null;
  }
}
