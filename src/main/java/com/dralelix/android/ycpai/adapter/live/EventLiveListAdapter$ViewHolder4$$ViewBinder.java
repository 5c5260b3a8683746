/*
 * Binds and clears the six view fields of an EventLiveListAdapter.ViewHolder4, the four-picture
 * row. These are the shared header views plus the picture grid. ButterKnife.bind in the holder's
 * constructor uses this binder, so every field is filled before the adapter fills the row.
 */
package com.dralelix.android.ycpai.adapter.live;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dralelix.android.ycpai.R;

public class EventLiveListAdapter$ViewHolder4$$ViewBinder<T extends EventLiveListAdapter.ViewHolder4>
        implements ViewBinder<T> {
  /**
   * Looks up each required id under source and casts it to the field's type, failing with the
   * quoted field name if either step fails. The ids match those of ViewHolder2 and ViewHolder9.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.gv_picture_list_pic, "field 'gvCommentPic'");
    target.gridPics = finder.castView(view, R.id.gv_picture_list_pic, "field 'gvCommentPic'");
  }

  /**
   * Nulls all six fields so the holder stops holding the row's views.
   */
  @Override public void unbind(T target) {
    target.userHead = null;
    target.userName = null;
    target.tag = null;
    target.date = null;
    target.text = null;
    target.gridPics = null;
  }
}
