/*
 * Copies each view the album screen needs out of the inflated layout into the activity's fields,
 * and clears those fields again on unbind. bind looks up every id with findRequiredView, which
 * fails with the given field description when the view is absent, then casts it to the field's
 * declared type. unbind nulls the same fifteen fields that bind filled, so the activity stops
 * holding the views.
 */
package com.dralelix.android.ycpai.activity.news;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class AlbumNewsDetailActivity$$ViewBinder<T extends AlbumNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup; each value is cast and stored before the
    // next lookup overwrites it.
    View view;
    // The description names the target field, so an error from a missing view or a wrong type
    // points straight at that field.
    view = finder.findRequiredView(source, R.id.vdh_frame, "field 'vdhFrame'");
    // castView takes its result type from the assignment, so the view under each id must be an
    // instance of the field's type, for example a VDHLayout for vdhFrame.
    target.vdhFrame = finder.castView(view, R.id.vdh_frame, "field 'vdhFrame'");
    view = finder.findRequiredView(source, R.id.vp_album_news, "field 'vpAlbumNews'");
    target.vpAlbumNews = finder.castView(view, R.id.vp_album_news, "field 'vpAlbumNews'");
    view = finder.findRequiredView(source, R.id.fm_mask, "field 'fmMask'");
    target.fmMask = finder.castView(view, R.id.fm_mask, "field 'fmMask'");
    view = finder.findRequiredView(source, R.id.tv_album_news_title, "field 'tvAlbumNewsTitle'");
    target.tvAlbumNewsTitle = finder.castView(view, R.id.tv_album_news_title, "field 'tvAlbumNewsTitle'");
    view = finder.findRequiredView(source, R.id.tv_album_news_current_position, "field 'tvAlbumNewsCurrentPosition'");
    target.tvAlbumNewsCurrentPosition = finder.castView(view, R.id.tv_album_news_current_position, "field 'tvAlbumNewsCurrentPosition'");
    view = finder.findRequiredView(source, R.id.tv_album_news_page_count, "field 'tvAlbumNewsPageCount'");
    target.tvAlbumNewsPageCount = finder.castView(view, R.id.tv_album_news_page_count, "field 'tvAlbumNewsPageCount'");
    view = finder.findRequiredView(source, R.id.tv_album_news_content, "field 'tvAlbumNewsContent'");
    target.tvAlbumNewsContent = finder.castView(view, R.id.tv_album_news_content, "field 'tvAlbumNewsContent'");
    view = finder.findRequiredView(source, R.id.rl_vhd, "field 'rlVhd'");
    target.rlVhd = finder.castView(view, R.id.rl_vhd, "field 'rlVhd'");
    view = finder.findRequiredView(source, R.id.iv_album_news_back, "field 'ivAlbumNewsBack'");
    target.ivAlbumNewsBack = finder.castView(view, R.id.iv_album_news_back, "field 'ivAlbumNewsBack'");
    view = finder.findRequiredView(source, R.id.iv_album_news_comment, "field 'ivAlbumNewsComment'");
    target.ivAlbumNewsComment = finder.castView(view, R.id.iv_album_news_comment, "field 'ivAlbumNewsComment'");
    view = finder.findRequiredView(source, R.id.iv_album_news_like, "field 'ivAlbumNewsLike'");
    target.ivAlbumNewsLike = finder.castView(view, R.id.iv_album_news_like, "field 'ivAlbumNewsLike'");
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount'");
    target.tvLikeCount = finder.castView(view, R.id.tv_like_count, "field 'tvLikeCount'");
    view = finder.findRequiredView(source, R.id.iv_album_news_share, "field 'ivAlbumNewsShare'");
    target.ivAlbumNewsShare = finder.castView(view, R.id.iv_album_news_share, "field 'ivAlbumNewsShare'");
    view = finder.findRequiredView(source, R.id.tv_album_news_comments, "field 'tvAlbumNewsComments'");
    target.tvAlbumNewsComments = finder.castView(view, R.id.tv_album_news_comments, "field 'tvAlbumNewsComments'");
    view = finder.findRequiredView(source, R.id.rl_album_news_bottom, "field 'rlAlbumNewsBottom'");
    target.rlAlbumNewsBottom = finder.castView(view, R.id.rl_album_news_bottom, "field 'rlAlbumNewsBottom'");
  }

  /**
   * Clears the fields in the same order bind filled them; any code that reads these fields after
   * unbind sees null.
   */
  @Override public void unbind(T target) {
    target.vdhFrame = null;
    target.vpAlbumNews = null;
    target.fmMask = null;
    target.tvAlbumNewsTitle = null;
    target.tvAlbumNewsCurrentPosition = null;
    target.tvAlbumNewsPageCount = null;
    target.tvAlbumNewsContent = null;
    target.rlVhd = null;
    target.ivAlbumNewsBack = null;
    target.ivAlbumNewsComment = null;
    target.ivAlbumNewsLike = null;
    target.tvLikeCount = null;
    target.ivAlbumNewsShare = null;
    target.tvAlbumNewsComments = null;
    target.rlAlbumNewsBottom = null;
  }
}
