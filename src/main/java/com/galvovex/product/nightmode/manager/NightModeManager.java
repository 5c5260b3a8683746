/*
 * Shows and hides a dark overlay for each activity through ReaderApplication, and keeps the saved
 * night-mode flag in app.isNight. init must run before enableNightMode or disableNightMode, since
 * both use the app field it sets.
 */
package com.galvovex.product.nightmode.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.galvovex.product.ReaderApplication;

import java.util.WeakHashMap;

/**
 * 夜间模式：在界面上盖一层半透明遮罩（ReaderApplication.showNightOverlay），每个界面一个
 */
public class NightModeManager {

    private static NightModeManager instance;
    private ReaderApplication app;
    /**
     * Holds at most one mask per activity, keyed by the Activity object with weak keys.
     */
    private final WeakHashMap<Activity, View> masks = new WeakHashMap<>();

    public static synchronized NightModeManager getInstance() {
        if (instance == null) {
            instance = new NightModeManager();
        }
        return instance;
    }

    /**
     * 读出保存的夜间模式状态
     */
    public void init(ReaderApplication app) {
        this.app = app;
        // Reads nightState from the NightModeMsg preferences and defaults to day mode.
        app.isNight = app.getSharedPreferences("NightModeMsg", Context.MODE_PRIVATE).getBoolean("nightState", false);
    }

    public void enableNightMode(Activity activity) {
        // A second call for the same activity does nothing, so masks never stack.
        if (masks.containsKey(activity)) {
            return;
        }
        View mask = new View(activity);
        // Black at alpha 120 of 255, about 47% opaque.
        mask.setBackgroundColor(Color.argb(120, 0, 0, 0));
        masks.put(activity, mask);
        app.showNightOverlay(activity, mask);
    }

    public void disableNightMode(Activity activity) {
        // Removing the entry first means a repeated disable finds no mask and does nothing.
        View mask = masks.remove(activity);
        if (mask != null) {
            app.hideNightOverlay(activity, mask);
        }
    }
}
