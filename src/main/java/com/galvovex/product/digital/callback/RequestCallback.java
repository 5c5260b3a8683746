/*
 * A callback for a request's three stages: start, then either success or failure, both carrying T.
 */
package com.galvovex.product.digital.callback;

/**
 * 网络请求的回调，都在主线程调用：请求发出时 onStart，成功时 onSuccess（响应正文），失败时 onFail（错误信息）
 */
public interface RequestCallback<T> {

    void onStart();

    void onSuccess(T result);

    void onFail(T error);
}
