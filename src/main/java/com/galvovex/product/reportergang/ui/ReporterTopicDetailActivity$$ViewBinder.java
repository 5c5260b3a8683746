/*
 * Binds the topic detail screen's views to the activity by id: the list, progress bar, help image,
 * empty image, divider and bottom bar, plus the answer and share layouts. The answer and share
 * layouts get a click listener that forwards to the target's OnClick, which switches on the view
 * id. unbind nulls all eight fields. findRequiredView throws when an id is missing, so the layout
 * must contain every one of them.
 */
package com.galvovex.product.reportergang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;
import com.galvovex.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ReporterTopicDetailActivity$$ViewBinder<T extends com.galvovex.product.reportergang.ui.ReporterTopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_topic_activity_listview, "field 'listViewOfNews'");
    target.listViewOfNews = finder.castView(view, R.id.report_topic_activity_listview, "field 'listViewOfNews'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pro_newslist, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.report_topic_detail_huida, "field 'huidaLayout' and method 'OnClick'");
    target.huidaLayout = finder.castView(view, R.id.report_topic_detail_huida, "field 'huidaLayout'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on answer or share
    // does not open two screens or two share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_topic_detail_share, "field 'shareLayout' and method 'OnClick'");
    target.shareLayout = finder.castView(view, R.id.report_topic_detail_share, "field 'shareLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reportdetail_help_image, "field 'helpImageView'");
    target.helpImageView = finder.castView(view, R.id.reportdetail_help_image, "field 'helpImageView'");
    view = finder.findRequiredView(source, R.id.report_topic_detail_empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.report_topic_detail_empty, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.report_topic_detail_split, "field 'splitView'");
    // The divider field is declared as a plain View, so the found view is stored without castView.
    target.splitView = view;
    view = finder.findRequiredView(source, R.id.report_topic_detail_bottom, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.report_topic_detail_bottom, "field 'bottomLayout'");
  }

  /**
   * Each field set in bind is cleared here, so the activity no longer points at its views.
   */
  @Override public void unbind(T target) {
    target.listViewOfNews = null;
    target.progressBar = null;
    target.huidaLayout = null;
    target.shareLayout = null;
    target.helpImageView = null;
    target.emptyView = null;
    target.splitView = null;
    target.bottomLayout = null;
  }
}
