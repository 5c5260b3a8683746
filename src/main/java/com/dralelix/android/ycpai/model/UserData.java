/*
 * Wraps one YCPUser reference, null until setUser runs, in a Serializable class.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

public class UserData implements Serializable {

    private YCPUser user;

    public YCPUser getUser() {
        return user;
    }

    public void setUser(YCPUser user) {
        this.user = user;
    }
}
