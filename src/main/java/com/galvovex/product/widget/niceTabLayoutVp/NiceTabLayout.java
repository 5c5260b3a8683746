/*
 * Builds one TextView per adapter page inside a horizontal LinearLayout and keeps a single
 * selected index in step with the ViewPager. setViewPager registers the adapter's data observer
 * and the pager's page listener. The observer feeds populateTabs and the listener feeds select.
 * select marks the chosen tab, recolours every tab through the colorizer, scrolls to centre that
 * tab and invalidates. onDraw then paints a bar under it when showIndicator is on.
 */
package com.galvovex.product.widget.niceTabLayoutVp;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 跟ViewPager联动的标签栏：标签文字来自adapter的getPageTitle，点击标签翻到那一页，当前页的
 * 标签下面画指示条。颜色由TabColorizer按位置给出。
 */
public class NiceTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getTextColor(int position);

        int getIndicatorColor(int position);
    }

    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager viewPager;
    private TabColorizer colorizer;
    private boolean showIndicator;
    /**
     * Index of the selected tab. It can exceed the tab count until populateTabs clamps it.
     */
    private int selected;

    /**
     * Kept in a field so that one instance is registered with the adapter.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }
    };

    public NiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab strip to at least the view's width when the tabs together are
        // narrower.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // 2 dp in pixels, truncated by the cast: at density 2.0 this gives 4 px.
        indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        // ViewGroups skip onDraw by default, so without this call the indicator would never be
        // painted.
        setWillNotDraw(false);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            // Only the adapter set on the pager at this moment is observed. Each
            // notifyDataSetChanged on it rebuilds the tabs.
            adapter.registerDataSetObserver(dataObserver);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // This is read before populateTabs so that the first selection matches the pager's current
        // page.
        selected = pager.getCurrentItem();
        populateTabs();
    }

    public void setShowIndicator(boolean show) {
        showIndicator = show;
        invalidate();
    }

    public void setTabColorize(TabColorizer tabColorizer) {
        colorizer = tabColorizer;
        // This reapplies colours to the existing tabs. Before any tabs exist, it only stores the
        // index and invalidates.
        select(selected);
    }

    private void populateTabs() {
        // Tabs are rebuilt from scratch, so the listeners and colours of earlier tabs are
        // discarded.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 12 dp of side padding, which is 24 px at density 2.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setText(adapter.getPageTitle(i));
            // A final copy of the loop index for the click listener to capture.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Clamps the previous selection into the new range. With 5 tabs and selected 7 the result
        // is 4, and with 0 tabs it is 0.
        select(Math.min(selected, Math.max(0, count - 1)));
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            if (colorizer != null) {
                // The colour depends only on the tab's position. Selection is conveyed separately
                // by setSelected.
                tab.setTextColor(colorizer.getTextColor(i));
            }
        }
        // With zero tabs, position 0 is out of range, so the scroll is skipped.
        if (position < tabStrip.getChildCount()) {
            View tab = tabStrip.getChildAt(position);
            // Centres the tab. Scroll x is the tab's left edge minus half the free width: left
            // 300, width 100 and view width 360 give 300 - 130 = 170.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This also returns when selected is past the last tab, for example when there are no
        // tabs.
        if (!showIndicator || selected >= tabStrip.getChildCount()) {
            return;
        }
        View tab = tabStrip.getChildAt(selected);
        // Without a colorizer, a fixed default colour is used.
        indicatorPaint.setColor(colorizer != null ? colorizer.getIndicatorColor(selected) : 0xff3e74f8);
        // The bar spans the tab's horizontal bounds and sits along the bottom edge,
        // indicatorHeight pixels tall.
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
    }
}
