/*
 * Part of the API server stand-in (see ApiServer): the product's start-up and column news on its
 * base address (http://news.example/):
 * - getConfig?siteId: the splash config (page type, seconds, images or page URL, ad article,
 *   site config); 404 for an unknown site. Site 1 shows an image with an ad article, site 2 the
 *   web page /splash/page.html (served here, on any host). Special topic 50 (夏季防汛专题, its
 *   article 344) has child columns 51 and 52; ProductDetail's getSpecial answers it.
 * - getColumn?columnId: one column (404 when missing). Child columns come from ProductCore's
 *   getColumns?parentColumnId.
 * - getArticles?columnId&lastFileId&start&count[&tag]: a column's articles, newest (highest fileId)
 *   first, below lastFileId when it is given, else from offset start; {list, topList (the banner
 *   articles, first page only), hasMore, insertModules}. List rows carry the article's plain fields.
 * - getLiveNotices?siteId: the live notices. getHotWords?siteId: the hot search words.
 * - search?type&keyword&start&count: titles (and report texts, article sources) containing the
 *   keyword; type 0 articles, 1 reporter reports, 2 Q&A topics, 3 activities; {list, hasMore}.
 * - columnSub / columnSubCancel (columnId, userId, device): subscribe a column; {success}.
 * - checkVersion?version: {hasNew, version, description, downloadUrl} against the latest version.
 * Seed: data/product-home.json ("productConfigs", child "productColumns", "productArticles",
 * "productModules", "productLiveNotices", "productHotWords", "productVersions"); subscriptions go to
 * "columnSubs".
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductHome implements ApiServer.Area {

    @Override
    public void register(ApiServer.Routes r) {
        r.add("GET", "/getConfig", c -> {
            JsonObject config = Store.find("productConfigs", "siteId", String.valueOf(c.param("siteId")));
            if (config == null) {
                c.send(404, "text/plain", "no such site".getBytes("UTF-8"));
            } else {
                c.json(config);
            }
        });
        r.add("GET", "/splash/page.html", c -> c.send(200, "text/html; charset=utf-8",
                "<html><body><h1>夏季消夏节</h1></body></html>".getBytes("UTF-8")));
        r.add("GET", "/getColumn", c -> {
            JsonObject column = Store.find("productColumns", "columnId", String.valueOf(c.param("columnId")));
            if (column == null) {
                c.send(404, "text/plain", "no such column".getBytes("UTF-8"));
            } else {
                c.json(column);
            }
        });
        r.add("GET", "/getArticles", c -> {
            List<JsonObject> articles = new ArrayList<>();
            for (JsonObject a : Store.where("productArticles", "columnId", String.valueOf(c.param("columnId")))) {
                if (c.param("tag") == null || c.param("tag").equals(text(a, "tag"))) {
                    articles.add(a);
                }
            }
            int start = intParam(c, "start", 0);
            int count = intParam(c, "count", 20);
            int last = intParam(c, "lastFileId", 0);
            List<JsonObject> sorted = Store.pageBelow(articles, "fileId", last > 0 ? String.valueOf(last) : null, Integer.MAX_VALUE);
            List<JsonObject> page = sorted.subList(Math.min(start, sorted.size()), Math.min(start + count, sorted.size()));
            JsonObject body = new JsonObject();
            body.add("list", rows(page));
            JsonArray top = new JsonArray();
            JsonArray modules = new JsonArray();
            if (last == 0 && start == 0) {
                for (JsonObject a : articles) {
                    if ("true".equals(text(a, "banner"))) {
                        top.add(row(a));
                    }
                }
                for (JsonObject m : Store.where("productModules", "columnId", String.valueOf(c.param("columnId")))) {
                    modules.add(m.get("module"));
                }
            }
            body.add("topList", top);
            body.addProperty("hasMore", start + count < sorted.size());
            body.add("insertModules", modules);
            c.json(body);
        });
        r.add("GET", "/getLiveNotices", c -> ProductActive.array(c, Store.where("productLiveNotices", "siteId", String.valueOf(c.param("siteId")))));
        r.add("GET", "/getHotWords", c -> {
            JsonArray words = new JsonArray();
            for (JsonObject w : Store.where("productHotWords", "siteId", String.valueOf(c.param("siteId")))) {
                words.add(w.get("word"));
            }
            c.send(200, "application/json;charset=UTF-8", words.toString().getBytes("UTF-8"));
        });
        r.add("GET", "/search", c -> {
            String[] sources = {"productArticles", "reporterReports", "qaTopics", "activities"};
            int type = intParam(c, "type", 0);
            String keyword = String.valueOf(c.param("keyword"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : Store.all(sources[type < 0 || type > 3 ? 0 : type])) {
                if (text(o, "title").contains(keyword) || text(o, "content").contains(keyword)
                        || type == 0 && text(o, "source").contains(keyword)) {
                    found.add(o);
                }
            }
            int start = intParam(c, "start", 0);
            int count = intParam(c, "count", 20);
            List<JsonObject> page = found.subList(Math.min(start, found.size()), Math.min(start + count, found.size()));
            JsonObject body = new JsonObject();
            body.add("list", type == 0 ? rows(page) : Store.array(page));
            body.addProperty("hasMore", start + count < found.size());
            c.json(body);
        });
        r.add("POST", "/columnSub", c -> {
            JsonObject sub = new JsonObject();
            for (String name : new String[]{"columnId", "userId", "device"}) {
                sub.addProperty(name, String.valueOf(c.param(name)));
            }
            Store.add("columnSubs", "id", sub);
            success(c, true);
        });
        r.add("POST", "/columnSubCancel", c -> {
            boolean found = false;
            for (JsonObject sub : Store.where("columnSubs", "columnId", String.valueOf(c.param("columnId")))) {
                if (text(sub, "device").equals(String.valueOf(c.param("device"))) && !"false".equals(text(sub, "active"))) {
                    sub.addProperty("active", "false");
                    found = true;
                }
            }
            success(c, found);
        });
        r.add("GET", "/checkVersion", c -> {
            String latest = Store.latest("productVersions", "version");
            JsonObject version = Store.find("productVersions", "version", latest);
            JsonObject body = new JsonObject();
            boolean hasNew = latest != null && compareVersions(latest, String.valueOf(c.param("version"))) > 0;
            body.addProperty("hasNew", hasNew);
            if (hasNew) {
                for (String name : new String[]{"version", "description", "downloadUrl"}) {
                    body.add(name, version.get(name));
                }
            }
            c.json(body);
        });
    }

    /** A list row: the article's plain (non-array, non-object) fields. */
    static JsonObject row(JsonObject article) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> e : article.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                row.add(e.getKey(), e.getValue());
            }
        }
        return row;
    }

    static JsonArray rows(List<JsonObject> articles) {
        JsonArray rows = new JsonArray();
        for (JsonObject a : articles) {
            rows.add(row(a));
        }
        return rows;
    }

    static String text(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonPrimitive() ? o.get(field).getAsString() : "";
    }

    static int intParam(ApiServer.Call c, String name, int fallback) {
        try {
            return Integer.parseInt(c.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static void success(ApiServer.Call c, boolean success) throws java.io.IOException {
        JsonObject body = new JsonObject();
        body.addProperty("success", String.valueOf(success));
        c.json(body);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
