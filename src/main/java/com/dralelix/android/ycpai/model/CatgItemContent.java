/*
 * Carries the text that CatgItemViewProvider puts into a row of a multi-type list.
 */
package com.dralelix.android.ycpai.model;

import android.support.annotation.NonNull;

import me.drakeet.multitype.ItemContent;

public class CatgItemContent implements ItemContent {
    @NonNull public String text;

    public CatgItemContent(@NonNull String text) {
        this.text = text;
    }
}
