/*
 * Binds the eight annotated fields of NewHotItemViewProvider3.ViewHolder, including the picture
 * grid, to views in the album row, and clears them on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's name plus $$ViewBinder. Each field is looked up by
 * resource ID and cast to its declared type. The quoted field name labels the error raised when
 * the ID is missing or the view has another type.
 */
package com.dralelix.android.ycpai.model;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class NewHotItemViewProvider3$ViewHolder$$ViewBinder<T extends NewHotItemViewProvider3.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
                View view;
        view = (View) finder.findRequiredView(source, R.id.tv_third_album_title, "field 'tvThirdAlbumTitle'");
        target.tvThirdAlbumTitle = finder.castView(view, R.id.tv_third_album_title, "field 'tvThirdAlbumTitle'");
        // The cast targets the field's declared NoScrollGridView type, so the layout's view with
        // this ID must be that class or a subclass of it.
        view = (View) finder.findRequiredView(source, R.id.gv_third_news_list, "field 'gvThirdNewsList'");
        target.gvThirdNewsList = finder.castView(view, R.id.gv_third_news_list, "field 'gvThirdNewsList'");
        view = (View) finder.findRequiredView(source, R.id.tv_third_news_tag, "field 'tvThirdNewsTag'");
        target.tvThirdNewsTag = finder.castView(view, R.id.tv_third_news_tag, "field 'tvThirdNewsTag'");
        view = (View) finder.findRequiredView(source, R.id.tv_third_news_time, "field 'tvThirdNewsTime'");
        target.tvThirdNewsTime = finder.castView(view, R.id.tv_third_news_time, "field 'tvThirdNewsTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_third_news_reads, "field 'tvThirdNewsReads'");
        target.tvThirdNewsReads = finder.castView(view, R.id.tv_third_news_reads, "field 'tvThirdNewsReads'");
        view = (View) finder.findRequiredView(source, R.id.iv_third_news_comment, "field 'ivThirdNewsComment'");
        target.ivThirdNewsComment = finder.castView(view, R.id.iv_third_news_comment, "field 'ivThirdNewsComment'");
        view = (View) finder.findRequiredView(source, R.id.tv_third_news_comments, "field 'tvThirdNewsComments'");
        target.tvThirdNewsComments = finder.castView(view, R.id.tv_third_news_comments, "field 'tvThirdNewsComments'");
        view = (View) finder.findRequiredView(source, R.id.tv_third_board, "field 'tvThirdBoard'");
        target.tvThirdBoard = finder.castView(view, R.id.tv_third_board, "field 'tvThirdBoard'");
            }

    @Override
    public void unbind(T target) {
                target.tvThirdAlbumTitle = null;
        target.gvThirdNewsList = null;
        target.tvThirdNewsTag = null;
        target.tvThirdNewsTime = null;
        target.tvThirdNewsReads = null;
        target.ivThirdNewsComment = null;
        target.tvThirdNewsComments = null;
        target.tvThirdBoard = null;
            }
}
