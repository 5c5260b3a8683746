/*
 * Part of the API server stand-in (see ApiServer): the product program's member centre on its
 * base address (http://news.example/): SMS codes, register, login (phone and password, third
 * party), phone binding, passwords, profile, third-party bindings, identity verification, follows,
 * the member columns and the "my" lists. Replies are what the product's memberCenter presenters
 * read: an account is {code: "1" | "0", msg, member: {...}}; other answers are {code, msg}; lists
 * are {list: [...]}, 20 a page, page numbers from 0.
 * Passwords arrive as the client's MD5 hex (util.EncryptUtil) and are kept as such. No SMS is sent:
 * the code goes back in the reply (the client checks it) and to the server's console.
 * Seed: data/product-member.json ("memberUsers" with their follows as "memberFollows", the member
 * columns, the fonts, and one collection per list, each item naming its owner's userId); feedback
 * goes to "feedbacks". My activities and my ask-gov also list the user's own joins and questions
 * (ProductActive's "activeEntries", ProductQA's "askGovItems").
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ProductMember implements ApiServer.Area {

    private static final int PAGE_SIZE = 20;
    private final Random random = new Random();

    @Override
    public void register(ApiServer.Routes r) {
        // SMS: a token first, then a code for an 11-digit number
        r.add("GET", "/getSmsToken", c -> {
            JsonObject token = new JsonObject();
            token.addProperty("token", Store.issueToken(new JsonObject()));
            c.json(token);
        });
        r.add("POST", "/sendSms", c -> {
            String phone = c.param("phone");
            if (Store.userOf(c.param("token")) == null) {
                c.json(result(0, "token无效"));
            } else if (phone == null || !phone.matches("1\\d{10}")) {
                c.json(result(0, "手机号码格式错误"));
            } else {
                JsonObject sms = new JsonObject();
                sms.addProperty("phone", phone);
                sms.addProperty("smsCode", String.format("%06d", random.nextInt(1000000)));
                Store.add("smsCodes", "id", sms);
                System.out.println("[apiserver] SMS to " + phone + ": " + sms.get("smsCode").getAsString());
                JsonObject body = result(1, "验证码已发送");
                body.add("smsCode", sms.get("smsCode"));
                c.json(body);
            }
        });

        // accounts
        r.add("POST", "/register", c -> {
            String phone = c.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                c.json(account("0", "手机号码格式错误", null));
            } else if (Store.find("memberUsers", "phone", phone) != null) {
                c.json(account("0", "该手机号已注册", null));
            } else {
                JsonObject user = newUser(phone, phone);
                user.addProperty("password", c.param("password"));
                c.json(account("1", "注册成功", member(user, null)));
            }
        });
        r.add("POST", "/login", c -> {
            JsonObject user = Store.find("memberUsers", "phone", String.valueOf(c.param("phone")));
            if (user == null) {
                c.json(account("0", "该手机号未注册", null));
            } else if (!user.get("password").getAsString().equals(c.param("password"))) {
                c.json(account("0", "登录失败，密码不正确", null));
            } else {
                c.json(account("1", "登录成功", member(user, Store.issueToken(user))));
            }
        });
        r.add("POST", "/loginByOther", c -> {
            JsonObject user = byOther(c.param("provider"), c.param("oid"));
            if (user == null) {
                user = newUser(null, c.param("nickname"));
                user.addProperty("head", c.param("head"));
                JsonObject other = new JsonObject();
                other.addProperty("oid", c.param("oid"));
                other.addProperty("nickname", c.param("nickname"));
                user.getAsJsonObject("others").add(c.param("provider"), other);
            }
            c.json(account("1", "登录成功", member(user, Store.issueToken(user))));
        });
        r.add("POST", "/checkPhone", c -> {
            JsonObject user = Store.find("memberUsers", "phone", String.valueOf(c.param("phone")));
            c.json(user == null ? account("0", "该手机号未注册", null) : account("1", "", member(user, null)));
        });
        // a third-party account (uid) gets the phone: joined to the phone's account when that exists
        r.add("POST", "/bindPhone", c -> {
            JsonObject other = user(c.param("uid"));
            JsonObject owner = Store.find("memberUsers", "phone", String.valueOf(c.param("phone")));
            if (other == null) {
                c.json(account("0", "账号不存在", null));
                return;
            }
            if (owner == null) {
                owner = other;
                owner.addProperty("phone", c.param("phone"));
                owner.addProperty("username", c.param("phone"));
                owner.addProperty("password", c.param("password"));
            } else if (owner != other) {
                for (java.util.Map.Entry<String, JsonElement> e : other.getAsJsonObject("others").entrySet()) {
                    owner.getAsJsonObject("others").add(e.getKey(), e.getValue());
                }
                other.add("others", new JsonObject());
            }
            owner.addProperty("nickname", c.param("username"));
            owner.addProperty("head", c.param("head"));
            c.json(account("1", "", member(owner, Store.issueToken(owner))));
        });
        r.add("POST", "/resetPassword", c -> {
            JsonObject user = Store.find("memberUsers", "phone", String.valueOf(c.param("phone")));
            if (user == null) {
                c.json(result(0, "该手机号未注册"));
            } else {
                user.addProperty("password", c.param("password"));
                c.json(result(1, "修改密码成功"));
            }
        });
        r.add("POST", "/changePassword", c -> {
            JsonObject user = c.user();
            if (user == null || !user.get("userid").getAsString().equals(c.param("uid"))) {
                c.json(result(0, "请重新登录"));
            } else if (!user.get("password").getAsString().equals(c.param("oldPassword"))) {
                c.json(result(0, "原密码不正确"));
            } else {
                user.addProperty("password", c.param("newPassword"));
                c.json(result(1, "密码修改成功"));
            }
        });
        r.add("POST", "/changePhone", c -> {
            JsonObject user = user(c.param("uid"));
            String phone = c.param("newPhone");
            if (user == null) {
                c.json(account("0", "账号不存在", null));
            } else if (phone == null || !phone.matches("1\\d{10}")) {
                c.json(account("0", "手机号码格式错误", null));
            } else if (Store.find("memberUsers", "phone", phone) != null) {
                c.json(account("0", "该手机号已被绑定", null));
            } else {
                user.addProperty("phone", phone);
                c.json(account("1", "修改手机号成功", member(user, Store.issueToken(user))));
            }
        });
        r.add("POST", "/logout", c -> c.json(result(1, "已退出登录")));

        // profile: private fields only for the user's own token
        r.add("GET", "/getUserInfo", c -> {
            JsonObject user = user(c.param("userId"));
            JsonObject me = c.user();
            boolean own = me != null && user != null && me.get("userid").equals(user.get("userid"));
            c.json(user == null ? account("0", "用户不存在", null) : account("1", "", member(user, own ? c.param("token") : null)));
        });
        r.add("POST", "/modifyUserInfo", c -> {
            JsonObject user = user(c.param("uid"));
            String nickname = c.param("nickname");
            if (user == null) {
                c.json(result(0, "账号不存在"));
            } else if (nickname == null || nickname.trim().isEmpty()) {
                c.json(result(0, "昵称不能为空"));
            } else {
                user.addProperty("nickname", nickname);
                user.addProperty("sex", c.param("sex"));
                user.addProperty("birthday", c.param("birthday"));
                user.addProperty("introduce", c.param("mIntroduce"));
                c.send(200, "text/plain;charset=UTF-8", "修改成功".getBytes("UTF-8"));
            }
        });
        // the picture itself is not kept: the new head is a placeholder image's address
        r.add("POST", "/uploadPortrait", c -> {
            JsonObject user = user(c.param("userId"));
            if (user == null) {
                c.json(account("0", "账号不存在", null));
            } else {
                user.addProperty("head", "http://media.example/images/users/" + c.param("userId") + "-" + random.nextInt(100000) + ".png");
                c.json(account("1", user.get("head").getAsString(), null));
            }
        });
        r.add("GET", "/getOtherAccounts", c -> {
            JsonObject user = user(c.param("uid"));
            JsonObject body = new JsonObject();
            body.add("value", user == null ? new JsonObject() : user.getAsJsonObject("others"));
            c.json(body);
        });
        r.add("POST", "/bindOther", c -> {
            JsonObject user = user(c.param("uid"));
            if (user == null || byOther(c.param("provider"), c.param("oid")) != null) {
                c.json(result(0, "该账号已绑定"));
            } else {
                JsonObject other = new JsonObject();
                other.addProperty("oid", c.param("oid"));
                other.addProperty("nickname", c.param("nickname"));
                user.getAsJsonObject("others").add(c.param("provider"), other);
                c.json(result(1, "绑定成功"));
            }
        });
        r.add("POST", "/unbindOther", c -> {
            JsonObject user = user(c.param("uid"));
            if (user == null || user.getAsJsonObject("others").remove(String.valueOf(c.param("provider"))) == null) {
                c.json(result(0, "未绑定该账号"));
            } else {
                c.json(result(1, "已解除绑定"));
            }
        });
        r.add("POST", "/setInvite", c -> {
            JsonObject user = user(c.param("userId"));
            if (user == null) {
                c.json(result(0, "账号不存在"));
            } else {
                user.addProperty("invite", c.param("state"));
                c.json(result(1, "设置成功"));
            }
        });

        // identity verification: pictures first, then the request; the user is then under review
        r.add("POST", "/upload", c -> {
            JsonArray files = new JsonArray();
            for (int i = 0; i < c.uploads().size(); i++) {
                JsonObject file = new JsonObject();
                file.addProperty("url", "http://media.example/images/evidence/" + c.param("uniqid") + "-" + random.nextInt(100000) + ".png");
                files.add(file);
            }
            JsonObject body = new JsonObject();
            body.addProperty("success", files.size() > 0);
            body.add("fileList", files);
            c.json(body);
        });
        // the reply is the account the client keeps as its login, so it carries a fresh token
        r.add("*", "/identification", c -> {
            JsonObject user = user(c.param("userid"));
            if (user == null) {
                c.json(account("0", "账号不存在", null));
            } else {
                JsonObject cert = user.getAsJsonObject("certInfo");
                cert.addProperty("mMemType", 1);
                cert.addProperty("userType", 1);
                user.addProperty("position", c.param("mPosition"));
                user.addProperty("organization", c.param("mOrganization"));
                user.addProperty("evidence", c.param("mEvidence"));
                user.addProperty("introduce", c.param("mIntroduce"));
                c.json(account("1", "提交成功，请等待审核", member(user, Store.issueToken(user))));
            }
        });
        r.add("GET", "/getIdentifyInfo", c -> {
            JsonObject user = user(c.param("userId"));
            JsonObject body = new JsonObject();
            body.add("data", user == null ? null : user.get("certInfo"));
            c.json(body);
        });

        // follows
        r.add("GET", "/isFollow", c -> {
            JsonObject body = result(1, "");
            body.addProperty("isFollow", follows(c.param("myId"), c.param("userId")));
            c.json(body);
        });
        r.add("GET", "/follow", c -> {
            String myId = userIdOf(c.param("myInfos"));
            String otherId = userIdOf(c.param("otherInfos"));
            if (user(myId) == null || user(otherId) == null) {
                c.json(result(0, "用户不存在"));
            } else if (myId.equals(otherId)) {
                c.json(result(0, "不能关注自己"));
            } else {
                setFollow(myId, otherId, true);
                c.json(result(1, "关注成功"));
            }
        });
        r.add("GET", "/unFollow", c -> {
            if (!follows(c.param("myId"), c.param("otherID"))) {
                c.json(result(0, "尚未关注"));
            } else {
                setFollow(c.param("myId"), c.param("otherID"), false);
                c.json(result(1, "取消成功"));
            }
        });
        // 1000009 the users userId follows, 1000010 their fans, 1000011 the columnists they follow,
        // 1000012 the users an article (newsId) names
        r.add("GET", "/getUserList", c -> {
            String userId = String.valueOf(c.param("userId"));
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject user : Store.all("memberUsers")) {
                String id = user.get("userid").getAsString();
                boolean columnist = user.has("columnist") && user.get("columnist").getAsBoolean();
                switch (String.valueOf(c.param("type"))) {
                    case "1000009":
                        if (follows(userId, id) && !columnist) users.add(user);
                        break;
                    case "1000010":
                        if (follows(id, userId)) users.add(user);
                        break;
                    case "1000011":
                        if (follows(userId, id) && columnist) users.add(user);
                        break;
                    case "1000012":
                        if (user.has("news") && user.getAsJsonArray("news").toString().contains("\"" + c.param("newsId") + "\"")) users.add(user);
                        break;
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject user : page(users, c.param("page"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("userId", user.get("userid").getAsInt());
                bean.add("userName", user.get("nickname"));
                bean.add("userInfo", user.get("introduce"));
                bean.add("portraitUrl", user.get("head"));
                bean.addProperty("hasFollowed", follows(userId, user.get("userid").getAsString()));
                list.add(bean);
            }
            c.json(list(list));
        });

        // settings: feedback, and the downloadable fonts (each a copy of the bundled font)
        r.add("POST", "/feedback", c -> {
            String content = c.param("content");
            if (content == null || content.trim().isEmpty()) {
                c.json(result(0, "反馈内容不能为空"));
            } else {
                JsonObject feedback = new JsonObject();
                for (String key : new String[]{"content", "contact", "userId", "devid", "siteId"}) {
                    feedback.addProperty(key, c.param(key));
                }
                Store.add("feedbacks", "id", feedback);
                c.json(result(1, "提交成功"));
            }
        });
        r.add("GET", "/getFonts", c -> c.json(Store.array(Store.all("memberFonts"))));
        r.add("GET", "/fonts/{file}", c -> {
            if (Store.find("memberFonts", "fileName", c.var("file")) == null) {
                c.send(404, "text/plain", new byte[0]);
            } else {
                c.send(200, "application/octet-stream", java.nio.file.Files.readAllBytes(
                        java.nio.file.Paths.get("src/main/assets/fonts/FZLTXHK-GBK_YS.ttf")));
            }
        });

        // the member centre's columns
        r.add("GET", "/getMemberColumns", c -> {
            JsonObject body = new JsonObject();
            body.add("columns", Store.array(Store.where("memberColumns", "siteId", String.valueOf(c.param("siteId")))));
            c.json(body);
        });

        // the "my" lists, each item naming its owner
        ownList(r, "/getMyComments", "myComments");
        ownList(r, "/getReplyToMe", "replyToMe");
        ownList(r, "/getSysMsgs", "sysMsgs");
        ownList(r, "/getMyCollections", "myCollections");
        ownList(r, "/getMyArticles", "myArticles");
        // the activities the user joined (activeEntries, latest first), then the seeded ones
        r.add("GET", "/getMyActivities", c -> {
            List<JsonObject> items = Store.where("myActivities", "userId", String.valueOf(c.param("userId")));
            for (JsonObject entry : Store.where("activeEntries", "userID", String.valueOf(c.param("userId")))) {
                items.add(0, Store.find("activities", "fileId", entry.get("fileId").getAsString()));
            }
            c.json(list(Store.array(page(items, c.param("page")))));
        });
        // the questions the user submitted (askGovItems, latest first), then the seeded ones
        r.add("GET", "/getMyAskGov", c -> {
            List<JsonObject> items = Store.pageBelow(Store.where("askGovItems", "userID", String.valueOf(c.param("userId"))), "fileId", null, Integer.MAX_VALUE);
            items.addAll(Store.where("myAskGov", "userId", String.valueOf(c.param("userId"))));
            c.json(list(Store.array(page(items, c.param("page")))));
        });
        ownList(r, "/getMyInvites", "myInvites");
        r.add("GET", "/getMyDynamics", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : Store.where("myDynamics", "userId", String.valueOf(c.param("userId")))) {
                if ("0".equals(c.param("type")) || item.get("type").getAsString().equals(c.param("type"))) {
                    items.add(item);
                }
            }
            c.json(list(Store.array(page(items, c.param("page")))));
        });
        r.add("GET", "/getMyQuestions", c -> {
            List<JsonObject> items = Store.where("myQuestions", "uid", String.valueOf(c.param("uid")));
            c.json(list(Store.array(page(items, c.param("page")))));
        });
    }

    private void ownList(ApiServer.Routes r, String path, final String collection) {
        r.add("GET", path, c -> c.json(list(Store.array(page(Store.where(collection, "userId", String.valueOf(c.param("userId"))), c.param("page"))))));
    }

    private static List<JsonObject> page(List<JsonObject> items, String page) {
        int from = Math.min(items.size(), Integer.parseInt(page == null ? "0" : page) * PAGE_SIZE);
        return items.subList(from, Math.min(items.size(), from + PAGE_SIZE));
    }

    private static JsonObject list(JsonArray items) {
        JsonObject body = new JsonObject();
        body.add("list", items);
        return body;
    }

    private static JsonObject result(int code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        return body;
    }

    private static JsonObject account(String code, String msg, JsonObject member) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (member != null) {
            body.add("member", member);
        }
        return body;
    }

    static JsonObject user(String userId) {
        return userId == null ? null : Store.find("memberUsers", "userid", userId);
    }

    private static JsonObject byOther(String provider, String oid) {
        for (JsonObject user : Store.all("memberUsers")) {
            JsonObject other = user.getAsJsonObject("others").getAsJsonObject(String.valueOf(provider));
            if (other != null && other.get("oid").getAsString().equals(oid)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject newUser(String phone, String nickname) {
        JsonObject user = new JsonObject();
        long max = 0;
        for (JsonObject u : Store.all("memberUsers")) {
            max = Math.max(max, u.get("userid").getAsLong());
        }
        user.addProperty("userid", String.valueOf(max + 1));
        user.add("uid", user.get("userid"));
        user.addProperty("phone", phone);
        user.addProperty("username", phone);
        user.addProperty("nickname", nickname);
        user.addProperty("introduce", "");
        user.addProperty("score", 0);
        user.add("others", new JsonObject());
        JsonObject cert = new JsonObject();
        cert.addProperty("mMemType", 0);
        cert.addProperty("userType", 0);
        cert.addProperty("certificationMark", -1);
        user.add("certInfo", cert);
        return Store.add("memberUsers", "id", user);
    }

    /** The account's member; phone, email and token only with the user's own token. */
    private static JsonObject member(JsonObject user, String token) {
        JsonObject member = new JsonObject();
        for (String key : new String[]{"userid", "uid", "username", "nickname", "head", "introduce", "sex", "birthday",
                "position", "organization", "certificationTitle", "score", "certInfo"}) {
            if (user.has(key)) {
                member.add(key, user.get(key));
            }
        }
        String id = user.get("userid").getAsString();
        int fans = 0;
        int follows = 0;
        for (JsonObject f : Store.all("memberFollows")) {
            if (f.get("following").getAsBoolean()) {
                fans += f.get("otherId").getAsString().equals(id) ? 1 : 0;
                follows += f.get("myId").getAsString().equals(id) ? 1 : 0;
            }
        }
        member.addProperty("myFansCount", fans);
        member.addProperty("myFollowsCount", follows);
        boolean hasPhone = user.has("phone") && !user.get("phone").isJsonNull();
        // a third-party account without a phone still has to bind one
        member.addProperty("open", !hasPhone);
        if (token != null) {
            member.add("phone", user.get("phone"));
            member.add("email", user.get("email"));
            member.addProperty("token", token);
        }
        return member;
    }

    private static String userIdOf(String infos) {
        try {
            return new JsonParser().parse(infos).getAsJsonObject().get("userId").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean follows(String myId, String otherId) {
        for (JsonObject f : Store.where("memberFollows", "myId", String.valueOf(myId))) {
            if (f.get("otherId").getAsString().equals(otherId)) {
                return f.get("following").getAsBoolean();
            }
        }
        return false;
    }

    private static void setFollow(String myId, String otherId, boolean following) {
        for (JsonObject f : Store.where("memberFollows", "myId", myId)) {
            if (f.get("otherId").getAsString().equals(otherId)) {
                f.addProperty("following", following);
                return;
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("myId", myId);
        f.addProperty("otherId", otherId);
        f.addProperty("following", following);
        Store.add("memberFollows", "id", f);
    }
}
