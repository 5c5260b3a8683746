/*
 * Drives a two-section column picker in a RecyclerView. One position range covers a header, the
 * user's columns, a second header and the remaining columns. getSpanType and columnIndex turn a
 * position into a section and a list index. The adapter edits the two lists given to its
 * constructor in place: a drag reorders the user's columns, and a tap moves a column between the
 * lists. It then asks the OnColumnDragListener to save or close. selectedPosition is static and is
 * adjusted on each move so it keeps marking the same column.
 */
package com.galvovex.product.home.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.bean.Column;

import java.util.ArrayList;

/**
 * 频道管理：“我的频道”（可长按拖动排序；编辑时点一下移到下面）和“更多频道”（点一下加到我的频道）。
 * 位置类型：0 我的频道标题行，1 我的频道，2 更多频道标题行，3 更多频道
 */
public class ColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 当前选中（正在看）的频道 */
    public static int selectedPosition = 0;
    /** 固定的频道（首个频道，ColumnPopState 不让拖），也不能移到更多频道 */
    private int fixedPosition = 0;

    private Context context;
    /**
     * The caller's list object; edits made here are seen by whoever else holds it.
     */
    private ArrayList<Column> columns;
    private ArrayList<Column> unselectedColumns;
    /**
     * Toggled by the first header's action; only while it is true can a tap move a column to the
     * second list.
     */
    private boolean editing = false;
    private OnColumnDragListener dragListener;
    private OnItemClickListener clickListener;

    public ColumnAdapter(Context context, ItemTouchHelper itemTouchHelper, ArrayList<Column> columns, ArrayList<Column> unselectedColumns) {
        this.context = context;
        this.columns = columns;
        this.unselectedColumns = unselectedColumns;
    }

    public interface OnColumnDragListener {
        void onItemMoved(int from, int to);

        void onSaveColumns();

        void onCloseRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnColumnDragListener(OnColumnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectedPosition(int position) {
        // Sets fixedPosition, the index an edit-mode tap refuses to move out; selectedPosition is
        // left unchanged.
        fixedPosition = position;
    }

    /**
     * With 3 columns, position 0 is type 0, positions 1–3 are type 1, position 4 is type 2, and
     * positions 5 and above are type 3.
     */
    public int getSpanType(int position) {
        if (position == 0) {
            return 0;
        }
        if (position <= columns.size()) {
            return 1;
        }
        return position == columns.size() + 1 ? 2 : 3;
    }

    /** 位置在所属列表中的下标 */
    public int columnIndex(int position) {
        // Type 1 skips the first header; type 3 also skips all columns and the second header. E.g.
        // with 3 columns, position 6 → 6 − 3 − 2 = 1 in unselectedColumns.
        return getSpanType(position) == 1 ? position - 1 : position - columns.size() - 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getSpanType(position);
    }

    @Override
    public int getItemCount() {
        // Both headers are always counted, so the count is at least 2 even when both lists are
        // empty.
        return columns.size() + unselectedColumns.size() + 2;
    }

    /** 拖动：把“我的频道”里的一个频道挪到另一个的位置，其间的频道顺次让开 */
    public void moveColumn(int fromPosition, int toPosition) {
        // Both positions must lie in the first section; they are converted to indices in columns.
        int from = columnIndex(fromPosition);
        int to = columnIndex(toPosition);
        // Removing and then inserting shifts every column between from and to by one place.
        columns.add(to, columns.remove(from));
        // Keeps the highlight on the same column. With [A,B,C,D] and C selected (2), moving 0→3
        // gives [B,C,D,A], so selected becomes 1; moving 3→1 gives [A,D,B,C], so it becomes 3.
        if (selectedPosition == from) {
            selectedPosition = to;
        } else if (from < selectedPosition && selectedPosition <= to) {
            selectedPosition--;
        } else if (to <= selectedPosition && selectedPosition < from) {
            selectedPosition++;
        }
        // The adapter is notified with adapter positions, while the listener receives list
        // indices.
        notifyItemMoved(fromPosition, toPosition);
        if (dragListener != null) {
            dragListener.onItemMoved(from, to);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both header types share one layout, and both column types share the other.
        int layout = viewType == 0 || viewType == 2 ? R.layout.column_pop_header : R.layout.column_pop_item;
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getSpanType(position);
        View view = holder.itemView;
        if (type == 0 || type == 2) {
            ((TextView) view.findViewById(R.id.column_pop_title)).setText(type == 0 ? "我的频道" : "更多频道");
            TextView action = (TextView) view.findViewById(R.id.column_pop_action);
            // Only the first header shows the edit action and the close button; the second header
            // hides both.
            action.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            action.setText(editing ? "完成" : "编辑");
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving happens only when leaving edit mode, checked before the flag flips.
                    if (editing && dragListener != null) {
                        dragListener.onSaveColumns();
                    }
                    editing = !editing;
                    // A full rebind lets every header label and item pick up the new mode.
                    notifyDataSetChanged();
                }
            });
            View close = view.findViewById(R.id.column_pop_close);
            close.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dragListener != null) {
                        dragListener.onCloseRequested();
                    }
                }
            });
            return;
        }
        // Used only for display; the click handler recomputes the index because the lists may have
        // changed since this bind.
        final int index = columnIndex(position);
        Column column = type == 1 ? columns.get(index) : unselectedColumns.get(index);
        TextView name = (TextView) view.findViewById(R.id.column_pop_name);
        // The "+ " prefix marks columns that a tap will add.
        name.setText(type == 3 ? "+ " + column.getColumnName() : column.getColumnName());
        name.setGravity(Gravity.CENTER);
        // Highlight and theme color apply only to the first section's item at selectedPosition.
        name.setSelected(type == 1 && index == selectedPosition);
        name.setTextColor(context.getResources().getColor(type == 1 && index == selectedPosition ? R.color.theme_color : R.color.text_color_333));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is used because items may have moved after this
                // listener was set.
                int current = holder.getAdapterPosition();
                int type = getSpanType(current);
                int i = columnIndex(current);
                // A second-section tap adds the column at the end of the first list, and the list
                // is saved at once in either mode. In edit mode a first-section tap moves the
                // column to the front of the second list, but only if at least one column would
                // remain and it is neither the selected nor the fixed one. Otherwise the tap does
                // nothing. Outside edit mode the tap selects the column.
                if (type == 3) {
                    // 加到我的频道末尾
                    columns.add(unselectedColumns.remove(i));
                    notifyDataSetChanged();
                    if (dragListener != null) {
                        dragListener.onSaveColumns();
                    }
                } else if (editing && columns.size() > 1 && i != selectedPosition && i != fixedPosition) {
                    // 编辑时移到更多频道
                    unselectedColumns.add(0, columns.remove(i));
                    // Removing a column before the selection shifts it down, e.g. selected 4 with
                    // column 1 removed becomes 3.
                    if (selectedPosition > i) {
                        selectedPosition--;
                    }
                    notifyDataSetChanged();
                    if (dragListener != null) {
                        dragListener.onSaveColumns();
                    }
                } else if (!editing && clickListener != null) {
                    // Set before the callback, so the listener already sees the new
                    // selectedPosition.
                    selectedPosition = i;
                    clickListener.onItemClick(v, i);
                }
            }
        });
    }
}
