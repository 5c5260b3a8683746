/*
 * Binds each of the ten annotated fields of NewHotItemViewProvider1.ViewHolder to its view in the
 * large-picture row, and clears them again on unbind. ButterKnife.bind, called from the holder's
 * constructor, finds this class by the holder's class name plus the $$ViewBinder suffix and calls
 * bind on the inflated row. Each field is looked up by resource ID and then cast to the field's
 * declared type. The quoted field name is what ButterKnife's error message shows if the ID is
 * absent or the view has another type.
 */
package com.dralelix.android.ycpai.model;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class NewHotItemViewProvider1$ViewHolder$$ViewBinder<T extends NewHotItemViewProvider1.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
                View view;
        view = (View) finder.findRequiredView(source, R.id.tv_first_bigpic_title, "field 'tvFirstBigpicTitle'");
        target.tvFirstBigpicTitle = finder.castView(view, R.id.tv_first_bigpic_title, "field 'tvFirstBigpicTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_first_bigpic, "field 'ivFirstBigpic'");
        target.ivFirstBigpic = finder.castView(view, R.id.iv_first_bigpic, "field 'ivFirstBigpic'");
        view = (View) finder.findRequiredView(source, R.id.tv_first_news_board, "field 'tvFirstBoard'");
        target.tvFirstBoard = finder.castView(view, R.id.tv_first_news_board, "field 'tvFirstBoard'");
        view = (View) finder.findRequiredView(source, R.id.tv_first_news_tag, "field 'tvFirstTag'");
        target.tvFirstTag = finder.castView(view, R.id.tv_first_news_tag, "field 'tvFirstTag'");
        view = (View) finder.findRequiredView(source, R.id.tv_first_news_time, "field 'tvFirstTime'");
        target.tvFirstTime = finder.castView(view, R.id.tv_first_news_time, "field 'tvFirstTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_first_news_reads, "field 'tvFirstReads'");
        target.tvFirstReads = finder.castView(view, R.id.tv_first_news_reads, "field 'tvFirstReads'");
        view = (View) finder.findRequiredView(source, R.id.iv_first_news_comment, "field 'ivFirstComment'");
        target.ivFirstComment = finder.castView(view, R.id.iv_first_news_comment, "field 'ivFirstComment'");
        view = (View) finder.findRequiredView(source, R.id.tv_first_news_comments, "field 'tvFirstComments'");
        target.tvFirstComments = finder.castView(view, R.id.tv_first_news_comments, "field 'tvFirstComments'");
        view = (View) finder.findRequiredView(source, R.id.rl_bigpicnews, "field 'rlBigpicnews'");
        target.rlBigpicnews = finder.castView(view, R.id.rl_bigpicnews, "field 'rlBigpicnews'");
        view = (View) finder.findRequiredView(source, R.id.iv_first_bigpic_video, "field 'ivBigVideo'");
        target.ivBigVideo = finder.castView(view, R.id.iv_first_bigpic_video, "field 'ivBigVideo'");
            }

    @Override
    public void unbind(T target) {
                target.tvFirstBigpicTitle = null;
        target.ivFirstBigpic = null;
        target.tvFirstBoard = null;
        target.tvFirstTag = null;
        target.tvFirstTime = null;
        target.tvFirstReads = null;
        target.ivFirstComment = null;
        target.tvFirstComments = null;
        target.rlBigpicnews = null;
        target.ivBigVideo = null;
            }
}
