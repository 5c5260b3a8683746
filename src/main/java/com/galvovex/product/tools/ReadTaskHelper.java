/*
 * Submits the app-wide BROWSE_NEWS_TIME points task through ReaderApplication's submitter.
 * isEnabled depends only on the global logged-in flag and not on its argument.
 */
package com.galvovex.product.tools;

import android.app.Activity;
import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.util.TaskSubmitUtil;

/**
 * 阅读任务：登录用户阅读正文时提交“阅读”积分任务
 */
public class ReadTaskHelper {

    public static boolean isEnabled(Context context) {
        return ReaderApplication.isLoggedIn;
    }

    public static void submit(Activity activity, Context context, int fileId) {
        ReaderApplication.getInstance().taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_TIME);
    }
}
