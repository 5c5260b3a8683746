/*
 * Stand-in for Baidu's map SDK (com.baidu.mapapi; no registry serves it): how the map shows the
 * user's position (only its mode type is declared by the app).
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }
}
