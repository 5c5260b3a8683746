/*
 * Stand-in for Umeng's update SDK (com.umeng.update; discontinued, no registry serves it).
 */
package com.umeng.update;

public interface UmengUpdateListener {
    /** updateStatus: 0 has update, 1 no update, 2 no WIFI, 3 time out. */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
