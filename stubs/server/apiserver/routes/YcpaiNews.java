/*
 * Part of the API server stand-in (see ApiServer): ycpai's news (NewHotNetUtil, base
 * http://api.example/ycpMobile/mobile): the channel list and each channel's news list, paged by
 * score. Seed: data/ycpai-news.json ("channels", "news": NewHotList.ContentListEntity fields plus
 * channelId and pinned).
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class YcpaiNews implements ApiServer.Area {

    static final int PAGE_SIZE = 10;

    @Override
    public void register(ApiServer.Routes r) {
        r.add("*", "/ycpMobile/mobile/v020500/channels", c -> {
            JsonObject data = new JsonObject();
            data.add("channelList", Store.array(Store.all("channels")));
            c.ycpai(200, data);
        });
        // one page below sortScoreEnd (the first page when it is empty), 204 past the last item;
        // the carousel (pinnedList) comes with the first page
        r.add("*", "/ycpMobile/mobile/v030000/channels/{channelId}/list", c -> {
            String channelId = c.var("channelId");
            if (Store.find("channels", "channelId", channelId) == null) {
                c.ycpai(404, null);
                return;
            }
            String sortScoreEnd = c.param("sortScoreEnd");
            List<JsonObject> news = Store.where("news", "channelId", channelId);
            List<JsonObject> page = Store.pageBelow(news, "score", sortScoreEnd, PAGE_SIZE);
            if (page.isEmpty()) {
                c.ycpai(204, null);
                return;
            }
            JsonArray pinnedList = new JsonArray();
            if (sortScoreEnd == null || sortScoreEnd.isEmpty()) {
                for (JsonObject item : Store.pageBelow(news, "score", null, Integer.MAX_VALUE)) {
                    if (item.has("pinned") && item.get("pinned").getAsBoolean()) {
                        JsonObject pinned = new JsonObject();
                        pinned.add("boardId", item.get("boardId"));
                        pinned.add("contentId", item.get("contentId"));
                        pinned.add("typeId", item.get("typeId"));
                        pinned.add("title", item.get("title"));
                        pinned.add("img", item.getAsJsonObject("titleImg").get("bigUrl"));
                        pinnedList.add(pinned);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("pinnedList", pinnedList);
            data.add("contentList", Store.array(page));
            c.ycpai(200, data);
        });
    }
}
