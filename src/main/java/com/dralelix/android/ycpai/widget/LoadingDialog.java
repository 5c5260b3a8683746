/*
 * Shows a dialog holding the message from the loading layout, with its window sized in
 * density-independent units and centred on screen. The one-argument constructor only runs the
 * default dialog setup, without this layout or sizing.
 */
package com.dralelix.android.ycpai.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;

public class LoadingDialog extends Dialog {

    private static int defaultWidth = 160;
    private static int defaultHeight = 120;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, String msg, int theme) {
        this(context, defaultWidth, defaultHeight, msg, theme);
    }

    public LoadingDialog(Context context, int width, int height, String msg, int theme) {
        super(context, theme);
        this.setContentView(R.layout.layout_loading);
        TextView tv_loading_title = (TextView) findViewById(R.id.tv_loading_title);
        String loadMsg = msg;
        tv_loading_title.setText(loadMsg);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        float deviceDensity = getDensity(context);
        // Sizes are in dp and scaled to pixels: the 160 by 120 defaults at density 2.0 give a 320
        // by 240 pixel window, and the cast drops any fraction.
        wl.width = (int) (width * deviceDensity);
        wl.height = (int) (height * deviceDensity);
        wl.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(wl);
    }

    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
