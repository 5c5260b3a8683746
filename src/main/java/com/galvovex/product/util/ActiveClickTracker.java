/*
 * Counts content clicks as a Umeng "content_click" event labelled with the simple class name of
 * the clicked item, so the item must not be null.
 */
package com.galvovex.product.util;

import com.galvovex.product.ReaderApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 推荐位、列表项的点击统计（友盟事件，标签为内容的类型）
 */
public class ActiveClickTracker {

    public static void track(Object item) {
        MobclickAgent.onEvent(ReaderApplication.getInstance(), "content_click", item.getClass().getSimpleName());
    }
}
