/*
 * Binds QASortsListActivity's progress bar and list to the views with ids pro_newslist and
 * lv_notice, casting each to its field type. unbind nulls both fields.
 */
package com.galvovex.product.questionanswer.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class QASortsListActivity$$ViewBinder<T extends QASortsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pro_newslist, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.lv_notice, "field 'lvNotice'");
    target.lvNotice = finder.castView(view, R.id.lv_notice, "field 'lvNotice'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.lvNotice = null;
  }
}
