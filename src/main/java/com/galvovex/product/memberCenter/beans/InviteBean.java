/*
 * Serializable result of an invite-setting request, carrying only an integer code.
 */
package com.galvovex.product.memberCenter.beans;

import java.io.Serializable;

/**
 * 邀请设置结果：code 1 成功
 */
public class InviteBean implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }
}
