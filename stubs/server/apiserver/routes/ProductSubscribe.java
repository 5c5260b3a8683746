/*
 * Part of the API server stand-in (see ApiServer): the product's self-media ("xy") accounts on its
 * base address: categories with their children (xyCats), a category's accounts paged by start and
 * count (xyList: {xys}), search by topic or description (xySearch), an account's header (xyDetail,
 * 404 for an unknown id) and its dynamic list (xyDynamics: {list, hasMore}, pages of 10), follow and
 * unfollow (topicSub / topicSubCancel: body true or false), the followed accounts of a user, or of
 * a device when the user is "0" (mySubscribes: {xys}), and the subscription column's articles from
 * the followed accounts (subscribeArticles: {list, insertModules}, pages of 10).
 * Seed: data/product-subscribe.json ("xyCats", "xys", "xyArticles", "xyModules", and the
 * accounts' articles again as "productArticles" with the account as column, for the account page's
 * article tab and the article detail); follows go to
 * "xySubs" ({xyID, follower, active}).
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ProductSubscribe implements ApiServer.Area {

    static final int PAGE_SIZE = 10;

    @Override
    public void register(ApiServer.Routes r) {
        r.add("GET", "/xyCats", c -> {
            JsonArray cats = new JsonArray();
            for (JsonObject cat : Store.where("xyCats", "parentID", "0")) {
                JsonObject top = copy(cat);
                top.add("children", Store.array(Store.where("xyCats", "parentID", cat.get("catID").getAsString())));
                cats.add(top);
            }
            c.send(200, "application/json;charset=UTF-8", cats.toString().getBytes("UTF-8"));
        });
        r.add("GET", "/xyList", c -> {
            List<JsonObject> xys = Store.where("xys", "catID", String.valueOf(c.param("catID")));
            c.json(xys(slice(xys, intParam(c, "start"), intParam(c, "count"))));
        });
        r.add("GET", "/xySearch", c -> {
            String keyword = String.valueOf(c.param("keyword"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject xy : Store.all("xys")) {
                if (xy.get("topic").getAsString().contains(keyword) || xy.get("description").getAsString().contains(keyword)
                        || xy.get("xyID").getAsString().equals(keyword)) {
                    found.add(xy);
                }
            }
            c.send(200, "application/json;charset=UTF-8", Store.array(found).toString().getBytes("UTF-8"));
        });
        r.add("GET", "/xyDetail", c -> {
            JsonObject xy = Store.find("xys", "xyID", String.valueOf(c.param("xyID")));
            if (xy == null) {
                c.send(404, "text/plain", "no such account".getBytes("UTF-8"));
                return;
            }
            JsonObject detail = copy(xy);
            detail.addProperty("articleCount", Store.where("xyArticles", "xyID", xy.get("xyID").getAsString()).size());
            detail.addProperty("rssCount", followers(xy.get("xyID").getAsString()));
            c.json(detail);
        });
        r.add("GET", "/xyDynamics", c -> {
            List<JsonObject> items = Store.pageBelow(Store.where("xyArticles", "xyID", String.valueOf(c.param("xyID"))), "fileId", null, Integer.MAX_VALUE);
            int start = intParam(c, "page") * PAGE_SIZE;
            JsonObject body = new JsonObject();
            body.add("list", Store.array(slice(items, start, PAGE_SIZE)));
            body.addProperty("hasMore", items.size() > start + PAGE_SIZE);
            c.json(body);
        });
        r.add("*", "/topicSub", c -> {
            JsonObject xy = Store.find("xys", "xyID", String.valueOf(c.param("xyID")));
            JsonObject sub = subscription(follower(c), String.valueOf(c.param("xyID")));
            if (xy != null && sub == null) {
                sub = new JsonObject();
                sub.addProperty("xyID", xy.get("xyID").getAsString());
                sub.addProperty("follower", follower(c));
                Store.add("xySubs", "id", sub);
            }
            if (sub != null) {
                sub.addProperty("active", true);
            }
            text(c, xy != null);
        });
        r.add("*", "/topicSubCancel", c -> {
            JsonObject sub = subscription(follower(c), String.valueOf(c.param("xyID")));
            boolean followed = sub != null && sub.get("active").getAsBoolean();
            if (followed) {
                sub.addProperty("active", false);
            }
            text(c, followed);
        });
        r.add("GET", "/mySubscribes", c -> c.json(xys(followed(follower(c)))));
        r.add("GET", "/subscribeArticles", c -> {
            List<JsonObject> articles = new ArrayList<>();
            for (JsonObject xy : followed(follower(c))) {
                articles.addAll(Store.where("xyArticles", "xyID", xy.get("xyID").getAsString()));
            }
            int page = intParam(c, "page");
            JsonObject body = new JsonObject();
            body.add("list", Store.array(slice(Store.pageBelow(articles, "fileId", null, Integer.MAX_VALUE), page * PAGE_SIZE, PAGE_SIZE)));
            body.add("insertModules", page == 0 ? Store.array(Store.all("xyModules")) : new JsonArray());
            c.json(body);
        });
    }

    /** The user id, or for "0" (not logged in) the device. */
    static String follower(ApiServer.Call c) {
        String uid = c.param("uid") != null ? c.param("uid") : c.param("userID");
        return uid == null || uid.equals("0") ? "device:" + c.param("device") : uid;
    }

    static JsonObject subscription(String follower, String xyID) {
        for (JsonObject sub : Store.where("xySubs", "follower", follower)) {
            if (sub.get("xyID").getAsString().equals(xyID)) {
                return sub;
            }
        }
        return null;
    }

    static List<JsonObject> followed(String follower) {
        List<JsonObject> xys = new ArrayList<>();
        for (JsonObject sub : Store.where("xySubs", "follower", follower)) {
            if (sub.get("active").getAsBoolean()) {
                xys.add(Store.find("xys", "xyID", sub.get("xyID").getAsString()));
            }
        }
        return xys;
    }

    static int followers(String xyID) {
        int n = 0;
        for (JsonObject sub : Store.where("xySubs", "xyID", xyID)) {
            n += sub.get("active").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static JsonObject xys(List<JsonObject> items) {
        JsonObject body = new JsonObject();
        body.add("xys", Store.array(items));
        return body;
    }

    static List<JsonObject> slice(List<JsonObject> items, int start, int count) {
        return items.subList(Math.min(start, items.size()), Math.min(start + count, items.size()));
    }

    static int intParam(ApiServer.Call c, String name) {
        String value = c.param(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    static void text(ApiServer.Call c, boolean value) throws java.io.IOException {
        c.send(200, "text/plain;charset=UTF-8", String.valueOf(value).getBytes("UTF-8"));
    }
}
