/*
 * Stand-in for Baidu's location SDK (com.baidu.location; no registry serves it).
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
