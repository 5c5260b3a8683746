/*
 * Part of the API server stand-in (see ApiServer): ycpai's SMS validation codes
 * (CommonNetUtil.requestValidationCode, base http://app.example/appMobile/mobile). No SMS is sent:
 * the code is kept in "verifyCodes" ({mobileNumber, reqSource, verifyCode}, the latest one per
 * number counts) for the routes that check it, and printed on the server's console.
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonObject;

import java.util.Random;

public class YcpaiSms implements ApiServer.Area {

    private final Random random = new Random();

    @Override
    public void register(ApiServer.Routes r) {
        // 400 for anything but an 11-digit mobile number
        r.add("*", "/appMobile/mobile/v030001/sms/validationCode", c -> {
            String mobileNumber = c.param("mobileNumber");
            if (mobileNumber == null || !mobileNumber.matches("1\\d{10}")) {
                c.ycpai(400, null);
                return;
            }
            JsonObject code = new JsonObject();
            code.addProperty("mobileNumber", mobileNumber);
            code.addProperty("reqSource", c.param("reqSource"));
            code.addProperty("verifyCode", String.format("%06d", random.nextInt(1000000)));
            Store.add("verifyCodes", "verifyCodeId", code);
            System.out.println("[apiserver] SMS to " + mobileNumber + ": " + code.get("verifyCode").getAsString());
            c.ycpai(200, null);
        });
    }
}
