/*
 * Part of the API server stand-in (see ApiServer): ycpai's help reports and events as the current
 * screens read them (ReporterNetUtil, base https://api.news.example/appMobile/mobile; collecting a
 * help on news.example; comments, interactions and ups through CommonNetUtil, base
 * http://app.example/appMobile/mobile) and the pictures uploaded before a help or a comment
 * (FileUpload, base http://app.news.example/ycpMobile/mobile).
 * Helps and events are "helps" and "events" (YcpaiLegacy's, scores as sort times); new helps,
 * comments ("helpComments", "eventComments" in the shape the screens read), interactions
 * ("eventInteractions" {eventId, userId, text, interactionTime, isSummary, imgList}),
 * collections ("collections" {collectionId, userId, collectionTypeId 1 help / 2 event / 3 activity,
 * contentId, collectTime}, as YcpaiUserCentre lists them; removed ones marked removed), ups ("ups"
 * {userId, contentType, contentId}) and uploads ("uploadImages") are kept. Writes need the token of a logged-in user (YcpaiUser).
 * The list's pinned items are the helps marked pinned, then "pinnedHelpEvents" (SlideContent
 * {boardId, contentId, typeId, title, img}: events, lives).
 * Seed: data/ycpai-reporter-jobs.json (a help that became an event, pinned items, interactions,
 * comments).
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YcpaiReporter implements ApiServer.Area {

    static final int PAGE_SIZE = 10;

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject user(JsonElement userId) {
        return userId == null ? null : Store.find("ycpaiUsers", "userId", userId.getAsString());
    }

    static String field(JsonObject o, String name) {
        return o == null || !o.has(name) || o.get(name).isJsonNull() ? null : o.get(name).getAsString();
    }

    static int count(JsonObject item, String name) {
        return item.has(name) ? item.get(name).getAsInt() : 0;
    }

    /** The uploaded pictures picIdStr names, in the order of priorityStr, as {bigUrl, smallUrl}. */
    static JsonArray pictures(ApiServer.Call c) {
        JsonArray imgList = new JsonArray();
        String ids = c.param("picIdStr");
        if (ids == null || ids.isEmpty()) {
            return imgList;
        }
        String[] picIds = ids.split(",");
        String[] priorities = c.param("priorityStr") == null ? picIds : c.param("priorityStr").split(",");
        JsonObject[] ordered = new JsonObject[picIds.length];
        for (int i = 0; i < picIds.length; i++) {
            JsonObject upload = Store.find("uploadImages", "id", picIds[i].trim());
            int priority = i < priorities.length && priorities[i].trim().matches("\\d+") ? Integer.parseInt(priorities[i].trim()) : i;
            if (upload == null || priority >= picIds.length || ordered[priority] != null) {
                return null;
            }
            ordered[priority] = upload;
        }
        for (JsonObject upload : ordered) {
            JsonObject img = new JsonObject();
            img.add("bigUrl", upload.get("bigUrl"));
            img.add("smallUrl", upload.get("smallUrl"));
            imgList.add(img);
        }
        return imgList;
    }

    /** {field: url of size} per picture, as a comment's mobileHelpComment*Picture lists. */
    static JsonArray urls(JsonArray imgList, String size, String field) {
        JsonArray out = new JsonArray();
        for (JsonElement img : imgList) {
            JsonObject o = new JsonObject();
            o.add(field, img.getAsJsonObject().get(size));
            o.addProperty("priority", out.size());
            out.add(o);
        }
        return out;
    }

    /** A comment by the user in the shape ReporterHelpDetail/ReporterEventDetail read; null when parentId is unknown. */
    static JsonObject comment(String collection, String idField, String id, JsonObject user, ApiServer.Call c, JsonArray imgList) {
        JsonObject comment = new JsonObject();
        comment.addProperty(idField, Integer.parseInt(id));
        String parentId = c.param("parentCommentId");
        if (parentId != null && !parentId.isEmpty()) {
            JsonObject parent = Store.find(collection, "commentId", parentId);
            if (parent == null) {
                return null;
            }
            comment.addProperty("parentCommentId", Integer.parseInt(parentId));
            comment.add("parentUserId", parent.get("commentUserId"));
            comment.add("parentUserNickName", parent.get("commentUserNickName"));
            comment.add("parentCommentText", parent.get("commentText"));
        }
        comment.add("commentUserId", user.get("userId"));
        comment.add("commentUserNickName", user.get("nickName"));
        comment.add("commentUserHeadImg", user.get("headImg"));
        comment.addProperty("commentText", c.param("commentText"));
        comment.addProperty("commentTime", now());
        comment.addProperty("hasImg", imgList.size() > 0);
        comment.add("mobileHelpCommentBigPicture", urls(imgList, "bigUrl", "imgPath"));
        comment.add("mobileHelpCommentSmallPicture", urls(imgList, "smallUrl", "imgPath"));
        return Store.add(collection, "commentId", comment);
    }

    /** A page of comments below commentTimeEnd; 204 past the last page (the first page may be empty). */
    static JsonArray comments(String collection, String idField, String id, String commentTimeEnd) {
        JsonArray page = new JsonArray();
        for (JsonObject comment : Store.pageBelow(Store.where(collection, idField, id), "commentTime", commentTimeEnd, PAGE_SIZE)) {
            for (String pictures : new String[]{"mobileHelpCommentBigPicture", "mobileHelpCommentSmallPicture"}) {
                if (!comment.has(pictures)) {
                    comment.add(pictures, new JsonArray());
                }
            }
            page.add(comment);
        }
        return page;
    }

    /** A help list entry or an event list entry of ReporterHelpEventList (typeId 1 or 2); its status is 100 + the stored 0/1/2, the codes HelpEventListAdapter tags. */
    static JsonObject listEntry(JsonObject item) {
        boolean help = item.has("helpId");
        JsonObject o = new JsonObject();
        o.add("id", item.get(help ? "helpId" : "eventId"));
        o.addProperty("typeId", help ? 1 : 2);
        o.add("title", item.get(help ? "title" : "eventTitle"));
        o.add("mainText", item.get(help ? "helpText" : "eventText"));
        o.add("userNickName", item.get("userNickName"));
        o.add("userHeadImg", item.get("userHeadImg"));
        o.add("publishTime", item.get("publishTime"));
        o.add("frontendSortTime", item.get("score"));
        o.addProperty("status", 100 + item.get("status").getAsInt());
        o.add("comments", item.get("comments"));
        o.add("views", item.get("views"));
        o.addProperty("isOfficial", help ? item.get("isOfficial").getAsBoolean() : true);
        JsonArray images = new JsonArray();
        for (JsonElement img : item.getAsJsonArray("imgList")) {
            JsonObject i = new JsonObject();
            i.add("bigFormatUrl", img.getAsJsonObject().get("bigUrl"));
            i.add("smallFormatUrl", img.getAsJsonObject().get("smallUrl"));
            images.add(i);
        }
        o.add(help ? "helpImgList" : "titleImgList", images);
        return o;
    }

    /** Pictures {bigUrl, smallUrl} as ImgListEntity {bigUrl, midUrl, smallUrl, priority}. */
    static JsonArray imgList(JsonArray images) {
        JsonArray out = new JsonArray();
        for (JsonElement img : images) {
            JsonObject o = new JsonObject();
            o.add("bigUrl", img.getAsJsonObject().get("bigUrl"));
            o.add("midUrl", img.getAsJsonObject().get("bigUrl"));
            o.add("smallUrl", img.getAsJsonObject().get("smallUrl"));
            o.addProperty("priority", out.size());
            out.add(o);
        }
        return out;
    }

    /** EventDetailData.EventEntity of an event. */
    static JsonObject eventEntity(JsonObject event) {
        JsonObject o = new JsonObject();
        o.add("eventId", event.get("eventId"));
        o.add("title", event.get("eventTitle"));
        o.add("content", event.get("eventText"));
        o.add("userId", event.get("userId"));
        o.add("userName", event.get("userNickName"));
        o.add("userAvatar", event.get("userHeadImg"));
        JsonObject reporter = user(event.has("reporterId") ? event.get("reporterId") : null);
        if (reporter != null) {
            o.add("reporterId", reporter.get("userId"));
            o.add("reporterName", reporter.get("nickName"));
            o.add("reporterAvatar", reporter.get("headImg"));
        }
        o.add("location", event.get("location"));
        boolean done = event.get("status").getAsInt() == 2;
        o.addProperty("statusCatg", done ? "已完结" : "跟进中");
        o.addProperty("statusColor", done ? "#43A047" : "#FB8C00");
        o.addProperty("shareUrl", "http://news.example/events/" + event.get("eventId").getAsString() + ".html");
        o.add("publishTime", event.get("publishTime"));
        o.add("frontendSortTime", event.get("score"));
        o.add("views", event.get("views"));
        o.add("comments", event.get("comments"));
        o.addProperty("ups", count(event, "ups"));
        JsonObject poster = user(event.get("userId"));
        o.add("utName", poster == null ? null : poster.get("typeName"));
        o.addProperty("utColor", "#1976D2");
        JsonArray images = imgList(event.getAsJsonArray("imgList"));
        if (images.size() > 0) {
            o.add("titleImg", images.get(0));
        }
        o.add("imgList", images);
        return o;
    }

    /** ReporterEventDetail.ReporterEventEntity of an event (YcpaiLegacy's list entry and its reporter). */
    static JsonObject reporterEvent(JsonObject event) {
        JsonObject o = YcpaiLegacy.event(event);
        o.addProperty("ups", count(event, "ups"));
        o.addProperty("commentDisabled", event.has("commentDisabled") && event.get("commentDisabled").getAsBoolean());
        o.addProperty("shareUrl", "http://news.example/events/" + event.get("eventId").getAsString() + ".html");
        return o;
    }

    /** An interaction as EventDetailData (v2 false) or ReporterEventDetail (v2 true) reads it. */
    static JsonObject interaction(JsonObject item, boolean v2) {
        JsonObject user = user(item.get("userId"));
        JsonObject o = new JsonObject();
        JsonArray images = item.getAsJsonArray("imgList");
        if (v2) {
            o.add("interactionId", item.get("interactionId"));
            o.add("eventId", item.get("eventId"));
            o.add("userId", item.get("userId"));
            o.add("userNickName", user.get("nickName"));
            o.add("userTypeId", user.get("typeId"));
            o.add("userTypeName", user.get("typeName"));
            o.add("userHeadImg", user.get("headImg"));
            o.add("interactionText", item.get("text"));
            JsonArray imgs = new JsonArray();
            for (JsonElement img : images) {
                JsonObject i = new JsonObject();
                i.add("bigFormatUrl", img.getAsJsonObject().get("bigUrl"));
                i.add("smallFormatUrl", img.getAsJsonObject().get("smallUrl"));
                i.addProperty("priority", imgs.size());
                imgs.add(i);
            }
            o.add("mobileInteractionImg", imgs);
        } else {
            o.add("nickName", user.get("nickName"));
            o.add("avatar", user.get("headImg"));
            o.add("typeName", user.get("typeName"));
            o.addProperty("typeColor", "2".equals(field(user, "typeId")) ? "#D32F2F" : "#1976D2");
            o.add("text", item.get("text"));
            o.add("imgList", imgList(images));
        }
        o.add("interactionTime", item.get("interactionTime"));
        o.add("isSummary", item.get("isSummary"));
        o.addProperty("hasImg", images.size() > 0);
        return o;
    }

    static JsonArray interactions(String eventId, String timeEnd, boolean v2) {
        JsonArray page = new JsonArray();
        for (JsonObject item : Store.pageBelow(Store.where("eventInteractions", "eventId", eventId), "interactionTime", timeEnd, PAGE_SIZE)) {
            page.add(interaction(item, v2));
        }
        return page;
    }

    /** 204 when a later page (timeEnd given) is empty, else 200 with data. */
    static void page(ApiServer.Call c, String timeEnd, JsonArray list, JsonObject data) throws IOException {
        c.ycpai(list.size() == 0 && timeEnd != null && !timeEnd.isEmpty() ? 204 : 200, data);
    }

    /** The user's entries in "collections" for the content, not removed. */
    static List<JsonObject> collected(JsonObject user, int typeId, String contentId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entry : Store.where("collections", "userId", user.get("userId").getAsString())) {
            if (entry.get("collectionTypeId").getAsInt() == typeId && entry.get("contentId").getAsString().equals(contentId)
                    && !(entry.has("removed") && entry.get("removed").getAsBoolean())) {
                found.add(entry);
            }
        }
        return found;
    }

    /** has / add / remove a collection of a help (typeId 1) or an event (2) by the token's user. */
    static void collection(ApiServer.Call c, int typeId, String collection, String idField, String id, String action) throws IOException {
        JsonObject user = c.user();
        if (user == null) {
            YcpaiUser.reply(c, 401, "请重新登录", null);
        } else if (Store.find(collection, idField, id) == null) {
            c.ycpai(404, null);
        } else if (action.equals("has")) {
            c.ycpai(collected(user, typeId, id).isEmpty() ? 204 : 200, null);
        } else if (action.equals("add")) {
            if (!collected(user, typeId, id).isEmpty()) {
                YcpaiUser.reply(c, 400, "已收藏", null);
                return;
            }
            JsonObject entry = new JsonObject();
            entry.add("userId", user.get("userId"));
            entry.addProperty("collectionTypeId", typeId);
            entry.addProperty("contentId", Integer.parseInt(id));
            entry.addProperty("collectTime", now());
            Store.add("collections", "collectionId", entry);
            c.ycpai(200, null);
        } else {
            List<JsonObject> entries = collected(user, typeId, id);
            for (JsonObject entry : entries) {
                entry.addProperty("removed", true);
            }
            if (entries.isEmpty()) {
                YcpaiUser.reply(c, 400, "未收藏", null);
            } else {
                c.ycpai(200, null);
            }
        }
    }

    /** up / checkup of a help, an event, an activity or a live by the token's user. */
    static void up(ApiServer.Call c, String contentType, String collection, String idField, String countField, boolean check) throws IOException {
        JsonObject user = c.user();
        JsonObject item = Store.find(collection, idField, c.var("id"));
        if (user == null) {
            YcpaiUser.reply(c, 401, "请先登录", null);
            return;
        } else if (item == null) {
            c.ycpai(404, null);
            return;
        }
        boolean done = false;
        for (JsonObject up : Store.where("ups", "userId", user.get("userId").getAsString())) {
            done |= up.get("contentType").getAsString().equals(contentType) && up.get("contentId").getAsString().equals(c.var("id"));
        }
        if (check) {
            c.ycpai(done ? 200 : 204, null);
        } else if (done) {
            YcpaiUser.reply(c, 400, "您已经赞过了", null);
        } else {
            JsonObject up = new JsonObject();
            up.add("userId", user.get("userId"));
            up.addProperty("contentType", contentType);
            up.addProperty("contentId", c.var("id"));
            Store.add("ups", "upId", up);
            item.addProperty(countField, count(item, countField) + 1);
            c.ycpai(200, null);
        }
    }

    @Override
    public void register(ApiServer.Routes r) {
        // a picture for a help or a comment: its id, which the help or comment names in picIdStr
        r.add("POST", "/ycpMobile/mobile/uploadHelpImg.do", c -> {
            if (c.uploads().isEmpty() || "0".equals(c.uploads().get(0)[2])) {
                c.legacy(400, null, null);
                return;
            }
            JsonObject image = new JsonObject();
            image.addProperty("fileName", c.uploads().get(0)[1]);
            Store.add("uploadImages", "id", image);
            image.addProperty("bigUrl", "http://media.example/images/uploads/" + image.get("id").getAsString() + "_big.png");
            image.addProperty("smallUrl", "http://media.example/images/uploads/" + image.get("id").getAsString() + "_small.png");
            c.legacy(200, "image", image);
        });
        // a new help by the token's user; title, text, name and an 11-digit mobile number needed
        r.add("*", "/appMobile/mobile/v030001/helps/add", c -> {
            JsonObject user = c.user();
            JsonArray imgList = pictures(c);
            String mobileNumber = c.param("mobileNumber");
            if (user == null) {
                YcpaiUser.reply(c, 401, "请重新登录", null);
            } else if (c.param("title") == null || c.param("title").trim().isEmpty()
                    || c.param("helpText") == null || c.param("helpText").trim().isEmpty()
                    || c.param("userRealName") == null || c.param("userRealName").trim().isEmpty()) {
                YcpaiUser.reply(c, 400, "请填写完整的求助信息", null);
            } else if (mobileNumber == null || !mobileNumber.matches("1\\d{10}")) {
                YcpaiUser.reply(c, 400, "手机号码格式不正确", null);
            } else if (imgList == null) {
                YcpaiUser.reply(c, 400, "图片不存在", null);
            } else {
                JsonObject help = new JsonObject();
                help.add("userId", user.get("userId"));
                help.add("userNickName", user.get("nickName"));
                help.add("userHeadImg", user.get("headImg"));
                help.addProperty("title", c.param("title"));
                help.addProperty("helpText", c.param("helpText"));
                help.addProperty("mobileNumber", mobileNumber);
                help.addProperty("userRealName", c.param("userRealName"));
                help.addProperty("status", 0);
                help.addProperty("publishTime", now());
                help.addProperty("score", String.valueOf(System.currentTimeMillis() / 1000));
                help.addProperty("views", 0);
                help.addProperty("comments", 0);
                help.addProperty("isOfficial", false);
                help.addProperty("pinned", false);
                help.addProperty("location", c.param("location"));
                help.addProperty("longitude", c.param("longitudeStr"));
                help.addProperty("latitude", c.param("latitudeStr"));
                help.add("imgList", imgList);
                Store.add("helps", "helpId", help);
                c.ycpai(200, null);
            }
        });
        // helps and events below pullTimeStr, newest first; the pinned ones with the first page
        r.add("*", "/appMobile/mobile/v020500/helpevent/list", c -> {
            String pullTimeStr = c.param("pullTimeStr");
            List<JsonObject> all = Store.all("helps");
            all.addAll(Store.all("events"));
            JsonArray helpEventList = new JsonArray();
            for (JsonObject item : Store.pageBelow(all, "score", pullTimeStr, PAGE_SIZE)) {
                helpEventList.add(listEntry(item));
            }
            if (helpEventList.size() == 0) {
                c.ycpai(204, null);
                return;
            }
            JsonArray pinnedList = new JsonArray();
            if (pullTimeStr == null || pullTimeStr.isEmpty()) {
                for (JsonObject help : Store.where("helps", "pinned", "true")) {
                    JsonObject pinned = new JsonObject();
                    pinned.addProperty("boardId", 2);
                    pinned.add("contentId", help.get("helpId"));
                    pinned.addProperty("typeId", 1);
                    pinned.add("title", help.get("title"));
                    pinned.add("img", help.getAsJsonArray("imgList").get(0).getAsJsonObject().get("bigUrl"));
                    pinnedList.add(pinned);
                }
                for (JsonObject pinned : Store.all("pinnedHelpEvents")) {
                    pinnedList.add(pinned);
                }
            }
            JsonObject data = new JsonObject();
            data.add("pinnedList", pinnedList);
            data.add("helpEventList", helpEventList);
            c.ycpai(200, data);
        });
        // ReporterHelpDetail {reporterHelp, commentList}: from the list, and (view.do) from the user's own pages
        ApiServer.Handler helpDetail = c -> {
            String helpId = c.var("id") != null ? c.var("id") : c.param("helpId");
            JsonObject help = helpId == null ? null : Store.find("helps", "helpId", helpId);
            if (help == null) {
                c.ycpai(404, null);
                return;
            }
            help.addProperty("views", count(help, "views") + 1);
            JsonObject data = new JsonObject();
            data.add("reporterHelp", YcpaiLegacy.help(help));
            data.add("commentList", comments("helpComments", "helpId", helpId, null));
            c.ycpai(200, data);
        };
        r.add("*", "/appMobile/mobile/v030001/helps/{id}", helpDetail);
        r.add("*", "/appMobile/mobile/v010001/help/view.do", helpDetail);
        r.add("*", "/appMobile/mobile/v030001/helps/{id}/comments", c -> {
            if (Store.find("helps", "helpId", c.var("id")) == null) {
                c.ycpai(404, null);
                return;
            }
            JsonArray list = comments("helpComments", "helpId", c.var("id"), c.param("commentTimeEnd"));
            JsonObject data = new JsonObject();
            data.add("commentList", list);
            page(c, c.param("commentTimeEnd"), list, data);
        });
        r.add("*", "/appMobile/mobile/v030001/helps/{id}/hasCollect", c -> collection(c, 1, "helps", "helpId", c.var("id"), "has"));
        r.add("*", "/appMobile/mobile/v030001/helps/{id}/collect", c -> collection(c, 1, "helps", "helpId", c.var("id"), "add"));
        r.add("*", "/appMobile/mobile/v030001/helps/{id}/removeCollect", c -> collection(c, 1, "helps", "helpId", c.var("id"), "remove"));
        r.add("*", "/appMobile/mobile/v020200/help/{id}/up", c -> up(c, "help", "helps", "helpId", "ups", false));
        r.add("*", "/appMobile/mobile/v020200/help/{id}/checkup", c -> up(c, "help", "helps", "helpId", "ups", true));
        r.add("*", "/appMobile/mobile/v020200/events/{id}/up", c -> up(c, "event", "events", "eventId", "ups", false));
        r.add("*", "/appMobile/mobile/v020200/events/{id}/checkup", c -> up(c, "event", "events", "eventId", "ups", true));
        // a comment (with picture ids) on a help, or a reply to one of its comments
        r.add("POST", "/appMobile/mobile/v030001/helps/{id}/comments/add", c -> {
            JsonObject help = Store.find("helps", "helpId", c.var("id"));
            addComment(c, help, "helpComments", "helpId");
        });
        // EventDetailData {event, interactionList}
        r.add("*", "/appMobile/mobile/v030000/events/{id}", c -> {
            JsonObject event = Store.find("events", "eventId", c.var("id"));
            if (event == null) {
                YcpaiUser.reply(c, 404, "该内容已经不存在啦~", null);
                return;
            }
            event.addProperty("views", count(event, "views") + 1);
            JsonObject data = new JsonObject();
            data.add("event", eventEntity(event));
            data.add("interactionList", interactions(c.var("id"), null, false));
            c.ycpai(200, data);
        });
        // ReporterEventDetail {reporterEvent, interactionList, commentList}
        r.add("*", "/appMobile/mobile/v020000/events/{id}", c -> {
            JsonObject event = Store.find("events", "eventId", c.var("id"));
            if (event == null) {
                YcpaiUser.reply(c, 404, "该内容已经不存在啦~", null);
                return;
            }
            event.addProperty("views", count(event, "views") + 1);
            JsonObject data = new JsonObject();
            data.add("reporterEvent", reporterEvent(event));
            data.add("interactionList", interactions(c.var("id"), null, true));
            data.add("commentList", comments("eventComments", "eventId", c.var("id"), null));
            c.ycpai(200, data);
        });
        for (final String version : new String[]{"v030000", "v020500"}) {
            r.add("*", "/appMobile/mobile/" + version + "/events/{id}/interactions", c -> {
                if (Store.find("events", "eventId", c.var("id")) == null) {
                    c.ycpai(404, null);
                    return;
                }
                JsonArray list = interactions(c.var("id"), c.param("interactionTimeEnd"), version.equals("v020500"));
                JsonObject data = new JsonObject();
                data.add("interactionList", list);
                page(c, c.param("interactionTimeEnd"), list, data);
            });
        }
        r.add("*", "/appMobile/mobile/v030001/events/{id}/comments", c -> {
            if (Store.find("events", "eventId", c.var("id")) == null) {
                c.ycpai(404, null);
                return;
            }
            JsonArray list = comments("eventComments", "eventId", c.var("id"), c.param("commentTimeEnd"));
            JsonObject data = new JsonObject();
            data.add("commentList", list);
            page(c, c.param("commentTimeEnd"), list, data);
        });
        r.add("*", "/appMobile/mobile/v030001/events/{id}/collection/has", c -> collection(c, 2, "events", "eventId", c.var("id"), "has"));
        r.add("*", "/appMobile/mobile/v030001/events/{id}/collection/add", c -> collection(c, 2, "events", "eventId", c.var("id"), "add"));
        r.add("*", "/appMobile/mobile/v030001/events/{id}/collection/cancel", c -> collection(c, 2, "events", "eventId", c.var("id"), "remove"));
        // a comment on an event: from its detail's bottom bar, and (add.do) with pictures
        r.add("POST", "/appMobile/mobile/v030001/events/{id}/comments/add", c ->
                addComment(c, Store.find("events", "eventId", c.var("id")), "eventComments", "eventId"));
        r.add("POST", "/appMobile/mobile/v010200/event/comment/add.do", c ->
                addComment(c, Store.find("events", "eventId", String.valueOf(c.param("eventId"))), "eventComments", "eventId"));
        // a follow-up (with picture ids) by the event's user or its reporter (userUid is the token)
        r.add("POST", "/appMobile/mobile/v030001/events/{id}/interactions/add", c -> {
            JsonObject event = Store.find("events", "eventId", c.var("id"));
            JsonObject user = Store.userOf(c.param("userUid"));
            JsonArray imgList = pictures(c);
            String text = c.param("interactionText");
            if (user == null) {
                YcpaiUser.reply(c, 401, "请重新登录", null);
            } else if (event == null) {
                c.ycpai(404, null);
            } else if (!user.get("userId").equals(event.get("userId")) && !user.get("userId").equals(event.get("reporterId"))) {
                YcpaiUser.reply(c, 403, "只有发布人和跟进记者可以补充", null);
            } else if (text == null || text.trim().isEmpty() || imgList == null) {
                YcpaiUser.reply(c, 400, "请填写补充内容", null);
            } else {
                JsonObject interaction = new JsonObject();
                interaction.add("eventId", event.get("eventId"));
                interaction.add("userId", user.get("userId"));
                interaction.addProperty("text", text);
                interaction.addProperty("interactionTime", now());
                interaction.addProperty("isSummary", false);
                interaction.add("imgList", imgList);
                Store.add("eventInteractions", "interactionId", interaction);
                c.ycpai(200, null);
            }
        });
    }

    /** A comment on item (null: 404) by the token's user, kept in collection; the item's count goes up. */
    static void addComment(ApiServer.Call c, JsonObject item, String collection, String idField) throws IOException {
        JsonObject user = c.user();
        JsonArray imgList = pictures(c);
        String text = c.param("commentText");
        if (user == null) {
            YcpaiUser.reply(c, 401, "请重新登录", null);
        } else if (item == null) {
            c.ycpai(404, null);
        } else if (user.has("commentDisabled") && user.get("commentDisabled").getAsBoolean()
                || item.has("commentDisabled") && item.get("commentDisabled").getAsBoolean()) {
            YcpaiUser.reply(c, 403, "暂不接受评论", null);
        } else if (text == null || text.trim().isEmpty() || imgList == null) {
            YcpaiUser.reply(c, 400, "请写下您的评论", null);
        } else if (comment(collection, idField, item.get(idField).getAsString(), user, c, imgList) == null) {
            c.ycpai(404, null);
        } else {
            String countField = item.has("commentCount") ? "commentCount" : "comments";
            item.addProperty(countField, count(item, countField) + 1);
            c.ycpai(200, null);
        }
    }
}
