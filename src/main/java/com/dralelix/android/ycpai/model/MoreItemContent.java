/*
 * Wraps one text string as a list item so the multitype adapter can route it to
 * MoreItemViewProvider.
 */
package com.dralelix.android.ycpai.model;

import android.support.annotation.NonNull;

import me.drakeet.multitype.ItemContent;

public class MoreItemContent implements ItemContent {
    @NonNull
    public String text;

    public MoreItemContent(@NonNull String text) {
        this.text = text;
    }
}
