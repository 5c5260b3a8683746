/*
 * Drag-to-reorder callback for a RecyclerView backed by ColumnAdapter. An item can be picked up
 * only when its span type is 1 and its column index differs from the stored position. Dropping it
 * onto another such item asks the adapter to move the column. Swiping does nothing, and a long
 * press starts the drag.
 */
package com.galvovex.product.home.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.galvovex.product.home.ui.adapter.ColumnAdapter;

/**
 * 频道管理里拖动排序：只有“我的频道”能拖，position 处的频道（首个频道）固定不动
 */
public class ColumnPopState extends ItemTouchHelper.Callback {

    /**
     * Column index that stays fixed, defaulting to 0, so the first column is locked until
     * setPosition changes it.
     */
    private int position = 0;

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Both the dragged holder and the drop target go through this check, so the locked column can
     * neither be moved nor displaced. Any adapter other than ColumnAdapter disables dragging
     * entirely.
     */
    private boolean movable(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter instanceof ColumnAdapter && ((ColumnAdapter) adapter).getSpanType(holder.getAdapterPosition()) == 1
                && ((ColumnAdapter) adapter).columnIndex(holder.getAdapterPosition()) != position;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are 0, so only dragging works; e.g. a holder with span type 2 gets drag
        // flags 0 and cannot be picked up.
        return makeMovementFlags(movable(recyclerView, viewHolder) ? drag : 0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false leaves the item in place when the target is the locked column or an item
        // of another span type.
        if (!movable(recyclerView, target)) {
            return false;
        }
        ColumnAdapter adapter = (ColumnAdapter) recyclerView.getAdapter();
        adapter.moveColumn(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
