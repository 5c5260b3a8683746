/*
 * Stand-in for Umeng's social SDK 4.x (com.umeng.socialize; no registry serves it): what was
 * shared, as a share's outcome reports it.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {

    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
