/*
 * Stand-in for the in-house com.kit.netlibrary module (no registry serves it): the servers' reply
 * envelope {statusCode, statusMsg, userMsg, data}.
 */
package com.kit.netlibrary.model;

public class KitResponseBean<T> {

    private int statusCode;
    private String statusMsg;
    private String userMsg;
    private T data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getUserMsg() {
        return userMsg;
    }

    public T getData() {
        return data;
    }
}
