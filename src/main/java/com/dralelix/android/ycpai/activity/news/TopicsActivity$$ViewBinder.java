/*
 * Binds the eight views of TopicsActivity to its fields and clears them again. bind looks each
 * view up in source by resource id, casts it to the field's declared type and stores it on the
 * target. unbind sets those same fields back to null. The activity's code can use the fields only
 * between these two calls.
 */
package com.dralelix.android.ycpai.activity.news;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class TopicsActivity$$ViewBinder<T extends TopicsActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is a required one, so a layout without one of these ids stops binding rather
     * than leaving that field null. The quoted field name is the text ButterKnife puts in its
     * error message when the lookup or the cast fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for all eight lookups, since each view is needed only until it is
        // cast and stored.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
        target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = (View) finder.findRequiredView(source, R.id.rl_topics_title, "field 'rlTopicsTitle'");
        target.rlTopicsTitle = finder.castView(view, R.id.rl_topics_title, "field 'rlTopicsTitle'");
        view = (View) finder.findRequiredView(source, R.id.gv_topics_catg, "field 'gvTopicsCatg'");
        target.gvTopicsCatg = finder.castView(view, R.id.gv_topics_catg, "field 'gvTopicsCatg'");
        view = (View) finder.findRequiredView(source, R.id.rv_topics, "field 'rvTopics'");
        target.rvTopics = finder.castView(view, R.id.rv_topics, "field 'rvTopics'");
        view = (View) finder.findRequiredView(source, R.id.rvh_topics, "field 'rvHeaderTopics'");
        target.rvHeaderTopics = finder.castView(view, R.id.rvh_topics, "field 'rvHeaderTopics'");
        view = (View) finder.findRequiredView(source, R.id.iv_topics_img, "field 'ivTopicImg'");
        target.ivTopicImg = finder.castView(view, R.id.iv_topics_img, "field 'ivTopicImg'");
    }

    /**
     * Clears exactly the fields that bind filled, so the activity no longer holds the views. A
     * field added to bind has to be cleared here as well.
     */
    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvMainTitle = null;
        target.ivRight = null;
        target.rlTopicsTitle = null;
        target.gvTopicsCatg = null;
        target.rvTopics = null;
        target.rvHeaderTopics = null;
        target.ivTopicImg = null;
    }
}
