/*
 * Stand-in for Umeng's social SDK 4.x (com.umeng.socialize; no registry serves it).
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService(descriptor);
    }
}
