/*
 * Connects HotActiveListActivity to its layout. bind looks up the title text, the news list and
 * the progress bar by id in the source view and casts each one into the activity's field. unbind
 * sets those three fields back to null. The description string passed with each lookup names the
 * target field, so a missing or wrongly typed view can be reported against that field.
 */
package com.galvovex.product.activefaction.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

// Generated code from Butter Knife. Do not modify!
public class HotActiveListActivity$$ViewBinder<T extends com.galvovex.product.activefaction.ui.HotActiveListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent, so the layout must contain all three ids before
   * the activity can use these fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.tv_home_title, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.hotactive_listview, "field 'hotActiveListView'");
    target.hotActiveListView = finder.castView(view, R.id.hotactive_listview, "field 'hotActiveListView'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
  }

  /**
   * After this runs the fields are null, so the activity must not touch the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleName = null;
    target.hotActiveListView = null;
    target.proNewslist = null;
  }
}
