/*
 * Part of the API server stand-in (see ApiServer): the product's Q&A and ask-the-government on its
 * base address. Q&A: the categories (qaSorts), the home page (qaHome: {sorts, tops, list, hasMore,
 * insertModules}), the topic list paged by 10 and filtered by catID or a keyword in the title,
 * description or the recommended self-media of the page (qaList: {list, hasMore}), a topic's
 * detail with its answered questions (qaDetail: {main, list}, answers paged by 2, their countPraise
 * with the likes of the event interface, 404 for an unknown or withdrawn topic), a new question
 * (qaAsk: kept unanswered, body true), a user's questions and reporter-
 * topic answers (myAsks: {list} of QAbean, type 0 or 3) and followed topics (myFollowQuestions:
 * {list} of QuestionListBean). Ask-the-government: the categories (getCats with type QA: [{catID,
 * catName}] as text), a group's list, every group's for group 0 (askGovList: {list, hasMore},
 * start/count, newest first), a submitted question (askGovSubmit: body true; a known fileId is
 * that question changed) and its rating (askGovEvaluation: evaluation 1 satisfied, 2 not; body
 * true, false for an unknown question). Seed: data/product-qa.json ("qaSorts", "qaTopics",
 * "qaQuestions", "qaModules", "qaFollows", "askGovCats", "askGovItems", and the ask-gov column
 * under the home column in "productColumns").
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductQA implements ApiServer.Area {

    static final int PAGE_SIZE = 10;
    static final int ANSWERS_PAGE = 2;

    @Override
    public void register(ApiServer.Routes r) {
        r.add("GET", "/qaSorts", c -> ProductActive.array(c, Store.all("qaSorts")));
        r.add("GET", "/qaHome", c -> {
            JsonObject body = topics(c, 0);
            body.add("sorts", Store.array(Store.all("qaSorts")));
            body.add("tops", Store.array(withCounts(Store.where("qaTopics", "top", "true"))));
            body.add("insertModules", Store.array(Store.all("qaModules")));
            c.json(body);
        });
        r.add("GET", "/qaList", c -> c.json(topics(c, ProductSubscribe.intParam(c, "page"))));
        r.add("GET", "/qaDetail", c -> {
            JsonObject topic = Store.find("qaTopics", "fileId", String.valueOf(c.param("fileId")));
            if (topic == null || !topic.get("isPublic").getAsBoolean()) {
                c.send(404, "text/plain", "no such question".getBytes("UTF-8"));
                return;
            }
            List<JsonObject> answered = new ArrayList<>();
            for (JsonObject q : Store.where("qaQuestions", "rootID", topic.get("fileId").getAsString())) {
                if (q.has("answer")) {
                    answered.add(ProductDetail.praised(q, "0", "fileId"));   // the answer's likes (ProductCore's event) counted
                }
            }
            int from = Math.min(ProductSubscribe.intParam(c, "page") * ANSWERS_PAGE, answered.size());
            JsonObject body = new JsonObject();
            body.add("main", withCounts(java.util.Collections.singletonList(topic)).get(0));
            body.add("list", Store.array(Store.pageBelow(answered, "fileId", null, Integer.MAX_VALUE).subList(from, Math.min(from + ANSWERS_PAGE, answered.size()))));
            c.json(body);
        });
        r.add("POST", "/qaAsk", c -> {
            if (Store.find("qaTopics", "fileId", String.valueOf(c.param("rootID"))) == null || ProductActive.blank(c.param("content"))) {
                ProductSubscribe.text(c, false);
                return;
            }
            JsonObject q = new JsonObject();
            q.addProperty("rootID", c.param("rootID"));
            q.addProperty("question", c.param("content"));
            q.addProperty("questiontime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            q.addProperty("questionUserID", c.param("userID"));
            q.addProperty("questionUserName", c.param("userName"));
            Store.add("qaQuestions", "fileId", q);
            ProductSubscribe.text(c, true);
        });

        r.add("GET", "/myAsks", c -> {
            String user = String.valueOf(c.param("userID"));
            List<JsonObject> asks = new ArrayList<>();
            for (JsonObject q : Store.where("qaQuestions", "questionUserID", user)) {
                JsonObject topic = Store.find("qaTopics", "fileId", q.get("rootID").getAsString());
                asks.add(ask(0, q.get("questionUserName"), q.get("questionUserIcon"), q.get("question"), q.get("rootID"), topic));
            }
            for (JsonObject a : Store.where("reporterReplies", "userID", user)) {
                JsonObject report = Store.find("reporterReports", "fileId", a.get("rootID").getAsString());
                asks.add(ask(3, a.get("user"), a.get("userIcon"), a.get("content"), a.get("rootID"), report));
            }
            int from = Math.min(ProductSubscribe.intParam(c, "page") * 20, asks.size());
            JsonObject body = new JsonObject();
            body.add("list", Store.array(asks.subList(from, Math.min(from + 20, asks.size()))));
            c.json(body);
        });
        r.add("GET", "/myFollowQuestions", c -> {
            List<JsonObject> followed = new ArrayList<>();
            for (JsonObject f : Store.where("qaFollows", "userID", String.valueOf(c.param("userID")))) {
                JsonObject topic = withCounts(java.util.Collections.singletonList(Store.find("qaTopics", "fileId", f.get("fileId").getAsString()))).get(0);
                JsonObject item = new JsonObject();
                item.add("fileId", topic.get("fileId"));
                item.add("title", topic.get("title"));
                item.add("group", topic.get("catName"));
                item.add("answerer", topic.get("user"));
                item.add("firstImageUrl", topic.get("picTitle"));
                item.addProperty("attentions", Store.where("qaFollows", "fileId", topic.get("fileId").getAsString()).size());
                item.add("questionCounts", topic.get("questionCount"));
                item.addProperty("questionClosed", !topic.get("isPublic").getAsBoolean());
                followed.add(item);
            }
            int from = Math.min(ProductSubscribe.intParam(c, "page") * 20, followed.size());
            JsonObject body = new JsonObject();
            body.add("list", Store.array(followed.subList(from, Math.min(from + 20, followed.size()))));
            c.json(body);
        });

        r.add("GET", "/getCats", c -> ProductActive.array(c, Store.where("askGovCats", "type", String.valueOf(c.param("type")))));
        r.add("GET", "/askGovList", c -> {
            String group = c.param("groupId");
            List<JsonObject> items = Store.pageBelow(ProductActive.blank(group) || group.equals("0") ? Store.all("askGovItems")
                    : Store.where("askGovItems", "groupId", group), "fileId", null, Integer.MAX_VALUE);
            int start = Math.min(ProductSubscribe.intParam(c, "start"), items.size());
            int count = ProductSubscribe.intParam(c, "count");
            JsonObject body = new JsonObject();
            body.add("list", Store.array(items.subList(start, Math.min(start + count, items.size()))));
            body.addProperty("hasMore", items.size() > start + count);
            c.json(body);
        });
        r.add("POST", "/askGovSubmit", c -> {
            if (ProductActive.blank(c.param("title")) || ProductActive.blank(c.param("userID"))) {
                ProductSubscribe.text(c, false);
                return;
            }
            JsonObject item = Store.find("askGovItems", "fileId", String.valueOf(c.param("fileId")));
            if (item == null) {
                item = new JsonObject();
                Store.add("askGovItems", "fileId", item);
            }
            for (String name : c.params().keySet()) {
                if (!name.equals("fileId")) {
                    item.addProperty(name, c.param(name));
                }
            }
            item.addProperty("publishtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            item.addProperty("currentStatus", 0);
            item.addProperty("evaluation", 0);
            item.addProperty("isOpen", 1);
            ProductSubscribe.text(c, true);
        });
        r.add("POST", "/askGovEvaluation", c -> {
            JsonObject item = Store.find("askGovItems", "fileId", String.valueOf(c.param("fileId")));
            if (item != null) {
                item.addProperty("evaluation", Integer.parseInt(c.param("evaluation")));
            }
            ProductSubscribe.text(c, item != null);
        });
    }

    /** A user's question (type 0) or reporter-topic answer (type 3) as QAbean. */
    static JsonObject ask(int type, com.google.gson.JsonElement user, com.google.gson.JsonElement icon, com.google.gson.JsonElement content,
                          com.google.gson.JsonElement rootId, JsonObject article) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.add("userName", user);
        item.add("portraitUrl", icon);
        item.add("content", content);
        item.add("articleId", rootId);
        item.add("articleTitle", article == null ? null : article.get("title"));
        item.add("articlePic", article == null ? null : article.get("picTitle"));
        return item;
    }

    /** One page of topics, by catID or keyword; a keyword also finds the topics its self-media answers. */
    static JsonObject topics(ApiServer.Call c, int page) {
        List<JsonObject> found = new ArrayList<>();
        String keyword = c.param("keyword");
        for (JsonObject t : Store.where("qaTopics", "isPublic", "true")) {
            if (ProductActive.matches(c, "catID", t, "catID") && (ProductActive.blank(keyword)
                    || t.get("title").getAsString().contains(keyword) || t.get("description").getAsString().contains(keyword)
                    || (t.has("xyID") && t.get("xyID").getAsString().equals(keyword)))) {
                found.add(t);
            }
        }
        List<JsonObject> sorted = withCounts(Store.pageBelow(found, "fileId", null, Integer.MAX_VALUE));
        int from = Math.min(page * PAGE_SIZE, sorted.size());
        JsonObject body = new JsonObject();
        body.add("list", Store.array(sorted.subList(from, Math.min(from + PAGE_SIZE, sorted.size()))));
        body.addProperty("hasMore", sorted.size() > from + PAGE_SIZE);
        return body;
    }

    /** Copies with questionCount and answerCount as the stored questions give them. */
    static List<JsonObject> withCounts(List<JsonObject> topics) {
        List<JsonObject> counted = new ArrayList<>();
        for (JsonObject t : topics) {
            JsonObject copy = ProductSubscribe.copy(t);
            List<JsonObject> questions = Store.where("qaQuestions", "rootID", t.get("fileId").getAsString());
            int answered = 0;
            for (JsonObject q : questions) {
                answered += q.has("answer") ? 1 : 0;
            }
            copy.addProperty("questionCount", questions.size());
            copy.addProperty("answerCount", answered);
            counted.add(copy);
        }
        return counted;
    }
}
