/*
 * Groups a name with its items as one flat sequence, where position 0 is the name and later
 * positions are the items in insertion order.
 */
package com.dralelix.android.ycpai.model;

import java.util.ArrayList;
import java.util.List;

public class Category {
    private String mCategoryName;
    private List<Object> mCategoryItem = new ArrayList<>();

    public Category(String categoryName) {
        mCategoryName = categoryName;
    }

    public String getmCategoryName() {
        return mCategoryName;
    }

    public void addItem(Object object) {
        mCategoryItem.add(object);
    }

    /**
     * Position 1 maps to the first added item. Positions outside 0 to getItemCount() - 1 make the
     * list throw.
     */
    public Object getItem(int position) {
        if (position == 0) {
            return mCategoryName;
        } else {
            return mCategoryItem.get(position - 1);
        }
    }

    /**
     * The count is one more than the number of items, so an empty category still has one entry,
     * its name.
     */
    public int getItemCount() {
        return 1 + mCategoryItem.size();
    }
}
