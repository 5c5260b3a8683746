/*
 * Serializable, read-only video reference holding a source string and two further id strings, uu
 * and vu.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

/**
 * 视频：地址，或乐视云的 uu/vu
 */
public class VideoEntity implements Serializable {

    private String src;
    private String uu;
    private String vu;

    public String getSrc() {
        return src;
    }

    public String getUu() {
        return uu;
    }

    public String getVu() {
        return vu;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, e.g. src='null'.
        return "VideoEntity{" + "src='" + src + '\'' + ", uu='" + uu + '\'' + ", vu='" + vu + '\'' + '}';
    }
}
