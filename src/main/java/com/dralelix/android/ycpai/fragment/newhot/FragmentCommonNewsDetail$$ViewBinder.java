/*
 * Binds every view of the news detail layout to the matching field of a FragmentCommonNewsDetail,
 * and clears those fields again. bind looks up each resource id under the given source view, casts
 * the result to the field's declared type and assigns it to the target, so the fragment can use
 * its widgets directly. unbind sets the same fields back to null, and the view fields stay null
 * until bind runs again. The fragment reaches bind through its ButterKnife.bind(this, view) call
 * in onCreateView, and every one of its click and handler code paths depends on these fields being
 * set.
 */
package com.dralelix.android.ycpai.fragment.newhot;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

/**
 * The bound T extends FragmentCommonNewsDetail lets this binder write the fragment's
 * package-private fields directly. Because of that, it has to stay in the same package as the
 * fragment.
 */
public class FragmentCommonNewsDetail$$ViewBinder<T extends FragmentCommonNewsDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if any id is missing under source, findRequiredView fails
   * immediately, and the quoted description appears in the error message. A layout therefore has
   * to contain all of these ids, not just some of them, before the fragment can be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field follows the same two steps: find the view by id, then castView it to the field's
    // declared type. If the layout puts a different widget class under an id, the failure shows up
    // here at bind time rather than later in the fragment.
    view = finder.findRequiredView(source, R.id.iv_common_news_detail_bg, "field 'ivNewsDetailBg'");
    target.newsBgImage = finder.castView(view, R.id.iv_common_news_detail_bg, "field 'ivNewsDetailBg'");
    view = finder.findRequiredView(source, R.id.tv_common_news_detail_channel, "field 'tvNewsDetailChannel'");
    target.channelText = finder.castView(view, R.id.tv_common_news_detail_channel, "field 'tvNewsDetailChannel'");
    view = finder.findRequiredView(source, R.id.tv_common_news_detail_title, "field 'tvNewsDetailTitle'");
    target.titleText = finder.castView(view, R.id.tv_common_news_detail_title, "field 'tvNewsDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_common_news_detail_releaseDate, "field 'tvNewsDetailReleaseDate'");
    target.releaseDateText = finder.castView(view, R.id.tv_common_news_detail_releaseDate, "field 'tvNewsDetailReleaseDate'");
    view = finder.findRequiredView(source, R.id.tv_common_news_detail_author, "field 'tvNewsDetailAuthor'");
    target.authorText = finder.castView(view, R.id.tv_common_news_detail_author, "field 'tvNewsDetailAuthor'");
    view = finder.findRequiredView(source, R.id.ll_common_news_detail_top, "field 'llNewsDetailTop'");
    target.topLayout = finder.castView(view, R.id.ll_common_news_detail_top, "field 'llNewsDetailTop'");
    view = finder.findRequiredView(source, R.id.iv_common_line_left, "field 'ivLineLeft'");
    // leftLine is declared as a plain View, so the found view is assigned without a cast.
    target.leftLine = view;
    view = finder.findRequiredView(source, R.id.rl_common_news_detail_top, "field 'rlNewsDetailTop'");
    target.topBar = finder.castView(view, R.id.rl_common_news_detail_top, "field 'rlNewsDetailTop'");
    view = finder.findRequiredView(source, R.id.iv_common_news_line_01, "field 'ivLine01'");
    target.line01 = finder.castView(view, R.id.iv_common_news_line_01, "field 'ivLine01'");
    view = finder.findRequiredView(source, R.id.tv_common_news_detail_summary, "field 'tvNewsDetailSummary'");
    target.summaryText = finder.castView(view, R.id.tv_common_news_detail_summary, "field 'tvNewsDetailSummary'");
    view = finder.findRequiredView(source, R.id.iv_common_news_line_02, "field 'ivLine02'");
    target.line02 = finder.castView(view, R.id.iv_common_news_line_02, "field 'ivLine02'");
    view = finder.findRequiredView(source, R.id.rl_common_news_detail_summary, "field 'rlNewsDetailSummary'");
    target.summaryLayout = finder.castView(view, R.id.rl_common_news_detail_summary, "field 'rlNewsDetailSummary'");
    view = finder.findRequiredView(source, R.id.wv_common_news_detail_content, "field 'wvNewsContent'");
    // The fragment configures this WebView's settings in onViewCreated, which runs after binding,
    // so the field has to be set here first.
    target.contentWebView = finder.castView(view, R.id.wv_common_news_detail_content, "field 'wvNewsContent'");
    view = finder.findRequiredView(source, R.id.rl_common_news_detail_content, "field 'rlNewsDetailContent'");
    target.contentLayout = finder.castView(view, R.id.rl_common_news_detail_content, "field 'rlNewsDetailContent'");
    view = finder.findRequiredView(source, R.id.ll_common_news_detail, "field 'llNewsDetail'");
    target.detailLayout = finder.castView(view, R.id.ll_common_news_detail, "field 'llNewsDetail'");
    view = finder.findRequiredView(source, R.id.sv_common_news_detail, "field 'svNewsDetail'");
    target.scrollView = finder.castView(view, R.id.sv_common_news_detail, "field 'svNewsDetail'");
    view = finder.findRequiredView(source, R.id.rl_common_news_detail_background, "field 'rlNewsDetailBackground'");
    target.backgroundLayout = finder.castView(view, R.id.rl_common_news_detail_background, "field 'rlNewsDetailBackground'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_back, "field 'ivDetailBottomBack'");
    target.backButton = finder.castView(view, R.id.iv_detail_bottom_back, "field 'ivDetailBottomBack'");
    view = finder.findRequiredView(source, R.id.tv_detail_bottom_addComment, "field 'tvAddComment'");
    target.addCommentText = finder.castView(view, R.id.tv_detail_bottom_addComment, "field 'tvAddComment'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_toComment, "field 'ivDetailBottomToComments'");
    target.toCommentButton = finder.castView(view, R.id.iv_detail_bottom_toComment, "field 'ivDetailBottomToComments'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_like, "field 'ivDetailBottomLike'");
    target.likeButton = finder.castView(view, R.id.iv_detail_bottom_like, "field 'ivDetailBottomLike'");
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount'");
    target.likeCountText = finder.castView(view, R.id.tv_like_count, "field 'tvLikeCount'");
    view = finder.findRequiredView(source, R.id.tv_detail_bottom_comments, "field 'tvDetailBottomComments'");
    target.commentCountText = finder.castView(view, R.id.tv_detail_bottom_comments, "field 'tvDetailBottomComments'");
    view = finder.findRequiredView(source, R.id.iv_detail_bottom_share, "field 'ivDetailBottomShare'");
    target.shareButton = finder.castView(view, R.id.iv_detail_bottom_share, "field 'ivDetailBottomShare'");
    view = finder.findRequiredView(source, R.id.view_addcomment_line, "field 'viewAddCommentLine'");
    // addCommentLine is also a plain View, so it is assigned without castView.
    target.addCommentLine = view;
    view = finder.findRequiredView(source, R.id.et_addcomment, "field 'etAddComment'");
    target.addCommentEdit = finder.castView(view, R.id.et_addcomment, "field 'etAddComment'");
    view = finder.findRequiredView(source, R.id.iv_comment_sendcomment, "field 'ivSendComment'");
    target.sendCommentButton = finder.castView(view, R.id.iv_comment_sendcomment, "field 'ivSendComment'");
    view = finder.findRequiredView(source, R.id.rl_common_news_detail_root, "field 'rlNewsRoot'");
    // The root layout is bound last among the top-level containers. This has no effect on the
    // result, because each lookup is independent of the others.
    target.rootLayout = finder.castView(view, R.id.rl_common_news_detail_root, "field 'rlNewsRoot'");
    view = finder.findRequiredView(source, R.id.rl_common_news_detail_bottom_share, "field 'rlNewsDetailBottomShare'");
    target.bottomShareLayout = finder.castView(view, R.id.rl_common_news_detail_bottom_share, "field 'rlNewsDetailBottomShare'");
    view = finder.findRequiredView(source, R.id.rl_common_news_detail_addcomment, "field 'rlAddComment'");
    target.addCommentLayout = finder.castView(view, R.id.rl_common_news_detail_addcomment, "field 'rlAddComment'");
  }

  /**
   * Sets each field bound above back to null so the fragment stops holding the old views. Any
   * fragment code that reads a view field after this call will find null.
   */
  @Override public void unbind(T target) {
    target.newsBgImage = null;
    target.channelText = null;
    target.titleText = null;
    target.releaseDateText = null;
    target.authorText = null;
    target.topLayout = null;
    target.leftLine = null;
    target.topBar = null;
    target.line01 = null;
    target.summaryText = null;
    target.line02 = null;
    target.summaryLayout = null;
    target.contentWebView = null;
    target.contentLayout = null;
    target.detailLayout = null;
    target.scrollView = null;
    target.backgroundLayout = null;
    target.backButton = null;
    target.addCommentText = null;
    target.toCommentButton = null;
    target.likeButton = null;
    target.likeCountText = null;
    target.commentCountText = null;
    target.shareButton = null;
    target.addCommentLine = null;
    target.addCommentEdit = null;
    target.sendCommentButton = null;
    target.rootLayout = null;
    target.bottomShareLayout = null;
    target.addCommentLayout = null;
  }
}
