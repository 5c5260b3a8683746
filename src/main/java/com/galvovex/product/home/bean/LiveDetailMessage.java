/*
 * An EventBus payload that carries the loaded live-stream detail to subscribers.
 */
package com.galvovex.product.home.bean;

import com.galvovex.product.newsdetail.bean.LivingResponse;
import java.io.Serializable;

/**
 * 直播详情已加载
 */
public class LiveDetailMessage implements Serializable {
    public LivingResponse livingResponse;

    public LiveDetailMessage(LivingResponse livingResponse) {
        this.livingResponse = livingResponse;
    }
}
