/*
 * Wires the comment-list screen's views into the activity's fields and clears them again. bind
 * looks up each view by its resource id inside source, casts it to the type of the matching field
 * and assigns it. unbind sets the same fields back to null. Both methods cover the same set of
 * fields, so a field added to one belongs in the other as well.
 */
package com.dralelix.android.ycpai.activity.news;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class NewsCommentListActivity$$ViewBinder<T extends NewsCommentListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first fetches the view, which ButterKnife reports as an error naming the
   * quoted field when the id is not in source. It then casts the view to the target field's type.
   * The quoted text is used only in that error message, so it should name the field exactly as
   * declared, including the spelling tvNewsCommenListReleaseDate.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.pb_left, "field 'pbLeft'");
    target.pbLeft = finder.castView(view, R.id.pb_left, "field 'pbLeft'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rl_news_comment_list_main_title, "field 'rlNewsCommentMainTitle'");
    target.rlNewsCommentMainTitle = finder.castView(view, R.id.rl_news_comment_list_main_title, "field 'rlNewsCommentMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_comment_list_channel, "field 'tvNewsCommentListChannel'");
    target.tvNewsCommentListChannel = finder.castView(view, R.id.tv_news_comment_list_channel, "field 'tvNewsCommentListChannel'");
    view = finder.findRequiredView(source, R.id.tv_news_comment_list_title, "field 'tvNewsCommentListTitle'");
    target.tvNewsCommentListTitle = finder.castView(view, R.id.tv_news_comment_list_title, "field 'tvNewsCommentListTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_comment_list_releaseDate, "field 'tvNewsCommenListReleaseDate'");
    target.tvNewsCommenListReleaseDate = finder.castView(view, R.id.tv_news_comment_list_releaseDate, "field 'tvNewsCommenListReleaseDate'");
    view = finder.findRequiredView(source, R.id.tv_news_comment_list_source, "field 'tvNewsCommentListSource'");
    target.tvNewsCommentListSource = finder.castView(view, R.id.tv_news_comment_list_source, "field 'tvNewsCommentListSource'");
    view = finder.findRequiredView(source, R.id.iv_news_comment_list_line_left, "field 'ivNewsCommentListLineLeft'");
    // This field is declared as a plain View, so no cast is needed and the found view is assigned
    // directly; viewAddcommentLine below works the same way.
    target.ivNewsCommentListLineLeft = view;
    view = finder.findRequiredView(source, R.id.rl_news_comment_list_news, "field 'rlNewsCommentListNews'");
    target.rlNewsCommentListNews = finder.castView(view, R.id.rl_news_comment_list_news, "field 'rlNewsCommentListNews'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
    target.tvReload = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
    // The view is cast to the activity's PullToRefreshListView type, so the layout element with
    // this id must be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.lv_news_comment_list, "field 'lvNewsCommentList'");
    target.lvNewsCommentList = finder.castView(view, R.id.lv_news_comment_list, "field 'lvNewsCommentList'");
    view = finder.findRequiredView(source, R.id.sv_news_comment_list, "field 'svNewsCommentList'");
    target.svNewsCommentList = finder.castView(view, R.id.sv_news_comment_list, "field 'svNewsCommentList'");
    view = finder.findRequiredView(source, R.id.rl_news_comment_list_background, "field 'rlNewsCommentListBackground'");
    target.rlNewsCommentListBackground = finder.castView(view, R.id.rl_news_comment_list_background, "field 'rlNewsCommentListBackground'");
    view = finder.findRequiredView(source, R.id.view_addcomment_line, "field 'viewAddcommentLine'");
    target.viewAddcommentLine = view;
    view = finder.findRequiredView(source, R.id.et_addcomment, "field 'etAddcomment'");
    target.etAddcomment = finder.castView(view, R.id.et_addcomment, "field 'etAddcomment'");
    view = finder.findRequiredView(source, R.id.iv_comment_sendcomment, "field 'ivCommentSendcomment'");
    target.ivCommentSendcomment = finder.castView(view, R.id.iv_comment_sendcomment, "field 'ivCommentSendcomment'");
    view = finder.findRequiredView(source, R.id.rl_news_comment_list_root, "field 'rlNewsCommentListRoot'");
    target.rlNewsCommentListRoot = finder.castView(view, R.id.rl_news_comment_list_root, "field 'rlNewsCommentListRoot'");
    view = finder.findRequiredView(source, R.id.rl_news_comment_list_addcoment, "field 'rlNewsCommentListAddcoment'");
    target.rlNewsCommentListAddcoment = finder.castView(view, R.id.rl_news_comment_list_addcoment, "field 'rlNewsCommentListAddcoment'");
    // The field name ivEmpty differs from its id; the activity later hands this view to the list
    // as its empty view.
    view = finder.findRequiredView(source, R.id.iv_news_comment_list_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_news_comment_list_empty, "field 'ivEmpty'");
    // The activity shows and hides ivBack while the comment input is open, and also matches it by
    // id in its click handler.
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_detail_bottom_back, "field 'ivBack'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity holds no view
   * references after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.pbLeft = null;
    target.tvMainTitle = null;
    target.ivRight = null;
    target.rlNewsCommentMainTitle = null;
    target.tvNewsCommentListChannel = null;
    target.tvNewsCommentListTitle = null;
    target.tvNewsCommenListReleaseDate = null;
    target.tvNewsCommentListSource = null;
    target.ivNewsCommentListLineLeft = null;
    target.rlNewsCommentListNews = null;
    target.pbLoading = null;
    target.rlLoading = null;
    target.tvReload = null;
    target.lvNewsCommentList = null;
    target.svNewsCommentList = null;
    target.rlNewsCommentListBackground = null;
    target.viewAddcommentLine = null;
    target.etAddcomment = null;
    target.ivCommentSendcomment = null;
    target.rlNewsCommentListRoot = null;
    target.rlNewsCommentListAddcoment = null;
    target.ivEmpty = null;
    target.ivBack = null;
  }
}
