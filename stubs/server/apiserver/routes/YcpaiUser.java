/*
 * Part of the API server stand-in (see ApiServer): ycpai's accounts (UserNetUtil, base
 * http://mobile.example/ycpMobile/mobile; the older nickname calls on
 * http://app.news.example/ycpMobile/mobile): register with an SMS code, login by mobile number and
 * password or by a third-party account (made on its first login), change password, bind a mobile
 * number, check and change the nickname. A login or register answers UserData {user} whose userUid
 * is a new token (Store.issueToken), the "token" of later calls. SMS codes are the ones
 * YcpaiSms keeps in "verifyCodes" (the latest per number counts).
 * Seed: data/ycpai-user.json ("ycpaiUsers": userId, mobileNumber, password, nickName, headImg,
 * typeId, typeName, commentDisabled; third-party accounts thirdType and openId).
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

public class YcpaiUser implements ApiServer.Area {

    /** ycpai's envelope with a message of its own for the user. */
    static void reply(ApiServer.Call c, int statusCode, String userMsg, JsonObject data) throws java.io.IOException {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", statusCode);
        body.addProperty("statusMsg", statusCode == 200 ? "success" : "error");
        body.addProperty("userMsg", userMsg);
        body.add("data", data);
        c.json(body);
    }

    /** UserData {user} for the user, with a new token as its userUid. */
    static JsonObject userData(JsonObject user, String token) {
        JsonObject u = new JsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password")) {
                u.add(e.getKey(), e.getValue());
            }
        }
        u.addProperty("userUid", token);
        JsonObject data = new JsonObject();
        data.add("user", u);
        return data;
    }

    /** Whether code is the latest one sent to mobileNumber. */
    static boolean codeMatches(String mobileNumber, String code) {
        List<JsonObject> codes = Store.where("verifyCodes", "mobileNumber", String.valueOf(mobileNumber));
        return !codes.isEmpty() && codes.get(codes.size() - 1).get("verifyCode").getAsString().equals(code);
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    static JsonObject newUser(String mobileNumber, String nickName, String headImg) {
        JsonObject user = new JsonObject();
        user.addProperty("mobileNumber", mobileNumber);
        user.addProperty("nickName", nickName);
        user.addProperty("headImg", headImg);
        user.addProperty("typeId", "1");
        user.addProperty("typeName", "普通用户");
        user.addProperty("commentDisabled", false);
        Store.add("ycpaiUsers", "userId", user);
        return user;
    }

    @Override
    public void register(ApiServer.Routes r) {
        // by mobileNumber and password, or by thirdType and openId (a new account the first time)
        r.add("POST", "/ycpMobile/mobile/v030002/sysuser/login", c -> {
            JsonObject user;
            if (c.param("thirdType") != null) {
                user = null;
                for (JsonObject u : Store.where("ycpaiUsers", "openId", String.valueOf(c.param("openId")))) {
                    user = u.get("thirdType").getAsString().equals(c.param("thirdType")) ? u : user;
                }
                if (user == null && c.param("openId") != null) {
                    user = newUser("", c.param("nickName"), c.param("headImg"));
                    user.addProperty("thirdType", c.param("thirdType"));
                    user.addProperty("openId", c.param("openId"));
                }
            } else {
                user = Store.find("ycpaiUsers", "mobileNumber", String.valueOf(c.param("mobileNumber")));
                if (user == null) {
                    reply(c, 400, "该手机号未注册", null);
                    return;
                }
                if (!user.has("password") || !user.get("password").getAsString().equals(c.param("password"))) {
                    reply(c, 400, "密码错误", null);
                    return;
                }
            }
            if (user == null) {
                reply(c, 400, "登录失败", null);
                return;
            }
            reply(c, 200, "登录成功", userData(user, Store.issueToken(user)));
        });
        // an unregistered 11-digit number, a password and the code sent to the number
        r.add("POST", "/ycpMobile/mobile/v030002/sysuser/register", c -> {
            String mobileNumber = c.param("mobileNumber");
            String password = c.param("password");
            if (mobileNumber == null || !mobileNumber.matches("1\\d{10}")) {
                reply(c, 400, "手机号码格式不正确", null);
            } else if (Store.find("ycpaiUsers", "mobileNumber", mobileNumber) != null) {
                reply(c, 400, "该手机号已注册", null);
            } else if (!codeMatches(mobileNumber, c.param("verifyCode"))) {
                reply(c, 400, "验证码错误", null);
            } else if (password == null || password.length() < 6) {
                reply(c, 400, "密码至少6位", null);
            } else {
                JsonObject user = newUser(mobileNumber, "用户" + mobileNumber.substring(7), "");
                user.addProperty("password", password);
                reply(c, 200, "注册成功", userData(user, Store.issueToken(user)));
            }
        });
        r.add("POST", "/ycpMobile/mobile/v030002/sysuser/changePassword", c -> {
            JsonObject user = c.user();
            String password = c.param("password");
            if (user == null) {
                reply(c, 401, "请重新登录", null);
            } else if (!user.has("password") || !user.get("password").getAsString().equals(c.param("oldPassword"))) {
                reply(c, 400, "原密码错误", null);
            } else if (password == null || password.length() < 6) {
                reply(c, 400, "密码至少6位", null);
            } else {
                user.addProperty("password", password);
                reply(c, 200, "修改成功", null);
            }
        });
        // the path ends in md5(token + mobileNumber + verifyCode); the code is the one sent to the number
        r.add("POST", "/ycpMobile/mobile/v020200/user/binding/{checkSum}", c -> {
            JsonObject user = c.user();
            String mobileNumber = c.param("mobileNumber");
            String verifyCode = c.param("verifyCode");
            JsonObject owner = Store.find("ycpaiUsers", "mobileNumber", String.valueOf(mobileNumber));
            try {
                if (user == null) {
                    reply(c, 401, "请重新登录", null);
                } else if (!c.var("checkSum").equals(md5(c.param("token") + mobileNumber + verifyCode))) {
                    reply(c, 400, "校验失败", null);
                } else if (mobileNumber == null || !mobileNumber.matches("1\\d{10}")) {
                    reply(c, 400, "手机号码格式不正确", null);
                } else if (!codeMatches(mobileNumber, verifyCode)) {
                    reply(c, 400, "验证码错误", null);
                } else if (owner != null && owner != user) {
                    reply(c, 400, "该手机号已被绑定", null);
                } else {
                    user.addProperty("mobileNumber", mobileNumber);
                    reply(c, 200, "绑定成功", userData(user, c.param("token")));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // result: whether another user has the nickname
        r.add("*", "/ycpMobile/mobile/assist/checkNickName.do", c ->
                c.legacy(200, "result", new JsonPrimitive(Store.find("ycpaiUsers", "nickName", String.valueOf(c.param("nickName"))) != null)));
        r.add("*", "/ycpMobile/mobile/v010001/user/updateInfo.do", c -> {
            JsonObject user = c.user();
            if (user == null) {
                c.legacy(401, null, null);
            } else {
                if (c.param("nickName") != null) {
                    user.addProperty("nickName", c.param("nickName"));
                }
                if (c.param("headImgId") != null) {
                    user.addProperty("headImgId", c.param("headImgId"));
                }
                c.legacy(200, null, null);
            }
        });
    }
}
