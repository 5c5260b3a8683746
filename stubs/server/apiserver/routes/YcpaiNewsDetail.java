/*
 * Part of the API server stand-in (see ApiServer): a ycpai news item's page (NewHotNetUtil, base
 * http://api.example/ycpMobile/mobile): its detail with the first comments, the comment list paged
 * by commentTime, adding a comment and liking the item once per user (token of a logged-in user).
 * The detail is the list item of "news" (YcpaiNews) with the body fields of "newsDetails";
 * comments are "newsComments", likes "newsUps".
 * Seed: data/ycpai-news-detail.json.
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class YcpaiNewsDetail implements ApiServer.Area {

    static final int PAGE_SIZE = 10;

    /** One page of the news item's comments, newest first, older than commentTimeEnd. */
    static JsonArray comments(String newsId, String commentTimeEnd) {
        return Store.array(Store.pageBelow(Store.where("newsComments", "contentId", newsId), "commentTime", commentTimeEnd, PAGE_SIZE));
    }

    /** The user's like of the news item, or null. */
    static JsonObject upOf(String newsId, JsonObject user) {
        for (JsonObject up : Store.where("newsUps", "contentId", newsId)) {
            if (up.get("userId").equals(user.get("userId"))) {
                return up;
            }
        }
        return null;
    }

    @Override
    public void register(ApiServer.Routes r) {
        r.add("*", "/ycpMobile/mobile/v020300/news/{newsId}", c -> {
            String newsId = c.var("newsId");
            JsonObject item = Store.find("news", "contentId", newsId);
            if (item == null) {
                c.ycpai(404, null);
                return;
            }
            JsonObject news = new JsonObject();
            news.addProperty("newsId", item.get("contentId").getAsInt());
            news.add("channelId", item.get("channelId"));
            JsonObject channel = Store.find("channels", "channelId", item.get("channelId").getAsString());
            news.add("channelName", channel == null ? null : channel.get("channelName"));
            news.add("title", item.get("title"));
            news.add("publishTime", item.get("ptime"));
            news.add("titleImg", item.get("titleImg"));
            news.add("imgList", item.get("imgList"));
            news.addProperty("comments", Store.where("newsComments", "contentId", newsId).size());
            news.addProperty("ups", Store.where("newsUps", "contentId", newsId).size());
            JsonObject body = Store.find("newsDetails", "newsId", newsId);
            if (body != null) {
                for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                    news.add(field.getKey(), field.getValue());
                }
            }
            JsonObject data = new JsonObject();
            data.add("news", news);
            data.add("commentList", comments(newsId, null));
            c.ycpai(200, data);
        });
        // 200 when the token's user has liked the item, 204 when not
        r.add("*", "/ycpMobile/mobile/v030001/news/{newsId}/hasUp", c -> {
            JsonObject user = c.user();
            if (Store.find("news", "contentId", c.var("newsId")) == null) {
                c.ycpai(404, null);
            } else if (user == null) {
                c.ycpai(401, null);
            } else {
                c.ycpai(upOf(c.var("newsId"), user) == null ? 204 : 200, null);
            }
        });
        // a like counts once per user: 400 for a second one
        r.add("*", "/ycpMobile/mobile/v030001/news/{newsId}/up", c -> {
            JsonObject user = c.user();
            if (Store.find("news", "contentId", c.var("newsId")) == null) {
                c.ycpai(404, null);
            } else if (user == null) {
                c.ycpai(401, null);
            } else if (upOf(c.var("newsId"), user) != null) {
                c.ycpai(400, null);
            } else {
                JsonObject up = new JsonObject();
                up.addProperty("contentId", Integer.parseInt(c.var("newsId")));
                up.add("userId", user.get("userId"));
                Store.add("newsUps", "upId", up);
                c.ycpai(200, null);
            }
        });
        // 204 past the last comment
        r.add("*", "/ycpMobile/mobile/v030001/news/{newsId}/comments", c -> {
            String newsId = c.var("newsId");
            if (Store.find("news", "contentId", newsId) == null) {
                c.ycpai(404, null);
                return;
            }
            JsonArray page = comments(newsId, c.param("commentTimeEnd"));
            if (page.size() == 0) {
                c.ycpai(204, null);
                return;
            }
            JsonObject data = new JsonObject();
            data.add("commentList", page);
            c.ycpai(200, data);
        });
        // 401 without a logged-in user's token, 400 without text; a reply quotes its parent
        r.add("*", "/ycpMobile/mobile/v030001/news/{newsId}/comments/add", c -> {
            String newsId = c.var("newsId");
            JsonObject user = c.user();
            String text = c.param("commentText");
            if (Store.find("news", "contentId", newsId) == null) {
                c.ycpai(404, null);
            } else if (user == null) {
                c.ycpai(401, null);
            } else if (text == null || text.trim().isEmpty()) {
                c.ycpai(400, null);
            } else {
                JsonObject comment = new JsonObject();
                comment.addProperty("contentId", Integer.parseInt(newsId));
                comment.addProperty("commentText", text);
                comment.addProperty("commentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                comment.add("commentUserNickName", user.get("nickName"));
                comment.add("commentUserHeadImg", user.get("headImg"));
                String parentId = c.param("parentCommentId");
                List<JsonObject> parents = parentId == null ? null : Store.where("newsComments", "commentId", parentId);
                if (parents != null && !parents.isEmpty()) {
                    comment.add("parentCommentText", parents.get(0).get("commentText"));
                    comment.add("parentUserNickName", parents.get(0).get("commentUserNickName"));
                }
                Store.add("newsComments", "commentId", comment);
                c.ycpai(200, null);
            }
        });
    }
}
