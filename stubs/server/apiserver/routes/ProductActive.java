/*
 * Part of the API server stand-in (see ApiServer): the product's activities on its base address:
 * the top recommended (activeTop), hot categories (activeHotCats), the filter options (activeCats:
 * {cats, costs, regions}), the list (activeList: {list, hasMore}, pages of 10, newest first,
 * filtered by catID, costID, regionID (a city matches its districts), a startDate..endDate range
 * on the start day, and timeRange 1 running, 2 not started, 3 ended), a detail (activeDetail, 404
 * for an unknown id), the join form's fields (activeJoinFields), the join itself (activeJoin, form
 * or multipart with the attachments: body true, or false for an unknown activity; an "id" other
 * than "0" updates that entry), whether a user has joined (activeSignedUp: true or false) and the
 * user's entry (activeEntryInfo).
 * Seed: data/product-active.json ("activities", "activeHotCats", "activeCats", "activeJoinFields");
 * an activity with "vote": true shows the vote link on its page (active.html); joins go to
 * "activeEntries".
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductActive implements ApiServer.Area {

    static final int PAGE_SIZE = 10;

    @Override
    public void register(ApiServer.Routes r) {
        r.add("GET", "/activeTop", c -> array(c, Store.where("activities", "top", "true")));
        r.add("GET", "/activeHotCats", c -> array(c, Store.all("activeHotCats")));
        r.add("GET", "/activeCats", c -> c.json(Store.all("activeCats").get(0)));
        r.add("GET", "/activeList", c -> {
            List<JsonObject> found = new ArrayList<>();
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            for (JsonObject a : Store.all("activities")) {
                String start = a.get("startTime").getAsString();
                String end = a.get("endTime").getAsString();
                if (matches(c, "catID", a, "catID") && matches(c, "costID", a, "costID")
                        && (matches(c, "regionID", a, "regionID") || matches(c, "regionID", a, "cityID"))
                        && (blank(c.param("startDate")) || start.substring(0, 10).compareTo(c.param("startDate")) >= 0)
                        && (blank(c.param("endDate")) || start.substring(0, 10).compareTo(c.param("endDate")) <= 0)
                        && timeRange(c.param("timeRange"), start, end, now)) {
                    found.add(a);
                }
            }
            List<JsonObject> sorted = Store.pageBelow(found, "fileId", null, Integer.MAX_VALUE);
            int from = Math.min(ProductSubscribe.intParam(c, "page") * PAGE_SIZE, sorted.size());
            JsonObject body = new JsonObject();
            body.add("list", Store.array(sorted.subList(from, Math.min(from + PAGE_SIZE, sorted.size()))));
            body.addProperty("hasMore", sorted.size() > from + PAGE_SIZE);
            c.json(body);
        });
        r.add("GET", "/activeDetail", c -> {
            JsonObject a = Store.find("activities", "fileId", String.valueOf(c.param("fileId")));
            if (a == null) {
                c.send(404, "text/plain", "no such activity".getBytes("UTF-8"));
            } else {
                c.json(a);
            }
        });
        r.add("GET", "/activeJoinFields", c -> array(c, Store.where("activeJoinFields", "fileId", String.valueOf(c.param("fileId")))));
        r.add("POST", "/activeJoin", c -> {
            if (Store.find("activities", "fileId", String.valueOf(c.param("fileId"))) == null) {
                ProductSubscribe.text(c, false);
                return;
            }
            JsonObject entry = Store.find("activeEntries", "id", String.valueOf(c.param("id")));
            if (entry == null) {
                entry = new JsonObject();
                Store.add("activeEntries", "id", entry);
            }
            for (String name : c.params().keySet()) {
                if (!name.equals("id")) {
                    entry.addProperty(name, c.param(name));
                }
            }
            JsonArray attachments = new JsonArray();
            for (String[] upload : c.uploads()) {
                JsonObject file = new JsonObject();
                file.addProperty("url", "http://media.example/images/uploads/" + upload[1]);
                attachments.add(file);
            }
            entry.add("attachments", attachments);
            ProductSubscribe.text(c, true);
        });
        r.add("GET", "/activeSignedUp", c -> ProductSubscribe.text(c, entry(c) != null));
        r.add("GET", "/activeEntryInfo", c -> {
            JsonObject entry = entry(c);
            if (entry == null) {
                c.send(404, "text/plain", "not joined".getBytes("UTF-8"));
                return;
            }
            JsonObject info = ProductSubscribe.copy(entry);
            info.add("extActivity", new JsonParser().parse(entry.has("extActivity") ? entry.get("extActivity").getAsString() : "[]"));
            c.json(info);
        });
    }

    static JsonObject entry(ApiServer.Call c) {
        for (JsonObject e : Store.where("activeEntries", "fileId", String.valueOf(c.param("fileId")))) {
            if (e.get("userID").getAsString().equals(c.param("userID"))) {
                return e;
            }
        }
        return null;
    }

    /** An absent, empty or "0" filter matches everything. */
    static boolean matches(ApiServer.Call c, String param, JsonObject item, String field) {
        String value = c.param(param);
        return blank(value) || value.equals("0") || item.get(field).getAsString().equals(value);
    }

    static boolean timeRange(String range, String start, String end, String now) {
        switch (blank(range) ? "0" : range) {
            case "1": return start.compareTo(now) <= 0 && end.compareTo(now) >= 0;
            case "2": return start.compareTo(now) > 0;
            case "3": return end.compareTo(now) < 0;
            default: return true;
        }
    }

    static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    static void array(ApiServer.Call c, List<JsonObject> items) throws java.io.IOException {
        c.send(200, "application/json;charset=UTF-8", Store.array(items).toString().getBytes("UTF-8"));
    }
}
