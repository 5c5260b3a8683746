/*
 * Tracks activities through lifecycle callbacks. Created activities go into a list and leave it on
 * destroy. A start/stop counter tells whether any activity is visible. getInstance gives one
 * shared instance, and it tracks nothing until it is registered for these callbacks.
 */
package com.galvovex.product.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的界面（ReaderApplication 注册），用于一次关闭全部界面和判断应用是否在前台
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static ActivityStack instance;
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Raised on start and lowered on stop. While one screen opens another it can briefly be 2, and
     * 0 means none is visible.
     */
    private int startedCount;

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void finishAllActivities() {
        // Loops over a copy so that a removal in onActivityDestroyed cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once, so destroy callbacks that arrive later find nothing to remove.
        activities.clear();
    }

    /**
     * 有界面处于可见状态时为 true
     */
    public boolean isAppOnForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
