/*
 * Stand-in for Baidu's map SDK (com.baidu.mapapi; no registry serves it): which position to turn
 * into an address.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
