/*
 * Copies the views of one list row into the fields of a ViewHolder0, and clears them again. bind
 * looks up each id in the source through the Finder, which fails when a required id is absent. It
 * then casts the view to the field's declared type and assigns it. unbind nulls exactly the fields
 * that bind set. The quoted labels only name each field in failure messages.
 */
package com.dralelix.android.ycpai.adapter.live;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.CircularImageView;

public class EventLiveTalkListAdapter$ViewHolder0$$ViewBinder<T extends EventLiveTalkListAdapter.ViewHolder0> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the single local view, so a lookup and its cast must stay paired. The stub
   * field receives the ViewStub itself, not its inflated content.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_live_list_item_originContent, "field 'vsOriginContent'");
    target.originContentStub = finder.castView(view, R.id.layout_live_list_item_originContent, "field 'vsOriginContent'");
    view = finder.findRequiredView(source, R.id.iv_live_list_item_content_userHead, "field 'ivUserHead'");
    target.userHead = finder.castView(view, R.id.iv_live_list_item_content_userHead, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tv_live_list_item_content_username, "field 'tvUserName'");
    target.userName = finder.castView(view, R.id.tv_live_list_item_content_username, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_live_list_item_content_tag, "field 'tvTag'");
    target.tag = finder.castView(view, R.id.tv_live_list_item_content_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_live_list_item_content_date, "field 'tvDate'");
    target.date = finder.castView(view, R.id.tv_live_list_item_content_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_live_list_item_content_text, "field 'tvText'");
    target.text = finder.castView(view, R.id.tv_live_list_item_content_text, "field 'tvText'");
  }

  @Override public void unbind(T target) {
    target.originContentStub = null;
    target.userHead = null;
    target.userName = null;
    target.tag = null;
    target.date = null;
    target.text = null;
  }
}
