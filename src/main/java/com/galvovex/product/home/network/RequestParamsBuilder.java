/*
 * Builds the form maps for subscribing to and cancelling a media account. A subscribe map is the
 * cancel map plus userName.
 */
package com.galvovex.product.home.network;

import java.util.HashMap;

/**
 * 订阅、取消订阅自媒体号（topicSub、topicSubCancel）的请求参数
 */
public class RequestParamsBuilder {

    public static HashMap<String, String> buildSubscribeParams(String siteId, int xyId, String type, String longitude,
                                                               String latitude, String address, String userId,
                                                               String userName, String deviceId) {
        // The two builders take their arguments in different orders, so these positional calls
        // must match the cancel signature exactly.
        HashMap<String, String> params = buildCancelSubscribeParams(siteId, xyId, userId, deviceId, type, longitude, latitude, address);
        params.put("userName", userName);
        return params;
    }

    public static HashMap<String, String> buildCancelSubscribeParams(String siteId, int xyId, String userId, String deviceId,
                                                                     String type, String longitude, String latitude,
                                                                     String address) {
        HashMap<String, String> params = new HashMap<>();
        // Keys use this exact casing ("siteID", "xyID", "userID"). Null values are stored as they
        // are, and NetworkClient's form POST sends them as empty fields.
        params.put("siteID", siteId);
        params.put("xyID", String.valueOf(xyId));
        params.put("userID", userId);
        params.put("device", deviceId);
        params.put("type", type);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("address", address);
        return params;
    }
}
