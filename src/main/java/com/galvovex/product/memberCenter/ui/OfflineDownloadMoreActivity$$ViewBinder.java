// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.memberCenter.ui;

import android.view.View;
import com.galvovex.product.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the list and the title text of the offline-download detail screen. It sets no click
 * listeners, so item handling must be wired by the activity itself.
 */
public class OfflineDownloadMoreActivity$$ViewBinder<T extends com.galvovex.product.memberCenter.ui.OfflineDownloadMoreActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.offline_more_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.offline_more_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
  }

  /**
   * Nulls both fields so the activity no longer holds these views after unbind.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tvHomeTitle = null;
  }
}
