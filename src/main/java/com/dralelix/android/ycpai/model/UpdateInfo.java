/*
 * Serializable carrier for update details: an outer wrapper whose single nested object holds the
 * version, notes, download link, package name and a force flag.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

/**
 * 版本更新信息，没有新版本时 androidUpdate 为空
 */
public class UpdateInfo implements Serializable {

    /**
     * Check this for null before calling any AndroidUpdate getter, or the read throws
     * NullPointerException when no update exists.
     */
    private AndroidUpdate androidUpdate;

    public AndroidUpdate getAndroidUpdate() {
        return androidUpdate;
    }

    public static class AndroidUpdate implements Serializable {
        private String version;
        private String updateInfo;
        private String downloadUrl;
        private String packageName;
        private boolean isForceUpdate;

        public String getVersion() {
            return version;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public boolean isIsForceUpdate() {
            return isForceUpdate;
        }
    }
}
