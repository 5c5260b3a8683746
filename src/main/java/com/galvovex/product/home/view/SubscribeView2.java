package com.galvovex.product.home.view;

import com.galvovex.product.bean.Column;

import java.util.HashMap;

/**
 * 栏目订阅、取消订阅的结果：method 为 "Add" 或 "Cancle"，map 里 success 为 "true" 表示成功
 */
public interface SubscribeView2 {

    void onSubscribeResult(String method, Column column, HashMap<String, String> map);

    void onRequestFailed(String message);
}
