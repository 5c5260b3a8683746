/*
 * Stand-in for Umeng's social SDK 4.x (com.umeng.socialize; no registry serves it): what was
 * shared, as a share's outcome reports it: the service's descriptor, the text and the image set
 * before the share.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMImage;

public class SocializeEntity {

    public final String descriptor;
    private String shareContent;
    private UMImage media;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public UMImage getMedia() {
        return media;
    }

    public void setMedia(UMImage media) {
        this.media = media;
    }
}
