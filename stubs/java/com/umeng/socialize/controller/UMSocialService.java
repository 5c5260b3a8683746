/*
 * Stand-in for Umeng's social SDK 4.x (com.umeng.socialize; no registry serves it): no platform is
 * reached. Sign-in, user data and share end as the setting -Dumeng.social says: "complete"
 * (default), "fail" or "cancel". A completed sign-in gives a made-up account of the platform, the
 * same each time for one platform, with the fields the platform's real answer carries. A share is
 * logged (tag UMSocialService) with its platform, outcome, text and image. Callbacks come on the
 * main thread, onStart first.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    private final String descriptor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SocializeEntity entity;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
        this.entity = new SocializeEntity(descriptor);
    }

    /** The text to share; postShare hands it on in the SocializeEntity. */
    public void setShareContent(String shareContent) {
        entity.setShareContent(shareContent);
    }

    /** The image to share. */
    public void setShareMedia(UMImage media) {
        entity.setMedia(media);
    }

    public SocializeEntity getEntity() {
        return entity;
    }

    private static String outcome() {
        return System.getProperty("umeng.social", "complete");
    }

    private static String uid(SHARE_MEDIA platform) {
        return platform.name().toLowerCase() + "-user-1";
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        handler.post(() -> {
            listener.onStart(platform);
            switch (outcome()) {
                case "fail":
                    listener.onError(new SocializeException(-101, "授权失败"), platform);
                    break;
                case "cancel":
                    listener.onCancel(platform);
                    break;
                default:
                    Bundle value = new Bundle();
                    value.putString(platform == SHARE_MEDIA.SINA ? "uid" : "openid", uid(platform));
                    value.putString("access_token", "token-" + uid(platform));
                    listener.onComplete(value, platform);
            }
        });
    }

    public void getPlatformInfo(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        handler.post(() -> {
            listener.onStart();
            if (!"complete".equals(outcome())) {
                listener.onComplete(-101, null);
                return;
            }
            Map<String, Object> info = new HashMap<>();
            String name = platform.name() + "用户";
            String avatar = "http://media.example/images/avatar/" + platform.name().toLowerCase() + ".png";
            if (platform == SHARE_MEDIA.WEIXIN) {
                info.put("openid", uid(platform));
                info.put("unionid", "union-" + uid(platform));
                info.put("nickname", name);
                info.put("headimgurl", avatar);
            } else {
                info.put("uid", uid(platform));
                info.put("screen_name", name);
                info.put("profile_image_url", avatar);
                info.put("access_token", "token-" + uid(platform));
            }
            listener.onComplete(200, info);
        });
    }

    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        handler.post(() -> {
            listener.onStart();
            String outcome = outcome();
            int stCode = "complete".equals(outcome) ? 200 : "cancel".equals(outcome) ? 40000 : -101;
            android.util.Log.i("UMSocialService", "share " + platform + " " + stCode + ": " + entity.getShareContent()
                    + (entity.getMedia() == null ? "" : " [" + entity.getMedia().toUrl() + "]"));
            listener.onComplete(platform, stCode, entity);
        });
    }
}
