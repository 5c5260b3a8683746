/*
 * Static soft-keyboard helpers: show it for an edit field, hide it for any view's window, and keep
 * a chosen child above it. The last one adds a layout listener that scrolls a root view.
 */
package com.dralelix.android.ycpai.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class InputUtil {

    public static void showKeyboard(EditText editText) {
        // Focus comes first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 软键盘弹出时把 root 上移，让 scrollToView 露在键盘上面；键盘收起时复位
     */
    public static void controlKeyboardLayout(final View root, final View scrollToView) {
        // Adds a new listener on every call and never removes it, so call this once per root.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // Height of the root view not covered by the visible frame; e.g. a root of 1920
                // with a frame bottom of 1200 gives 720, which is above 100, so the view scrolls.
                int invisibleHeight = root.getRootView().getHeight() - rect.bottom;
                if (invisibleHeight > 100) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    // How far the child's bottom sits below the frame: a bottom at 1350 with a
                    // frame bottom of 1200 scrolls by 150. A child that is already visible gives a
                    // negative value, which is clamped to 0.
                    int scrollHeight = location[1] + scrollToView.getHeight() - rect.bottom;
                    root.scrollTo(0, Math.max(scrollHeight, 0));
                } else {
                    root.scrollTo(0, 0);
                }
            }
        });
    }
}
