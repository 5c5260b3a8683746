/*
 * Stand-in for Baidu's map SDK (com.baidu.mapapi; no registry serves it): a place near a position.
 */
package com.baidu.mapapi.search.core;

public class PoiInfo {

    public String address;
}
