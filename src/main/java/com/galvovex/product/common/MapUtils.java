/*
 * Reads values by key from maps built from API data and turns a JSON object's text into a flat
 * string map. Missing or bad values become empty strings, zero or an empty map rather than
 * exceptions.
 */
package com.galvovex.product.common;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 从接口数据的 Map 里按键取值
 */
public class MapUtils {

    /**
     * 键不存在或值为 null 时为空串
     */
    public static String getString(Map<?, ?> map, String key) {
        // A null map is treated like a map without the key.
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : value.toString();
    }

    /**
     * 键不存在或不是整数时为 0；"3.0" 这样的数字按整数取
     */
    public static int getInt(Map<?, ?> map, String key) {
        // Parsing is tried first as an int, then as a double cast to int. For example, " 12 "
        // gives 12, "3.7" gives 3, "-2.9" gives -2 and "abc" gives 0.
        String value = getString(map, key).trim();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    /**
     * JSON 对象文本展开成一层的 Map，值都取其文本；解析不了时为空 Map
     */
    public static HashMap<String, String> parseJson(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Nested objects and arrays are stored as their JSON text, and a JSON null is
                // stored as the string "null".
                map.put(key, obj.get(key).toString());
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return map;
    }
}
