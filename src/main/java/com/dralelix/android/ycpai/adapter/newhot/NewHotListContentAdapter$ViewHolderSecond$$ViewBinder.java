/*
 * Connects a side-picture row holder to its widgets. bind finds each of ten view ids under the
 * given source and stores the cast view in a holder field. unbind sets those same ten fields back
 * to null. bind must run before the adapter reads the holder. Every lookup is required, so the
 * inflated layout has to contain all ten ids.
 */
package com.dralelix.android.ycpai.adapter.newhot;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class NewHotListContentAdapter$ViewHolderSecond$$ViewBinder<T extends NewHotListContentAdapter.ViewHolderSecond> implements ButterKnife.ViewBinder<T> {
    /**
     * Forwards to bindViews, which does the per-field work.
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
     * A missing id makes findRequiredView throw, and a widget of another class makes castView
     * fail. Either way the failure happens at bind time, and the quoted text only labels the field
     * in the error. The order of the lookups does not matter because each pair of lines is
     * independent.
     */
    public void bindViews(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_second_newspic, "field 'ivSecondNewspic'");
        target.picView = finder.castView(view, R.id.iv_second_newspic, "field 'ivSecondNewspic'");
        view = finder.findRequiredView(source, R.id.tv_second_picnews_title, "field 'tvSecondPicnewsTitle'");
        target.title = finder.castView(view, R.id.tv_second_picnews_title, "field 'tvSecondPicnewsTitle'");
        view = finder.findRequiredView(source, R.id.tv_second_picnews_tag, "field 'tvSecondPicnewsTag'");
        target.tag = finder.castView(view, R.id.tv_second_picnews_tag, "field 'tvSecondPicnewsTag'");
        view = finder.findRequiredView(source, R.id.tv_second_picnews_time, "field 'tvSecondPicnewsTime'");
        target.time = finder.castView(view, R.id.tv_second_picnews_time, "field 'tvSecondPicnewsTime'");
        view = finder.findRequiredView(source, R.id.tv_second_picnews_reads, "field 'tvSecondPicnewsReads'");
        target.reads = finder.castView(view, R.id.tv_second_picnews_reads, "field 'tvSecondPicnewsReads'");
        view = finder.findRequiredView(source, R.id.iv_second_news_comment, "field 'ivSecondNewsComment'");
        target.commentIcon = finder.castView(view, R.id.iv_second_news_comment, "field 'ivSecondNewsComment'");
        view = finder.findRequiredView(source, R.id.tv_second_picnews_comments, "field 'tvSecondPicnewsComments'");
        target.comments = finder.castView(view, R.id.tv_second_picnews_comments, "field 'tvSecondPicnewsComments'");
        view = finder.findRequiredView(source, R.id.rl_picnews, "field 'rlPicnews'");
        target.picLayout = finder.castView(view, R.id.rl_picnews, "field 'rlPicnews'");
        view = finder.findRequiredView(source, R.id.iv_second_newspic_small, "field 'ivSmallVideo'");
        target.smallVideoIcon = finder.castView(view, R.id.iv_second_newspic_small, "field 'ivSmallVideo'");
        view = finder.findRequiredView(source, R.id.tv_second_board, "field 'tvSecondBoard'");
        target.board = finder.castView(view, R.id.tv_second_board, "field 'tvSecondBoard'");
    }

    /**
     * Clears all ten fields that bindViews sets, so the holder keeps no reference to the row's
     * views.
     */
    public void unbindViews(T target) {
        target.picView = null;
        target.title = null;
        target.tag = null;
        target.time = null;
        target.reads = null;
        target.commentIcon = null;
        target.comments = null;
        target.picLayout = null;
        target.smallVideoIcon = null;
        target.board = null;
    }
}
