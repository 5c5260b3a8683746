/*
 * Stand-in for the API servers both programs call (every host in stubs/hosts resolves to
 * 127.0.0.1): one in-process server on the JDK's com.sun.net.httpserver, on 127.0.0.1:80 and, with
 * the key and certificate the build makes (the file -Djavax.net.ssl.trustStore names), on :443.
 * It answers from Store, which loads the seed data in stubs/server/data.
 *
 * Start it from a test or a start command: ApiServer.start(); (once per JVM, later calls return).
 * While the system property apiserver.down is true, it answers nothing (the servers are unreachable).
 *
 * Adding routes: one class per area in apiserver.routes implementing ApiServer.Area, listed once
 * in AREAS below, e.g.
 *     public void register(ApiServer.Routes r) {
 *         r.add("GET", "/ycpMobile/mobile/v020300/news/{newsId}", c -> ... c.ycpai(200, data));
 *     }
 * The method is GET, POST or * (either). In a pattern {name} takes one path segment (c.var(name))
 * and a trailing /* takes the rest. c.param(name) reads the query and a form body alike (and the
 * text parts of a multipart body, whose files c.uploads() lists). Seed data:
 * one file per area, stubs/server/data/<area>.json, {"collection": [{...}, ...]}.
 */
package apiserver;

