/*
 * Finds each view the browser screen needs in the given source by resource id, casts it to the
 * field's type and stores it on the target activity. For the two image buttons it also sends
 * clicks to the target's onClick, and unbind clears the same eight fields.
 */
package com.dralelix.android.ycpai.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dralelix.android.ycpai.R;

public class WebBrowserActivity$$ViewBinder<T extends WebBrowserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // missing view stops binding here rather than showing up later as a null field.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'");
    target.pbLeft = finder.castView((View) finder.findRequiredView(source, R.id.pb_left, "field 'pbLeft'"), R.id.pb_left, "field 'pbLeft'");
    target.tvMainTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'"), R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlWebBrowserTop = finder.castView((View) finder.findRequiredView(source, R.id.rl_web_browser_top, "field 'rlWebBrowserTop'"), R.id.rl_web_browser_top, "field 'rlWebBrowserTop'");
    target.wvWebBrowser = finder.castView((View) finder.findRequiredView(source, R.id.wv_web_browser, "field 'wvWebBrowser'"), R.id.wv_web_browser, "field 'wvWebBrowser'");
    target.rlWebBrowserRoot = finder.castView((View) finder.findRequiredView(source, R.id.rl_web_browser_root, "field 'rlWebBrowserRoot'"), R.id.rl_web_browser_root, "field 'rlWebBrowserRoot'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.pbLeft = null;
    target.tvMainTitle = null;
    target.ivRight = null;
    target.rlWebBrowserTop = null;
    target.wvWebBrowser = null;
    target.rlWebBrowserRoot = null;
  }
}
