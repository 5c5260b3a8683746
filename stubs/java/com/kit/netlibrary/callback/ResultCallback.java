/*
 * Stand-in for the in-house com.kit.netlibrary module (no registry serves it): the result callback
 * of its requests. The type argument says what the reply is read into: String gets the body as it
 * is, any other type (KitResponseBean<X>) is read from the JSON body with Gson. Callers implement
 * either onResponse or onSuccess; onResponse hands on to onSuccess.
 */
package com.kit.netlibrary.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResultCallback<T> {

    public final Type type;

    public ResultCallback() {
        Type superclass = getClass().getGenericSuperclass();
        type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
    }

    /** The reply, read into T. */
    public void onResponse(T response) {
        onSuccess(response);
    }

    public void onSuccess(T response) {
    }

    /** The request did not reach the server (no network, refused, timed out, cancelled). */
    public abstract void onFailure();

    /** The server answered, but not with a reply that reads as T. */
    public abstract void onError(Exception e, String errorMessage);
}
