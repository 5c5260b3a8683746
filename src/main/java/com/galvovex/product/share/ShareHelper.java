/*
 * Shares a webpage link through ShareSDK from a single shared instance whose context is replaced
 * on every getInstance call. share either sends straight to a named platform or shows a dialog
 * whose clicked row index picks the platform from PLATFORMS. shareTo builds the webpage parameters
 * and reports the outcome by toast. A bitmap set through setShareBitmap stays on the instance and
 * is used for every later share until release clears it, and it is preferred over any image URL.
 */
package com.galvovex.product.share;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;

import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享网页链接（ShareSDK）：指定平台时直接分享，否则先让用户选平台；设了分享图时用它代替图片地址
 */
public class ShareHelper {

    /**
     * PLATFORMS and PLATFORM_NAMES are parallel arrays: the dialog shows the names and uses the
     * clicked index into PLATFORMS, so both must keep the same order and length.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};
    private static final String[] PLATFORM_NAMES = {"微信好友", "微信朋友圈", "QQ", "QQ空间", "新浪微博"};

    private static ShareHelper instance;
    private Context context;
    private Bitmap shareBitmap;

    public static synchronized ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper();
        }
        // Overwritten on each call, so dialogs and toasts use whichever caller last fetched the
        // instance.
        instance.context = context;
        return instance;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public void release() {
        context = null;
        shareBitmap = null;
    }

    public void share(String title, String text, String site, String imageUrl, String url) {
        share(title, text, site, imageUrl, url, null);
    }

    public void share(final String title, final String text, String site, final String imageUrl, final String url, String platform) {
        // A null or empty platform falls through to the chooser dialog.
        if (!StringUtils2.isEmpty(platform)) {
            shareTo(platform, title, text, imageUrl, url);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(PLATFORM_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shareTo(PLATFORMS[which], title, text, imageUrl, url);
                    }
                })
                .show();
    }

    private void shareTo(String platformName, String title, String text, String imageUrl, String url) {
        // Captured into a local now, so the listener's toasts use the context that was current
        // when sharing began, even if getInstance swaps it later.
        final Context context = this.context;
        Platform platform = ShareSDK.getPlatform(platformName);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        // Sina Weibo gets the link appended to the text, so text "Hi" with url "u" becomes "Hi u".
        // Other platforms receive the text unchanged.
        params.setText(SinaWeibo.NAME.equals(platformName) ? text + " " + url : text);
        params.setUrl(url);
        if (shareBitmap != null) {
            params.setImageData(shareBitmap);
        } else if (!StringUtils2.isEmpty(imageUrl)) {
            params.setImageUrl(imageUrl);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                ToastUtils.show(context, "分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                ToastUtils.show(context, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.show(context, "取消分享");
            }
        });
        platform.share(params);
    }
}
