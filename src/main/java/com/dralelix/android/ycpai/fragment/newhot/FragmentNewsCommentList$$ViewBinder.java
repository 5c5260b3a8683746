/*
 * Connects the fragment's fields to the views of its inflated layout, and later releases them.
 * bind looks up each view in source by its resource id through the finder. It casts the view to
 * the field's declared type and assigns it straight to the target's field. This works because
 * those fields are package-private and this class is in the same package. unbind sets the same 25
 * fields back to null, so the fragment no longer holds the old view tree. bind must run after the
 * layout is inflated and before any bound field is read.
 */
package com.dralelix.android.ycpai.fragment.newhot;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentNewsCommentList$$ViewBinder<T extends com.dralelix.android.ycpai.fragment.newhot.FragmentNewsCommentList> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If source has no view with the given id, or the view is not of the
   * field's type, the finder fails with an error that quotes the field description. A layout edit
   * that drops or retypes one of these views therefore breaks binding at once, instead of leaving
   * a null field. The single local view is reused for every lookup, and each pair of lines finds a
   * view and then assigns it.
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
    // Here the id and the field name differ. The binding goes by the id, and the quoted string
    // only labels errors.
    view = finder.findRequiredView(source, R.id.rl_news_comment_list_main_title, "field 'rlNewsCommentMainTitle'");
    target.rlNewsCommentMainTitle = finder.castView(view, R.id.rl_news_comment_list_main_title, "field 'rlNewsCommentMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_comment_list_channel, "field 'tvNewsCommentListChannel'");
    target.tvNewsCommentListChannel = finder.castView(view, R.id.tv_news_comment_list_channel, "field 'tvNewsCommentListChannel'");
    view = finder.findRequiredView(source, R.id.tv_news_comment_list_title, "field 'tvNewsCommentListTitle'");
    target.tvNewsCommentListTitle = finder.castView(view, R.id.tv_news_comment_list_title, "field 'tvNewsCommentListTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_comment_list_releaseDate, "field 'tvReleaseDate'");
    target.tvReleaseDate = finder.castView(view, R.id.tv_news_comment_list_releaseDate, "field 'tvReleaseDate'");
    view = finder.findRequiredView(source, R.id.tv_news_comment_list_source, "field 'tvNewsCommentListSource'");
    target.tvNewsCommentListSource = finder.castView(view, R.id.tv_news_comment_list_source, "field 'tvNewsCommentListSource'");
    // This field is declared as a plain View, so the found view is assigned without a cast, and
    // any view type with this id is accepted.
    view = finder.findRequiredView(source, R.id.iv_news_comment_list_line_left, "field 'ivNewsCommentListLineLeft'");
    target.ivNewsCommentListLineLeft = view;
    view = finder.findRequiredView(source, R.id.rl_news_comment_list_news, "field 'rlNewsCommentListNews'");
    target.rlNewsCommentListNews = finder.castView(view, R.id.rl_news_comment_list_news, "field 'rlNewsCommentListNews'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
    target.tvReload = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
    view = finder.findRequiredView(source, R.id.lv_news_comment_list, "field 'lvNewsCommentList'");
    target.lvNewsCommentList = finder.castView(view, R.id.lv_news_comment_list, "field 'lvNewsCommentList'");
    view = finder.findRequiredView(source, R.id.sv_news_comment_list, "field 'svNewsCommentList'");
    target.svNewsCommentList = finder.castView(view, R.id.sv_news_comment_list, "field 'svNewsCommentList'");
    view = finder.findRequiredView(source, R.id.rl_news_comment_list_background, "field 'rlNewsCommentListBackground'");
    target.rlNewsCommentListBackground = finder.castView(view, R.id.rl_news_comment_list_background, "field 'rlNewsCommentListBackground'");
    // Like the line view above, this field is a plain View and needs no cast.
    view = finder.findRequiredView(source, R.id.view_addcomment_line, "field 'viewAddCommentLine'");
    target.viewAddCommentLine = view;
    view = finder.findRequiredView(source, R.id.et_addcomment, "field 'etAddComment'");
    target.etAddComment = finder.castView(view, R.id.et_addcomment, "field 'etAddComment'");
    view = finder.findRequiredView(source, R.id.iv_comment_sendcomment, "field 'ivSendComment'");
    target.ivSendComment = finder.castView(view, R.id.iv_comment_sendcomment, "field 'ivSendComment'");
    view = finder.findRequiredView(source, R.id.rl_news_comment_list_root, "field 'rlNewsCommentListRoot'");
    target.rlNewsCommentListRoot = finder.castView(view, R.id.rl_news_comment_list_root, "field 'rlNewsCommentListRoot'");
    view = finder.findRequiredView(source, R.id.rl_news_comment_list_addcoment, "field 'rlNewsCommentListAddComment'");
    target.rlNewsCommentListAddComment = finder.castView(view, R.id.rl_news_comment_list_addcoment, "field 'rlNewsCommentListAddComment'");
    // The description names the Java field rather than the id, so a failure here reports emptyIv
    // even though the id reads differently.
    view = finder.findRequiredView(source, R.id.iv_news_comment_list_empty, "field 'emptyIv'");
    target.emptyIv = finder.castView(view, R.id.iv_news_comment_list_empty, "field 'emptyIv'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_detail_bottom_back, "field 'ivBack'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order. It does not touch the views
   * themselves; it only drops the target's references so the old views can be collected. Any code
   * that reads these fields after unbind gets null.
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
    target.tvReleaseDate = null;
    target.tvNewsCommentListSource = null;
    target.ivNewsCommentListLineLeft = null;
    target.rlNewsCommentListNews = null;
    target.pbLoading = null;
    target.rlLoading = null;
    target.tvReload = null;
    target.lvNewsCommentList = null;
    target.svNewsCommentList = null;
    target.rlNewsCommentListBackground = null;
    target.viewAddCommentLine = null;
    target.etAddComment = null;
    target.ivSendComment = null;
    target.rlNewsCommentListRoot = null;
    target.rlNewsCommentListAddComment = null;
    target.emptyIv = null;
    target.ivBack = null;
  }
}
