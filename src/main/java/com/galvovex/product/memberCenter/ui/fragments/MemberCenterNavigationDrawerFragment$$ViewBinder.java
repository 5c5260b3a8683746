// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;
import com.galvovex.product.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the side drawer's list, top area, weather panel, progress bar, login avatar, nickname and
 * weather details. All lookups are required, so each drawer layout must contain every one of these
 * ids.
 */
public class MemberCenterNavigationDrawerFragment$$ViewBinder<T extends com.galvovex.product.memberCenter.ui.fragments.MemberCenterNavigationDrawerFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_left_drawer, "field 'listLeftDrawer'");
    target.listLeftDrawer = finder.castView(view, R.id.list_left_drawer, "field 'listLeftDrawer'");
    view = finder.findRequiredView(source, R.id.draw_top, "field 'draw_top'");
    target.draw_top = finder.castView(view, R.id.draw_top, "field 'draw_top'");
    // The field is named draw_weather but is bound from the drawer_weather id.
    view = finder.findRequiredView(source, R.id.drawer_weather, "field 'draw_weather'");
    target.draw_weather = finder.castView(view, R.id.drawer_weather, "field 'draw_weather'");
    view = finder.findRequiredView(source, R.id.pg_left_drawer, "field 'mProgressBar'");
    // mProgressBar is stored as the plain View with no cast, so only View methods such as
    // visibility changes apply without a further cast.
    target.mProgressBar = view;
    view = finder.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft' and method 'onClick'");
    // The avatar and the nickname both route their clicks to the same target.onClick, so tapping
    // either one gives the same handling unless that method checks the view id.
    target.loginHeadLeft = finder.castView(view, R.id.login_head_left, "field 'loginHeadLeft'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is a separate debouncing listener instance from the avatar's. Each view gets its own
    // listener object.
    view = finder.findRequiredView(source, R.id.title_nickname_left, "field 'titleNicknameLeft' and method 'onClick'");
    target.titleNicknameLeft = finder.castView(view, R.id.title_nickname_left, "field 'titleNicknameLeft'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The three weather views get no listeners. Their contents are filled in elsewhere, after
    // binding.
    view = finder.findRequiredView(source, R.id.left_weather_text, "field 'weatherText'");
    target.weatherText = finder.castView(view, R.id.left_weather_text, "field 'weatherText'");
    view = finder.findRequiredView(source, R.id.left_weather_city, "field 'weatherCity'");
    target.weatherCity = finder.castView(view, R.id.left_weather_city, "field 'weatherCity'");
    view = finder.findRequiredView(source, R.id.left_weather_icon, "field 'weatherIcon'");
    target.weatherIcon = finder.castView(view, R.id.left_weather_icon, "field 'weatherIcon'");
  }

  /**
   * Nulls all nine fields, including both clickable views, so the fragment stops holding views
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.listLeftDrawer = null;
    target.draw_top = null;
    target.draw_weather = null;
    target.mProgressBar = null;
    target.loginHeadLeft = null;
    target.titleNicknameLeft = null;
    target.weatherText = null;
    target.weatherCity = null;
    target.weatherIcon = null;
  }
}
