/*
 * Serializable result holding an integer code and a message string, both read-only, with no
 * setters or constructor declared.
 */
package com.galvovex.product.memberCenter.beans;

import java.io.Serializable;

/**
 * 修改资料、上传头像的结果：code 0 成功
 */
public class ModifyBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
