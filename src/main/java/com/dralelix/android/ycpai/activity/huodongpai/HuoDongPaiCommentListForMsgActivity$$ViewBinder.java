/*
 * Wires the comment-list activity's layout views into its fields and releases them again. bind
 * runs once per source: for each field it looks up the view by resource id through the Finder,
 * casts it to the field's declared type and assigns it on the target. unbind later sets the same
 * twenty-one fields back to null. The binder writes the fields directly, so they must stay
 * non-private and the binder must stay in the activity's package.
 */
package com.dralelix.android.ycpai.activity.huodongpai;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.PullToRefreshListView;

/**
 * T is bounded by the activity class so the binder can assign its fields without casting the
 * target, and the same binder also serves any subclass of that activity.
 */
public class HuoDongPaiCommentListForMsgActivity$$ViewBinder<T extends com.dralelix.android.ycpai.activity.huodongpai.HuoDongPaiCommentListForMsgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and every lookup here is required, so a layout
   * lacking any of these ids makes findRequiredView throw; the quoted description only names the
   * field in that error. castView likewise throws when the view found is not of the field's
   * declared type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.leftIcon = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.leftText = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.pb_left, "field 'pbLeft'");
    target.leftProgress = finder.castView(view, R.id.pb_left, "field 'pbLeft'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.mainTitleText = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.rightIcon = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rl_main_title_container, "field 'rlMainTitleContainer'");
    target.mainTitleContainer = finder.castView(view, R.id.rl_main_title_container, "field 'rlMainTitleContainer'");
    // These four header texts receive the activity's category, title, date and originator when the
    // first page of comments arrives.
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_comment_list_category, "field 'tvCategory'");
    target.categoryText = finder.castView(view, R.id.tv_huoDongPai_comment_list_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_comment_list_title, "field 'tvTitle'");
    target.titleText = finder.castView(view, R.id.tv_huoDongPai_comment_list_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_comment_list_date, "field 'tvDate'");
    target.dateText = finder.castView(view, R.id.tv_huoDongPai_comment_list_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_huoDongPai_comment_list_source, "field 'tvSource'");
    target.sourceText = finder.castView(view, R.id.tv_huoDongPai_comment_list_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.ll_huoDongPai_comment_list_content, "field 'llHuoDongPaiCommentListContent'");
    target.contentLayout = finder.castView(view, R.id.ll_huoDongPai_comment_list_content, "field 'llHuoDongPaiCommentListContent'");
    // The divider is stored as a plain View, so there is no cast and any view type with this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.iv_huoDongPai_comment_list_line_left, "field 'ivHuoDongPaiCommentListLineLeft'");
    target.lineLeftView = view;
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_comment_list, "field 'rlHuoDongPaiCommentList'");
    target.commentListLayout = finder.castView(view, R.id.rl_huoDongPai_comment_list, "field 'rlHuoDongPaiCommentList'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.loadingProgress = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.loadingLayout = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
    target.reloadText = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
    // The field's type is the custom pull-to-refresh list, so a plain list registered under this
    // id in the layout would fail the cast.
    view = finder.findRequiredView(source, R.id.lv_huoDongPai_comment_list, "field 'lvCommentList'");
    target.commentListView = finder.castView(view, R.id.lv_huoDongPai_comment_list, "field 'lvCommentList'");
    view = finder.findRequiredView(source, R.id.sv_huoDongPai_comment_list, "field 'svHuoDongPaiCommentList'");
    target.commentScrollView = finder.castView(view, R.id.sv_huoDongPai_comment_list, "field 'svHuoDongPaiCommentList'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_comment_list_root, "field 'rlRoot'");
    target.rootLayout = finder.castView(view, R.id.rl_huoDongPai_comment_list_root, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.rl_huoDongPai_comment_list_main_title, "field 'rlMainTitle'");
    target.mainTitleLayout = finder.castView(view, R.id.rl_huoDongPai_comment_list_main_title, "field 'rlMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_huoDongPai_comment_list_empty, "field 'ivEmpty'");
    target.emptyImage = finder.castView(view, R.id.iv_huoDongPai_comment_list_empty, "field 'ivEmpty'");
  }

  /**
   * Clears every field bound above so the target no longer holds references to the views after
   * teardown; nothing is removed from the layout itself, and reading a field after this call gives
   * null.
   */
  @Override public void unbind(T target) {
    target.leftIcon = null;
    target.leftText = null;
    target.leftProgress = null;
    target.mainTitleText = null;
    target.rightIcon = null;
    target.mainTitleContainer = null;
    target.categoryText = null;
    target.titleText = null;
    target.dateText = null;
    target.sourceText = null;
    target.contentLayout = null;
    target.lineLeftView = null;
    target.commentListLayout = null;
    target.loadingProgress = null;
    target.loadingLayout = null;
    target.reloadText = null;
    target.commentListView = null;
    target.commentScrollView = null;
    target.rootLayout = null;
    target.mainTitleLayout = null;
    target.emptyImage = null;
  }
}
