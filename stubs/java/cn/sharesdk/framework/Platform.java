/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk, MobSDK's own repository, not served). There is
 * no QQ, WeChat or Weibo client here: sign-in (showUser) and share end as the system property
 * "stub.sharesdk" says: "complete", "error" or "cancel" (the default, as when the user backs
 * out). A completed sign-in gives the user of "stub.sharesdk.user" ("id,nickname[,avatar url]")
 * under the platform's own profile keys. Each share is logged (tag ShareSDK) with what it shares.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public abstract String getName();

    /** The keys of the nickname and the avatar in this platform's profile. */
    protected abstract String[] profileKeys();

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        HashMap<String, Object> res = new HashMap<>();
        String[] user = System.getProperty("stub.sharesdk.user", "").split(",");
        if (user.length >= 2) {
            db.put(user[0], user[1]);
            res.put(profileKeys()[0], user[1]);
            res.put(profileKeys()[1], user.length > 2 ? user[2] : "");
        }
        finish(ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", getName() + " " + params.values);
        finish(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void finish(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final String outcome = System.getProperty("stub.sharesdk", "cancel");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if ("complete".equals(outcome)) {
                    l.onComplete(Platform.this, action, res);
                } else if ("error".equals(outcome)) {
                    l.onError(Platform.this, action, new Throwable(getName() + " 授权失败"));
                } else {
                    l.onCancel(Platform.this, action);
                }
            }
        });
    }

    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            values.put("imageData", imageData);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
