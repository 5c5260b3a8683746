/*
 * Binds the ten annotated fields of NewHotItemViewProvider2.ViewHolder to views in the
 * small-picture row, and clears them on unbind. ButterKnife.bind in the holder's constructor
 * locates this class by the holder's name plus $$ViewBinder and calls bind on the inflated row.
 * Each field is found by resource ID and cast to its declared type. The quoted field name labels
 * ButterKnife's error when the ID is missing or the view's type differs.
 */
package com.dralelix.android.ycpai.model;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class NewHotItemViewProvider2$ViewHolder$$ViewBinder<T extends NewHotItemViewProvider2.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
                View view;
        view = (View) finder.findRequiredView(source, R.id.iv_second_newspic, "field 'ivSecondNewspic'");
        target.ivSecondNewspic = finder.castView(view, R.id.iv_second_newspic, "field 'ivSecondNewspic'");
        view = (View) finder.findRequiredView(source, R.id.tv_second_picnews_title, "field 'tvSecondPicnewsTitle'");
        target.tvSecondPicnewsTitle = finder.castView(view, R.id.tv_second_picnews_title, "field 'tvSecondPicnewsTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_second_picnews_tag, "field 'tvSecondPicnewsTag'");
        target.tvSecondPicnewsTag = finder.castView(view, R.id.tv_second_picnews_tag, "field 'tvSecondPicnewsTag'");
        view = (View) finder.findRequiredView(source, R.id.tv_second_picnews_time, "field 'tvSecondPicnewsTime'");
        target.tvSecondPicnewsTime = finder.castView(view, R.id.tv_second_picnews_time, "field 'tvSecondPicnewsTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_second_picnews_reads, "field 'tvSecondPicnewsReads'");
        target.tvSecondPicnewsReads = finder.castView(view, R.id.tv_second_picnews_reads, "field 'tvSecondPicnewsReads'");
        view = (View) finder.findRequiredView(source, R.id.iv_second_news_comment, "field 'ivSecondNewsComment'");
        target.ivSecondNewsComment = finder.castView(view, R.id.iv_second_news_comment, "field 'ivSecondNewsComment'");
        view = (View) finder.findRequiredView(source, R.id.tv_second_picnews_comments, "field 'tvSecondPicnewsComments'");
        target.tvSecondPicnewsComments = finder.castView(view, R.id.tv_second_picnews_comments, "field 'tvSecondPicnewsComments'");
        view = (View) finder.findRequiredView(source, R.id.rl_picnews, "field 'rlPicnews'");
        target.rlPicnews = finder.castView(view, R.id.rl_picnews, "field 'rlPicnews'");
        // The field ivSmallVideo is bound to the ID iv_second_newspic_small, so their names do not
        // match. A rename on either side must be carried to the other.
        view = (View) finder.findRequiredView(source, R.id.iv_second_newspic_small, "field 'ivSmallVideo'");
        target.ivSmallVideo = finder.castView(view, R.id.iv_second_newspic_small, "field 'ivSmallVideo'");
        view = (View) finder.findRequiredView(source, R.id.tv_second_board, "field 'tvSecondBoard'");
        target.tvSecondBoard = finder.castView(view, R.id.tv_second_board, "field 'tvSecondBoard'");
            }

    @Override
    public void unbind(T target) {
                target.ivSecondNewspic = null;
        target.tvSecondPicnewsTitle = null;
        target.tvSecondPicnewsTag = null;
        target.tvSecondPicnewsTime = null;
        target.tvSecondPicnewsReads = null;
        target.ivSecondNewsComment = null;
        target.tvSecondPicnewsComments = null;
        target.rlPicnews = null;
        target.ivSmallVideo = null;
        target.tvSecondBoard = null;
            }
}
