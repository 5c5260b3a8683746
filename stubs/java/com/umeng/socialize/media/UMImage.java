/*
 * Stand-in for Umeng's social SDK 4.x (com.umeng.socialize; no registry serves it): an image to
 * share, given by its address.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String toUrl() {
        return imageUrl;
    }
}
