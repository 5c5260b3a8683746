/*
 * Part of the API server stand-in (see ApiServer): the product's reporter gang and tip-offs on its
 * base address: the recommended reports for the gang's header (reporterTops), the reports paged by
 * 10, newest first, filtered by reporterId (-1 all), markStatus (0 all) and a keyword in the title
 * or content (reporterReports: {list, hasMore, insertModules}), a report's detail with all its
 * answers on page 0, the answer topFileId first (reporterTopicDetail: {main, list}; 404 for an
 * unknown report), the reporters one may invite to a report, with hasInvited, filtered by keyword
 * (reporterInviteList), an invitation (reporterInvite: {code: 1}, code 0 for an unknown report or
 * reporter), a tip-off upload (reporterTipoff, multipart: a new report, or with a rootID an entry
 * of that report, shown among its answers; body true, false without content or for an unknown
 * rootID) and a user's tip-offs (getMyTipoffs: {list},
 * start/count, optionally by groupID). Seed: data/product-reporter.json ("reporters": the
 * journalists one may invite, "reporterReports", "reporterReplies", and the reporter-gang column
 * under the home column in "productColumns"); invitations go to "reporterInvites".
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductReporter implements ApiServer.Area {

    static final int PAGE_SIZE = 10;

    @Override
    public void register(ApiServer.Routes r) {
        r.add("GET", "/reporterTops", c -> ProductActive.array(c, Store.pageBelow(Store.where("reporterReports", "top", "true"), "fileId", null, Integer.MAX_VALUE)));
        r.add("GET", "/reporterReports", c -> {
            String keyword = c.param("keyword");
            String reporterId = c.param("reporterId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject rep : Store.all("reporterReports")) {
                if (ProductActive.matches(c, "markStatus", rep, "markStatus")
                        && (ProductActive.blank(reporterId) || reporterId.equals("-1") || invited(rep.get("fileId").getAsString(), reporterId))
                        && (ProductActive.blank(keyword) || rep.get("title").getAsString().contains(keyword) || rep.get("content").getAsString().contains(keyword))) {
                    found.add(rep);
                }
            }
            List<JsonObject> sorted = Store.pageBelow(found, "fileId", null, Integer.MAX_VALUE);
            int from = Math.min(ProductSubscribe.intParam(c, "page") * PAGE_SIZE, sorted.size());
            JsonObject body = new JsonObject();
            body.add("list", Store.array(sorted.subList(from, Math.min(from + PAGE_SIZE, sorted.size()))));
            body.addProperty("hasMore", sorted.size() > from + PAGE_SIZE);
            body.add("insertModules", new JsonArray());
            c.json(body);
        });
        r.add("GET", "/reporterTopicDetail", c -> {
            JsonObject report = Store.find("reporterReports", "fileId", String.valueOf(c.param("fileId")));
            if (report == null) {
                c.send(404, "text/plain", "no such report".getBytes("UTF-8"));
                return;
            }
            List<JsonObject> answers = new ArrayList<>();
            String top = String.valueOf(c.param("topFileId"));
            for (JsonObject a : Store.pageBelow(Store.where("reporterReplies", "rootID", report.get("fileId").getAsString()), "fileId", null, Integer.MAX_VALUE)) {
                answers.add(a.get("fileId").getAsString().equals(top) ? 0 : answers.size(), a);
            }
            JsonObject main = ProductSubscribe.copy(report);
            main.addProperty("answerCount", answers.size());
            JsonObject body = new JsonObject();
            body.add("main", main);
            body.add("list", Store.array(ProductSubscribe.intParam(c, "page") > 0 ? new ArrayList<JsonObject>() : answers));
            c.json(body);
        });
        r.add("GET", "/reporterInviteList", c -> {
            String keyword = c.param("keyword");
            JsonArray list = new JsonArray();
            for (JsonObject rep : Store.all("reporters")) {
                if (ProductActive.blank(keyword) || rep.get("userName").getAsString().contains(keyword) || rep.get("userInfo").getAsString().contains(keyword)) {
                    JsonObject item = ProductSubscribe.copy(rep);
                    item.addProperty("hasInvited", invited(String.valueOf(c.param("groupId")), rep.get("userId").getAsString()));
                    list.add(item);
                }
            }
            c.send(200, "application/json;charset=UTF-8", list.toString().getBytes("UTF-8"));
        });
        r.add("POST", "/reporterInvite", c -> {
            boolean known = Store.find("reporterReports", "fileId", String.valueOf(c.param("groupId"))) != null
                    && Store.find("reporters", "userId", String.valueOf(c.param("reporterID"))) != null;
            if (known && !invited(c.param("groupId"), c.param("reporterID"))) {
                JsonObject invite = new JsonObject();
                invite.addProperty("groupId", c.param("groupId"));
                invite.addProperty("reporterID", c.param("reporterID"));
                invite.addProperty("userID", c.param("userID"));
                Store.add("reporterInvites", "id", invite);
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", known ? 1 : 0);
            c.json(body);
        });
        r.add("POST", "/reporterTipoff", c -> {
            // with a rootID (type 1-3 a supplement, on-site report or opinion; 4 an answer) an entry of that report
            boolean answer = !ProductActive.blank(c.param("rootID")) && !"0".equals(c.param("rootID"));
            if (ProductActive.blank(c.param("content")) || answer && Store.find("reporterReports", "fileId", c.param("rootID")) == null) {
                ProductSubscribe.text(c, false);
                return;
            }
            JsonObject item = new JsonObject();
            item.addProperty("title", String.valueOf(answer ? "" : c.param("topic")));
            item.addProperty("content", c.param("content"));
            item.addProperty(answer ? "publishtime" : "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            item.addProperty("userID", c.param("userID"));
            item.addProperty("user", c.param("userName"));
            item.addProperty("groupID", c.param("groupId"));
            item.addProperty("markStatus", 1);
            JsonArray attachments = new JsonArray();
            for (String[] upload : c.uploads()) {
                JsonObject file = new JsonObject();
                file.addProperty("type", "picture".equals(c.param("mediaType")) ? 0 : "video".equals(c.param("mediaType")) ? 1 : 2);
                file.addProperty("url", "http://media.example/images/uploads/" + upload[1]);
                attachments.add(file);
            }
            item.add("attachments", attachments);
            if (answer) {
                item.addProperty("rootID", c.param("rootID"));
                Store.add("reporterReplies", "fileId", item);
            } else {
                Store.add("reporterReports", "fileId", item);
            }
            ProductSubscribe.text(c, true);
        });
        r.add("GET", "/getMyTipoffs", c -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject rep : Store.where("reporterReports", "userID", String.valueOf(c.param("userID")))) {
                if (ProductActive.blank(c.param("groupID")) || c.param("groupID").equals(rep.has("groupID") ? rep.get("groupID").getAsString() : "")) {
                    mine.add(rep);
                }
            }
            List<JsonObject> sorted = Store.pageBelow(mine, "fileId", null, Integer.MAX_VALUE);
            int start = Math.min(ProductSubscribe.intParam(c, "start"), sorted.size());
            JsonObject body = new JsonObject();
            body.add("list", Store.array(sorted.subList(start, Math.min(start + ProductSubscribe.intParam(c, "count"), sorted.size()))));
            c.json(body);
        });
    }

    static boolean invited(String reportId, String reporterId) {
        for (JsonObject invite : Store.where("reporterInvites", "groupId", reportId)) {
            if (invite.get("reporterID").getAsString().equals(reporterId)) {
                return true;
            }
        }
        return false;
    }
}
