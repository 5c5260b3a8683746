/*
 * Stand-in for com.isoftstone.floatlibrary (no public coordinate): the floating view a
 * FloatViewLayout shows over its content.
 */
package com.isoftstone.floatlibrary.view;

import android.view.Gravity;
import android.view.View;

public abstract class FloatView {

    public abstract View createView();

    /** Where the view floats, as Gravity flags; bottom right unless overridden. */
    public int getPosition() {
        return Gravity.BOTTOM | Gravity.END;
    }

    public abstract boolean isDraggable();

    public abstract void onFloatViewClick();
}
