/*
 * Hosts the carousel layout used by HeaderPinnedView inside a list row. The layout is inflated
 * once in the constructor. Each startPlay creates a fresh HeaderPinnedView, binds it to the views
 * in this frame and hands it the slides. stopPlay stops the latest one.
 */
package com.dralelix.android.ycpai.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.model.SlideContent;

import java.util.List;

/**
 * 列表条目里的轮播图，与列表头部的轮播图（HeaderPinnedView）同一布局、同样的翻页、标记和点击跳转。
 */
public class SlideShowView extends FrameLayout {

    private HeaderPinnedView pinnedView;

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.header_pinned_layout, this);
    }

    /**
     * 用新的轮播内容开始自动轮播。停掉的轮播不能再启动，所以每次换一个HeaderPinnedView。
     * 所在的Context必须是Activity，点击跳转从它启动。
     */
    public void startPlay(List<SlideContent> slideContents) {
        // A non-Activity context fails here with ClassCastException.
        pinnedView = new HeaderPinnedView((Activity) getContext());
        // Binds the new instance's annotated fields to views found under this frame before it
        // receives data.
        ButterKnife.bind(pinnedView, this);
        pinnedView.updateData(slideContents);
    }

    public void stopPlay() {
        // Before the first startPlay there is nothing to stop.
        if (pinnedView != null) {
            pinnedView.stopAutoScroll();
        }
    }
}
