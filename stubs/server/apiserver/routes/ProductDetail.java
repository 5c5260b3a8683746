/*
 * Part of the API server stand-in (see ApiServer): the product program's article page, comments,
 * collections and lives, on its base address (R.string.app_global_address, http://news.example/).
 * - getArticle?articleId: one article of "productArticles" by fileId (404 when missing).
 * - getSpecial?nodeId: a special topic's column (from "productColumns"), empty when there is none.
 * - getDiscussCount?articleID&source: the number of its comments (plain text).
 * - getHotDiscuss?articleID&source&offset&count: its most praised top-level comments;
 *   getDiscuss?articleID&source&page and getDiscussReply?parentID&page: newest first, PAGE_SIZE a
 *   page; all answer {list, hasMore}.
 * - discuss (form) and discussWithPic (multipart, the fields in the query): add a comment (empty
 *   content refused) and answer {success, discuss | msg}; a reply counts on its parent; the
 *   picture is an attachment of type 1.
 * Praises are the "articleEvents" ProductCore's event interface keeps: each adds to the seeded
 *   countPraise of the article or comment it names.
 * - collect, cancelCollect (userID, type, articleID) and isCollect: true or false.
 * - report: a report of a comment or article, true.
 * - getLiving?id&lastFileId&count: a live's main info and a page of its entries, older than
 *   lastFileId (0: the newest); {msg} when there is no such live.
 * Seed: data/product-detail.json ("productArticles", "productDiscuss", "productLives",
 * "productLiveItems", and the authors as ProductMember's "memberUsers"); adds go to "productDiscuss", "productCollects", "productReports", and a
 * posted comment also to ProductMember's "myComments" (and "replyToMe" of the parent's writer).
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductDetail implements ApiServer.Area {

    static final int PAGE_SIZE = 20;

    @Override
    public void register(ApiServer.Routes r) {
        r.add("GET", "/getArticle", c -> {
            JsonObject article = Store.find("productArticles", "fileId", String.valueOf(c.param("articleId")));
            if (article == null) {
                c.send(404, "text/plain", "文章不存在".getBytes(StandardCharsets.UTF_8));
                return;
            }
            article.addProperty("commentCount", comments(article.get("fileId").getAsString(), "0").size());
            c.json(praised(article, "0", "fileId"));
        });
        r.add("GET", "/getSpecial", c -> {
            JsonObject special = Store.find("productColumns", "columnId", String.valueOf(c.param("nodeId")));
            text(c, special == null ? "" : special.toString());
        });
        r.add("GET", "/getDiscussCount", c -> text(c, String.valueOf(comments(c.param("articleID"), c.param("source")).size())));
        r.add("GET", "/getHotDiscuss", c -> {
            List<JsonObject> hot = new ArrayList<>();
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject o : topLevel(c.param("articleID"), c.param("source"))) {
                comments.add(praised(o, "1", "id"));
            }
            for (JsonObject o : Store.pageBelow(comments, "countPraise", null, Integer.MAX_VALUE)) {
                if (o.get("countPraise").getAsInt() > 0) {
                    hot.add(o);
                }
            }
            int offset = Integer.parseInt(c.param("offset"));
            int count = Integer.parseInt(c.param("count"));
            list(c, hot.subList(Math.min(offset, hot.size()), Math.min(offset + count, hot.size())), false);
        });
        r.add("GET", "/getDiscuss", c -> page(c, topLevel(c.param("articleID"), c.param("source"))));
        r.add("GET", "/getDiscussReply", c -> page(c, Store.where("productDiscuss", "parentID", c.param("parentID"))));
        r.add("POST", "/discuss", c -> discuss(c, false));
        r.add("POST", "/discussWithPic", c -> discuss(c, true));
        r.add("POST", "/collect", c -> {
            JsonObject collect = findCollect(c);
            if (collect == null) {
                collect = new JsonObject();
                collect.addProperty("userID", c.param("userID"));
                collect.addProperty("siteID", c.param("siteID"));
                collect.addProperty("type", c.param("type"));
                collect.addProperty("articleID", c.param("articleID"));
                Store.add("productCollects", "id", collect);
            }
            collect.addProperty("collected", true);
            text(c, "true");
        });
        r.add("POST", "/cancelCollect", c -> {
            JsonObject collect = findCollect(c);
            boolean removed = collect != null && collect.get("collected").getAsBoolean();
            if (removed) {
                collect.addProperty("collected", false);
            }
            text(c, String.valueOf(removed));
        });
        r.add("GET", "/isCollect", c -> {
            JsonObject collect = findCollect(c);
            text(c, String.valueOf(collect != null && collect.get("collected").getAsBoolean()));
        });
        r.add("POST", "/report", c -> {
            JsonObject report = new JsonObject();
            for (String name : new String[]{"id", "type", "reason", "userID", "siteID"}) {
                report.addProperty(name, c.param(name));
            }
            Store.add("productReports", "reportId", report);
            text(c, "true");
        });
        r.add("GET", "/getLiving", c -> {
            JsonObject live = Store.find("productLives", "fileId", String.valueOf(c.param("id")));
            JsonObject body = new JsonObject();
            if (live == null) {
                body.addProperty("msg", "直播不存在");
                c.json(body);
                return;
            }
            String last = "0".equals(c.param("lastFileId")) ? null : c.param("lastFileId");
            body.add("main", live.get("main"));
            body.add("list", Store.array(Store.pageBelow(Store.where("productLiveItems", "liveId", c.param("id")), "fileId", last,
                    Integer.parseInt(c.param("count")))));
            c.json(body);
        });
    }

    /** The article's comments from one source (0 news, 3 paper, 5, 8, 9: the other screens). */
    static List<JsonObject> comments(String articleId, String source) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : Store.where("productDiscuss", "articleID", articleId)) {
            if (o.get("sourceType").getAsString().equals(source == null ? "0" : source)) {
                found.add(o);
            }
        }
        return found;
    }

    static List<JsonObject> topLevel(String articleId, String source) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : comments(articleId, source)) {
            if (o.get("parentID").getAsInt() == 0) {
                found.add(o);
            }
        }
        return found;
    }

    /** Page "page" (from 0) of the items, newest first. */
    static void page(ApiServer.Call c, List<JsonObject> items) throws java.io.IOException {
        List<JsonObject> praised = new ArrayList<>();
        for (JsonObject o : items) {
            praised.add(praised(o, "1", "id"));
        }
        List<JsonObject> sorted = Store.pageBelow(praised, "id", null, Integer.MAX_VALUE);
        int from = Integer.parseInt(c.param("page")) * PAGE_SIZE;
        int to = Math.min(from + PAGE_SIZE, sorted.size());
        list(c, from < to ? sorted.subList(from, to) : new ArrayList<JsonObject>(), to < sorted.size());
    }

    static void list(ApiServer.Call c, List<JsonObject> items, boolean hasMore) throws java.io.IOException {
        JsonObject body = new JsonObject();
        body.add("list", Store.array(items));
        body.addProperty("hasMore", hasMore);
        c.json(body);
    }

    static void discuss(ApiServer.Call c, boolean withPic) throws java.io.IOException {
        JsonObject body = new JsonObject();
        String content = c.param("content");
        if (content == null || content.trim().isEmpty() || c.param("articleID") == null) {
            body.addProperty("success", false);
            body.addProperty("msg", "评论内容不能为空");
            c.json(body);
            return;
        }
        JsonObject comment = new JsonObject();
        for (String name : new String[]{"articleID", "parentID", "sourceType", "type", "userID", "userName", "content", "isAnonymous", "toDynamic"}) {
            comment.addProperty(name, c.param(name));
        }
        comment.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        comment.addProperty("countPraise", 0);
        comment.addProperty("countDiscuss", 0);
        comment.addProperty("userIcon", "http://media.example/images/avatar/" + c.param("userID") + ".png");
        Store.add("productDiscuss", "id", comment);
        JsonArray attachments = new JsonArray();
        if (withPic) {
            String url = "http://media.example/images/discuss/" + comment.get("id").getAsString() + ".png";
            JsonObject picture = new JsonObject();
            picture.addProperty("type", 1);
            picture.addProperty("url", url);
            attachments.add(picture);
            comment.addProperty("imgUrl", url);
        }
        comment.add("attachments", attachments);
        JsonObject parent = Store.find("productDiscuss", "id", String.valueOf(c.param("parentID")));
        if (parent != null) {
            synchronized (parent) {
                parent.addProperty("countDiscuss", parent.get("countDiscuss").getAsInt() + 1);
            }
        }
        // the member centre's lists (ProductMember): the writer's comments and the replies to the parent's writer
        Store.add("myComments", "id", member(comment, c.param("userID")));
        if (parent != null) {
            JsonObject reply = member(comment, parent.get("userID").getAsString());
            reply.addProperty("parentUserID", parent.get("userID").getAsString());
            Store.add("replyToMe", "id", reply);
        }
        body.addProperty("success", true);
        body.add("discuss", comment);
        c.json(body);
    }

    /** A copy of the article (type 0) or comment (1) whose countPraise counts its praise events too. */
    static JsonObject praised(JsonObject item, String type, String idField) {
        JsonObject copy = new JsonParser().parse(item.toString()).getAsJsonObject();
        int count = item.get("countPraise").getAsInt();
        for (JsonObject e : Store.where("articleEvents", "id", item.get(idField).getAsString())) {
            if (type.equals(e.get("type").getAsString()) && "1".equals(e.get("eventType").getAsString())) {
                count++;
            }
        }
        copy.addProperty("countPraise", count);
        return copy;
    }

    /** A comment as the member centre's lists hold it, in the list of user owner. */
    static JsonObject member(JsonObject comment, String owner) {
        JsonObject item = new JsonParser().parse(comment.toString()).getAsJsonObject();
        item.addProperty("userId", owner);
        JsonObject article = Store.find("productArticles", "fileId", comment.get("articleID").getAsString());
        item.addProperty("topic", article == null ? "" : article.get("title").getAsString());
        item.addProperty("articleType", article == null ? 0 : article.get("articleType").getAsInt());
        return item;
    }

    static JsonObject findCollect(ApiServer.Call c) {
        for (JsonObject o : Store.where("productCollects", "userID", String.valueOf(c.param("userID")))) {
            if (o.get("articleID").getAsString().equals(c.param("articleID")) && o.get("type").getAsString().equals(c.param("type"))) {
                return o;
            }
        }
        return null;
    }

    static void text(ApiServer.Call c, String text) throws java.io.IOException {
        c.send(200, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
