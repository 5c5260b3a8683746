/*
 * Binds the left list, right list and progress bar of AddSubsCatFragment's layout to its fields by
 * resource id. findRequiredView fails with an error naming the field when a view is missing from
 * the layout, and castView converts each view to the field's type. unbind reverses bind by nulling
 * the same fields.
 */
package com.galvovex.product.subscribe.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class AddSubsCatFragment$$ViewBinder<T extends AddSubsCatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addsubscribe_newslist1, "field 'listViewLeft'");
    target.listViewLeft = finder.castView(view, R.id.addsubscribe_newslist1, "field 'listViewLeft'");
    view = finder.findRequiredView(source, R.id.addsubscribe_right_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.addsubscribe_right_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.addsubscribe_newslist2, "field 'listViewRight'");
    target.listViewRight = finder.castView(view, R.id.addsubscribe_newslist2, "field 'listViewRight'");
  }

  /**
   * Nulls each field set in bind so the fragment holds no view references once unbound.
   */
  @Override public void unbind(T target) {
    target.listViewLeft = null;
    target.progressBar = null;
    target.listViewRight = null;
  }
}
