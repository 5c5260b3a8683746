/*
 * Renders a MoreItemContent row: onCreateView inflates the row layout and caches its TextView in a
 * holder stored as the view's tag, and onBindView reads that tag back to set the text. The tag
 * must be set in onCreateView before any bind, or the cast in onBindView fails.
 */
package com.dralelix.android.ycpai.model;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.MutiTypeItem;

public class MoreItemViewProvider extends
        ItemViewProvider<MoreItemContent> {

    @NonNull
    @Override public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the parent's layout params apply but the list, not the
        // inflater, attaches the row.
        View root = inflater.inflate(R.layout.item_topics_more, parent, false);
        root.setTag(new ViewHolder(root));
        return root;
    }

    @Override
    protected void onBindView(@NonNull View view, @NonNull MoreItemContent content, @NonNull MutiTypeItem mutiTypeItem) {
        // Relies on the tag set in onCreateView, which avoids a view lookup on every bind.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.text.setText(content.text);
    }

    private static class ViewHolder extends ItemViewProvider.ViewHolder {
        @NonNull
        final TextView text;

        ViewHolder(@NonNull View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.text);
        }
    }
}
