/*
 * Debounces clicks using one process-wide timestamp shared by all callers.
 */
package com.galvovex.product.digital.util;

/**
 * 防止连续点击
 */
public class ClickGuard {

    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /**
     * 距上一次点击不到 0.5 秒时为 true（这次点击应忽略）
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < INTERVAL;
        // Every call resets the timestamp, even a rejected one, so taps every 400 ms stay blocked.
        lastClickTime = now;
        return fast;
    }
}
