/*
 * Stand-in for ShareSDK's Wechat platform (cn.sharesdk, not served); see Platform.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String[] profileKeys() {
        return new String[]{"nickname", "headimgurl"};
    }
}
