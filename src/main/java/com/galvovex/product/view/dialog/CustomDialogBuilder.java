/*
 * AlertDialog.Builder subclass that adds nothing; its constructor only passes the context on.
 */
package com.galvovex.product.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 应用里的提示对话框（标题、内容、确定/取消两个按钮）。
 */
public class CustomDialogBuilder extends AlertDialog.Builder {

    public CustomDialogBuilder(Context context) {
        super(context);
    }
}
