/*
 * Part of the API server stand-in (see ApiServer): the older ycpai *.do calls (NetWorkUtil.postRequest
 * and FileUpload, base http://app.news.example/ycpMobile/mobile) that the older screens in the flat
 * activity/, fragment/ and adapter/ folders make (and a comment message's next page of news comments,
 * from "newsComments"). The v010001 lists answer in the envelope
 * {statusCode, statusMsg, userMsg, data}, the rest in {resultCode, resultMsg, userMsg, key}.
 * News come from "news" (YcpaiNews) in the older field names; helps, events and the words the
 * sensitive-word check rejects are in data/ycpai-reporter.json ("helps", "events",
 * "sensitiveWords"); comments on helps go into "helpComments", uploaded images into "uploadImages".
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class YcpaiLegacy implements ApiServer.Area {

    static final int PAGE_SIZE = 10;

    /** A "news" item as the older list reads it (NewsList.ContentListEntity). */
    static JsonObject content(JsonObject item) {
        JsonObject o = new JsonObject();
        o.add("contentId", item.get("contentId"));
        o.add("channelId", item.get("channelId"));
        o.add("typeId", item.get("typeId"));
        o.add("homeShow", item.get("listStyle"));
        o.add("title", item.get("title"));
        o.add("publishTime", item.get("ptime"));
        o.add("frontendSortTime", item.get("score"));
        o.add("titleImg", item.getAsJsonObject("titleImg").get("bigUrl"));
        o.add("views", item.get("views"));
        o.add("comments", item.get("comments"));
        o.add("categoryTagName", item.get("catgName"));
        o.add("categoryTagColor", item.get("catgColor"));
        JsonArray pictures = new JsonArray();
        for (JsonElement img : item.getAsJsonArray("imgList")) {
            JsonObject picture = new JsonObject();
            picture.add("contentId", item.get("contentId"));
            picture.add("imgPath", img.getAsJsonObject().get("bigUrl"));
            picture.addProperty("priority", pictures.size());
            pictures.add(picture);
        }
        o.add("mobileContentPicture", pictures);
        return o;
    }

    /** The images of a help or an event as {field: url} objects, url from "bigUrl" or "smallUrl". */
    static JsonArray images(JsonObject item, String size, String field) {
        JsonArray images = new JsonArray();
        for (JsonElement img : item.getAsJsonArray("imgList")) {
            JsonObject o = new JsonObject();
            o.add(field, img.getAsJsonObject().get(size));
            o.addProperty("priority", images.size());
            images.add(o);
        }
        return images;
    }

    /** The item's fields but its images and pinned mark. */
    static JsonObject fields(JsonObject item) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (!e.getKey().equals("imgList") && !e.getKey().equals("pinned")) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    static JsonObject help(JsonObject item) {
        JsonObject o = fields(item);
        o.add("frontendSortTime", item.get("score"));
        o.addProperty("hasImg", item.getAsJsonArray("imgList").size() > 0);
        o.add("mobileHelpBigPicture", images(item, "bigUrl", "imgPath"));
        o.add("mobileHelpSmallPicture", images(item, "smallUrl", "imgPath"));
        o.addProperty("shareUrl", "http://news.example/helps/" + item.get("helpId").getAsString() + ".html");
        return o;
    }

    static JsonObject event(JsonObject item) {
        JsonObject o = fields(item);
        o.add("frontendSortTime", item.get("score"));
        JsonArray titleImg = new JsonArray();
        for (JsonElement img : item.getAsJsonArray("imgList")) {
            JsonObject t = new JsonObject();
            t.add("associateId", item.get("eventId"));
            t.add("bigFormatUrl", img.getAsJsonObject().get("bigUrl"));
            t.add("smallFormatUrl", img.getAsJsonObject().get("smallUrl"));
            titleImg.add(t);
        }
        o.add("titleImg", titleImg);
        o.add("mobileEventImg", titleImg);
        return o;
    }

    @Override
    public void register(ApiServer.Routes r) {
        // a channel's news below pullTimeStr (the first page, with the pinned items, when empty)
        r.add("*", "/ycpMobile/mobile/v010001/content/list.do", c -> {
            String channelId = c.param("channelId");
            if (channelId == null || Store.find("channels", "channelId", channelId) == null) {
                c.ycpai(404, null);
                return;
            }
            String pullTimeStr = c.param("pullTimeStr");
            List<JsonObject> news = Store.where("news", "channelId", channelId);
            List<JsonObject> page = Store.pageBelow(news, "score", pullTimeStr, PAGE_SIZE);
            if (page.isEmpty()) {
                c.ycpai(204, null);
                return;
            }
            JsonArray contentList = new JsonArray();
            for (JsonObject item : page) {
                contentList.add(content(item));
            }
            JsonArray pinnedList = new JsonArray();
            if (pullTimeStr == null || pullTimeStr.isEmpty()) {
                for (JsonObject item : Store.pageBelow(news, "score", null, Integer.MAX_VALUE)) {
                    if (item.get("pinned").getAsBoolean()) {
                        JsonObject pinned = new JsonObject();
                        pinned.addProperty("pinnedId", pinnedList.size() + 1);
                        pinned.add("channelId", item.get("channelId"));
                        pinned.add("contentId", item.get("contentId"));
                        pinned.add("contentTypeId", item.get("typeId"));
                        pinned.add("title", item.get("title"));
                        pinned.add("imgUrl", item.getAsJsonObject("titleImg").get("bigUrl"));
                        pinned.addProperty("priority", pinnedList.size());
                        pinnedList.add(pinned);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("pinnedList", pinnedList);
            data.add("contentList", contentList);
            c.ycpai(200, data);
        });
        // helps below pullTimeStr, the pinned ones with the first page
        r.add("*", "/ycpMobile/mobile/v010001/help/list.do", c -> {
            String pullTimeStr = c.param("pullTimeStr");
            List<JsonObject> page = Store.pageBelow(Store.all("helps"), "score", pullTimeStr, PAGE_SIZE);
            if (page.isEmpty()) {
                c.ycpai(204, null);
                return;
            }
            JsonArray helpList = new JsonArray();
            for (JsonObject item : page) {
                helpList.add(help(item));
            }
            JsonArray pinnedList = new JsonArray();
            if (pullTimeStr == null || pullTimeStr.isEmpty()) {
                for (JsonObject item : Store.where("helps", "pinned", "true")) {
                    JsonObject pinned = new JsonObject();
                    pinned.addProperty("pinnedId", pinnedList.size() + 1);
                    pinned.add("helpId", item.get("helpId"));
                    pinned.add("title", item.get("title"));
                    pinned.add("imgUrl", item.getAsJsonArray("imgList").get(0).getAsJsonObject().get("bigUrl"));
                    pinned.addProperty("priority", pinnedList.size());
                    pinnedList.add(pinned);
                }
            }
            JsonObject data = new JsonObject();
            data.add("pinnedList", pinnedList);
            data.add("reporterHelpList", helpList);
            c.ycpai(200, data);
        });
        // events below pullTimeStr; an empty status means every status
        r.add("*", "/ycpMobile/mobile/v010001/event/list.do", c -> {
            String status = c.param("status");
            List<JsonObject> events = status == null || status.isEmpty() ? Store.all("events") : Store.where("events", "status", status);
            List<JsonObject> page = Store.pageBelow(events, "score", c.param("pullTimeStr"), PAGE_SIZE);
            if (page.isEmpty()) {
                c.ycpai(204, null);
                return;
            }
            JsonArray eventList = new JsonArray();
            for (JsonObject item : page) {
                eventList.add(event(item));
            }
            JsonObject data = new JsonObject();
            data.add("eventList", eventList);
            c.ycpai(200, data);
        });
        // a news item's comments older than pullTimeStr (the next page of a comment message's list)
        r.add("*", "/ycpMobile/mobile/content/viewComment.do", c -> {
            JsonArray page = YcpaiNewsDetail.comments(String.valueOf(c.param("contentId")), c.param("pullTimeStr"));
            if (page.size() == 0) {
                c.legacy(204, null, null);
            } else {
                c.legacy(200, "comment", page);
            }
        });
        // result: whether checkText holds one of the sensitive words
        r.add("*", "/ycpMobile/mobile/assist/checkSensitive.do", c -> {
            String text = c.param("checkText") == null ? "" : c.param("checkText");
            boolean found = false;
            for (JsonObject word : Store.all("sensitiveWords")) {
                found |= text.contains(word.get("word").getAsString());
            }
            c.legacy(200, "result", new JsonPrimitive(found));
        });
        // the uploaded picture's id, which a later comment names in picIdStr
        r.add("POST", "/ycpMobile/mobile/uploadCommentImg.do", c -> {
            if (c.uploads().isEmpty()) {
                c.legacy(400, null, null);
                return;
            }
            JsonObject image = new JsonObject();
            image.addProperty("fileName", c.uploads().get(0)[1]);
            Store.add("uploadImages", "id", image);
            c.legacy(200, "image", image);
        });
        // a comment (with picture ids) on an existing help by a user; the help's count goes up
        r.add("POST", "/ycpMobile/mobile/help/comment.do", c -> {
            JsonObject help = c.param("helpId") == null ? null : Store.find("helps", "helpId", c.param("helpId"));
            if (help == null) {
                c.legacy(404, null, null);
                return;
            }
            String userId = c.param("userId");
            String commentText = c.param("commentText");
            if (userId == null || userId.isEmpty() || commentText == null || commentText.trim().isEmpty()) {
                c.legacy(400, null, null);
                return;
            }
            JsonObject comment = new JsonObject();
            comment.add("helpId", help.get("helpId"));
            comment.addProperty("parentCommentId", c.param("parentCommentId"));
            comment.addProperty("userId", userId);
            comment.addProperty("commentText", commentText);
            comment.addProperty("picIdStr", c.param("picIdStr"));
            comment.addProperty("priorityStr", c.param("priorityStr"));
            comment.addProperty("publishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            // the current help pages list the same comments by commentTime
            comment.add("commentTime", comment.get("publishTime"));
            Store.add("helpComments", "commentId", comment);
            help.addProperty("comments", help.get("comments").getAsInt() + 1);
            c.legacy(200, null, null);
        });
    }
}