import apiserver.routes.Images;
import apiserver.routes.ProductActive;
import apiserver.routes.ProductCore;
import apiserver.routes.ProductHome;
import apiserver.routes.ProductQA;
import apiserver.routes.ProductReporter;
import apiserver.routes.ProductSubscribe;
import apiserver.routes.ProductMember;
import apiserver.routes.ProductDetail;
import apiserver.routes.Weather;
import apiserver.routes.YcpaiHuoDongPai;
import apiserver.routes.YcpaiLegacy;
import apiserver.routes.YcpaiLive;
import apiserver.routes.YcpaiNews;
import apiserver.routes.YcpaiNewsDetail;
import apiserver.routes.YcpaiReporter;
import apiserver.routes.YcpaiSms;
import apiserver.routes.YcpaiStart;
import apiserver.routes.YcpaiUser;
import apiserver.routes.YcpaiUserCentre;
import apiserver.routes.YcpaiUpdate;
import apiserver.routes.YcpaiTopics;
import apiserver.routes.YcpaiWenTaBa;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {

    /** Every area's routes. */
    static final Area[] AREAS = {
            new Images(),
            new Weather(),
            new YcpaiStart(),
            new YcpaiNews(),
            new YcpaiNewsDetail(),
            new YcpaiTopics(),
            new YcpaiSms(),
            new ProductCore(),
            new ProductHome(),
            new ProductSubscribe(),
            new ProductActive(),
            new ProductQA(),
            new ProductMember(),
            new ProductDetail(),
            new ProductReporter(),
            new YcpaiLegacy(),
            new YcpaiReporter(),
            new YcpaiHuoDongPai(),
            new YcpaiWenTaBa(),
            new YcpaiLive(),
            new YcpaiUser(),
            new YcpaiUserCentre(),
            new YcpaiUpdate(),
    };

    public interface Area {
        void register(Routes r);
    }

    public interface Handler {
        void handle(Call c) throws IOException;
    }

    public static final class Routes {
        final List<String[]> patterns = new ArrayList<>();
        final List<Handler> handlers = new ArrayList<>();

        public void add(String method, String pattern, Handler h) {
            patterns.add(new String[]{method, pattern});
            handlers.add(h);
        }
    }

    private static final Gson GSON = new Gson();

    /**
     * Starts the server once per JVM. Robolectric loads this class again in each sandbox, so the
     * guard is a system property rather than a static field.
     */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty("apiserver.running") != null) {
                return;
            }
            try {
                Store.load(new File(System.getProperty("apiserver.data", "stubs/server/data")));
                Routes routes = new Routes();
                for (Area area : AREAS) {
                    area.register(routes);
                }
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
                HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                for (HttpServer server : new HttpServer[]{http, https}) {
                    server.createContext("/", ex -> dispatch(routes, ex));
                    server.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "apiserver");
                        t.setDaemon(true);
                        return t;
                    }));
                    server.start();
                }
            } catch (Exception e) {
                throw new IllegalStateException("API server stand-in did not start", e);
            }
            System.setProperty("apiserver.running", "true");
        }
    }

    /** The server's key is the one entry of the trust store the tests use. */
    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        context.createSSLEngine();   // the JDK's TLS classes set up now, with this sandbox's providers
        return context;
    }

    private static void dispatch(Routes routes, HttpExchange ex) throws IOException {
        if (Boolean.getBoolean("apiserver.down")) {
            ex.close();   // -Dapiserver.down=true: the servers are unreachable, no request is answered
            return;
        }
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            for (int i = 0; i < routes.patterns.size(); i++) {
                String[] p = routes.patterns.get(i);
                Map<String, String> vars = match(p[1], path);
                if (vars != null && (p[0].equals("*") || p[0].equals(method))) {
                    routes.handlers.get(i).handle(new Call(ex, vars));
                    return;
                }
            }
            new Call(ex, null).send(404, "text/plain", ("no route: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            new Call(ex, null).send(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The pattern's {name} segments as found in path, or null when path does not match. */
    static Map<String, String> match(String pattern, String path) {
        String[] want = pattern.split("/");
        String[] got = path.split("/");
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*") && i == want.length - 1) {
                return got.length > i ? vars : null;
            }
            if (i >= got.length) {
                return null;
            }
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                vars.put(want[i].substring(1, want[i].length() - 1), got[i]);
            } else if (!want[i].equals(got[i])) {
                return null;
            }
        }
        return want.length == got.length ? vars : null;
    }

    /** One request: its params and path variables, and the replies the callers read. */
    public static final class Call {
        private final HttpExchange ex;
        private final Map<String, String> vars;
        private final Map<String, String> params = new HashMap<>();
        private final List<String[]> uploads = new ArrayList<>();

        Call(HttpExchange ex, Map<String, String> vars) throws IOException {
            this.ex = ex;
            this.vars = vars;
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (vars != null && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                parse(body().toString("UTF-8"));
            } else if (vars != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body().toString("ISO-8859-1"), "--" + type.substring(type.indexOf("boundary=") + 9));
            }
        }

        private ByteArrayOutputStream body() throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            return body;
        }

        /** Text parts go into the params, file parts into uploads (field name, file name, size). */
        private void parseMultipart(String body, String boundary) throws UnsupportedEncodingException {
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) {
                    continue;
                }
                String headers = part.substring(0, end);
                String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                if (fileName != null) {
                    uploads.add(new String[]{name, new String(fileName.getBytes("ISO-8859-1"), "UTF-8"), String.valueOf(content.length())});
                } else if (name != null) {
                    params.put(name, new String(content.getBytes("ISO-8859-1"), "UTF-8"));
                }
            }
        }

        private static String headerValue(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        /** The files of a multipart request: {field name, file name, size in bytes}. */
        public List<String[]> uploads() {
            return uploads;
        }

        private void parse(String form) throws UnsupportedEncodingException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public Map<String, String> params() {
            return params;
        }

        public String var(String name) {
            return vars.get(name);
        }

        public String path() {
            return ex.getRequestURI().getPath();
        }

        /** The user whose login issued the request's token param, or null. */
        public JsonObject user() {
            return Store.userOf(param("token"));
        }

        /** ycpai's envelope {statusCode, statusMsg, userMsg, data}. */
        public void ycpai(int statusCode, JsonElement data) throws IOException {
            JsonObject body = new JsonObject();
            body.addProperty("statusCode", statusCode);
            body.addProperty("statusMsg", statusMsg(statusCode));
            body.addProperty("userMsg", userMsg(statusCode));
            body.add("data", data);
            json(body);
        }

        /** ycpai's older *.do envelope {resultCode, resultMsg, userMsg, key: value}. */
        public void legacy(int resultCode, String key, JsonElement value) throws IOException {
            JsonObject body = new JsonObject();
            body.addProperty("resultCode", String.valueOf(resultCode));
            body.addProperty("resultMsg", statusMsg(resultCode));
            body.addProperty("userMsg", userMsg(resultCode));
            if (key != null) {
                body.add(key, value);
            }
            json(body);
        }

        public void json(JsonElement body) throws IOException {
            send(200, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        public void send(int httpStatus, String contentType, byte[] body) throws IOException {
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(httpStatus, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static String statusMsg(int code) {
        switch (code) {
            case 200: return "success";
            case 204: return "no more data";
            case 401: return "invalid token";
            case 404: return "not found";
            default: return "error";
        }
    }

    static String userMsg(int code) {
        switch (code) {
            case 200: return "成功";
            case 204: return "暂无更多内容";
            case 401: return "请重新登录";
            case 404: return "内容不存在";
            default: return "请求失败";
        }
    }
}
