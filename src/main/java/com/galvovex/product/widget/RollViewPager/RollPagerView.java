/*
 * Frame holding one ViewPager, driven by an inner adapter that repeats the LoopPagerAdapter's
 * pages and maps each position back to a real index. setAdapter installs the inner adapter, jumps
 * to the middle copy, and re-centres whenever the wrapped adapter reports a change. onMeasure
 * forces the height from the width and the ratio.
 */
package com.galvovex.product.widget.RollViewPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 循环轮播的ViewPager：LoopPagerAdapter的页首尾相接，向左向右都能一直翻。高度按宽高比（ratio，
 * 宽/高）由宽度算出。ViewPager报告的位置会超过页数，用 position % 页数 得到第几页。
 */
public class RollPagerView extends FrameLayout {

    // 每一页重复的次数，从中间开始显示，两边都可以翻
    private static final int LOOP_TIMES = 300;

    private final ViewPager viewPager;
    private LoopPagerAdapter adapter;
    private double ratio = 1.78;

    private final PagerAdapter loopAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            int realCount = adapter.getRealCount();
            // Zero or one page is not repeated, so a single page cannot be swiped; 4 pages give
            // 1200 positions.
            return realCount <= 1 ? realCount : realCount * LOOP_TIMES;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With 4 pages, position 601 shows page 1.
            View view = adapter.createItemView(container, position % adapter.getRealCount());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged, so changed
            // data is redrawn.
            return POSITION_NONE;
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                loopAdapter.notifyDataSetChanged();
                // Re-centres on page 0 after the data changes, discarding the current position.
                showFirstPage();
            }
        });
        viewPager.setAdapter(loopAdapter);
        showFirstPage();
    }

    private void showFirstPage() {
        int realCount = adapter.getRealCount();
        if (realCount > 1) {
            // With 4 pages this is item 600, which is page 0, leaving 600 positions before it and
            // 599 after it.
            viewPager.setCurrentItem(realCount * (LOOP_TIMES / 2), false);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Ignores the parent's height spec; a width of 720 with ratio 1.78 gives a height of 404.
        int height = (int) (width / ratio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
