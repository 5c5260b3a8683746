/*
 * Abstract adapter whose subclasses supply the real page count and a view for each real index.
 * RollPagerView wraps it and asks for pages only through these two methods.
 */
package com.galvovex.product.widget.RollViewPager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮播图的数据：getRealCount()页，第position页由createItemView生成。RollPagerView把这些页
 * 首尾相接循环显示；数据变化后调用notifyDataSetChanged()。
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    /**
     * @param viewPager 显示这个adapter的轮播控件，随后用它的setAdapter()装上
     */
    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    public abstract View createItemView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity, because each page view is returned as its own key.
        return view == object;
    }
}
