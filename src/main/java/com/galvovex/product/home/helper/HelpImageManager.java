/*
 * Shows the home screen help image full screen, once for each app version. The preference key
 * includes versionName, so after an upgrade the image appears once again. The flag is saved before
 * the dialog opens. A tap anywhere on the image dismisses the dialog.
 */
package com.galvovex.product.home.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;

/**
 * 首页的操作提示图：每个版本只在第一次调用时全屏显示一次，点一下关闭
 */
public class HelpImageManager {

    private Context context;
    private ReaderApplication app;

    public HelpImageManager(Context context, ReaderApplication app) {
        this.context = context;
        this.app = app;
    }

    public void showHelp() {
        SharedPreferences prefs = context.getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
        // For example, versionName "2.1" gives the key "homeHelpShown_2.1" in the "helpMsg" file.
        String key = "homeHelpShown_" + app.versionName;
        if (prefs.getBoolean(key, false)) {
            return;
        }
        prefs.edit().putBoolean(key, true).apply();
        // The translucent theme without a title bar lets the image cover the whole screen over the
        // current view.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.intro_home);
        // FIT_XY stretches the image to the screen and ignores its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}
