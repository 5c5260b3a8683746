/*
 * Part of the API server stand-in (see ApiServer): the third-party weather service the ycpai code
 * names (apicloud.mob.com /v1/weather/query?key=&city=), answering {retCode, msg, result[]} from the
 * "weather" collection (data/weather.json), one entry per city.
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class Weather implements ApiServer.Area {

    @Override
    public void register(ApiServer.Routes r) {
        r.add("GET", "/v1/weather/query", c -> {
            String city = c.param("city") == null ? "" : c.param("city").replace("市", "");
            JsonObject weather = Store.find("weather", "city", city);
            JsonObject body = new JsonObject();
            if (weather == null) {
                body.addProperty("retCode", "20402");
                body.addProperty("msg", "city not found");
            } else {
                body.addProperty("retCode", "200");
                body.addProperty("msg", "success");
                JsonArray result = new JsonArray();
                result.add(weather);
                body.add("result", result);
            }
            c.json(body);
        });
    }
}
