package com.galvovex.product.push;

import com.igexin.sdk.PushService;

/**
 * 个推的推送服务（SplashActivity、SettingActivity 用它启动推送）
 */
public class MyGetuiService extends PushService {
}
