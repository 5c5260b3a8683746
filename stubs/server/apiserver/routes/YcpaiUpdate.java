/*
 * Part of the API server stand-in (see ApiServer): ycpai's update check (UpdateNetUtil, on
 * https://api.news.example/appupdate) and the download of the new version's package: the newest
 * version above the caller's, 204 when the caller has the newest. A package is a placeholder file
 * (the host's download manager fetches it; nothing installs it).
 * Seed: data/ycpai-update.json ("appUpdates": version, updateInfo, downloadUrl, packageName (the
 * file name), isForceUpdate).
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class YcpaiUpdate implements ApiServer.Area {

    /** Compares dotted version numbers part by part: 1.10 is above 1.9. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    @Override
    public void register(ApiServer.Routes r) {
        r.add("*", "/appupdate/mobile/android/androidUpdate.do", c -> {
            String version = c.param("version") == null ? "0" : c.param("version");
            JsonObject newest = null;
            for (JsonObject update : Store.all("appUpdates")) {
                String v = update.get("version").getAsString();
                if (compareVersions(v, version) > 0 && (newest == null || compareVersions(v, newest.get("version").getAsString()) > 0)) {
                    newest = update;
                }
            }
            if (newest == null) {
                c.ycpai(204, null);
                return;
            }
            JsonObject data = new JsonObject();
            data.add("androidUpdate", newest);
            c.ycpai(200, data);
        });
        r.add("GET", "/appupdate/files/{packageName}", c -> {
            if (Store.find("appUpdates", "packageName", c.var("packageName")) == null) {
                c.send(404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
                return;
            }
            c.send(200, "application/vnd.android.package-archive", ("placeholder package " + c.var("packageName")).getBytes(StandardCharsets.UTF_8));
        });
    }
}
