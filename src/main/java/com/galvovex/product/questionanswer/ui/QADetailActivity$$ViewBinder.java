/*
 * Wires the question-answer detail screen's views into the activity. bind looks up each required
 * view by id in the source, casts it to the field's type and assigns it. It then gives the ask and
 * share buttons click handlers that forward to the activity's onViewClicked. unbind clears the
 * field references again.
 */
package com.galvovex.product.questionanswer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;
import com.galvovex.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class QADetailActivity$$ViewBinder<T extends com.galvovex.product.questionanswer.ui.QADetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.active_listview, "field 'activeListview'");
    target.activeListview = finder.<ListViewOfNews>castView(view, R.id.active_listview, "field 'activeListview'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.<MaterialProgressBar>castView(view, R.id.pro_newslist, "field 'proNewslist'");
    view = finder.findRequiredView(source, R.id.stabar, "field 'StabarView'");
    target.StabarView = view;
    view = finder.findRequiredView(source, R.id.qadetail_help_image, "field 'helpImageView'");
    target.helpImageView = finder.<ImageView>castView(view, R.id.qadetail_help_image, "field 'helpImageView'");
    view = finder.findRequiredView(source, R.id.recall_empty, "field 'recall_empty'");
    target.recall_empty = view;
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    target.bottom_layout = finder.<LinearLayout>castView(view, R.id.bottom_layout, "field 'bottom_layout'");
    view = finder.findRequiredView(source, R.id.ask_bottom_questionanswer_detail, "method 'onViewClicked'");
    // The debouncing listener drops repeated taps that arrive together. Both buttons share one
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.share_bottom_questionanswer_detail, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields are cleared; the click listeners set in bind stay on their views.
    target.activeListview = null;
    target.proNewslist = null;
    target.StabarView = null;
    target.helpImageView = null;
    target.recall_empty = null;
    target.bottom_layout = null;
  }
}
