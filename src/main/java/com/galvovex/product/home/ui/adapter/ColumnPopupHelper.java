/*
 * Keeps the channel-popup state in static fields shared by all callers: whether it is showing and
 * the position it was opened at. It also declares a callback for choosing a column by position.
 */
package com.galvovex.product.home.ui.adapter;

/**
 * 频道管理弹窗的状态：是否正在显示、打开时所在的频道
 */
public class ColumnPopupHelper {

    public static boolean isPopupShowing = false;
    public static int popupPosition = 0;

    public interface OnPopupColumnSelectedListener {
        void onPopupColumnSelected(int position);
    }
}
