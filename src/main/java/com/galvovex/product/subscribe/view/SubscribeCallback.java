package com.galvovex.product.subscribe.view;

import com.galvovex.product.subscribe.bean.XYSelfMediaBean;

import java.util.HashMap;

/**
 * 关注（type 为 "Add"）或取消关注（"Cancle"）自媒体号的结果；result 里 success 为 "true" 表示成功，请求失败时为空
 */
public interface SubscribeCallback {

    void onSubscribeResult(String type, XYSelfMediaBean.XYEntity entity, HashMap<String, String> result);
}
