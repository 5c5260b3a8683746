/*
 * Stand-in for okhttputils (com.zhy:okhttputils 2.6.x, no registry serves it): the request
 * callback. parseNetworkResponse runs on okhttp's thread; onResponse, onError and inProgress are
 * called on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Download progress, 0 to 1. */
    public void inProgress(float progress, long total, int id) {
    }
}
