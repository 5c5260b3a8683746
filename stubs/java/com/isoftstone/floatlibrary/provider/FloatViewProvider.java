/*
 * Stand-in for com.isoftstone.floatlibrary (no public coordinate): the provider form of the
 * floating view a FloatViewLayout shows over its content.
 */
package com.isoftstone.floatlibrary.provider;

import android.view.Gravity;
import android.view.View;

public abstract class FloatViewProvider {

    public abstract View createView();

    /** Where the view floats, as Gravity flags; bottom right unless overridden. */
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.END;
    }

    public abstract boolean isDraggable();

    public abstract void onFloatClick();
}
