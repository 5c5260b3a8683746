/*
 * Connects QAFragment's five view fields to views in an inflated layout by resource id, and clears
 * them again. bind looks up each required view through the finder and casts it where the field
 * type is narrower than View. unbind sets every field back to null, so the fragment holds no views
 * once its view is torn down.
 */
package com.galvovex.product.questionanswer.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * "问答" 模板
 */
public class QAFragment$$ViewBinder<T extends QAFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the layout, so every id here must exist in
        // the fragment's layout; leftBtn and iv_serach are plain View fields and need no castView.
        view = finder.findRequiredView(source, R.id.home_top_left_layout, "field 'leftBtn'");
        target.leftBtn = view;
        view = finder.findRequiredView(source, R.id.search_btn, "field 'iv_serach'");//搜索键
        target.iv_serach = view;
        view = finder.findRequiredView(source, R.id.home_title_bg, "field 'titleBg'");//标题背景
        target.titleBg = finder.castView(view, R.id.home_title_bg, "field 'titleBg'");
        view = finder.findRequiredView(source, R.id.newslist_fragment, "field 'newsListFragment'");
        target.newsListFragment = finder.castView(view, R.id.newslist_fragment, "field 'newsListFragment'");
        view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
        target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
    }

    @Override public void unbind(T target) {
        target.leftBtn = null;
        target.iv_serach = null;
        target.titleBg = null;
        target.newsListFragment = null;
        target.proNewslist = null;
    }
}
