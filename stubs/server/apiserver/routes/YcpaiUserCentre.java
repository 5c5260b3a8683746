/*
 * Part of the API server stand-in (see ApiServer): ycpai's user centre, each call with the token
 * of a logged-in user (YcpaiUser): the user's messages (UserNetUtil, base
 * http://mobile.example/ycpMobile/mobile: unread flag, pages by receiveTime, mark read) and the
 * screens a message opens (a news comment on comments.example, a help comment on
 * api.news.example, an activity comment on app.example); the user's collections of helps and
 * events (app-server.example/mobile, pages by collectTime, remove) and the user's own helps
 * (app.example, pages by publishTime). Helps and events are those of YcpaiLegacy, news those of
 * YcpaiNews and YcpaiNewsDetail.
 * Seed: data/ycpai-user-centre.json ("messages" with receiveUserId; "collections" {collectionId,
 * userId, collectionTypeId 1 help / 2 event, contentId, collectTime}; "helpComments" on the helps;
 * "huodongpaiComments" on YcpaiHuoDongPai's activity 5001).
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

public class YcpaiUserCentre implements ApiServer.Area {

    static final int PAGE_SIZE = 10;

    /** The user's message msgReceiveId; null (answered 401 or 404) when there is none. */
    static JsonObject message(ApiServer.Call c, String msgReceiveId) throws IOException {
        JsonObject user = c.user();
        JsonObject message = Store.find("messages", "msgReceiveId", String.valueOf(msgReceiveId));
        if (user == null) {
            c.ycpai(401, null);
        } else if (message == null || !message.get("receiveUserId").equals(user.get("userId"))) {
            c.ycpai(404, null);
        } else {
            return message;
        }
        return null;
    }

    /** The user's collection entries that were not removed. */
    static List<JsonObject> collections(JsonObject user) {
        List<JsonObject> entries = Store.where("collections", "userId", user.get("userId").getAsString());
        entries.removeIf(entry -> entry.has("removed"));
        return entries;
    }

    /** A help or an event (collectionTypeId 1 or 2) as a collection list item. */
    static JsonObject collected(JsonObject entry) {
        boolean help = entry.get("collectionTypeId").getAsInt() == 1;
        JsonObject item = Store.find(help ? "helps" : "events", help ? "helpId" : "eventId", entry.get("contentId").getAsString());
        if (item == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("collectionTypeId", entry.get("collectionTypeId"));
        o.add("contentId", entry.get("contentId"));
        o.add("collectTime", entry.get("collectTime"));
        o.add("frontendSortTime", entry.get("collectTime"));
        o.add("publisherId", item.get("userId"));
        o.add("publisherNickName", item.get("userNickName"));
        o.add("publisherHeadImg", item.get("userHeadImg"));
        o.add("status", item.get("status"));
        o.add("contentTitle", item.get(help ? "title" : "eventTitle"));
        o.add("contentText", item.get(help ? "helpText" : "eventText"));
        o.add("publishTime", item.get("publishTime"));
        o.add("views", item.get("views"));
        o.add("comments", item.get("comments"));
        o.add("location", item.get("location"));
        JsonArray images = new JsonArray();
        for (JsonElement img : item.getAsJsonArray("imgList")) {
            JsonObject image = new JsonObject();
            image.add("bigFormatUrl", img.getAsJsonObject().get("bigUrl"));
            image.add("smallFormatUrl", img.getAsJsonObject().get("smallUrl"));
            image.addProperty("priority", images.size());
            images.add(image);
        }
        o.addProperty("associateImgCount", images.size());
        o.add("contentAssociateImg", images);
        return o;
    }

    @Override
    public void register(ApiServer.Routes r) {
        r.add("*", "/ycpMobile/mobile/v030001/messages/hasUnread", c -> {
            JsonObject user = c.user();
            if (user == null) {
                c.ycpai(401, null);
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("hasUnread", !Store.where("messages", "receiveUserId", user.get("userId").getAsString()).stream()
                    .allMatch(m -> m.get("hasRead").getAsBoolean()));
            c.ycpai(200, data);
        });
        // the newest messages received before pullTimeEnd; 204 past the last one
        r.add("*", "/ycpMobile/mobile/v030001/messages", c -> {
            JsonObject user = c.user();
            if (user == null) {
                c.ycpai(401, null);
                return;
            }
            List<JsonObject> page = Store.pageBelow(Store.where("messages", "receiveUserId", user.get("userId").getAsString()),
                    "receiveTime", c.param("pullTimeEnd"), PAGE_SIZE);
            if (page.isEmpty()) {
                c.ycpai(204, null);
                return;
            }
            JsonObject data = new JsonObject();
            data.add("message", Store.array(page));
            c.ycpai(200, data);
        });
        r.add("*", "/ycpMobile/mobile/v030001/messages/{msgReceiveId}/read", c -> {
            JsonObject message = message(c, c.var("msgReceiveId"));
            if (message != null) {
                message.addProperty("hasRead", true);
                c.ycpai(200, null);
            }
        });
        // NewsDetail {news, commentList} of the news item the message is about
        r.add("*", "/appMobile/mobile/v030001/messages/{msgReceiveId}/newsComment", c -> {
            JsonObject message = message(c, c.var("msgReceiveId"));
            if (message == null) {
                return;
            }
            String newsId = message.get("contentId").getAsString();
            JsonObject item = Store.find("news", "contentId", newsId);
            JsonObject body = Store.find("newsDetails", "newsId", newsId);
            JsonObject channel = Store.find("channels", "channelId", item.get("channelId").getAsString());
            JsonObject news = new JsonObject();
            news.add("newsId", item.get("contentId"));
            news.add("channelName", channel == null ? null : channel.get("channelName"));
            news.add("title", item.get("title"));
            news.add("publishTime", item.get("ptime"));
            news.add("source", body == null ? null : body.get("source"));
            news.add("commentDisabled", body == null ? null : body.get("commentDisabled"));
            JsonObject data = new JsonObject();
            data.add("news", news);
            data.add("commentList", YcpaiNewsDetail.comments(newsId, null));
            c.ycpai(200, data);
        });
        // ReporterHelpDetail {reporterHelp, commentList} of the help the message is about
        r.add("*", "/appMobile/mobile/v030001/messages/{msgReceiveId}/helpComment", c -> {
            JsonObject message = message(c, c.var("msgReceiveId"));
            if (message == null) {
                return;
            }
            String helpId = message.get("contentId").getAsString();
            JsonObject data = new JsonObject();
            data.add("reporterHelp", YcpaiLegacy.help(Store.find("helps", "helpId", helpId)));
            data.add("commentList", Store.array(Store.pageBelow(Store.where("helpComments", "helpId", helpId), "commentTime", null, PAGE_SIZE)));
            c.ycpai(200, data);
        });
        // HuoDongPaiCommentList {activity, commentList} of the activity the message is about
        r.add("*", "/appMobile/mobile/v020000/message/activity/comment/read.do", c -> {
            JsonObject message = message(c, c.param("msgReceiveId"));
            if (message == null) {
                return;
            }
            String activityId = message.get("contentId").getAsString();
            JsonObject data = new JsonObject();
            data.add("activity", Store.find("huodongpaiActivities", "activityId", activityId));
            data.add("commentList", Store.array(Store.pageBelow(Store.where("huodongpaiComments", "activityId", activityId), "commentTime", null, PAGE_SIZE)));
            c.ycpai(200, data);
        });
        // the user's collections collected before pullTimeStr; 204 past the last one
        r.add("*", "/mobile/v010001/user/collection/list.do", c -> {
            JsonObject user = Store.userOf(c.param("userUid"));
            if (user == null) {
                c.ycpai(401, null);
                return;
            }
            JsonArray collectionList = new JsonArray();
            for (JsonObject entry : Store.pageBelow(collections(user), "collectTime", c.param("pullTimeStr"), PAGE_SIZE)) {
                JsonObject item = collected(entry);
                if (item != null) {
                    collectionList.add(item);
                }
            }
            if (collectionList.size() == 0) {
                c.ycpai(204, null);
                return;
            }
            JsonObject data = new JsonObject();
            data.add("collectionList", collectionList);
            c.ycpai(200, data);
        });
        r.add("*", "/mobile/v010001/user/collection/remove.do", c -> {
            JsonObject user = c.user();
            if (user == null) {
                c.ycpai(401, null);
                return;
            }
            for (JsonObject entry : collections(user)) {
                if (entry.get("collectionTypeId").getAsString().equals(c.param("contentTypeId"))
                        && entry.get("contentId").getAsString().equals(c.param("contentId"))) {
                    entry.addProperty("removed", true);
                    c.ycpai(200, null);
                    return;
                }
            }
            c.ycpai(404, null);
        });
        // the user's own helps published before pullTimeStr; 204 past the last one
        r.add("*", "/appMobile/mobile/v010001/user/personal.do", c -> {
            JsonObject user = c.user();
            if (user == null) {
                c.ycpai(401, null);
                return;
            }
            List<JsonObject> page = Store.pageBelow(Store.where("helps", "userId", user.get("userId").getAsString()),
                    "publishTime", c.param("pullTimeStr"), PAGE_SIZE);
            if (page.isEmpty()) {
                c.ycpai(204, null);
                return;
            }
            JsonArray helpList = new JsonArray();
            for (JsonObject help : page) {
                helpList.add(YcpaiLegacy.help(help));
            }
            JsonObject data = new JsonObject();
            data.add("reporterHelpList", helpList);
            c.ycpai(200, data);
        });
    }
}
