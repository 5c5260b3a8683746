/*
 * Holds one advertisement as a pair of strings, a link URL and an image URL. It can be built empty
 * and filled through the setters, or built with both values at once.
 */
package com.dralelix.android.ycpai.model;

public class Advertisement {
    private String advertisementLinkUrl;
    private String advertisementImgUrl;


    public Advertisement() {
    }

    public Advertisement(String advertisementLinkUrl, String advertisementImgUrl) {
        this.advertisementLinkUrl = advertisementLinkUrl;
        this.advertisementImgUrl = advertisementImgUrl;
    }

    public String getAdvertisementLinkUrl() {
        return advertisementLinkUrl;
    }

    public void setAdvertisementLinkUrl(String advertisementLinkUrl) {
        this.advertisementLinkUrl = advertisementLinkUrl;
    }

    public String getAdvertisementImgUrl() {
        return advertisementImgUrl;
    }

    public void setAdvertisementImgUrl(String advertisementImgUrl) {
        this.advertisementImgUrl = advertisementImgUrl;
    }

    /**
     * Prints both fields inside quotes. A field that was never set appears as the text null.
     */
    @Override
    public String toString() {
        return "Advertisement{" +
                "advertisementLinkUrl='" + advertisementLinkUrl + '\'' +
                ", advertisementImgUrl='" + advertisementImgUrl + '\'' +
                '}';
    }
}
