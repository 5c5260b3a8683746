/*
 * Stand-in for Umeng's social SDK 4.x (com.umeng.socialize; no registry serves it): the platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA
}
