/*
 * Part of the API server stand-in (see ApiServer): the product program's core calls on its base
 * address (R.string.app_global_address, http://news.example/): the points event TaskSubmitUtil
 * posts (amuc/api/event/event1: checks the sign DensityUtil makes, MD5 of the sorted
 * {eType, member, time} map's text, and answers {result: [{score, srname}]}, score -1 for a bad sign
 * or an unknown event), the article/comment events (event: praise, read, share; answers true or
 * false), the credits mall's page (amuc/api/duiba/autologin: plain HTML with the uid's score from
 * "memberUsers", a logged-out page for an empty or unknown uid) and the site's columns (getColumns:
 * {columns: [...]}; with parentColumnId a column's children).
 * Seed: data/product-core.json ("pointRules", "productColumns"); awarded points go to "pointEvents"
 * and add to the member's "score" in "memberUsers", events to "articleEvents".
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.TreeMap;

public class ProductCore implements ApiServer.Area {

    @Override
    public void register(ApiServer.Routes r) {
        r.add("POST", "/amuc/api/event/event1", c -> {
            TreeMap<String, String> signed = new TreeMap<>();
            signed.put("eType", c.param("eType"));
            signed.put("member", c.param("member"));
            signed.put("time", c.param("time"));
            JsonObject rule = Store.find("pointRules", "eType", String.valueOf(c.param("eType")));
            JsonObject score = new JsonObject();
            score.addProperty("srname", c.param("eType"));
            if (rule == null || !md5(signed.toString()).equals(c.param("sign"))) {
                score.addProperty("score", "-1");
            } else {
                score.addProperty("score", rule.get("score").getAsString());
                JsonObject event = new JsonObject();
                event.addProperty("member", c.param("member"));
                event.addProperty("eType", c.param("eType"));
                event.add("score", rule.get("score"));
                JsonObject user = ProductMember.user(c.param("member"));
                synchronized (Store.class) {   // the event and the member's total change together
                    Store.add("pointEvents", "id", event);
                    if (user != null) {
                        user.addProperty("score", user.get("score").getAsInt() + rule.get("score").getAsInt());
                    }
                }
            }
            JsonArray result = new JsonArray();
            result.add(score);
            JsonObject body = new JsonObject();
            body.add("result", result);
            c.json(body);
        });
        // praise (eventType 1), read (0) and share (2) of an article (type 0), comment (1) or column (2):
        // kept in "articleEvents"; a second praise of the same item by the same user answers false
        r.add("POST", "/event", c -> {
            boolean praisedBefore = false;
            for (JsonObject e : Store.where("articleEvents", "id", String.valueOf(c.param("id")))) {
                praisedBefore |= "1".equals(c.param("eventType")) && e.get("eventType").getAsString().equals("1")
                        && e.get("type").getAsString().equals(String.valueOf(c.param("type")))
                        && e.get("userID").getAsString().equals(String.valueOf(c.param("userID")));
            }
            if (!praisedBefore) {
                JsonObject event = new JsonObject();
                for (String name : new String[]{"id", "type", "eventType", "userID"}) {
                    event.addProperty(name, String.valueOf(c.param(name)));
                }
                Store.add("articleEvents", "seq", event);
            }
            c.send(200, "text/plain;charset=UTF-8", String.valueOf(!praisedBefore).getBytes(StandardCharsets.UTF_8));
        });
        // the credits mall's page (WelfareWebViewFragment's web view): the user's credits, or a logged-out page
        r.add("GET", "/amuc/api/duiba/autologin", c -> {
            JsonObject user = ProductMember.user(c.param("uid"));
            String body = user == null ? "<p>登录后查看您的积分</p><a href=\"javascript:duiba_app.login()\">登录</a>"
                    : "<p>我的积分：" + user.get("score").getAsString() + "</p>";
            c.send(200, "text/html;charset=UTF-8", ("<html><head><title>积分商城</title></head><body><h1>积分商城</h1>" + body
                    + "</body></html>").getBytes(StandardCharsets.UTF_8));
        });
        r.add("GET", "/getColumns", c -> {
            JsonObject body = new JsonObject();
            // with parentColumnId: that column's children (ProductHome seeds them), else the site's columns
            body.add("columns", Store.array(c.param("parentColumnId") != null
                    ? Store.where("productColumns", "parentColumnId", c.param("parentColumnId"))
                    : Store.where("productColumns", "siteId", String.valueOf(c.param("siteId")))));
            c.json(body);
        });
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
