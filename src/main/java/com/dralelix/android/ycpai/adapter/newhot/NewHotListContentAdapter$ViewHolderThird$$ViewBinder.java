/*
 * Connects an album row holder to its eight widgets, including the grid that shows the thumbnails.
 * bind looks each view up by id under the source, casts it to the field's type and stores it.
 * unbind nulls the same eight fields. All lookups are required, so the album layout must define
 * every one of these ids.
 */
package com.dralelix.android.ycpai.adapter.newhot;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class NewHotListContentAdapter$ViewHolderThird$$ViewBinder<T extends NewHotListContentAdapter.ViewHolderThird> implements ButterKnife.ViewBinder<T> {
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
     * findRequiredView throws when an id is absent, and castView fails when the found view does
     * not match the field's declared type. The quoted label is used only in those error messages.
     */
    public void bindViews(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_third_album_title, "field 'tvThirdAlbumTitle'");
        target.albumTitle = finder.castView(view, R.id.tv_third_album_title, "field 'tvThirdAlbumTitle'");
        view = finder.findRequiredView(source, R.id.gv_third_news_list, "field 'gvThirdNewsList'");
        target.albumGrid = finder.castView(view, R.id.gv_third_news_list, "field 'gvThirdNewsList'");
        view = finder.findRequiredView(source, R.id.tv_third_news_tag, "field 'tvThirdNewsTag'");
        target.newsTag = finder.castView(view, R.id.tv_third_news_tag, "field 'tvThirdNewsTag'");
        view = finder.findRequiredView(source, R.id.tv_third_news_time, "field 'tvThirdNewsTime'");
        target.newsTime = finder.castView(view, R.id.tv_third_news_time, "field 'tvThirdNewsTime'");
        view = finder.findRequiredView(source, R.id.tv_third_news_reads, "field 'tvThirdNewsReads'");
        target.newsReads = finder.castView(view, R.id.tv_third_news_reads, "field 'tvThirdNewsReads'");
        view = finder.findRequiredView(source, R.id.iv_third_news_comment, "field 'ivThirdNewsComment'");
        target.commentIcon = finder.castView(view, R.id.iv_third_news_comment, "field 'ivThirdNewsComment'");
        view = finder.findRequiredView(source, R.id.tv_third_news_comments, "field 'tvThirdNewsComments'");
        target.newsComments = finder.castView(view, R.id.tv_third_news_comments, "field 'tvThirdNewsComments'");
        view = finder.findRequiredView(source, R.id.tv_third_board, "field 'tvThirdBoard'");
        target.board = finder.castView(view, R.id.tv_third_board, "field 'tvThirdBoard'");
    }

    /**
     * Resets every field that bindViews filled, leaving the holder with no view references.
     */
    public void unbindViews(T target) {
        target.albumTitle = null;
        target.albumGrid = null;
        target.newsTag = null;
        target.newsTime = null;
        target.newsReads = null;
        target.commentIcon = null;
        target.newsComments = null;
        target.board = null;
    }
}
