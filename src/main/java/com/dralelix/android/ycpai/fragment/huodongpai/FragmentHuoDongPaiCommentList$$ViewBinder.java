/*
 * Binds the fragment's view fields to the views of its inflated comment-list layout, and clears
 * them again. bind looks up every layout id in the source, checks that it exists and casts it to
 * the field's type before storing it on the target. unbind nulls the same fields one for one, so
 * after it runs the fragment holds no reference to the old view tree. ButterKnife.bind calls bind
 * once the fragment has inflated its layout, and ButterKnife.unbind calls unbind when the fragment
 * is destroyed. No field is read between these two points by this class.
 */
package com.dralelix.android.ycpai.fragment.huodongpai;

import android.view.View;

import com.dralelix.android.ycpai.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentHuoDongPaiCommentList$$ViewBinder<T extends com.dralelix.android.ycpai.fragment.huodongpai.FragmentHuoDongPaiCommentList> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps: findRequiredView fails with the quoted field description
   * in its message if the id is absent from the source, and castView converts the found view to
   * the target field's declared type. Because every lookup is required, a layout missing any one
   * of these 23 ids makes binding fail instead of leaving a null field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.rl_main_title_container, "field 'rlMainTitleContainer'");
    target.rlMainTitleContainer = finder.castView(view, R.id.rl_main_title_container, "field 'rlMainTitleContainer'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_comment_list_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_huoDongPai_comment_list_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_comment_list_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_huoDongPai_comment_list_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_comment_list_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_huoDongPai_comment_list_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_comment_list_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_huoDongPai_comment_list_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.ll_huoDongPai_comment_list_content, "field 'llHuoDongPaiCommentListContent'");
    target.llHuoDongPaiCommentListContent = finder.castView(view, R.id.ll_huoDongPai_comment_list_content, "field 'llHuoDongPaiCommentListContent'");
    // This field is declared as a plain View, so the found view is stored directly without a
    // castView step.
    view = finder.findRequiredView(source, R.id.iv_huoDongPai_comment_list_line_left, "field 'ivHuoDongPaiCommentListLineLeft'");
    target.ivHuoDongPaiCommentListLineLeft = view;
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_comment_list, "field 'rlHuoDongPaiCommentList'");
    target.rlHuoDongPaiCommentList = finder.castView(view, R.id.rl_huoDongPai_comment_list, "field 'rlHuoDongPaiCommentList'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
    target.tvReload = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
    view = finder.findRequiredView(source, R.id.lv_huoDongPai_comment_list, "field 'lvCommentList'");
    target.lvCommentList = finder.castView(view, R.id.lv_huoDongPai_comment_list, "field 'lvCommentList'");
    view = finder.findRequiredView(source, R.id.sv_huoDongPai_comment_list, "field 'svHuoDongPaiCommentList'");
    target.svHuoDongPaiCommentList = finder.castView(view, R.id.sv_huoDongPai_comment_list, "field 'svHuoDongPaiCommentList'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_comment_list_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_huoDongPai_comment_list_root, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_comment_list_main_title, "field 'rlMainTitle'");
    target.rlMainTitle = finder.castView(view, R.id.rl_huoDongPai_comment_list_main_title, "field 'rlMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_huoDongPai_comment_list_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_huoDongPai_comment_list_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_comment_list_addComment, "field 'tvAddComment'");
    target.tvAddComment = finder.castView(view, R.id.tv_huoDongPai_comment_list_addComment, "field 'tvAddComment'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_detail_bottom_back, "field 'ivBack'");
  }

  /**
   * Nulls the same 23 fields that bind assigned, and nothing else; anything that still reads them
   * afterwards, such as the fragment's Handler, must test for null first.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.pbLeft = null;
    target.tvMainTitle = null;
    target.ivRight = null;
    target.rlMainTitleContainer = null;
    target.tvCategory = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvSource = null;
    target.llHuoDongPaiCommentListContent = null;
    target.ivHuoDongPaiCommentListLineLeft = null;
    target.rlHuoDongPaiCommentList = null;
    target.pbLoading = null;
    target.rlLoading = null;
    target.tvReload = null;
    target.lvCommentList = null;
    target.svHuoDongPaiCommentList = null;
    target.rlRoot = null;
    target.rlMainTitle = null;
    target.ivEmpty = null;
    target.tvAddComment = null;
    target.ivBack = null;
  }
}
