/*
 * Stand-in for Baidu's map SDK (com.baidu.mapapi; no registry serves it): a map marker image
 * (only declared as a field type by the app).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
