/*
 * Stand-in for MultiType's old 1.x API (me.drakeet.multitype; no registry serves it): makes and
 * binds the view of one content class.
 */
package me.drakeet.multitype;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemViewProvider<C extends ItemContent> {

    @NonNull
    public abstract View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void onBindView(@NonNull View view, @NonNull C content, @NonNull MutiTypeItem item);

    /** adapter调用：用条目的内容绑定视图 */
    @SuppressWarnings("unchecked")
    public final void onBindView(@NonNull View view, @NonNull MutiTypeItem item) {
        onBindView(view, (C) item.content, item);
    }

    public static class ViewHolder {
        @NonNull public final View itemView;

        public ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }
    }
}
