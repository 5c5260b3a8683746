/*
 * Creates and fills the view for a CatgItemContent in a multi-type list. onCreateView inflates the
 * row and stores a holder with its text view as the view's tag. onBindView reads that tag back to
 * set the text, so the id lookup happens once per created view instead of on every bind.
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

public class CatgItemViewProvider extends ItemViewProvider<CatgItemContent> {
    @NonNull @Override public View onCreateView(@NonNull LayoutInflater inflater, @NonNull
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_topics_catg, parent, false);
        root.setTag(new ViewHolder(root));
        return root;
    }

    @Override protected void onBindView(@NonNull View view, @NonNull CatgItemContent content, @NonNull MutiTypeItem item) {
        // This cast assumes the view came from onCreateView, because only those views carry the
        // holder tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.text.setText(content.text);
    }

    private static class ViewHolder extends ItemViewProvider.ViewHolder {
        @NonNull final TextView text;

        ViewHolder(@NonNull View view) {
            super(view);
            text = ((TextView) view.findViewById(R.id.text));
        }
    }
}
