/*
 * Stand-in for Umeng's update SDK (com.umeng.update; discontinued, no registry serves it): a new
 * version's description.
 */
package com.umeng.update;

public class UpdateResponse {

    public String version;
    public String updateLog;

    UpdateResponse(String version, String updateLog) {
        this.version = version;
        this.updateLog = updateLog;
    }
}
