/*
 * Stand-in for ShareSDK (cn.sharesdk, not served): the signed-in user of a platform.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId = "";
    private String userName = "";

    void put(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
