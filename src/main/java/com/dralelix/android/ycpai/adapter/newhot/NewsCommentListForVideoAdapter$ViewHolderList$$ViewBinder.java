/*
 * Looks up the seven views of a comment row inside a source view and stores each one in the
 * matching field of a NewsCommentListForVideoAdapter.ViewHolderList, then clears those fields
 * again on unbind. bind and unbind only forward to bindViews and unbindViews. The two methods must
 * therefore list the same fields: a field set in one and not cleared in the other keeps its view
 * referenced after unbinding.
 */
package com.dralelix.android.ycpai.adapter.newhot;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

/**
 * T is bounded by ViewHolderList, so the same binder also serves any subclass of that holder.
 */
public class NewsCommentListForVideoAdapter$ViewHolderList$$ViewBinder<T extends NewsCommentListForVideoAdapter.ViewHolderList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        bindViews(finder, target, source);
    }

    @Override
    public void unbind(T target) {
        unbindViews(target);
    }

    public void bindViews(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup goes through findRequiredView, so a layout lacking one of these ids fails
        // at bind time with the quoted field description in the error instead of leaving a null
        // field. castView then checks that the found view really has the declared widget type.
        target.userHeadView = (CircularImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_comment_userHead, "field 'ivCommentUserhead'"), R.id.iv_comment_userHead, "field 'ivCommentUserhead'");
        target.usernameView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_username, "field 'tvCommentUsername'"), R.id.tv_comment_username, "field 'tvCommentUsername'");
        target.dateView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_date, "field 'tvCommentDate'"), R.id.tv_comment_date, "field 'tvCommentDate'");
        target.tagView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_tag, "field 'tvCommentTag'"), R.id.tv_comment_tag, "field 'tvCommentTag'");
        target.userLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_comment_user, "field 'llHelpDetailCommentUser'"), R.id.ll_comment_user, "field 'llHelpDetailCommentUser'");
        target.contentView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'"), R.id.tv_comment_content, "field 'tvCommentContent'");
        target.picGrid = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_comment_pic, "field 'gvCommentPic'"), R.id.gv_comment_pic, "field 'gvCommentPic'");
    }

    /**
     * Nulls every reference set in bindViews so the holder no longer keeps the row's views alive.
     */
    public void unbindViews(T target) {
        target.userHeadView = null;
        target.usernameView = null;
        target.dateView = null;
        target.tagView = null;
        target.userLayout = null;
        target.contentView = null;
        target.picGrid = null;
    }
}
