/*
 * Connects a ReporterEventDetailActivity to its inflated views. bind looks up each required view
 * by resource id in the given source, casts it to the type of the matching field and stores it on
 * the target; unbind clears the same fields again. bind has to run before the activity touches any
 * of these fields, because they are null until then. unbind drops the activity's references to the
 * view tree once it is torn down. The binder keeps no state of its own: everything lives in the
 * target's package-visible fields.
 */
package com.dralelix.android.ycpai.activity.reporter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;
import com.dralelix.android.ycpai.view.NoScrollListView;

/**
 * The type parameter lets one binder serve ReporterEventDetailActivity or any subclass of it, so
 * the assignments compile straight against the target's fields. Those fields cannot be private,
 * since this class writes them from outside the activity while sharing its package.
 */
public class ReporterEventDetailActivity$$ViewBinder<T extends ReporterEventDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs 36 lookups in a fixed order with no branches. The first view that cannot be found or
     * cast aborts binding with an exception, so fields after it stay unset. The source is whatever
     * the finder knows how to search, with the target passed alongside to receive the results.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; it only carries the found view from
        // findRequiredView to castView and is not kept anywhere.
        View view;
        // The quoted description is only text for the error raised when this id is missing or has
        // the wrong type. It does not choose the field; the assignment on the next line does.
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        // castView returns the view typed as whatever the receiving field is, here a ProgressBar.
        // A layout that puts a different widget under this id therefore fails during binding
        // rather than later, when the activity first uses the field.
        target.loadingProgress = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
        view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
        target.loadingLayout = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
        view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
        target.reloadText = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
        view = finder.findRequiredView(source, R.id.iv_event_detail_bg, "field 'ivEvenDetailBg'");
        target.bgImage = finder.castView(view, R.id.iv_event_detail_bg, "field 'ivEvenDetailBg'");
        view = finder.findRequiredView(source, R.id.iv_event_detail_userHead, "field 'ivEvenDetailUserHead'");
        target.userHeadImage = finder.castView(view, R.id.iv_event_detail_userHead, "field 'ivEvenDetailUserHead'");
        view = finder.findRequiredView(source, R.id.tv_event_detail_username, "field 'tvEvenDetailUsername'");
        target.usernameText = finder.castView(view, R.id.tv_event_detail_username, "field 'tvEvenDetailUsername'");
        view = finder.findRequiredView(source, R.id.tv_event_detail_time_tag, "field 'tvEvenDetailTimeTag'");
        target.timeTagText = finder.castView(view, R.id.tv_event_detail_time_tag, "field 'tvEvenDetailTimeTag'");
        view = finder.findRequiredView(source, R.id.tv_event_detail_date, "field 'tvEvenDetailDate'");
        target.dateText = finder.castView(view, R.id.tv_event_detail_date, "field 'tvEvenDetailDate'");
        view = finder.findRequiredView(source, R.id.tv_event_detail_following, "field 'tvEvenDetailFollowing'");
        target.followingText = finder.castView(view, R.id.tv_event_detail_following, "field 'tvEvenDetailFollowing'");
        view = finder.findRequiredView(source, R.id.rl_event_detail_username, "field 'rlEvenDetailUsername'");
        target.usernameLayout = finder.castView(view, R.id.rl_event_detail_username, "field 'rlEvenDetailUsername'");
        view = finder.findRequiredView(source, R.id.rl_event_detail_top, "field 'rlEvenDetailTop'");
        target.topLayout = finder.castView(view, R.id.rl_event_detail_top, "field 'rlEvenDetailTop'");
        view = finder.findRequiredView(source, R.id.iv_event_newProgress_ignore, "field 'ivEvenNewProgressIgnore'");
        target.newProgressIgnoreImage = finder.castView(view, R.id.iv_event_newProgress_ignore, "field 'ivEvenNewProgressIgnore'");
        view = finder.findRequiredView(source, R.id.rl_event_newProgress, "field 'rlEvenNewProgress'");
        target.newProgressLayout = finder.castView(view, R.id.rl_event_newProgress, "field 'rlEvenNewProgress'");
        view = finder.findRequiredView(source, R.id.tv_live_detail_title, "field 'tvEvenDetailTitle'");
        target.titleText = finder.castView(view, R.id.tv_live_detail_title, "field 'tvEvenDetailTitle'");
        view = finder.findRequiredView(source, R.id.tv_event_detail_content, "field 'tvEvenDetailContent'");
        target.contentText = finder.castView(view, R.id.tv_event_detail_content, "field 'tvEvenDetailContent'");
        // The grid here and the two lists below are the app's own NoScrollGridView and
        // NoScrollListView types, so the layout must use those classes (or subclasses of them) at
        // these ids for the cast to succeed.
        view = finder.findRequiredView(source, R.id.gv_event_detail_content_pic, "field 'gvEventDetailContentPic'");
        target.contentPicGrid = finder.castView(view, R.id.gv_event_detail_content_pic, "field 'gvEventDetailContentPic'");
        view = finder.findRequiredView(source, R.id.rl_event_detail_content, "field 'rlEvenDetailContent'");
        target.contentLayout = finder.castView(view, R.id.rl_event_detail_content, "field 'rlEvenDetailContent'");
        view = finder.findRequiredView(source, R.id.lv_event_detail_interaction, "field 'lvEvenDetailInteraction'");
        target.interactionList = finder.castView(view, R.id.lv_event_detail_interaction, "field 'lvEvenDetailInteraction'");
        view = finder.findRequiredView(source, R.id.rl_event_detail_interaction_add, "field 'rlInteractionAdd'");
        target.interactionAddLayout = finder.castView(view, R.id.rl_event_detail_interaction_add, "field 'rlInteractionAdd'");
        view = finder.findRequiredView(source, R.id.tv_event_detail_comment_list_new, "field 'tvEvenDetailNewcomment'");
        target.newCommentText = finder.castView(view, R.id.tv_event_detail_comment_list_new, "field 'tvEvenDetailNewcomment'");
        view = finder.findRequiredView(source, R.id.rl_event_detail_comment_list_new, "field 'rlEvenDetailNewcomment'");
        target.newCommentLayout = finder.castView(view, R.id.rl_event_detail_comment_list_new, "field 'rlEvenDetailNewcomment'");
        view = finder.findRequiredView(source, R.id.lv_event_detail_comment_list, "field 'lvEvenDetailComment'");
        target.commentList = finder.castView(view, R.id.lv_event_detail_comment_list, "field 'lvEvenDetailComment'");
        view = finder.findRequiredView(source, R.id.tv_event_detail_interaction_loadMore, "field 'tvInteractionLoadingMore'");
        target.interactionLoadMoreText = finder.castView(view, R.id.tv_event_detail_interaction_loadMore, "field 'tvInteractionLoadingMore'");
        view = finder.findRequiredView(source, R.id.pb_event_detail_interaction_loadMore, "field 'pbInteractionLoadingMore'");
        target.interactionLoadMoreProgress = finder.castView(view, R.id.pb_event_detail_interaction_loadMore, "field 'pbInteractionLoadingMore'");
        view = finder.findRequiredView(source, R.id.tv_event_detail_loadMore, "field 'tvLoadingmore'");
        target.loadMoreText = finder.castView(view, R.id.tv_event_detail_loadMore, "field 'tvLoadingmore'");
        view = finder.findRequiredView(source, R.id.pb_event_detail_loadMore, "field 'pbLoadingmore'");
        target.loadMoreProgress = finder.castView(view, R.id.pb_event_detail_loadMore, "field 'pbLoadingmore'");
        // rootLayout is the view the activity hands to its immersive-layout setup.
        // detailRootLayout, bound further down, is the anchor it passes to the comment popup; the
        // two are separate views.
        view = finder.findRequiredView(source, R.id.ll_event_detail, "field 'llEvenDetail'");
        target.rootLayout = finder.castView(view, R.id.ll_event_detail, "field 'llEvenDetail'");
        view = finder.findRequiredView(source, R.id.sv_event_detail, "field 'svEvenDetail'");
        target.scrollView = finder.castView(view, R.id.sv_event_detail, "field 'svEvenDetail'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.backImage = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite'");
        target.favoriteImage = finder.castView(view, R.id.iv_favorite, "field 'ivFavorite'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.shareImage = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.rl_even_detail_root, "field 'rlEvenDetailRoot'");
        target.detailRootLayout = finder.castView(view, R.id.rl_even_detail_root, "field 'rlEvenDetailRoot'");
        view = finder.findRequiredView(source, R.id.tv_event_detail_expand, "field 'tvEvenDetailExpand'");
        target.expandText = finder.castView(view, R.id.tv_event_detail_expand, "field 'tvEvenDetailExpand'");
        view = finder.findRequiredView(source, R.id.iv_reporter_event_list_empty, "field 'emptyIv'");
        target.emptyImage = finder.castView(view, R.id.iv_reporter_event_list_empty, "field 'emptyIv'");
        // The upvote icon and count are bound last. The activity attaches a long-press listener to
        // zanImage in initView, which needs this field to be filled already.
        view = finder.findRequiredView(source, R.id.iv_reporter_detail_bottom_zan, "field 'ivZan'");
        target.zanImage = finder.castView(view, R.id.iv_reporter_detail_bottom_zan, "field 'ivZan'");
        view = finder.findRequiredView(source, R.id.tv_reporter_detail_bottom_zans, "field 'tvZans'");
        target.zansText = finder.castView(view, R.id.tv_reporter_detail_bottom_zans, "field 'tvZans'");
    }

    /**
     * Nulls every field that bind assigned, in the same order, and nothing else. It only drops the
     * activity's references; listeners already set on the views are left as they are.
     */
    @Override
    public void unbind(T target) {
        target.loadingProgress = null;
        target.loadingLayout = null;
        target.reloadText = null;
        target.bgImage = null;
        target.userHeadImage = null;
        target.usernameText = null;
        target.timeTagText = null;
        target.dateText = null;
        target.followingText = null;
        target.usernameLayout = null;
        target.topLayout = null;
        target.newProgressIgnoreImage = null;
        target.newProgressLayout = null;
        target.titleText = null;
        target.contentText = null;
        target.contentPicGrid = null;
        target.contentLayout = null;
        target.interactionList = null;
        target.interactionAddLayout = null;
        target.newCommentText = null;
        target.newCommentLayout = null;
        target.commentList = null;
        target.interactionLoadMoreText = null;
        target.interactionLoadMoreProgress = null;
        target.loadMoreText = null;
        target.loadMoreProgress = null;
        target.rootLayout = null;
        target.scrollView = null;
        target.backImage = null;
        target.favoriteImage = null;
        target.shareImage = null;
        target.detailRootLayout = null;
        target.expandText = null;
        target.emptyImage = null;
        target.zanImage = null;
        target.zansText = null;
    }
}
