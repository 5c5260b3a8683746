/*
 * Fills a ViewHolder1 from a row view: the same six header and reply fields as the no-image row,
 * plus the single large picture. bind finds each required id through the Finder, casts it to the
 * field's type and stores it. unbind sets the same seven fields back to null.
 */
package com.dralelix.android.ycpai.adapter.live;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.CircularImageView;

public class EventLiveTalkListAdapter$ViewHolder1$$ViewBinder<T extends EventLiveTalkListAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of another type, makes binding fail at that field and leaves the later
   * fields unset. The stub is stored uninflated so the adapter can inflate it on demand.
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
    view = finder.findRequiredView(source, R.id.iv_picture_list_1_bigPic, "field 'ivBigPic'");
    target.bigPic = finder.castView(view, R.id.iv_picture_list_1_bigPic, "field 'ivBigPic'");
  }

  /**
   * Clears every field that bind assigned, including bigPic; a field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.originContentStub = null;
    target.userHead = null;
    target.userName = null;
    target.tag = null;
    target.date = null;
    target.text = null;
    target.bigPic = null;
  }
}
