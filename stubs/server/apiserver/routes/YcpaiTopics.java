/*
 * Part of the API server stand-in (see ApiServer): ycpai's topics (NewHotNetUtil.loadTopic and
 * loadNewestTopicContents, base http://api.example/ycpMobile/mobile/v030100): a topic with its
 * categories, each listing its first items, and the first category's further items paged by score.
 * Seed: data/ycpai-topics.json ("topics": categories name items of "news" by contentId).
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class YcpaiTopics implements ApiServer.Area {

    static final int PAGE_SIZE = 5;

    /** One category's items below sortScoreEnd (all when empty), highest score first. */
    static JsonArray items(JsonObject category, String sortScoreEnd) {
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement id : category.getAsJsonArray("contentIds")) {
            JsonObject item = Store.find("news", "contentId", id.getAsString());
            if (item != null) {
                news.add(item);
            }
        }
        return Store.array(Store.pageBelow(news, "score", sortScoreEnd, PAGE_SIZE));
    }

    @Override
    public void register(ApiServer.Routes r) {
        r.add("*", "/ycpMobile/mobile/v030100/topics/{topicId}", c -> {
            JsonObject topic = Store.find("topics", "topicId", c.var("topicId"));
            if (topic == null) {
                c.ycpai(404, null);
                return;
            }
            JsonObject data = new JsonObject();
            for (String field : new String[]{"insideTitle", "insideImgUrl", "summary", "shareUrl"}) {
                data.add(field, topic.get(field));
            }
            JsonArray catgs = new JsonArray();
            JsonArray contents = new JsonArray();
            for (JsonElement element : topic.getAsJsonArray("contents")) {
                JsonObject category = element.getAsJsonObject();
                JsonObject catg = new JsonObject();
                catg.add("catgName", category.get("tagName"));
                catgs.add(catg);
                JsonObject content = new JsonObject();
                content.add("tagName", category.get("tagName"));
                content.add("contentList", items(category, null));
                contents.add(content);
            }
            data.add("catgs", catgs);
            data.add("contents", contents);
            JsonObject body = new JsonObject();
            body.add("topic", data);
            c.ycpai(200, body);
        });
        // 204 past the first category's last item
        r.add("*", "/ycpMobile/mobile/v030100/topics/{topicId}/newest", c -> {
            JsonObject topic = Store.find("topics", "topicId", c.var("topicId"));
            if (topic == null) {
                c.ycpai(404, null);
                return;
            }
            JsonObject first = topic.getAsJsonArray("contents").get(0).getAsJsonObject();
            JsonArray page = items(first, c.param("sortScoreEnd"));
            if (page.size() == 0) {
                c.ycpai(204, null);
                return;
            }
            JsonObject data = new JsonObject();
            data.add("tagName", first.get("tagName"));
            data.add("contentList", page);
            c.ycpai(200, data);
        });
    }
}
