/*
 * Stand-in for SMSSDK (cn.smssdk, MobSDK's own repository, not served). No SMS leaves here: a
 * code request tells the registered handlers what the system property "stub.sms" says: "sent"
 * (the default; the code of "stub.sms.code" goes to the phone, as the log shows), "smart" (the
 * number passed smart verification, no code needed) or "error".
 */
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new ArrayList<>();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        String outcome = System.getProperty("stub.sms", "sent");
        final int result;
        final Object data;
        if ("error".equals(outcome)) {
            result = RESULT_ERROR;
            data = new Throwable("{\"status\":477,\"detail\":\"当前手机号发送短信的数量超过限额\"}");
        } else {
            result = RESULT_COMPLETE;
            data = "smart".equals(outcome);
            if (!"smart".equals(outcome)) {
                Log.i("SMSSDK", "短信发送到 " + country + " " + phone + "：验证码 " + System.getProperty("stub.sms.code", ""));
            }
        }
        final List<EventHandler> targets;
        synchronized (SMSSDK.class) {
            targets = new ArrayList<>(handlers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : targets) {
                    handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
                }
            }
        });
    }
}
