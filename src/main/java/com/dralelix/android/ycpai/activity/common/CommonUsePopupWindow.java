/*
 * Builds bottom popup menus for an activity: one shares through the social SDK to WeChat, QQ or
 * Sina Weibo, and one replies to or copies a comment. Each menu inflates a layout and wires every
 * button and the background to one listener that first dismisses the popup. The menu view then
 * goes to show, which creates the popup and stores it in popupWindow for that listener and for
 * release. A static instance is reused while the same activity asks for it; release dismisses the
 * popup and drops that static reference.
 */
package com.dralelix.android.ycpai.activity.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.UmengSocialUtil;

/**
 * 公用的底部弹出菜单：分享菜单（微信、QQ、新浪微博）和评论菜单（回复、复制）
 */
public class CommonUsePopupWindow {

    /**
     * Static, so it keeps its activity reachable until release clears it or another activity
     * replaces it.
     */
    private static CommonUsePopupWindow instance;

    private Activity activity;
    private PopupWindow popupWindow;
    private UMSocialService shareController;

    private CommonUsePopupWindow(Activity activity) {
        this.activity = activity;
    }

    /**
     * 同一个 Activity 共用一个实例，换了 Activity 则重新创建
     */
    public static CommonUsePopupWindow getInstance(Activity activity) {
        // Compared by identity: a different activity, even of the same class, gets a fresh
        // instance, and the old instance's popup is no longer tracked.
        if (instance == null || instance.activity != activity) {
            instance = new CommonUsePopupWindow(activity);
        }
        return instance;
    }

    /**
     * 分享菜单，选择平台后分享 标题、内容、链接 和图片
     */
    public void showShareMenu(View parent, String url, String title, String text, String imgUrl, Constants.KitShareType type, WindowManager windowManager) {
        CommonLog.logDebug(getClass(), "分享 " + type + " url:" + url);
        shareController = UMServiceFactory.getUMSocialService("com.umeng.share");
        // Content is the title, then the text if non-empty, then the url, joined by spaces: title
        // "A", empty text and url "u" give "A u"; with text "B" it is "A B u".
        shareController.setShareContent(title + (CommonUtil.isNotEmpty(text) ? " " + text : "") + " " + url);
        if (CommonUtil.isNotEmpty(imgUrl)) {
            shareController.setShareMedia(new UMImage(activity, imgUrl));
        }
        View menuView = LayoutInflater.from(activity).inflate(R.layout.layout_popwindow_share, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupWindow is read when the click happens, so this closes the window created by
                // the latest show call.
                popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.tv_share_weixin:
                        UmengSocialUtil.share(activity, shareController, SHARE_MEDIA.WEIXIN);
                        break;
                    case R.id.tv_share_qq:
                        UmengSocialUtil.share(activity, shareController, SHARE_MEDIA.QQ);
                        break;
                    case R.id.tv_share_sina:
                        UmengSocialUtil.share(activity, shareController, SHARE_MEDIA.SINA);
                        break;
                }
            }
        };
        menuView.findViewById(R.id.tv_share_weixin).setOnClickListener(listener);
        menuView.findViewById(R.id.tv_share_qq).setOnClickListener(listener);
        menuView.findViewById(R.id.tv_share_sina).setOnClickListener(listener);
        menuView.findViewById(R.id.tv_share_cancel).setOnClickListener(listener);
        menuView.setOnClickListener(listener);
        show(parent, menuView, windowManager);
    }

    /**
     * 评论菜单：回复（给 handler 发消息67，obj 为 position）和复制评论内容
     *
     * @param commentType 评论的类型（1 新闻，2 求助评论，4 求助，5 活动派）
     * @param contentId   评论所属内容的 id
     */
    public void showCommentMenu(View parent, final Handler handler, final int position, final String commentText, String commentType, String contentId, WindowManager windowManager) {
        // commentType and contentId are only logged; the reply action reports the position alone.
        CommonLog.logDebug(getClass(), "评论菜单 type:" + commentType + " id:" + contentId + " position:" + position);
        View menuView = LayoutInflater.from(activity).inflate(R.layout.layout_popwindow_comment, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.tv_comment_menu_reply:
                        Message msg = new Message();
                        msg.what = 67;
                        // position is boxed to an Integer, so the handler must read msg.obj as an
                        // Integer.
                        msg.obj = position;
                        handler.sendMessage(msg);
                        break;
                    case R.id.tv_comment_menu_copy:
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The copied text is commentText as it was passed in, under the label
                        // "comment".
                        clipboard.setPrimaryClip(ClipData.newPlainText("comment", commentText));
                        AlertUtil.showShortToast(activity.getString(R.string.comment_copied));
                        break;
                }
            }
        };
        menuView.findViewById(R.id.tv_comment_menu_reply).setOnClickListener(listener);
        menuView.findViewById(R.id.tv_comment_menu_copy).setOnClickListener(listener);
        menuView.findViewById(R.id.tv_comment_menu_cancel).setOnClickListener(listener);
        menuView.setOnClickListener(listener);
        show(parent, menuView, windowManager);
    }

    private void show(View parent, View menuView, WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Width is the screen width in pixels from the display metrics and height fills the
        // parent; each show replaces the field without dismissing an earlier window.
        popupWindow = new PopupWindow(menuView, dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 页面销毁时调用：关闭菜单，不再持有 Activity
     */
    public void release() {
        // Works when no menu was ever shown, since popupWindow is null-checked.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        // Clears the static slot only if it still points here, so releasing an old instance does
        // not drop a newer one.
        if (instance == this) {
            instance = null;
        }
    }
}
