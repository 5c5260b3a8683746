/*
 * Wraps one EditText, and can hide the soft keyboard for that field's window; bind is the only way
 * to create it.
 */
package com.galvovex.product.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 搜索框的输入法：搜索后收起键盘
 */
public class SearchInputHelper {

    private final EditText editText;

    private SearchInputHelper(EditText editText) {
        this.editText = editText;
    }

    public static SearchInputHelper bind(EditText editText) {
        return new SearchInputHelper(editText);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // This uses the field's window token, so it only has an effect while the field is
            // attached to a window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
