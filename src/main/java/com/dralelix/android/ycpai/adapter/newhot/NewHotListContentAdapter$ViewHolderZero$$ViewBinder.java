/*
 * Connects a text-only row holder to its six widgets. bind finds each id under the source and
 * stores the cast view in the holder. unbind clears those six fields. The comment icon is looked
 * up by the same id the big-picture layout uses, so the text-only layout must also contain a view
 * with that id.
 */
package com.dralelix.android.ycpai.adapter.newhot;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class NewHotListContentAdapter$ViewHolderZero$$ViewBinder<T extends NewHotListContentAdapter.ViewHolderZero> implements ButterKnife.ViewBinder<T> {
    /**
     * Forwards to bindViews.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        bindViews(finder, target, source);
    }

    @Override
    public void unbind(T target) {
        unbindViews(target);
    }

    /**
     * Each required lookup throws if the id is missing, and each cast fails on a wrong widget
     * class. A faulty layout is therefore reported when bind runs, named by the quoted label.
     */
    public void bindViews(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_zero_news_title, "field 'tvZeroNewsTitle'");
        target.title = finder.castView(view, R.id.tv_zero_news_title, "field 'tvZeroNewsTitle'");
        view = finder.findRequiredView(source, R.id.tv_zero_news_tag, "field 'tvZeroNewsTag'");
        target.tag = finder.castView(view, R.id.tv_zero_news_tag, "field 'tvZeroNewsTag'");
        view = finder.findRequiredView(source, R.id.tv_zero_news_time, "field 'tvZeroNewsTime'");
        target.time = finder.castView(view, R.id.tv_zero_news_time, "field 'tvZeroNewsTime'");
        view = finder.findRequiredView(source, R.id.tv_zero_news_reads, "field 'tvZeroNewsReads'");
        target.reads = finder.castView(view, R.id.tv_zero_news_reads, "field 'tvZeroNewsReads'");
        view = finder.findRequiredView(source, R.id.iv_first_news_comment, "field 'ivFirstNewsComment'");
        target.commentIcon = finder.castView(view, R.id.iv_first_news_comment, "field 'ivFirstNewsComment'");
        view = finder.findRequiredView(source, R.id.tv_zero_news_comments, "field 'tvZeroNewsComments'");
        target.comments = finder.castView(view, R.id.tv_zero_news_comments, "field 'tvZeroNewsComments'");
    }

    /**
     * Nulls the six fields bindViews set.
     */
    public void unbindViews(T target) {
        target.title = null;
        target.tag = null;
        target.time = null;
        target.reads = null;
        target.commentIcon = null;
        target.comments = null;
    }
}
