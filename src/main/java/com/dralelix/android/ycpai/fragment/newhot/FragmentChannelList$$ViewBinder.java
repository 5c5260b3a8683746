/*
 * Copies the fragment's seven view references out of an inflated layout and clears them again.
 * bind looks up each id in source through the finder and casts the view to the field's declared
 * type. unbind sets the same fields back to null, and the fragment's message handler checks for
 * that null to drop late results.
 */
package com.dralelix.android.ycpai.fragment.newhot;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class FragmentChannelList$$ViewBinder<T extends FragmentChannelList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent; the quoted field
    // text is only used in its error message.
    view = finder.findRequiredView(source, R.id.iv_dropdown, "field 'ivDropdown'");
    target.dropdownIcon = finder.castView(view, R.id.iv_dropdown, "field 'ivDropdown'");
    view = finder.findRequiredView(source, R.id.tl_channel, "field 'tlChannel'");
    target.channelTabs = finder.castView(view, R.id.tl_channel, "field 'tlChannel'");
    view = finder.findRequiredView(source, R.id.rl_channel_networkDisable, "field 'rlNewsChannelNetworkdisable'");
    target.networkDisableLayout = finder.castView(view, R.id.rl_channel_networkDisable, "field 'rlNewsChannelNetworkdisable'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.loadingProgress = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.loadingLayout = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
    target.reloadText = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
    view = finder.findRequiredView(source, R.id.vp_news_list, "field 'vpNewsList'");
    target.newsViewPager = finder.castView(view, R.id.vp_news_list, "field 'vpNewsList'");
  }

  /**
   * Every field set in bind is nulled here, so the fragment keeps no views after
   * ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.dropdownIcon = null;
    target.channelTabs = null;
    target.networkDisableLayout = null;
    target.loadingProgress = null;
    target.loadingLayout = null;
    target.reloadText = null;
    target.newsViewPager = null;
  }
}
