/*
 * Part of the API server stand-in (see ApiServer): the in-memory store its routes answer from.
 * Collections of JSON objects loaded from the seed files; adds go into the same collections, and
 * login tokens map to the users they were issued for.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    private static final Map<String, List<JsonObject>> collections = new HashMap<>();
    private static final Map<String, JsonObject> tokens = new HashMap<>();

    /** Every data/*.json file: {"collection": [objects]}; files naming the same collection add to it. */
    static synchronized void load(File dir) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed data in " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(in).getAsJsonObject().entrySet()) {
                    for (JsonElement item : e.getValue().getAsJsonArray()) {
                        list(e.getKey()).add(item.getAsJsonObject());
                    }
                }
            }
        }
    }

    private static List<JsonObject> list(String collection) {
        List<JsonObject> list = collections.get(collection);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(collection, list);
        }
        return list;
    }

    /** A copy of the collection in stored order (empty when it has no data). */
    public static synchronized List<JsonObject> all(String collection) {
        return new ArrayList<>(list(collection));
    }

    /** The objects whose field reads as value. */
    public static synchronized List<JsonObject> where(String collection, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : list(collection)) {
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                found.add(o);
            }
        }
        return found;
    }

    /** The first object whose field reads as value, or null. */
    public static JsonObject find(String collection, String field, String value) {
        List<JsonObject> found = where(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Stores item, giving it the next idField number when it has none; returns it. */
    public static synchronized JsonObject add(String collection, String idField, JsonObject item) {
        if (!item.has(idField)) {
            long max = 0;
            for (JsonObject o : list(collection)) {
                max = Math.max(max, o.get(idField).getAsLong());
            }
            item.addProperty(idField, max + 1);
        }
        list(collection).add(item);
        return item;
    }

    /**
     * Paging by a cursor: the items sorted by field, highest first, that lie below end (all when
     * end is empty), at most size of them. Numbers compare as numbers, other values as text.
     */
    public static List<JsonObject> pageBelow(List<JsonObject> items, final String field, String end, int size) {
        List<JsonObject> sorted = new ArrayList<>(items);
        Comparator<JsonObject> byField = (a, b) -> compare(a.get(field).getAsString(), b.get(field).getAsString());
        sorted.sort(byField.reversed());
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject o : sorted) {
            if (page.size() < size && (end == null || end.isEmpty() || compare(o.get(field).getAsString(), end) < 0)) {
                page.add(o);
            }
        }
        return page;
    }

    /** The largest value of field in the collection, or null when it has none. */
    public static String latest(String collection, String field) {
        List<JsonObject> page = pageBelow(withField(collection, field), field, null, 1);
        return page.isEmpty() ? null : page.get(0).get(field).getAsString();
    }

    private static synchronized List<JsonObject> withField(String collection, String field) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : list(collection)) {
            if (o.has(field) && !o.get(field).isJsonNull()) {
                found.add(o);
            }
        }
        return found;
    }

    static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    public static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject o : items) {
            array.add(o);
        }
        return array;
    }

    /** A new token for a user who has logged in; later calls carry it. */
    public static synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** The user a token was issued for, or null for a missing or unknown token. */
    public static synchronized JsonObject userOf(String token) {
        return token == null ? null : tokens.get(token);
    }
}
