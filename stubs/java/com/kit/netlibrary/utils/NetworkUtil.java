/*
 * Stand-in for the in-house com.kit.netlibrary module (no registry serves it): its network
 * utilities, with the members the app calls.
 */
package com.kit.netlibrary.utils;

import com.google.gson.Gson;

public class NetworkUtil {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
