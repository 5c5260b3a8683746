/*
 * Butter Knife binder for a special-topic activity. It assigns the back image, the list and the
 * progress bar to their fields, and routes clicks on the back image to the target's onClick.
 * unbind clears all three fields. The click listener stays attached to the view itself.
 */
package com.galvovex.product.newsdetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;
import com.galvovex.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsSpecialActivity$$ViewBinder<T extends NewsSpecialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because one view serves both bindings. A
    // missing id therefore breaks both.
    view = finder.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
    target.imgSpecialBack = finder.castView(view, R.id.img_special_back, "field 'imgSpecialBack'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap on back fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_special_activity, "field 'lvSpecialActivity'");
    target.lvSpecialActivity = finder.castView(view, R.id.lv_special_activity, "field 'lvSpecialActivity'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
  }

  /**
   * Only the fields are cleared. The listener set in bind stays on the view until the view is
   * discarded.
   */
  @Override public void unbind(T target) {
    target.imgSpecialBack = null;
    target.lvSpecialActivity = null;
    target.contentInitProgressbar = null;
  }
}
