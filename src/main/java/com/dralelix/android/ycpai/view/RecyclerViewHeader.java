/*
 * Header that overlays a RecyclerView and follows its scrolling. attachTo adds two pieces. An item
 * decoration gives the first adapter item a top gap equal to this view's height. A scroll listener
 * shifts this view up by the list's total scroll offset. onLayout refreshes the decoration when
 * the header's bounds change.
 */
package com.dralelix.android.ycpai.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 叠在RecyclerView上方的头部：attachTo后列表第一条上面空出头部的高度，头部随列表一起滚动。
 */
public class RecyclerViewHeader extends RelativeLayout {

    private RecyclerView recyclerView;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    // Reads the height when offsets are computed; before this view is laid out it
                    // is 0, hence the refresh in onLayout.
                    outRect.top = getHeight();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Uses the absolute scroll offset rather than summing dy, so the header cannot
                // drift from the first item.
                setTranslationY(-rv.computeVerticalScrollOffset());
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 头部高度定下或变了以后，让列表按新高度重新留出空位
        if (changed && recyclerView != null) {
            // changed is true when size or position changed, and the list then lays out its items
            // again with the new gap.
            recyclerView.invalidateItemDecorations();
        }
    }
}
