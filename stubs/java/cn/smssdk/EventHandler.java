/*
 * Stand-in for SMSSDK (cn.smssdk, MobSDK's own repository, not served): what a registered
 * handler hears after an SMS request.
 */
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
