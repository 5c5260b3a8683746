/*
 * Serializable holder of one author's user name, read through a getter with no setter.
 */
package com.galvovex.product.memberCenter.beans;

import java.io.Serializable;

/**
 * 收藏的文章作者
 */
public class AuthorInfoBean implements Serializable {
    private String userName;

    public String getUserName() {
        return userName;
    }
}
