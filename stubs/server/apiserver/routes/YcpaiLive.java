/*
 * Part of the API server stand-in (see ApiServer): ycpai's lives (LiveNetUtil, base
 * http://app.example/appMobile/mobile): a live's detail with the seconds between polls, its
 * records newest first (older pages by liveTime), whether records newer than a time have come
 * and those records. A live covers an event and shares its id: the live's talk list and comments
 * are the event's (YcpaiReporter). Records come from the live's reporters, not through the app.
 * Seed: data/ycpai-live.json ("lives" {liveId, title, content, userName, userAvatar, publishTime,
 * shareUrl, titleImg, imgList, refreshInterval}; "liveRecords" {liveId, userId, text, liveTime,
 * imgList, video {src, uu, vu}}; the event each live covers).
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class YcpaiLive implements ApiServer.Area {

    /** A record as LiveDetailData.RecordsEntity reads it, its author from the users. */
    static JsonObject record(JsonObject item) {
        JsonObject user = YcpaiReporter.user(item.get("userId"));
        JsonObject o = new JsonObject();
        o.add("nickName", user.get("nickName"));
        o.add("avatar", user.get("headImg"));
        o.add("typeName", user.get("typeName"));
        o.addProperty("typeColor", "2".equals(YcpaiReporter.field(user, "typeId")) ? "#D32F2F" : "#1976D2");
        o.add("text", item.get("text"));
        o.add("liveTime", item.get("liveTime"));
        o.add("imgList", YcpaiReporter.imgList(item.getAsJsonArray("imgList")));
        o.add("video", item.get("video"));
        return o;
    }

    static JsonObject records(List<JsonObject> items) {
        JsonArray records = new JsonArray();
        for (JsonObject item : items) {
            records.add(record(item));
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        return data;
    }

    /** The live's records later than liveTimeBegin, newest first. */
    static List<JsonObject> newer(ApiServer.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : Store.pageBelow(Store.where("liveRecords", "liveId", c.var("id")), "liveTime", null, Integer.MAX_VALUE)) {
            if (item.get("liveTime").getAsString().compareTo(String.valueOf(c.param("liveTimeBegin"))) > 0) {
                found.add(item);
            }
        }
        return found;
    }

    @Override
    public void register(ApiServer.Routes r) {
        r.add("*", "/appMobile/mobile/v030000/lives/{id}", c -> {
            JsonObject live = Store.find("lives", "liveId", c.var("id"));
            if (live == null) {
                YcpaiUser.reply(c, 404, "该直播不存在", null);
                return;
            }
            JsonObject entity = new JsonObject();
            for (String field : new String[]{"title", "content", "userName", "userAvatar", "publishTime", "shareUrl"}) {
                entity.add(field, live.get(field));
            }
            JsonArray images = YcpaiReporter.imgList(live.getAsJsonArray("imgList"));
            entity.add("titleImg", images.get(0));
            entity.add("imgList", images);
            JsonObject data = new JsonObject();
            data.add("live", entity);
            data.add("refreshInterval", live.get("refreshInterval"));
            c.ycpai(200, data);
        });
        r.add("*", "/appMobile/mobile/v030000/lives/{id}/records", c -> {
            if (Store.find("lives", "liveId", c.var("id")) == null) {
                c.ycpai(404, null);
                return;
            }
            JsonObject data = records(Store.pageBelow(Store.where("liveRecords", "liveId", c.var("id")),
                    "liveTime", c.param("liveTimeEnd"), YcpaiReporter.PAGE_SIZE));
            YcpaiReporter.page(c, c.param("liveTimeEnd"), data.getAsJsonArray("records"), data);
        });
        r.add("*", "/appMobile/mobile/v030000/lives/{id}/records/hasNew", c ->
                c.ycpai(newer(c).isEmpty() ? 204 : 200, null));
        r.add("*", "/appMobile/mobile/v030000/lives/{id}/records/getNew", c -> {
            List<JsonObject> newer = newer(c);
            c.ycpai(newer.isEmpty() ? 204 : 200, records(newer));
        });
    }
}
