/*
 * Part of the API server stand-in (see ApiServer): what ycpai's start asks for through
 * CommonNetUtil (base http://app.example/appMobile/mobile): the start-up advertisement and the
 * main screen's red dots. Seed: data/ycpai-start.json ("advertisements", "boards").
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class YcpaiStart implements ApiServer.Area {

    @Override
    public void register(ApiServer.Routes r) {
        // the advertisement running now (the latest started one), 204 when none runs
        r.add("*", "/appMobile/mobile/v020500/advertisement", c -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            List<JsonObject> started = Store.pageBelow(Store.all("advertisements"), "startTime", now, Integer.MAX_VALUE);
            for (JsonObject ad : started) {
                if (ad.get("endTime").getAsString().compareTo(now) > 0) {
                    JsonObject data = new JsonObject();
                    data.add("advertisementImgUrl", ad.get("advertisementImgUrl"));
                    data.add("advertisementLinkUrl", ad.get("advertisementLinkUrl"));
                    c.ycpai(200, data);
                    return;
                }
            }
            c.ycpai(204, null);
        });
        // per board, its newest content's time; the dot shows when the board has content
        r.add("*", "/appMobile/mobile/v020500/reddots", c -> {
            JsonArray reddotList = new JsonArray();
            for (JsonObject board : Store.all("boards")) {
                String last = Store.latest(board.get("collection").getAsString(), board.get("timeField").getAsString());
                JsonObject dot = new JsonObject();
                dot.add("boardId", board.get("boardId"));
                dot.addProperty("showReddot", last != null);
                dot.addProperty("lastRefreshTime", last);
                reddotList.add(dot);
            }
            JsonObject data = new JsonObject();
            data.add("reddotList", reddotList);
            c.ycpai(200, data);
        });
    }
}
