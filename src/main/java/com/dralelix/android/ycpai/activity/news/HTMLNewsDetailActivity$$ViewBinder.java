/*
 * Fills the five view fields of an HTMLNewsDetailActivity from its layout: the bottom bar, the
 * back, refresh and share icons, and the WebView. Each view is looked up as required and cast to
 * its field's type; the quoted field name is the description that ButterKnife uses when a lookup
 * or cast fails.
 */
package com.dralelix.android.ycpai.activity.news;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class HTMLNewsDetailActivity$$ViewBinder<T extends HTMLNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_html_news_detail_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_html_news_detail_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.iv_html_news_detail_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_html_news_detail_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_html_news_detail_refresh, "field 'ivRefresh'");
    target.ivRefresh = finder.castView(view, R.id.iv_html_news_detail_refresh, "field 'ivRefresh'");
    view = finder.findRequiredView(source, R.id.iv_html_news_detail_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_html_news_detail_share, "field 'ivShare'");
    // The webView field is bound to the view whose id is wb_html_news_detail_gift.
    view = finder.findRequiredView(source, R.id.wb_html_news_detail_gift, "field 'webView'");
    target.webView = finder.castView(view, R.id.wb_html_news_detail_gift, "field 'webView'");
  }

  /**
   * Clears every bound view, so any later use of these fields in the activity finds null.
   */
  @Override public void unbind(T target) {
    target.rlBottom = null;
    target.ivBack = null;
    target.ivRefresh = null;
    target.ivShare = null;
    target.webView = null;
  }
}
