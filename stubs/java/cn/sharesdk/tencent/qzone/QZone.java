/*
 * Stand-in for ShareSDK's QZone platform (cn.sharesdk, not served); see Platform.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String[] profileKeys() {
        return new String[]{"nickname", "figureurl_qq_2"};
    }
}
