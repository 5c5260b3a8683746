/*
 * Wraps a BottomSheetDialog that holds a comment editor. The constructor installs the content view
 * and asks the window to show the keyboard and resize for it. show opens the dialog and sets the
 * sheet's peek height to the editor layout's measured height, so the whole editor is visible
 * without dragging.
 */
package com.galvovex.product.comment.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 底部弹出的评论编辑框：整个编辑区域（layout）都露出来，并弹出输入法
 */
public class CommentBottomSheet {

    private BottomSheetDialog dialog;
    private LinearLayout layout;

    public CommentBottomSheet(Context context, View contentView, LinearLayout layout) {
        this.layout = layout;
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(contentView);
        // STATE_VISIBLE opens the keyboard when the dialog appears, and ADJUST_RESIZE shrinks the
        // window so the keyboard does not cover the sheet.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void show() {
        dialog.show();
        // The design library's sheet container is looked up only after show, when the dialog's
        // content is in place.
        View sheet = dialog.findViewById(android.support.design.R.id.design_bottom_sheet);
        // Measuring with UNSPECIFIED in both directions gives the layout's natural height, which
        // becomes the peek height.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        BottomSheetBehavior.from(sheet).setPeekHeight(layout.getMeasuredHeight());
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
