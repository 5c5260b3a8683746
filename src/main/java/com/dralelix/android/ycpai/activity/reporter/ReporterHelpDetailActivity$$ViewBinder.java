/*
 * Fills the view fields of a ReporterHelpDetailActivity from its inflated layout and clears them
 * again. bind looks up each view by its resource id in the given source, checks it against the
 * field's type and stores it on the target. unbind sets the same fields back to null so the target
 * stops holding those views. bind must run before the activity touches any of these fields, and
 * every field set in bind is also cleared in unbind, so adding a view means editing both methods.
 */
package com.dralelix.android.ycpai.activity.reporter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.PullToRefreshListView;

/**
 * The type parameter lets this binder fill subclasses of the activity, since it only writes fields
 * declared on ReporterHelpDetailActivity itself.
 */
public class ReporterHelpDetailActivity$$ViewBinder<T extends ReporterHelpDetailActivity> implements ButterKnife.ViewBinder<T>{

    /**
     * Each lookup goes through findRequiredView, which in ButterKnife throws when the id is absent
     * from source. A layout missing any of these ids therefore fails here at bind time rather than
     * through a null field later. castView fails the same way if the view's class does not fit the
     * field. The quoted strings only label those error messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Example of the pairing: id iv_help_detail_userHead fills ivUserHead, while the message
        // label says ivHelpDetailUserhead. The label is text only and does not have to match the
        // field name.
        target.ivUserHead = finder.castView((View)finder.findRequiredView(
                source, R.id.iv_help_detail_userHead, "field 'ivHelpDetailUserhead'"), R.id.iv_help_detail_userHead, "field 'ivHelpDetailUserhead'");
        target.tvUsername = finder.castView((View)finder.findRequiredView(
                source, R.id.tv_help_detail_username, "field 'tvHelpDetailUsername'"), R.id.tv_help_detail_username, "field 'tvHelpDetailUsername'");
        target.tvDate = finder.castView((View)finder.findRequiredView(
                source, R.id.tv_help_detail_date, "field 'tvHelpDetailDate'"), R.id.tv_help_detail_date, "field 'tvHelpDetailDate'");
        target.tvAddress = finder.castView((View)finder.findRequiredView(
                source, R.id.tv_help_detail_address, "field 'tvHelpDetailAddress'"), R.id.tv_help_detail_address, "field 'tvHelpDetailAddress'");
        target.rlUserInfo = finder.castView((View)finder.findRequiredView(
                source, R.id.rl_help_detail_userInfo, "field 'rlHelpDetailUserinfo'"), R.id.rl_help_detail_userInfo, "field 'rlHelpDetailUserinfo'");
        target.tvTitle = finder.castView((View)finder.findRequiredView(
                source, R.id.tv_help_detail_title, "field 'tvHelpDetailTitle'"), R.id.tv_help_detail_title, "field 'tvHelpDetailTitle'");
        target.rlTop = finder.castView((View)finder.findRequiredView(
                source, R.id.rl_help_detail_top, "field 'rlHelpDetailTop'"), R.id.rl_help_detail_top, "field 'rlHelpDetailTop'");
        target.tvBecomeEvent = finder.castView((View)finder.findRequiredView(
                source, R.id.tv_help_become_event, "field 'tvHelpBecomeEvent'"), R.id.tv_help_become_event, "field 'tvHelpBecomeEvent'");
        target.lvCommentList = finder.castView((View)finder.findRequiredView(
                source, R.id.lv_help_detail_comment_list, "field 'lvHelpDetailComment'"), R.id.lv_help_detail_comment_list, "field 'lvHelpDetailComment'");
        target.pbLoading = finder.castView((View)finder.findRequiredView(
                source, R.id.pb_loading, "field 'pbLoading'"), R.id.pb_loading, "field 'pbLoading'");
        target.rlLoading = finder.castView((View)finder.findRequiredView(
                source, R.id.rl_loading, "field 'rlLoading'"), R.id.rl_loading, "field 'rlLoading'");
        target.tvReload = finder.castView((View)finder.findRequiredView(
                source, R.id.tv_reload, "field 'tvReload'"), R.id.tv_reload, "field 'tvReload'");
        target.ivBack = finder.castView((View)finder.findRequiredView(
                source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.ivComment = finder.castView((View)finder.findRequiredView(
                source, R.id.iv_comment, "field 'ivComment'"), R.id.iv_comment, "field 'ivComment'");
        // The favorite id fills the field named ivCollect, and the activity's click switch tests
        // R.id.iv_favorite for this same view.
        target.ivCollect = finder.castView((View)finder.findRequiredView(
                source, R.id.iv_favorite, "field 'ivCollect'"), R.id.iv_favorite, "field 'ivCollect'");
        // These ids carry the reporter_detail prefix yet fill help-detail fields, so the help
        // layout must define them under exactly these names.
        target.rlHelpDetailBottomShare = finder.castView((View)finder.findRequiredView(
                source, R.id.rl_reporter_detail_bottom_share, "field 'rlHelpDetailBottomShare'"), R.id.rl_reporter_detail_bottom_share, "field 'rlHelpDetailBottomShare'");
        target.ivShare = finder.castView((View)finder.findRequiredView(
                source, R.id.iv_share, "field 'ivShare'"), R.id.iv_share, "field 'ivShare'");
        target.ivHelpDetailGuideAddComment = finder.castView((View)finder.findRequiredView(
                source, R.id.iv_help_detail_guide_addComment, "field 'ivHelpDetailGuideAddComment'"), R.id.iv_help_detail_guide_addComment, "field 'ivHelpDetailGuideAddComment'");
        target.rlHelpDetailGuideAddComment = finder.castView((View)finder.findRequiredView(
                source, R.id.rl_help_detail_guide_addComment, "field 'rlHelpDetailGuideAddComment'"), R.id.rl_help_detail_guide_addComment, "field 'rlHelpDetailGuideAddComment'");
        target.rlHelpDetailRoot = finder.castView((View)finder.findRequiredView(
                source, R.id.rl_help_detail_root, "field 'rlHelpDetailRoot'"), R.id.rl_help_detail_root, "field 'rlHelpDetailRoot'");
        target.ivZan = finder.castView((View)finder.findRequiredView(
                source, R.id.iv_reporter_detail_bottom_zan, "field 'ivZan'"), R.id.iv_reporter_detail_bottom_zan, "field 'ivZan'");
        target.tvZans = finder.castView((View)finder.findRequiredView(
                source, R.id.tv_reporter_detail_bottom_zans, "field 'tvZans'"), R.id.tv_reporter_detail_bottom_zans, "field 'tvZans'");
    }

    /**
     * Clears every field bind assigned, in the same order. It does not touch listeners or adapters
     * that the activity set on those views.
     */
    @Override
    public void unbind(T target) {
        target.ivUserHead = null;
        target.tvUsername = null;
        target.tvDate = null;
        target.tvAddress = null;
        target.rlUserInfo = null;
        target.tvTitle = null;
        target.rlTop = null;
        target.tvBecomeEvent = null;
        target.lvCommentList = null;
        target.pbLoading = null;
        target.rlLoading = null;
        target.tvReload = null;
        target.ivBack = null;
        target.ivComment = null;
        target.ivCollect = null;
        target.rlHelpDetailBottomShare = null;
        target.ivShare = null;
        target.ivHelpDetailGuideAddComment = null;
        target.rlHelpDetailGuideAddComment = null;
        target.rlHelpDetailRoot = null;
        target.ivZan = null;
        target.tvZans = null;
    }
}
