/*
 * Connects a big-picture row holder to its widgets. bind finds each of ten view ids under the
 * given source and stores the cast view in the matching holder field. unbind clears the same ten
 * fields. bind has to run before any holder field is read, and after unbind the holder no longer
 * reaches any widget.
 */
package com.dralelix.android.ycpai.adapter.newhot;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class NewHotListContentAdapter$ViewHolderFrist$$ViewBinder<T extends NewHotListContentAdapter.ViewHolderFrist> implements ButterKnife.ViewBinder<T> {
    /**
     * Only forwards to bindViews. bind and unbind are the two methods the ViewBinder interface
     * requires.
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
     * findRequiredView throws when the source has no view with the id, so a layout that lacks any
     * of these ids fails here at bind time rather than on first use. The quoted text only names
     * the field in that error message. castView then casts to the field's declared type, so a
     * widget of the wrong class also fails here.
     */
    public void bindViews(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_first_bigpic_title, "field 'tvFirstBigpicTitle'");
        target.title = finder.castView(view, R.id.tv_first_bigpic_title, "field 'tvFirstBigpicTitle'");
        view = finder.findRequiredView(source, R.id.iv_first_bigpic, "field 'ivFirstBigpic'");
        target.bigPic = finder.castView(view, R.id.iv_first_bigpic, "field 'ivFirstBigpic'");
        view = finder.findRequiredView(source, R.id.tv_first_news_board, "field 'tvFirstBoard'");
        target.board = finder.castView(view, R.id.tv_first_news_board, "field 'tvFirstBoard'");
        view = finder.findRequiredView(source, R.id.tv_first_news_tag, "field 'tvFirstTag'");
        target.tag = finder.castView(view, R.id.tv_first_news_tag, "field 'tvFirstTag'");
        view = finder.findRequiredView(source, R.id.tv_first_news_time, "field 'tvFirstTime'");
        target.time = finder.castView(view, R.id.tv_first_news_time, "field 'tvFirstTime'");
        view = finder.findRequiredView(source, R.id.tv_first_news_reads, "field 'tvFirstReads'");
        target.reads = finder.castView(view, R.id.tv_first_news_reads, "field 'tvFirstReads'");
        view = finder.findRequiredView(source, R.id.iv_first_news_comment, "field 'ivFirstComment'");
        target.commentIcon = finder.castView(view, R.id.iv_first_news_comment, "field 'ivFirstComment'");
        view = finder.findRequiredView(source, R.id.tv_first_news_comments, "field 'tvFirstComments'");
        target.comments = finder.castView(view, R.id.tv_first_news_comments, "field 'tvFirstComments'");
        view = finder.findRequiredView(source, R.id.rl_bigpicnews, "field 'rlBigpicnews'");
        target.bigPicLayout = finder.castView(view, R.id.rl_bigpicnews, "field 'rlBigpicnews'");
        view = finder.findRequiredView(source, R.id.iv_first_bigpic_video, "field 'ivBigVideo'");
        target.videoIcon = finder.castView(view, R.id.iv_first_bigpic_video, "field 'ivBigVideo'");
    }

    /**
     * Sets every bound field back to null so the holder drops its references. The views themselves
     * are left untouched.
     */
    public void unbindViews(T target) {
        target.title = null;
        target.bigPic = null;
        target.board = null;
        target.tag = null;
        target.time = null;
        target.reads = null;
        target.commentIcon = null;
        target.comments = null;
        target.bigPicLayout = null;
        target.videoIcon = null;
    }
}
