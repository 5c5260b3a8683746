/*
 * Shows the article-detail tip dialog at most once per install, using a flag in the "helpMsg"
 * preferences file. shouldShow reads the flag, and show sets it before displaying the dialog. The
 * tip therefore stays gone whether or not the user taps the button.
 */
package com.galvovex.product.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

/**
 * 文章详情页的操作提示：安装后第一次打开详情时提示一次（点赞、评论、分享、调整字号的位置）
 */
public class DetailPromptHelper {

    private static final String PREFS = "helpMsg";
    private static final String KEY = "detailPromptShown";

    public static boolean shouldShow(Context context) {
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    public static void show(Activity activity, Context context, int newsId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The flag is written before the dialog appears, and apply saves it asynchronously.
        prefs.edit().putBoolean(KEY, true).apply();
        new AlertDialog.Builder(activity)
                .setMessage("点击底部按钮可以评论、点赞、收藏和分享，右上角可以调整字号")
                .setPositiveButton("知道了", null)
                .show();
    }
}
