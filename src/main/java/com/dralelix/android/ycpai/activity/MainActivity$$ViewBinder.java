/*
 * Connects MainActivity's view fields to the inflated layout and sends taps to its onClick. bind
 * hands off to bindViews. That method looks up each view by resource id in source through the
 * Finder, casts it to the field's type and assigns it to target. Eight of the views also get a
 * DebouncingOnClickListener that passes the tapped view on to target.onClick. unbind hands off to
 * unbindViews, which sets the 24 view fields back to null. bindViews must run before the activity
 * reads any of these fields.
 */
package com.dralelix.android.ycpai.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dralelix.android.ycpai.R;

/**
 * T is bounded by MainActivity, so the code can assign its package-visible fields directly from
 * this class in the same package.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * This is the entry point ButterKnife calls. All the work is in bindViews, so binding can also
     * be driven through that method.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        bindViews(finder, target, source);
    }

    @Override
    public void unbind(T target) {
        unbindViews(target);
    }


    /**
     * target is final because the anonymous listeners below capture it and call target.onClick
     * long after this method returns. The first required view that is missing or of the wrong type
     * stops binding with an exception, which leaves every later field unset.
     */
    public void bindViews(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the description string when the id is
        // absent. castView fails the same way when the view is not an ImageView.
        target.ivLeft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"), R.id.iv_left, "field 'ivLeft'");
        // A view that takes both a field and a click is kept in a local, so the same instance gets
        // both. Its description names both uses for the failure message.
        View tvLeftView = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = (TextView) finder.castView(tvLeftView, R.id.tv_left, "field 'tvLeft'");
        // The debouncing listener drops a repeat click that arrives before it re-enables itself on
        // a later main-thread turn, so a very fast double tap reaches onClick once.
        // MainActivity.onClick then switches on v.getId() to tell the eight sources apart.
        tvLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.pbLeft = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_left, "field 'pbLeft'"), R.id.pb_left, "field 'pbLeft'");
        target.tvMainTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'"), R.id.tv_main_title, "field 'tvMainTitle'");
        View ivRightView = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = (ImageView) finder.castView(ivRightView, R.id.iv_right, "field 'ivRight'");
        ivRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlMainTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_main_title, "field 'rlMainTitle'"), R.id.rl_main_title, "field 'rlMainTitle'");
        target.frameContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'frameContent'"), R.id.fl_content, "field 'frameContent'");
        target.ivNews = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_news, "field 'ivNews'"), R.id.iv_news, "field 'ivNews'");
        View rlNewsView = (View) finder.findRequiredView(source, R.id.rl_news, "field 'rlNews' and method 'onClick'");
        target.rlNews = (RelativeLayout) finder.castView(rlNewsView, R.id.rl_news, "field 'rlNews'");
        rlNewsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivReporter = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_reporter, "field 'ivReporter'"), R.id.iv_reporter, "field 'ivReporter'");
        View rlReporterView = (View) finder.findRequiredView(source, R.id.rl_reporter, "field 'rlReporter' and method 'onClick'");
        target.rlReporter = (RelativeLayout) finder.castView(rlReporterView, R.id.rl_reporter, "field 'rlReporter'");
        rlReporterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivWentaba = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_wentaba, "field 'ivWentaba'"), R.id.iv_wentaba, "field 'ivWentaba'");
        View rlWentabaView = (View) finder.findRequiredView(source, R.id.rl_wentaba, "field 'rlWentaba' and method 'onClick'");
        target.rlWentaba = (RelativeLayout) finder.castView(rlWentabaView, R.id.rl_wentaba, "field 'rlWentaba'");
        rlWentabaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivHuoDongPai = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_huodongpai, "field 'ivMe'"), R.id.iv_huodongpai, "field 'ivMe'");
        target.tvMeRedpoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_me_redpoint, "field 'tvMeRedpoint'"), R.id.tv_me_redpoint, "field 'tvMeRedpoint'");
        View rlHuoDongPaiView = (View) finder.findRequiredView(source, R.id.rl_huodongpai, "field 'rlMe' and method 'onClick'");
        target.rlHuoDongPai = (RelativeLayout) finder.castView(rlHuoDongPaiView, R.id.rl_huodongpai, "field 'rlMe'");
        rlHuoDongPaiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.flMenu = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_menu, "field 'flMenu'"), R.id.fl_menu, "field 'flMenu'");
        View ivToggleView = (View) finder.findRequiredView(source, R.id.iv_toggle, "field 'ivToggle' and method 'onClick'");
        target.ivToggle = (ImageView) finder.castView(ivToggleView, R.id.iv_toggle, "field 'ivToggle'");
        ivToggleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivMainGuideWentaba = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_main_guide_wentaba, "field 'ivMainGuideWentaba'"), R.id.iv_main_guide_wentaba, "field 'ivMainGuideWentaba'");
        target.rlMainGuideWentaba = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_main_guide_wentaba, "field 'rlMainGuideWentaba'"), R.id.rl_main_guide_wentaba, "field 'rlMainGuideWentaba'");
        target.tvNewHotRedPoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_newHot_redPoint, "field 'tvNewHotRedPoint'"), R.id.tv_newHot_redPoint, "field 'tvNewHotRedPoint'");
        target.tvReporterRedPoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reporter_redPoint, "field 'tvReporterRedPoint'"), R.id.tv_reporter_redPoint, "field 'tvReporterRedPoint'");
        target.tvHuoDongPaiRedPoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_huodongpai_redPoint, "field 'tvHuoDongPaiRedPoint'"), R.id.tv_huodongpai_redPoint, "field 'tvHuoDongPaiRedPoint'");
        target.tvWenTaBaRedPoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wentaba_redPoint, "field 'tvWenTaBaRedPoint'"), R.id.tv_wentaba_redPoint, "field 'tvWenTaBaRedPoint'");
        // The title container gets only a listener and no field, so unbindViews has nothing to
        // clear for it. Its clicks drive MainActivity's double-tap scroll-to-top.
        View titleContainerView = (View) finder.findRequiredView(source, R.id.rl_main_title_container, "method 'onClick'");
        titleContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls the fields bindViews set, in the same order. The listeners attached in bindViews are
     * left on their views.
     */
    public void unbindViews(T target) {
        target.ivLeft = null;
        target.tvLeft = null;
        target.pbLeft = null;
        target.tvMainTitle = null;
        target.ivRight = null;
        target.rlMainTitle = null;
        target.frameContent = null;
        target.ivNews = null;
        target.rlNews = null;
        target.ivReporter = null;
        target.rlReporter = null;
        target.ivWentaba = null;
        target.rlWentaba = null;
        target.ivHuoDongPai = null;
        target.tvMeRedpoint = null;
        target.rlHuoDongPai = null;
        target.flMenu = null;
        target.ivToggle = null;
        target.ivMainGuideWentaba = null;
        target.rlMainGuideWentaba = null;
        target.tvNewHotRedPoint = null;
        target.tvReporterRedPoint = null;
        target.tvHuoDongPaiRedPoint = null;
        target.tvWenTaBaRedPoint = null;
    }
}
