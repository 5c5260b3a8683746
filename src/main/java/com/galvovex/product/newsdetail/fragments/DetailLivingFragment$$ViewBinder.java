/*
 * Butter Knife binder for a live-detail fragment. It assigns the empty-state view, the post list,
 * a new-data button and a progress bar. Clicks on the button go to the target's onClick, and
 * unbind nulls all four fields.
 */
package com.galvovex.product.newsdetail.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;
import com.galvovex.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class DetailLivingFragment$$ViewBinder<T extends DetailLivingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
    target.seeDetailLivingList = finder.castView(view, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
    // The button is both stored and wired for clicks, so its id must be present for either binding
    // to work.
    view = finder.findRequiredView(source, R.id.newdata_btn, "field 'newdataBtn' and method 'onClick'");
    target.newdataBtn = finder.castView(view, R.id.newdata_btn, "field 'newdataBtn'");
    // The debouncing listener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'");
    target.mdProLivingProgressbar = finder.castView(view, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'");
  }

  /**
   * The button keeps its click listener after unbind. Only the fragment's field references are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.empty = null;
    target.seeDetailLivingList = null;
    target.newdataBtn = null;
    target.mdProLivingProgressbar = null;
  }
}
