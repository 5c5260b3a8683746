/*
 * Stand-in for the in-house com.kit.netlibrary module (no registry serves it): the client's data
 * cache (okhttp's HTTP cache: it keeps what the servers' cache headers allow).
 */
package com.kit.netlibrary.cache;

import java.io.IOException;

import okhttp3.Cache;

public class DataCache {

    private final Cache cache;

    public DataCache(Cache cache) {
        this.cache = cache;
    }

    public Cache getCache() {
        return cache;
    }

    public void clear() {
        try {
            cache.evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
