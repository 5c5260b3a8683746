/*
 * Stand-in for Baidu's location SDK (com.baidu.location; no registry serves it): the client's
 * options (kept; the stand-in reports the same position whatever they say).
 */
package com.baidu.location;

public class LocationClientOption {

    String coorType;
    boolean needAddress;
    boolean openGps;
    int scanSpan;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
