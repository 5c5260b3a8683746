/*
 * Connects sixteen views from the NewsVideoPlayActivity layout to that activity's package-visible
 * fields, and clears them again later. bind passes its arguments to bindViews, which finds each
 * view by resource id inside source and casts it to the field's declared type. unbind passes to
 * unbindViews, which sets the same sixteen fields to null. Both lists name the same fields, so a
 * field added to or removed from one must be changed in the other as well.
 */
package com.dralelix.android.ycpai.activity.news;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dralelix.android.ycpai.R;

public class NewsVideoPlayActivity$$ViewBinder<T extends com.dralelix.android.ycpai.activity.news.NewsVideoPlayActivity> implements ViewBinder<T> {

  /**
   * The Finder decides how source is searched for views, and target receives the found views.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override
  public void unbind(T target) {
    unbindViews(target);
  }

  /**
   * findRequiredView fails with an exception if an id is missing from source, and castView fails
   * if the view is not of the field's type. The quoted description names the field in that
   * exception's message. A layout that lacks any one of these ids therefore stops the binding at
   * that line, and the fields after it stay unset.
   */
  public void bindViews(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
    target.tvReload = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
    // The comment list field is bound to the lv_news_video_list id. The description string follows
    // the field name, not the id.
    view = finder.findRequiredView(source, R.id.lv_news_video_list, "field 'lvNewsCommentList'");
    target.lvNewsCommentList = finder.castView(view, R.id.lv_news_video_list, "field 'lvNewsCommentList'");
    view = finder.findRequiredView(source, R.id.rl_news_video_list_background, "field 'rlNewsCommentListBackground'");
    target.rlNewsCommentListBackground = finder.castView(view, R.id.rl_news_video_list_background, "field 'rlNewsCommentListBackground'");
    view = finder.findRequiredView(source, R.id.et_addcomment, "field 'etAddcomment'");
    target.etAddcomment = finder.castView(view, R.id.et_addcomment, "field 'etAddcomment'");
    view = finder.findRequiredView(source, R.id.rl_news_video_list_root, "field 'rlNewsCommentListRoot'");
    target.rlNewsCommentListRoot = finder.castView(view, R.id.rl_news_video_list_root, "field 'rlNewsCommentListRoot'");
    view = finder.findRequiredView(source, R.id.rl_news_video_list_addComment, "field 'rlNewsCommentListAddComment'");
    target.rlNewsCommentListAddComment = finder.castView(view, R.id.rl_news_video_list_addComment, "field 'rlNewsCommentListAddComment'");
    // rlVideoContainer is the parent into which the activity later adds its player view.
    view = finder.findRequiredView(source, R.id.rl_videoContainer, "field 'rlVideoContainer'");
    target.rlVideoContainer = finder.castView(view, R.id.rl_videoContainer, "field 'rlVideoContainer'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_detail_bottom_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_like, "field 'ivDetailBottomLike'");
    target.ivDetailBottomLike = finder.castView(view, R.id.iv_detail_bottom_like, "field 'ivDetailBottomLike'");
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount'");
    target.tvLikeCount = finder.castView(view, R.id.tv_like_count, "field 'tvLikeCount'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_share, "field 'ivDetailBottomShare'");
    target.ivDetailBottomShare = finder.castView(view, R.id.iv_detail_bottom_share, "field 'ivDetailBottomShare'");
    view = finder.findRequiredView(source, R.id.rl_common_news_detail_bottom_share, "field 'rlNewsDetailBottomShare'");
    target.rlNewsDetailBottomShare = finder.castView(view, R.id.rl_common_news_detail_bottom_share, "field 'rlNewsDetailBottomShare'");
    view = finder.findRequiredView(source, R.id.tv_detail_bottom_addComment, "field 'tvAddComment'");
    target.tvAddComment = finder.castView(view, R.id.tv_detail_bottom_addComment, "field 'tvAddComment'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_toComment, "field 'ivToComment'");
    target.ivToComment = finder.castView(view, R.id.iv_detail_bottom_toComment, "field 'ivToComment'");
  }

  /**
   * After this runs, any code that reads these fields gets null. Messages handled after unbind
   * would therefore find no views.
   */
  public void unbindViews(T target) {
    target.pbLoading = null;
    target.rlLoading = null;
    target.tvReload = null;
    target.lvNewsCommentList = null;
    target.rlNewsCommentListBackground = null;
    target.etAddcomment = null;
    target.rlNewsCommentListRoot = null;
    target.rlNewsCommentListAddComment = null;
    target.rlVideoContainer = null;
    target.ivBack = null;
    target.ivDetailBottomLike = null;
    target.tvLikeCount = null;
    target.ivDetailBottomShare = null;
    target.rlNewsDetailBottomShare = null;
    target.tvAddComment = null;
    target.ivToComment = null;
  }
}
