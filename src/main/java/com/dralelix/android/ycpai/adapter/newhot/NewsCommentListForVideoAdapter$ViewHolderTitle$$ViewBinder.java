/*
 * Fills the three text fields of NewsCommentListForVideoAdapter.ViewHolderTitle from the header
 * row's views and nulls them again on unbind. bind and unbind just forward to bindViews and
 * unbindViews.
 */
package com.dralelix.android.ycpai.adapter.newhot;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class NewsCommentListForVideoAdapter$ViewHolderTitle$$ViewBinder<T extends NewsCommentListForVideoAdapter.ViewHolderTitle> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        bindViews(finder, target, source);
    }

    @Override
    public void unbind(T target) {
        unbindViews(target);
    }

    public void bindViews(ButterKnife.Finder finder, T target, Object source) {
        // A missing id or a view of another type fails here during binding, and the quoted
        // description appears in the error.
        target.titleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_video_play_title, "field 'tvNewsVideoTitle'"), R.id.tv_news_video_play_title, "field 'tvNewsVideoTitle'");
        target.sourceView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'"), R.id.tv_source, "field 'tvSource'");
        target.commentCountView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'");
    }

    /**
     * Clears exactly the three fields that bindViews set.
     */
    public void unbindViews(T target) {
        target.titleView = null;
        target.sourceView = null;
        target.commentCountView = null;
    }
}
