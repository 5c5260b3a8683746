/*
 * Binds a ViewHolder4, the holder for rows with exactly four pictures, to its row view: the
 * header, text and reply stub, plus the picture grid. Each required id is found through the
 * Finder, cast to the field's type and assigned. unbind reverses this by nulling the same seven
 * fields.
 */
package com.dralelix.android.ycpai.adapter.live;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

public class EventLiveTalkListAdapter$ViewHolder4$$ViewBinder<T extends EventLiveTalkListAdapter.ViewHolder4> implements ButterKnife.ViewBinder<T> {
  /**
   * The fields and ids match the two- and nine-image binders exactly. A layout that drops one of
   * these ids therefore fails here, when the holder is built, rather than later in getView.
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
    view = finder.findRequiredView(source, R.id.gv_picture_list_pic, "field 'gvCommentPic'");
    target.picGrid = finder.castView(view, R.id.gv_picture_list_pic, "field 'gvCommentPic'");
  }

  /**
   * Resets every field that bind assigned; the adapter-managed originContentView is not among
   * them.
   */
  @Override public void unbind(T target) {
    target.originContentStub = null;
    target.userHead = null;
    target.userName = null;
    target.tag = null;
    target.date = null;
    target.text = null;
    target.picGrid = null;
  }
}
