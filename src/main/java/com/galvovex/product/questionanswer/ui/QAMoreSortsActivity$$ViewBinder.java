/*
 * Connects QAMoreSortsActivity's seven view fields to views by resource id and attaches its
 * back-button click handler. bind finds each required view and casts it to the field's type. For
 * the back layout, it also sets a DebouncingOnClickListener that calls onViewClicked, which
 * finishes the activity. unbind nulls each field but does not remove that listener from the view.
 */
package com.galvovex.product.questionanswer.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;
import com.galvovex.product.widget.MyAudioPlayerView;
import com.galvovex.product.widget.MyGridView;
import com.galvovex.product.widget.TypefaceTextViewInCircle;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class QAMoreSortsActivity$$ViewBinder<T extends QAMoreSortsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails if the id is not in activity_more_sorts, so every id listed must exist
        // there.
        view = finder.findRequiredView(source, R.id.qa_btn, "field 'qaBtn'");
        target.qaBtn = finder.castView(view, R.id.qa_btn, "field 'qaBtn'");
        view = finder.findRequiredView(source, R.id.pro_newslist, "field 'progressBar'");//加载圈
        target.progressBar = finder.castView(view, R.id.pro_newslist, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.lldetail_more, "field 'lldetailMore'");
        target.lldetailMore = finder.castView(view, R.id.lldetail_more, "field 'lldetailMore'");
        view = finder.findRequiredView(source, R.id.video_audioview, "field 'videoAudioview'");
        target.videoAudioview = finder.castView(view, R.id.video_audioview, "field 'videoAudioview'");
        view = finder.findRequiredView(source, R.id.newsdetail_bar, "field 'newsdetailBar'");
        target.newsdetailBar = finder.castView(view, R.id.newsdetail_bar, "field 'newsdetailBar'");
        view = finder.findRequiredView(source, R.id.gv_more_sorts, "field 'gvMoreSorts'");//分类容器
        target.gvMoreSorts = finder.castView(view, R.id.gv_more_sorts, "field 'gvMoreSorts'");
        // The description names both the field and the click method, so a missing id is reported
        // against both uses.
        view = finder.findRequiredView(source, R.id.lldetail_back, "field 'lldetailBack' and method 'onViewClicked'");//返回
        target.lldetailBack = finder.castView(view, R.id.lldetail_back, "field 'lldetailBack'");
        // DebouncingOnClickListener guards against rapid repeated clicks, so a quick double tap
        // does not call onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the fields are cleared; views and listeners stay as they were.
     */
    @Override public void unbind(T target) {
        target.qaBtn = null;
        target.progressBar = null;
        target.lldetailMore = null;
        target.videoAudioview = null;
        target.newsdetailBar = null;
        target.gvMoreSorts = null;
        target.lldetailBack = null;
    }
}
